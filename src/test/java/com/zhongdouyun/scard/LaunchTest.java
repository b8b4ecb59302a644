/*
 * Starts the app from the launcher on a fresh host and checks that the guide screen comes first
 * and that its button leads to the login screen.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;

import com.example.hehe.mymapdemo.activity.GuideActivity;
import com.example.hehe.mymapdemo.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the first start goes from the launcher through the guide to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void firstStartShowsGuideThenLoginOnTap() throws Exception {
        // launch starts from the launcher, unlike toLogin used by the other tests.
        host = new AppHost().launch();
        assertEquals(GuideActivity.class, host.top().getClass());
        host.tap("activity_guide_iknow");
        assertEquals(LoginActivity.class, host.top().getClass());
    }
}
