/*
 * Connects screens to HttpUtil. request reads the saved cookie on the calling thread, runs the
 * HTTP call on a shared cached thread pool and decides there between success and error. It then
 * posts the outcome to the main thread, where any progress dialog is closed before the listener
 * runs. Set-Cookie values from each response replace the stored cookie through keepCookie.
 * mContext is static and every constructor overwrites it, so it holds the application context of
 * the most recent instance, which is what getmContext returns.
 */
package com.base.baseframe.common.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests to the app's server off the main thread and answers on it. The server answers
 * {"errno":0,"msg":"","data":...}; errno other than 0, an HTTP error or a failed connection goes to
 * onServerError. The session cookie is kept in the "Setting" prefs under COOKIE_KEY and sent back.
 */
public class RequestUtil {
    public static final String COOKIE_KEY = "COOKIE_KEY";
    /**
     * Default returned when no cookie has been saved; when request reads it back, no Cookie header
     * is sent.
     */
    private static final String NO_COOKIE = "no_cookie";
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context mContext;
    private final Context context;

    public RequestUtil(Context context) {
        this.context = context;
        mContext = context.getApplicationContext();
    }

    public static Context getmContext() {
        return mContext;
    }

    public void requestWithProgress(String url, HttpUtil.RequestMethod method, Map<String, ?> params, HttpCallbackListener listener) {
        Dialog dialog = null;
        // The dialog is shown only for an Activity that is not finishing; any other context runs
        // the request without one.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = CmnUi.createUnCanelableProgressDialog(context);
            dialog.show();
        }
        request(url, method, params, listener, dialog);
    }

    public void requestWithoutProgress(String url, HttpUtil.RequestMethod method, Map<String, ?> params, HttpCallbackListener listener) {
        request(url, method, params, listener, null);
    }

    private void request(final String url, final HttpUtil.RequestMethod method, final Map<String, ?> params,
                         final HttpCallbackListener listener, final Dialog dialog) {
        final String cookie = SharedPrefsUtil.getValue(mContext, COOKIE_KEY, NO_COOKIE);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String msg;
                int code;
                try {
                    HttpUtil.Response response = HttpUtil.request(url, method, params, NO_COOKIE.equals(cookie) ? null : cookie);
                    keepCookie(response.cookies);
                    code = response.status;
                    // Kept for HTTP errors, so status 502 gives 服务器错误(502). For statuses under 400
                    // it is replaced by the envelope's msg.
                    msg = "服务器错误(" + code + ")";
                    if (code < 400) {
                        JSONObject json = new JSONObject(response.body);
                        // A missing errno counts as -1, so such an envelope goes to onServerError;
                        // only errno 0 keeps the body.
                        code = json.optInt("errno", -1);
                        msg = json.optString("msg");
                        if (code == 0) body = response.body;
                    }
                } catch (Exception e) {
                    // Both a connection failure and a body that is not a JSON object end up here.
                    code = -1;
                    msg = "网络连接失败";
                }
                final String result = body;
                final String error = msg;
                final int status = code;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed even when no listener was given.
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        if (listener == null) return;
                        if (result != null) {
                            // The request URL is the tag passed to the listener.
                            listener.onRequestSuccess(result, url);
                        } else {
                            listener.onServerError(error, status);
                        }
                    }
                });
            }
        });
    }

    private void keepCookie(List<String> setCookies) {
        if (setCookies == null || setCookies.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        for (String setCookie : setCookies) {
            if (sb.length() > 0) sb.append("; ");
            // Only the name=value part before the first semicolon is kept, so "SID=a; Path=/" and
            // "lang=zh; HttpOnly" become "SID=a; lang=zh", which replaces the whole stored value.
            sb.append(setCookie.split(";", 2)[0].trim());
        }
        SharedPrefsUtil.putValue(mContext, COOKIE_KEY, sb.toString());
    }
}
