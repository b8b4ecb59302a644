// Stand-in for q.rorbin.badgeview.DisplayUtil (BadgeView library): only dp2px, which this app calls.
package q.rorbin.badgeview;

import android.content.Context;

public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
