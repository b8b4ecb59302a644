/*
 * Walks the forgotten-password flow from the login screen: request a code for a phone, enter it,
 * then set and confirm a new password. sendCode creates the host and leaves it on the code screen
 * with a code issued. Each test reads that code through backend.lastCode and either continues to
 * the new-password screen or enters a different code.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;

import com.example.hehe.mymapdemo.activity.ForgetPassWordActivity;
import com.example.hehe.mymapdemo.activity.HomePageActivity;
import com.example.hehe.mymapdemo.activity.LoginActivity;
import com.example.hehe.mymapdemo.activity.SetNewPwdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: forgot password: a code sent to the phone lets the user set a new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Must run first in each test, since it creates the host; it fails early if the forget link
     * did not open the code screen.
     */
    private AppHost sendCode(String phone) throws Exception {
        host = new AppHost().toLogin().tap("activity_login_forget");
        assertEquals(ForgetPassWordActivity.class, host.top().getClass());
        return host.type("phone_view", phone).tap("activity_new_regedit_sendverlidatecode");
    }

    @Test
    public void aCodeFromThePhoneSetsANewPasswordForTheNextLogin() throws Exception {
        sendCode("13800000001");
        host.type("verificationeditText", host.backend.lastCode("13800000001")).tap("next_btn");
        assertEquals(SetNewPwdActivity.class, host.top().getClass());
        // On this screen phone_view is the new password field; both fields take the same value so
        // they match.
        host.type("phone_view", "abc789").type("activity_comfirmpwd_edit", "abc789").tap("next_btn");
        assertEquals(LoginActivity.class, host.top().getClass());
        // Logging in with the new password proves the backend stored it.
        host.login(false, "13800000001", "abc789");
        assertEquals(HomePageActivity.class, host.top().getClass());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        sendCode("13800000001");
        // Chooses a code that cannot match the issued one: 000000, unless that was issued, in
        // which case 111111.
        String wrong = host.backend.lastCode("13800000001").equals("000000") ? "111111" : "000000";
        host.type("verificationeditText", wrong).tap("next_btn");
        // A refused code keeps the user on the code screen.
        assertEquals(ForgetPassWordActivity.class, host.top().getClass());
    }
}
