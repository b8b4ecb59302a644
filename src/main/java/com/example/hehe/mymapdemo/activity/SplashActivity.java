/*
 * Routes app launch to one of three screens: a one-time guide, the login screen when no cookie is
 * stored, or the home page. With a cookie and a usable network it fires a user-info request, a
 * device-manifest request for the "parent" app type only, and a push-registration upload. Each
 * success increments the shared flag counter and calls callback(), which opens the home page once
 * the count matches the number of requests for that type. A server error opens login instead, and
 * a network-speed monitor reports to mHnadler so a slow connection can send the user home early.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.hehe.mymapdemo.util.SharedPrefsUtil;
import com.base.baseframe.common.http.HttpCallbackListener;
import com.base.baseframe.common.http.HttpUtil;
import com.base.baseframe.common.http.RequestUtil;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.meta.DeviceManifastVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.HookUtils;
import com.example.hehe.mymapdemo.util.NetWorkSpeedUtils;
import com.example.hehe.mymapdemo.util.NetWorkUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity {

    /**
     * Created in onCreate before any request is made; putWithoutProgress and getWithoutProgress
     * both go through it, so neither may run before onCreate.
     */
    protected RequestUtil requestUtil = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HookUtils.hookMacAddress("Z-Application", this);
        requestUtil = new RequestUtil(this);
        // A missing "isfirst" value defaults to true, so only the very first launch shows the
        // guide. Writing false afterwards sends every later launch through skiptologin.
        if (SharedPrefsUtil.getValue(this, "isfirst", true)) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            SharedPrefsUtil.putValue(this, "isfirst", false);
        } else {
            skiptologin();
        }
    }

    private void skiptologin() {
        // The handler is built on the main thread inside onCreate, so posting the runnable defers
        // the routing work until onCreate has returned, and the work still runs on the UI thread.
        Handler handler = new Handler();
        Runnable r = () -> {
            // APP_TYPE is reloaded on every launch with "parent" as the default. It becomes a
            // segment of every request URL below and decides how many successes callback waits
            // for.
            Constant.APP_TYPE = SharedPrefsUtil.getValue(RequestUtil.getmContext(), "APP_TYPE", "parent");
            String cookie = SharedPrefsUtil.getValue(RequestUtil.getmContext(), "COOKIE_KEY", "no_cookie");
            // "no_cookie" is the default returned when nothing is stored, so matching it means no
            // login session was ever saved.
            if (cookie.equals("no_cookie")) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            } else {
                // The speed monitor starts before the connectivity check and reports to mHnadler,
                // which can still abandon the splash if the startup requests run slowly.
                NetWorkSpeedUtils netWorkSpeedUtils = new NetWorkSpeedUtils(SplashActivity.this, mHnadler);
                netWorkSpeedUtils.startShowNetSpeed();
                boolean netAvailable = NetWorkUtil.isNetworkAvailable(SplashActivity.this);
                // The short-circuit means isNetworkConnected is only asked once isNetworkAvailable
                // has returned true.
                boolean netConnected = netAvailable && NetWorkUtil.isNetworkConnected(SplashActivity.this);
                if (netAvailable && netConnected) {
                    // The requests run concurrently and may finish in any order; only the count of
                    // successes matters, not which one completes last.
                    getUserInfo1();
                    initHuanXin();
                    // This request is issued only for "parent", which is why callback expects
                    // three successes for that type and two for any other.
                    if (Constant.APP_TYPE.equals("parent")) {
                        getDeviceManifast();
                    }
                    initJPush(SplashActivity.this);
                } else {
                    //当前网络不可用或过慢，请切换网络或重试！
                    Toast toast = Toast.makeText(SplashActivity.this, "当前网络不可用或过慢，请切换网络或重试！", Toast.LENGTH_LONG);
                    toast.show();
                    // With a stored cookie but no usable network, the user still goes to the home
                    // page, not to login, after the warning toast.
                    startActivity(new Intent(SplashActivity.this, HomePageActivity.class));
                    finish();
                }
            }
        };
        handler.post(r);
    }

    /**
     * Walks the running app processes and returns the name of the one whose pid matches, or null
     * when no entry matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    public void initHuanXin() {
        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        int pid = android.os.Process.myPid();
        // The SDK must be set up only once, in the main process, whose name equals the package
        // name. Other processes of the same app stop here.
        String processAppName = getAppName(pid);
        // 只在以包名为进程名的主进程中初始化SDK，否则立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(this.getPackageName())) {
            return;
        }
        EMClient.getInstance().init(MainApplication.getInstance(), options);
        //关闭debug模式
        EMClient.getInstance().setDebugMode(false);
        //init easeui
        EaseUI.getInstance().init(MainApplication.getInstance(), options);
        // The provider shapes chat notifications: a "sender: digest" ticker text and a launch
        // intent aimed at the conversation.
        EaseUI.getInstance().getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

            @Override
            public String getDisplayedText(EMMessage message) {
                String ticker = EaseCommonUtils.getMessageDigest(message, getApplicationContext());
                if (message.getType() == EMMessage.Type.TXT) {
                    // Text messages have bracketed tokens of two or three characters replaced, so
                    // "hi [ab]" becomes "hi [表情]". Tokens of one or four or more characters are
                    // left alone.
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                // Uses the nickname when user info is known for the sender, otherwise the raw
                // sender id; for example, sender "u1" with digest "hi" gives "u1: hi".
                if (EaseUserUtils.getUserInfo(message.getFrom()) != null) {
                    return EaseUserUtils.getUserInfo(message.getFrom()).getNickname() + ": " + ticker;
                } else {
                    return message.getFrom() + ": " + ticker;
                }
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public String getTitle(EMMessage message) {
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return 0;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // Every chat type opens GroupChatActivity. Single chats pass the sender as "id";
                // group and room messages pass the target id and a matching type constant.
                Intent intent = new Intent(getApplicationContext(), GroupChatActivity.class);
                EMMessage.ChatType chatType = message.getChatType();
                if (chatType == EMMessage.ChatType.Chat) { // single chat message
                    intent.putExtra("id", message.getFrom());
                    intent.putExtra("type", Constant.CHATTYPE_SINGLE);
                } else { // group chat or chat room message
                    // message.getTo() is the group or room id
                    intent.putExtra("id", message.getTo());
                    if (chatType == EMMessage.ChatType.GroupChat) {
                        intent.putExtra("type", Constant.CHATTYPE_GROUP);
                    } else {
                        intent.putExtra("type", Constant.CHATTYPE_CHATROOM);
                    }
                }
                return intent;
            }
        });
    }

    /**
     * Counts successful startup requests. Success callbacks increment it, callback compares it
     * with the expected total, and mHnadler only gives up while it is still zero.
     */
    private int flag = 0;
    /**
     * Counts messages with what == 100 received from the speed monitor.
     */
    private int netspeed = 0;
    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // Gives up on the second slow-speed message (what == 100), but only while this
                // screen still waits and no request has succeeded yet.
                if (++netspeed == 2 && flag == 0 && !isFinishing()) {
                    Toast toast = Toast.makeText(SplashActivity.this, "当前网络不可用或过慢，请切换网络或重试！", Toast.LENGTH_LONG);
                    toast.show();
                    MainApplication.islownet = true;
                    startActivity(new Intent(SplashActivity.this, HomePageActivity.class));
                    finish();
                    return;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Sends a PUT through requestUtil without a progress indicator, passing the result or error to
     * the listener.
     */
    public void putWithoutProgress(String path, Map<String, ?> params, HttpCallbackListener callbackListener) {
        requestUtil.requestWithoutProgress(path, HttpUtil.RequestMethod.PUT, params, callbackListener);
    }

    /**
     * GET counterpart of putWithoutProgress, used by the user-info and device-manifest requests.
     */
    public void getWithoutProgress(String path, Map<String, ?> params, HttpCallbackListener callbackListener) {
        requestUtil.requestWithoutProgress(path, HttpUtil.RequestMethod.GET, params, callbackListener);
    }

    private void getUserInfo1() {
        HashMap<String, Object> parmas = new HashMap<>();
        // The URL is built from the app type, so with "parent" the path is BASE_URL +
        // "parent/user".
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user", parmas, new HttpCallbackListener() {

            @Override
            public void onRequestSuccess(String result, Object tag) {
                UserVO userVO = new Gson().fromJson(result, UserVO.class);
                // The USERINFO store is created only when the application holds no user yet; after
                // that, updates reuse the existing store.
                if(MainApplication.getInstance().getUser_2() == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO, userVO);
                // The count goes up before callback runs, so this success is included in the
                // comparison.
                flag++;
                callback();
            }

            @Override
            public void onServerError(String message, int status) {
                // Whichever request fails first opens the one login screen.
                if (isFinishing()) return;
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Fetches the device manifest and caches it under DeviceManiFast, creating that store only
     * when it does not exist yet.
     */
    public void getDeviceManifast() {
        HashMap<String, Object> parmas = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/manifest", parmas, new HttpCallbackListener() {

            @Override
            public void onRequestSuccess(String result, Object tag) {
                DeviceManifastVO deviceManifastVO = new Gson().fromJson(result, DeviceManifastVO.class);
                if(DataStoreOpt.getInstance().getDataStore(Constant.DeviceManiFast) == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.DeviceManiFast, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.DeviceManiFast, deviceManifastVO);
                flag++;
                callback();
            }

            @Override
            public void onServerError(String message, int status) {
                if (isFinishing()) return;
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
    /**
     * Uploads the push registration id with PUT to "<type>/user/jpush"; its success counts toward
     * the startup total like the other two requests.
     */
    public void initJPush(Context context) {
        String registrationID = JPushInterface.getRegistrationID(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("registrationId", registrationID);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/jpush", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                Log.d("sss", "onRequestSuccess: " + result);
                flag++;
                callback();
            }

            @Override
            public void onServerError(String message, int status) {
                // The failure toast appears even if the screen is already finishing; only the
                // navigation to login is skipped then.
                Toast.makeText(SplashActivity.this, "推送服务初始化失败", Toast.LENGTH_SHORT).show();
                if (isFinishing()) return;
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
    /**
     * Opens the home page once the success count reaches the total for the current app type. An
     * exact comparison means the page opens only once, when the count hits that total, and not
     * at all once the splash has already moved on.
     */
    private synchronized void callback() {
        if (isFinishing()) return;
        // For "parent", the three requests (user, manifest, push) must all succeed, giving flag ==
        // 3; other types send no manifest request, so two are enough.
        if (Constant.APP_TYPE.equals("parent")) {
            if (flag == 3) {
                startActivity(new Intent(SplashActivity.this, HomePageActivity.class));
                finish();
            }
        } else {
            if (flag == 2) {
                startActivity(new Intent(SplashActivity.this, HomePageActivity.class));
                finish();
            }
        }
    }
}
