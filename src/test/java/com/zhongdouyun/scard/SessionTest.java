/*
 * Runs the app under Robolectric through one AppHost per test. Each test logs in or stops at the
 * login screen, then usually relaunches, taps, edits the stored cookie or posts an event, and
 * asserts which activity is on top afterwards. The relaunch checks show what the saved state
 * decides at the next start.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.example.hehe.mymapdemo.activity.BindStudentActivity;
import com.example.hehe.mymapdemo.activity.HomePageActivity;
import com.example.hehe.mymapdemo.activity.LoginActivity;
import com.example.hehe.mymapdemo.activity.SplashActivity;
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 6: a saved session opens the home page at the next start; logging out asks for login again. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Each test assigns this first and tearDown stops it, so every test starts a new app.
     */
    private AppHost host;

    /**
     * JUnit runs this after each test, pass or fail.
     */
    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void savedSessionGoesStraightToTheHomePage() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
        // Starts the app again over the same saved state, so a home page on top shows the session
        // from login was reused.
        host.relaunch();
        assertEquals(HomePageActivity.class, host.top().getClass());
    }

    @Test
    public void parentWithoutADeviceIsSentToBindOne() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000002", "654321");
        assertEquals(BindStudentActivity.class, host.top().getClass());
        // The bind screen must come back after relaunch too, so this login's state survives the
        // restart.
        host.relaunch();
        assertEquals(BindStudentActivity.class, host.top().getClass());
    }

    @Test
    public void logoutFromTheMorePageEndsTheSession() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
        // tap returns the host, so both taps chain: first the tab with id name tab_about_btn, then
        // the view named btn_login on that page.
        host.tap("tab_about_btn").tap("btn_login");
        assertEquals(LoginActivity.class, host.top().getClass());
        host.relaunch();
        assertEquals(LoginActivity.class, host.top().getClass());
        // The restart after logout must not show this toast.
        assertFalse(ShadowToast.showedToast("推送服务初始化失败"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsOpensOneLoginScreen() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
        // Replaces the cookie stored under COOKIE_KEY with sid=ended, so the relaunch starts with
        // a session other than the one login saved.
        SharedPrefsUtil.putValue(host.top(), "COOKIE_KEY", "sid=ended");
        host.relaunch();
        assertEquals(LoginActivity.class, host.top().getClass());
        // Going back from the login screen must leave nothing on top, so a second stacked
        // LoginActivity would fail here.
        assertNull(host.back().top());
    }

    @Test
    public void loggedOutElsewhereTheHomePageReturnsToLogin() throws Exception {
        host = new AppHost().toLogin().login(true, "T1001", "123456");
        com.example.hehe.mymapdemo.meta.EventBusVO offline = new com.example.hehe.mymapdemo.meta.EventBusVO();
        offline.what = 86;
        // Posts through the default EventBus an EventBusVO whose what is 86; settle then lets the
        // resulting work run before the check.
        org.greenrobot.eventbus.EventBus.getDefault().post(offline);
        host.settle();
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void splashWithoutASessionOpensLogin() throws Exception {
        host = new AppHost().toLogin();
        // No login was done, so the relaunch has no session and must not stay on the splash
        // screen.
        host.relaunch();
        assertEquals(LoginActivity.class, host.top().getClass());
        assertEquals(false, host.top() instanceof SplashActivity);
    }
}
