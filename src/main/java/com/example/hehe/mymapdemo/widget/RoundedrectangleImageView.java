/*
 * Clips the image's drawing to the whole view rectangle with corners rounded by 8dp, rebuilt from
 * the current size on each draw.
 */
package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a rectangle with rounded corners (8dp), for the user's avatar.
 */
public class RoundedrectangleImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundedrectangleImageView(Context context) {
        super(context);
    }

    public RoundedrectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedrectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 8dp to pixels: at density 2 the corner radius is 16px.
        float radius = 8 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring the saved count removes the clip before anything else draws on this canvas.
        canvas.restoreToCount(save);
    }
}
