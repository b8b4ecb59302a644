// Stand-in for q.rorbin.badgeview.QBadgeView (BadgeView library): a small working replacement with
// only the members this app calls. A view laid over its target that draws a red number badge at
// the target's top-right corner; dragging the badge away and letting go dismisses it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private int number;
    private float padding;
    private float offset;
    private boolean hidden;
    private View target;
    private OnDragStateChangedListener dragListener;
    private boolean dragging;
    private float downX, downY, dragDx, dragDy;

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 11));
        padding = px(TypedValue.COMPLEX_UNIT_DIP, 4);
        offset = px(TypedValue.COMPLEX_UNIT_DIP, 1);
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float p, boolean isDpValue) {
        padding = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, p) : p;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumberSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? px(TypedValue.COMPLEX_UNIT_SP, size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float o, boolean isDpValue) {
        offset = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, o) : o;
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        // Dragging works in this stub whether or not a listener is set; in the BadgeView library,
        // setting a listener is what turns dragging on.
        dragListener = listener;
        return this;
    }

    /** Wraps the target in a frame (taking its place and layout params) and lays this view on top. */
    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        target = targetView;
        if (targetView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            FrameLayout frame = new FrameLayout(getContext());
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            parent.removeView(targetView);
            frame.setId(targetView.getId()); // sibling layout rules that name the target still apply
            frame.setClipChildren(false);
            parent.setClipChildren(false);
            frame.addView(targetView, new FrameLayout.LayoutParams(
                    lp != null && lp.width >= 0 ? lp.width : FrameLayout.LayoutParams.MATCH_PARENT,
                    lp != null && lp.height >= 0 ? lp.height : FrameLayout.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, lp);
        }
        return this;
    }

    @Override
    public void hide(boolean animate) {
        if (animate) {
            // The stub fades the badge out over 200 ms, whereas the BadgeView library plays its
            // burst animation when animate is true.
            animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    hidden = true;
                    setAlpha(1f);
                    invalidate();
                }
            });
        } else {
            hidden = true;
            invalidate();
        }
    }

    private boolean showing() {
        return !hidden && number != 0;
    }

    private String label() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    private void computeRect() {
        float textH = textPaint.descent() - textPaint.ascent();
        float h = number < 0 ? textH / 2 : textH + padding;
        float w = number < 0 ? h : Math.max(h, textPaint.measureText(label()) + 2 * padding);
        float right = getWidth() - offset + dragDx;
        float top = offset + dragDy;
        badgeRect.set(right - w, top, right, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showing()) return;
        computeRect();
        float r = badgeRect.height() / 2;
        canvas.drawRoundRect(badgeRect, r, r, bgPaint);
        if (number > 0) {
            float y = badgeRect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(label(), badgeRect.centerX(), y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!showing()) return false;
                computeRect();
                RectF touch = new RectF(badgeRect);
                touch.inset(-badgeRect.height() / 2, -badgeRect.height() / 2);
                if (!touch.contains(event.getX(), event.getY())) return false;
                dragging = true;
                downX = event.getX();
                downY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                dragDx = event.getX() - downX;
                dragDy = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                double distance = Math.hypot(dragDx, dragDy);
                dragDx = dragDy = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > badgeRect.height() * 3) {
                    hidden = true;
                    if (dragListener != null) {
                        // Only the dismissal reaches the listener in this stub; the BadgeView
                        // library also reports the start, the moves and the cancelling of a drag
                        // through its other drag states.
                        dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, target);
                    }
                }
                invalidate();
                return true;
        }
        return false;
    }
}
