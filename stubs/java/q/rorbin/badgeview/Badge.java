// Stand-in for q.rorbin.badgeview.Badge (BadgeView library): a small working replacement with only
// the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** n > 0 shows n ("99+" above 99), n < 0 shows a plain dot, 0 shows nothing. */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeNumberSize(float size, boolean isSpValue);

    /** Distance of the badge from the target's top and right edges. */
    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    /** Puts the badge over the top-right corner of targetView. */
    Badge bindTarget(View targetView);

    void hide(boolean animate);

    interface OnDragStateChangedListener {
        /** The badge was dragged far enough away and released: it is dismissed. */
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
