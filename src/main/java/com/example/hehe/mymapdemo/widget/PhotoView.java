package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo viewer's image: fitted to the view until a PhotoViewAttacher attached to it zooms
 * or pans it; a new image resets the attacher's zoom.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays fitted until an attacher switches the scale type to MATRIX.
        setScaleType(ScaleType.FIT_CENTER);
    }

    void setAttacher(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture needs a new base fit. Before an attacher is set there is nothing to reset.
        if (attacher != null) {
            attacher.update();
        }
    }
}
