/*
 * Turns touches on an ImageView into a zoom and pan drawn through the view's image matrix.
 * baseMatrix fits the drawable into the padded view area, and suppMatrix holds the user's scale
 * and translation on top of it; each change recombines them into drawMatrix for the view. onTouch
 * feeds pinches to a ScaleGestureDetector and taps, double taps, long presses and drags to a
 * GestureDetector. Each edit to suppMatrix goes through checkAndDisplay, which keeps the image
 * centred or filling the view. update refits and resets; it runs from the constructor, on size
 * changes and on each new drawable of a PhotoView.
 */
package com.example.hehe.mymapdemo.widget;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Adds pinch zoom, double-tap zoom, panning, a tap callback and a long-press callback to an
 * ImageView. The image is fitted to the view (base matrix); the user's zoom and pan are kept in a
 * second matrix and kept on screen.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnViewTapListener {
        /** A single tap on the view, at view coordinates x, y. */
        void onViewTap(View view, float x, float y);
    }

    /**
     * Bounds of the user's zoom relative to the fitted image: pinching stays within MIN_SCALE to
     * MAX_SCALE, and a double tap toggles between MIN_SCALE and MID_SCALE.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnViewTapListener viewTapListener;
    private View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        if (view instanceof PhotoView) {
            ((PhotoView) view).setAttacher(this);
        }
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // GestureDetector confirms a single tap only after the double-tap timeout passes with
            // no second tap, so a double tap never reaches this listener.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Zooms in to MID_SCALE from below it, and otherwise back to fitted, around the
                // tapped point: at scale 1 the factor is 2, and at 2.5 it is 0.4.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplay();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(imageView);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored while a pinch runs, so the image isn't moved twice. The
                // distances are old position minus new, hence the minus signs.
                if (!scaleDetector.isInProgress()) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndDisplay();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The factor is cut so the result lands exactly on a bound: at scale 2.5, a factor
                // of 1.5 would give 3.75, so it becomes 1.2.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndDisplay();
                return true;
            }
        });
        update();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /** The user's zoom on top of the fitted image (1 = fitted). */
    public float getScale() {
        // Only the X scale is read, since every scale applied here is uniform, so X and Y agree.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the current image to the view again and drops the user's zoom. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // With no size yet, or a drawable reporting no intrinsic size, nothing can be fitted and
        // the matrices stay as they are. onLayoutChange calls this again once the size changes.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        // The view applies setImageMatrix only in MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        display();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        if (parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // a zoomed image pans itself; a fitted one lets the pager swipe
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        // The scale detector sees each event first, so isInProgress is current when onScroll asks
        // for it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in size refits; a view that is merely moved keeps its zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    /** Keeps the image on screen: centred when smaller than the view, edges inside otherwise. */
    private void checkAndDisplay() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the drawable's bounds through the base matrix and then the user matrix to find
        // where the image lies in view coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        suppMatrix.postTranslate(offset(displayRect.left, displayRect.right, viewWidth),
                offset(displayRect.top, displayRect.bottom, viewHeight));
        display();
    }

    private static float offset(float start, float end, float size) {
        // A side that fits is centred, and a larger side is pulled back only to close a gap. For a
        // view of 100: an image at -10..60 moves by 25 to 15..85, one at 20..220 moves by -20, and
        // one at -150..50 moves by 50.
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    private void display() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the user matrix after the fit, so scale pivots and translations are
        // in view coordinates, the same as touch coordinates.
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
