/*
 * Feeds JSON push payloads to the app through host.push and checks the results. These are a
 * notification whose title is the alert and whose text is the content, a badge on the matching
 * home menu row, and the screen opened by tapping the notification, chosen by type and id. An
 * offline push returns to login with no notification, and a voice push is notified only when its
 * userId differs from the logged-in parent's.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.view.View;
import android.view.ViewGroup;

import com.example.hehe.mymapdemo.activity.FamilyVoiceActivity;
import com.example.hehe.mymapdemo.activity.LoginActivity;
import com.example.hehe.mymapdemo.activity.NoticeInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import q.rorbin.badgeview.QBadgeView;

/** The push receiver: a pushed message shows a notification whose tap opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Logs in first, so the home page and its menu rows are on screen when pushes arrive.
     */
    private void parent() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
    }

    @Test
    public void aHomeworkPushBadgesTheMenuAndItsNotificationOpensTheHomework() throws Exception {
        parent();
        host.push("{\"type\":\"homework\",\"id\":1,\"alert\":\"语文作业\",\"content\":\"背诵古诗\"}");
        Notification n = host.notifications().get(0);
        assertEquals("语文作业", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("背诵古诗", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The badge is searched for in the parent of the 作业 label, the menu row, not in the label
        // itself.
        View row = (View) host.find("作业").getParent();
        assertTrue(hasBadge(row));
        host.open(n);
        assertEquals(NoticeInfoActivity.class, host.top().getClass());
        // The detail loads after opening, so the test waits for the homework text returned by the
        // server.
        host.waitFor(() -> host.screen().contains("背诵古诗《静夜思》"));
    }

    /**
     * Depth-first search of the view tree: it returns true as soon as a QBadgeView inside is
     * shown, a hidden badge does not count, and any other leaf gives false.
     */
    private static boolean hasBadge(View view) {
        if (view instanceof QBadgeView) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasBadge(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void twoPushesShowTwoNotificationsEachOpeningItsOwn() throws Exception {
        parent();
        host.push("{\"type\":\"homework\",\"id\":1,\"alert\":\"语文作业\",\"content\":\"背诵古诗\"}");
        host.push("{\"type\":\"bulletin\",\"id\":1,\"alert\":\"校园公告\",\"content\":\"元旦放假通知\"}");
        // Two pushes of different types give two notifications; opening only the homework one must
        // lead to the homework, not the bulletin.
        assertEquals(2, host.notifications().size());
        for (Notification n : host.notifications()) {
            if (n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().equals("语文作业")) host.open(n);
        }
        host.waitFor(() -> host.screen().contains("背诵古诗《静夜思》"));
    }

    @Test
    public void aBulletinPushOpensTheBulletin() throws Exception {
        parent();
        host.push("{\"type\":\"bulletin\",\"id\":1,\"alert\":\"校园公告\",\"content\":\"元旦放假通知\"}");
        host.open(host.notifications().get(0));
        assertEquals(NoticeInfoActivity.class, host.top().getClass());
        host.waitFor(() -> host.screen().contains("1月4日正常上课"));
    }

    @Test
    public void anOfflinePushReturnsToLoginWithoutANotification() throws Exception {
        parent();
        host.push("{\"type\":\"offline\",\"reason\":\"login\"}");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(host.notifications().isEmpty());
    }

    @Test
    public void aVoiceIsNotifiedOnlyWhenSomeoneElseSentIt() throws Exception {
        parent();
        host.push("{\"type\":\"voice\",\"id\":201,\"userId\":1,\"alert\":\"新语音\",\"content\":\"小明妈妈发来语音\"}");
        // A voice from userId 1 is not notified while one from userId 3 is, so 1 is the logged-in
        // parent's own id.
        assertTrue(host.notifications().isEmpty());
        host.push("{\"type\":\"voice\",\"id\":201,\"userId\":3,\"alert\":\"新语音\",\"content\":\"小明爸爸发来语音\"}");
        Notification n = host.notifications().get(0);
        assertEquals("小明爸爸发来语音", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        host.open(n);
        assertEquals(FamilyVoiceActivity.class, host.top().getClass());
        // The push id 201 reaches the voice screen as its deviceid extra.
        assertEquals(201, host.top().getIntent().getIntExtra("deviceid", 0));
    }
}
