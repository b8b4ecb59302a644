/*
 * Shows a square, centre-cropped picture loaded from a file path through the app's image loader,
 * and keeps a checked flag. When the flag is set, the tile is dimmed and a white tick is drawn on
 * a green disc near the top-right corner. setChecked redraws only when the flag really changes.
 */
package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.example.hehe.mymapdemo.MainApplication;

/**
 * A square tile of the image picker grid: shows a local image file and, when checked, dims it
 * and draws a tick in the top-right corner.
 */
public class CheckedImageView extends ImageView implements Checkable {
    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public CheckedImageView(Context context) {
        this(context, null);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Loads the image at path (a file path) and sets the tick.
     */
    public void setView(String path, boolean checked) {
        setChecked(checked);
        MainApplication.getImageLoader().displayImage("file://" + path, this);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec too, so the height is measured under the same
        // constraint as the width (square within an exact grid column).
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!checked) {
            return;
        }
        int w = getWidth();
        // Black at alpha 0x66 (40%) dims the whole tile.
        canvas.drawColor(0x66000000);
        // The disc's radius is an eighth of the width, and its centre is 1.4 radii in from the top
        // and right edges: for w = 160, r = 20 and the centre is at (132, 28).
        float r = w / 8f;
        float cx = w - r * 1.4f;
        float cy = r * 1.4f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF00AA55);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 4f);
        paint.setColor(Color.WHITE);
        tick.reset();
        // Three points around the disc centre make the tick's short down stroke and long up
        // stroke.
        tick.moveTo(cx - r * 0.5f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.4f);
        tick.lineTo(cx + r * 0.5f, cy - r * 0.35f);
        canvas.drawPath(tick, paint);
    }
}
