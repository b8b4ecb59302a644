/*
 * Divides the view's height into 27 equal rows, one per index letter, drawn in a 24dp strip at the
 * right edge. A touch that starts in that strip sets choose from the finger's y and reports each
 * new letter to the listener. It redraws with letters near the finger pushed left and a bubble
 * showing the chosen letter. Lifting or cancelling sets choose back to -1.
 */
package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z (and #) index bar at the side of a sorted list. Touching or sliding over a letter
 * reports it to the listener; while touched, the letter is shown big in a bubble beside the bar
 * and the letters around it bulge out (the "wave").
 */
public class WaveSideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int BUBBLE_COLOR = 0xFF1E90FF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    /**
     * Index of the touched letter, or -1 while the bar isn't touched.
     */
    private int choose = -1;
    private float touchY;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float barWidth = 24 * density;
        float itemHeight = (float) getHeight() / LETTERS.length;
        float barCenterX = getWidth() - barWidth / 2f;
        // At most 80% of a row and never above 12dp.
        paint.setTextSize(Math.min(itemHeight * 0.8f, 12 * density));
        for (int i = 0; i < LETTERS.length; i++) {
            float y = itemHeight * i + itemHeight / 2f;
            float x = barCenterX;
            if (choose >= 0) {
                // letters near the finger move out towards the list
                float d = Math.abs(y - touchY) / (itemHeight * 3);
                // The offset falls off linearly over three rows: the letter under the finger moves
                // a full bar width left, and one 1.5 rows away moves half of that.
                if (d < 1f) {
                    x -= barWidth * (1f - d);
                }
            }
            paint.setColor(i == choose ? BUBBLE_COLOR : TEXT_COLOR);
            paint.setFakeBoldText(i == choose);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(LETTERS[i], x, y - (fm.ascent + fm.descent) / 2f, paint);
        }
        if (choose >= 0) {
            float radius = 24 * density;
            // The bubble sits two bar widths plus its radius left of the right edge. Its centre is
            // clamped so the whole circle stays within the view's height.
            float cx = getWidth() - barWidth * 2 - radius;
            float cy = Math.max(radius, Math.min(touchY, getHeight() - radius));
            paint.setColor(BUBBLE_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(radius);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(LETTERS[choose], cx, cy - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float density = getResources().getDisplayMetrics().density;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && event.getX() < getWidth() - 24 * density) {
            // only the bar itself takes touches; the bubble area is for drawing
            return false;
        }
        // Only the down event is checked against x, so once a touch starts on the bar, sliding
        // sideways keeps it going.
        touchY = event.getY();
        // Maps y to a row: on a 540px view, y = 100 gives 100 / 540 * 27 = 5, letter F. Positions
        // above or below the view clamp to A or #.
        int index = (int) (touchY / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The listener hears only changes of letter, not each move within the same row.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
        }
        return true;
    }
}
