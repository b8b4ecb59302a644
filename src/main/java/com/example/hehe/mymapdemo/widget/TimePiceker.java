/*
 * Draws a vertical list of strings around a selected index, shifted by the current drag offset,
 * with text size and opacity falling off with distance from the centre line. Touch moves add to
 * moveLen, and each time it passes half a row the index steps and moveLen drops by a row. Lifting
 * or cancelling snaps the offset back to zero and reports the selected string.
 */
package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the chosen text sits big and dark in the middle, its neighbours smaller and
 * paler above and below. Dragging moves through the list; when the finger lifts, the middle text
 * is chosen and given to the listener.
 */
public class TimePiceker extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = 0xFF333333;

    private final List<String> dataList = new ArrayList<>();
    /**
     * Index in dataList of the centred row; it is 0 when the list is empty.
     */
    private int currentSelected;
    /**
     * Pixel offset of all rows from their resting places during a drag, positive when dragged
     * down.
     */
    private float moveLen;
    private float lastDownY;
    private float itemHeight;
    private float maxTextSize;
    private float minTextSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener selectListener;

    public TimePiceker(Context context) {
        this(context, null);
    }

    public TimePiceker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 36 * density;
        maxTextSize = 20 * density;
        minTextSize = 13 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(SELECTED_COLOR);
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    /**
     * The texts to choose from (copied). The chosen position is kept, within the new list's size.
     */
    public void setData(List<String> datas) {
        dataList.clear();
        dataList.addAll(datas);
        if (currentSelected >= dataList.size()) {
            currentSelected = Math.max(dataList.size() - 1, 0);
        }
        moveLen = 0;
        invalidate();
    }

    /**
     * Moves the wheel to the given text, if the list has it; the listener is not told.
     */
    public void setSelected(String text) {
        int index = dataList.indexOf(text);
        if (index >= 0) {
            currentSelected = index;
            moveLen = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to three times the largest text size in width and five rows in height.
        int width = resolveSize((int) (maxTextSize * 3), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Three rows each side of the centre, one more than five visible rows need, so rows
        // sliding in at the edges during a drag are drawn too.
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = currentSelected + i;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + moveLen;
            // Distance from the centre in units of three rows, capped at 1. It scales text from
            // max to min size and alpha from 255 down to 51. For a row one step away at rest:
            // distance 1/3, text 20 - 7/3 ≈ 17.7dp, alpha 187.
            float distance = Math.min(Math.abs(y - centerY) / (itemHeight * range), 1f);
            paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * distance);
            paint.setAlpha((int) (255 * (1f - 0.8f * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(dataList.get(index), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            // With no data, refusing the down event keeps the rest of the gesture away from this
            // view.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With itemHeight 36px, a 50px drag from rest steps back one item and leaves
                // moveLen at 14.
                moveLen += event.getY() - lastDownY;
                lastDownY = event.getY();
                // dragging down shows earlier items, dragging up later ones
                while (moveLen > itemHeight / 2 && currentSelected > 0) {
                    currentSelected--;
                    moveLen -= itemHeight;
                }
                while (moveLen < -itemHeight / 2 && currentSelected < dataList.size() - 1) {
                    currentSelected++;
                    moveLen += itemHeight;
                }
                // At the first or last item the loops stop, and this clamp lets the wheel
                // overshoot by at most half a row.
                moveLen = Math.max(Math.min(moveLen, itemHeight / 2), -itemHeight / 2);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener is called on every lift or cancel, even when the selection didn't
                // change.
                moveLen = 0;
                invalidate();
                if (selectListener != null) {
                    selectListener.onSelect(dataList.get(currentSelected));
                }
                break;
        }
        return true;
    }
}
