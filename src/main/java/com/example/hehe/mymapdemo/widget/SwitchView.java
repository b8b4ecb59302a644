/*
 * Draws an on/off switch from one boolean: a pill-shaped track and a white knob at its left or
 * right end. A click flips the flag, redraws, and then reports the new state to the listener if
 * one is set. setOpened changes the flag and redraws without calling the listener.
 */
package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track (green when on, grey when off) with a white knob. A tap flips
 * it and tells the listener; setOpened() sets it without telling anyone.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    private static final int COLOR_ON = 0xFF4CD864;
    private static final int COLOR_OFF = 0xFFD0D0D0;

    private boolean opened;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                opened = !opened;
                invalidate();
                if (listener != null) {
                    if (opened) {
                        listener.toggleToOn(SwitchView.this);
                    } else {
                        listener.toggleToOff(SwitchView.this);
                    }
                }
            }
        });
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50 x 30 dp; resolveSize keeps an exact size from the layout, or shrinks the
        // default to fit an at-most limit.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // A corner radius of half the height makes both ends of the track half circles.
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob's radius is 0.42 of the height, and it sits on an end cap's centre: for h = 60
        // the radius is 25.2, centred at x = 30 when off and w - 30 when on.
        float knob = radius - h * 0.08f;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(opened ? w - radius : radius, radius, knob, paint);
    }
}
