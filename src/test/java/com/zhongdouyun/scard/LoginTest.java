/*
 * Drives the login screen for a parent account, a teacher account and a bad password. Each test
 * checks which activity ends up on top, the global app type set by login, and the backend record
 * or toast. Each test builds its own host, and the @After hook stops it.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.example.hehe.mymapdemo.activity.HomePageActivity;
import com.example.hehe.mymapdemo.activity.LoginActivity;
import com.example.hehe.mymapdemo.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: logging in as a parent and as a teacher; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Each test must assign this before anything can fail, because tearDown calls stop on it
     * unconditionally.
     */
    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void parentLogsInToTheHomePage() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "123456");
        assertEquals(HomePageActivity.class, host.top().getClass());
        assertEquals("parent", Constant.APP_TYPE);
        // Login must leave a registrationId on the matching parents record in the backend store.
        assertNotNull(host.backend.find("parents", "phone", "13800000001").get("registrationId"));
    }

    @Test
    public void teacherLogsInToTheHomePage() throws Exception {
        host = new AppHost().toLogin().login(true, "T1001", "123456");
        assertEquals(HomePageActivity.class, host.top().getClass());
        assertEquals("teacher", Constant.APP_TYPE);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        host = new AppHost().toLogin().login(false, "13800000001", "000000");
        assertEquals(LoginActivity.class, host.top().getClass());
        // The toast shows the message the server returned for the refused signin, as it stands.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
