/*
 * Calls RequestUtil directly against the test backend and records each callback as text: "ok" plus
 * the body on success, or "error" plus code and message on failure. One test checks that a 401
 * before signin, a successful signin and a later call share a session through the cookie saved
 * under COOKIE_KEY. The other checks that a non-zero errno in the envelope and a refused
 * connection both reach onServerError, with codes 1 and -1.
 */
package com.zhongdouyun.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.base.baseframe.common.http.HttpUtil;
import com.base.baseframe.common.http.RequestUtil;
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The rules every request rests on: the {errno,msg,data} envelope, the error path and the session cookie. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {
    private AppHost host;
    /**
     * Cleared before each call and filled by whichever callback fires; waitFor polls until it is
     * non-empty.
     */
    private final StringBuilder result = new StringBuilder();

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Blocks until a callback has written something, so calls run one after another and the result
     * always belongs to the last call.
     */
    private void call(String url, HttpUtil.RequestMethod method, Map<String, ?> params) {
        result.setLength(0);
        new RequestUtil(RuntimeEnvironment.getApplication()).requestWithoutProgress(url, method, params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String body, Object extra) {
                result.append("ok ").append(body);
            }

            @Override
            public void onServerError(String msg, int code) {
                result.append("error ").append(code).append(' ').append(msg);
            }
        });
        host.waitFor(() -> result.length() > 0);
    }

    @Test
    public void theSessionCookieIsKeptAndSentBack() throws Exception {
        host = new AppHost();
        String base = host.backend.baseUrl() + "parent/";
        call(base + "user", HttpUtil.RequestMethod.GET, null);
        // Before signin, the user request is answered with code 401 and the server's message.
        assertEquals("error 401 请先登录", result.toString());
        Map<String, Object> params = new HashMap<>();
        // A StringBuffer and an Integer check that params are sent by their string form, since the
        // signin still succeeds.
        params.put("account", new StringBuffer("13800000001"));
        params.put("password", 123456);
        call(base + "user/signin", HttpUtil.RequestMethod.POST, params);
        assertTrue(result.toString(), result.toString().startsWith("ok {\"errno\":0"));
        // A saved cookie must differ from the default returned when none was stored.
        assertNotEquals("no_cookie", SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "COOKIE_KEY", "no_cookie"));
        call(base + "user", HttpUtil.RequestMethod.GET, null);
        assertTrue(result.toString(), result.toString().contains("\"phone\":\"13800000001\""));
    }

    @Test
    public void aServerErrnoOrAFailedConnectionGoesToOnServerError() throws Exception {
        host = new AppHost();
        Map<String, String> params = new HashMap<>();
        params.put("account", "13800000001");
        params.put("password", "wrong");
        call(host.backend.baseUrl() + "parent/user/signin", HttpUtil.RequestMethod.POST, params);
        // Errno 1 from the envelope arrives as the error code, with msg as the message.
        assertEquals("error 1 账号或密码错误", result.toString());
        String closed = host.backend.baseUrl();
        // Stopping the backend makes the next connection fail, which must report code -1.
        host.backend.stop();
        call(closed + "parent/user", HttpUtil.RequestMethod.GET, null);
        assertTrue(result.toString(), result.toString().startsWith("error -1 "));
    }
}
