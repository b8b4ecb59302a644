/*
 * Runs the app's main screen: a bottom-tab ViewPager whose pages and tab icons depend on the
 * stored role, with two pages for "teacher" and four for any other role, plus the
 * network-dependent startup work. On creation, or on the first connect when started offline, it
 * fetches chat credentials and logs into the chat client, loads config, reports the app version
 * and registers a chat message listener that raises system notifications and broadcasts unread
 * counts. A version check can show an upgrade dialog whose OK button drives a FileDownloader task
 * through mHandler, with progress shown by the nested ViewHolder. EventBus carries logout and
 * close requests in, and page-scroll, config and unread-count events out.
 */
package com.example.hehe.mymapdemo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.jpush.android.api.JPushInterface;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.base.baseframe.common.http.RequestUtil;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.ViewPagerAdapter;
import com.example.hehe.mymapdemo.fragment.AddressListFragment;
import com.example.hehe.mymapdemo.fragment.ClickAndReadFragment;
import com.example.hehe.mymapdemo.fragment.MainFragment;
import com.example.hehe.mymapdemo.fragment.MoreFragment;
import com.example.hehe.mymapdemo.fragment.OnLineEduFragment;
import com.example.hehe.mymapdemo.fragment.SysnotifyFragment;
import com.example.hehe.mymapdemo.meta.ChatInfoVO;
import com.example.hehe.mymapdemo.meta.ConfigVO;
import com.example.hehe.mymapdemo.meta.DeviceManifastVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.UpdataVO;
import com.example.hehe.mymapdemo.meta.UserChatVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.receiver.JPushReceiver;
import com.example.hehe.mymapdemo.util.AnimationUtils;
import com.example.hehe.mymapdemo.util.AppUtils;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.NoScrollViewpager;
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ChatManVO;
import com.hyphenate.easeui.utils.CmnObjectFuncs;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.hyphenate.exceptions.HyphenateException;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class HomePageActivity extends BaseActivity {
    @BindView(R.id.viewpager_main)
    NoScrollViewpager viewpagerMain;
    /**
     * The four tab TextViews in layout order. In parent mode initParams swaps entries 1 and 2 in
     * this array only, so index 1 then refers to the tab_talk_about_activities view;
     * setSelectedStatus highlights tabTexts[i] when i equals the current page.
     */
    @BindViews({R.id.tab_about_ball_friend, R.id.tab_about_btn, R.id.tab_talk_about_activities, R.id.tab_teaching})
    TextView[] tabTexts;
    @BindView(R.id.pop_sender_remark)
    ImageView sendremark;
    @BindView(R.id.pop_sender_home_work)
    ImageView sendhome;
    @BindView(R.id.pop_sender_notice_btn)
    ImageView sendnotice;
    @BindView(R.id.activity_sender_cancel)
    ImageView cancelsendbtn;
    /**
     * Send button shown only in teacher mode; tapping it rotates it and then reveals senderlayout.
     */
    @BindView(R.id.tab_sender_notice)
    ImageView senderbtn;
    @BindView(R.id.activity_sender_layout)
    RelativeLayout senderlayout;
    @BindView(R.id.tab_sender_notice_layout)
    RelativeLayout noticelayout;
    private FragmentManager fragmentManager;
    /**
     * Scratch flag for getTeacherList's inner loop: set when a contact's username is already in
     * the local table, and cleared before the next contact is checked.
     */
    private boolean isrepeat = false;

    private int type;

    /**
     * Parent-mode icons indexed by tabTexts position, with tabpreicon holding the selected variant
     * at the same index. Each array needs an entry for every tab, four here, because
     * setSelectedStatus walks the whole tabTexts array.
     */
    private int[] tabdefaulticon = new int[]{R.mipmap.shouye, R.mipmap.tongzhi, R.mipmap.home_set_nor,R.mipmap.home_set_nor};
    private int[] tabpreicon = new int[]{R.mipmap.shouye_choose, R.mipmap.tongzhi_choose, R.mipmap.home_set_pre,R.mipmap.home_set_pre};

    /**
     * Teacher-mode counterparts; indexes 2 and 3 are still read even though those tabs are hidden
     * for teachers, because every tab is visited on each refresh.
     */
    private int[] teachertabdefaulticon = new int[]{R.mipmap.shouye, R.mipmap.home_contacts_nor, R.mipmap.tongzhi, R.mipmap.home_set_nor};
    private int[] teachertabpreicon = new int[]{R.mipmap.shouye_choose, R.mipmap.home_contacts_pre, R.mipmap.tongzhi_choose, R.mipmap.home_set_pre};

    protected ViewPagerAdapter adapter;
    /**
     * Fragment class names handed to ViewPagerAdapter; initParams rebuilds the list, so it must
     * run before initViewPager creates the adapter.
     */
    protected List<String> dataList = new ArrayList<>();
    protected int defaultIndex = 0;
    /**
     * Held so onDestroy can unregister the same listener instance that regedistMessage added.
     */
    private EMMessageListener msgListener;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, although verifyStoragePermissions checks
     * only the write permission to decide whether to ask.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Asks for the storage permissions only when write permission is not yet granted.
     * requestPermissions returns at once and the user's answer arrives later, so the caller
     * carries on before the user decides; mHandler's case 17 calls this and starts the download in
     * the same step.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Handles EventBusVO commands on the main thread, since each case touches the UI or the
     * activity stack. A forced logout is confirmed with the server first, while USERLOG_OUT and
     * CLOSE_HOME just close this screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO vo) {
        super.onEvent(vo);
        switch (vo.what) {
            case Constant.BE_LOGOUT:
                logout();
                break;
            case Constant.USERLOG_OUT:
                finish();
                break;
            case Constant.CLOSE_HOME:
                finish();
                break;
        }
    }

    /**
     * Also receives raw Integer events; only BE_LOGOUT is acted on. With EventBus's default event
     * inheritance a posted EventBusVO reaches this method too, but the instanceof check ignores
     * it, so one post cannot trigger logout twice.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object obj) {
        if (obj instanceof Integer) {
            switch (((Integer) obj).intValue()) {
                case Constant.BE_LOGOUT:
                    logout();
                    break;
            }
        }
    }

    /**
     * Signs out on the server and, only on success, shows the "logged in elsewhere" toast,
     * replaces the cookie with a placeholder, logs out of the chat client (the true argument also
     * asks it to unbind the push token) and opens login before finishing. On a server error
     * nothing happens and the user stays here.
     */
    public void logout() {
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/signout", null, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object extra) {
                Toast.makeText(HomePageActivity.this, "账号在其他地方登陆", Toast.LENGTH_LONG).show();
                MainApplication.getInstance().setCookie("no_cookie");
                EMClient.getInstance().logout(true);
                startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onServerError(String error, int errorCode) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the chat listener so the chat client stops calling into this destroyed
        // activity.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    /**
     * Back never finishes this activity directly: on a web-page tab it is routed to mHandler,
     * which steps back through the WebView history; otherwise the home screen is launched and this
     * activity stays in the background.
     */
    @Override
    public void onBackPressed() {
        Log.d("sss", "onBackPressed: ");
        // Page 2 holds a web page only where it is the online-education tab (parent mode shows "more" there).
        if (adapter.getFragment(viewpagerMain.getCurrentItem()) instanceof OnLineEduFragment || viewpagerMain.getCurrentItem() == 3) {
            // The WebView lookup and history step run later in mHandler's BACK_PRESS case on the
            // main thread.
            mHandler.sendEmptyMessage(Constant.BACK_PRESS);
        } else {
            try {
                // Launching the home-category main intent behaves like pressing Home, so the task
                // and its pages are kept alive.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                HomePageActivity.this.startActivity(home);
            } catch (Exception e) {
                e.printStackTrace();
                // Only when the home intent cannot be started does the default back handling run,
                // which finishes the activity.
                super.onBackPressed();
            }
        }

    }

    /**
     * Consumes every back key event, down and up, and calls onBackPressed once per press on the up
     * event; without the ACTION_UP check one press would call it twice. All other keys pass
     * through unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Main-thread handler shared by onBackPressed (BACK_PRESS) and the update dialog's OK button
     * (17). It is built with the no-argument constructor during field initialization, so it uses
     * the looper of the thread creating the activity, the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.BACK_PRESS:
                    // onBackPressed sends BACK_PRESS only when page 2 holds an OnLineEduFragment
                    // or page 3 is current, so page 2 is cast to OnLineEduFragment and any other
                    // page uses the ClickAndReadFragment at index 3. A different fragment type at
                    // those indexes would throw ClassCastException.
                    if (viewpagerMain.getCurrentItem() == 2) {
                        WebView webView = ((OnLineEduFragment) adapter.getFragment(2)).getWebView();
                        // Steps back when the page has history; with no history, or when the
                        // WebView is null, the home screen is launched instead.
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            try {
                                Intent home = new Intent(Intent.ACTION_MAIN);
                                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                home.addCategory(Intent.CATEGORY_HOME);
                                HomePageActivity.this.startActivity(home);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Same history-or-home rule for the reading page at index 3.
                        WebView webView = ((ClickAndReadFragment) adapter.getFragment(3)).getWebView();
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            try {
                                Intent home = new Intent(Intent.ACTION_MAIN);
                                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                home.addCategory(Intent.CATEGORY_HOME);
                                HomePageActivity.this.startActivity(home);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                // Sent by the update dialog's OK button after it shows the progress bar. The task
                // reads sourceurl, path and progressBar, so checkfornewvision and createUpdateDia
                // must already have run.
                case 17:
                    verifyStoragePermissions(HomePageActivity.this);
                    BaseDownloadTask task = createDownloadTask(1);
                    task.start();
                    break;
            }
        }
    };

    /**
     * Progress bar of the update dialog, assigned in createUpdateDia and captured by
     * createDownloadTask; it is null until the dialog is built.
     */
    private ProgressBar progressBar;

    /**
     * Loads the role into Constant.APP_TYPE before anything builds a URL, since every request path
     * includes it. For non-teachers it first checks the stored user: a missing user goes to login,
     * and a zero selected device id or an empty device list goes to student binding; each case
     * finishes and returns before the pager is built. Network setup runs here only when defaultnet
     * is set, otherwise onNetChange does it on the first connect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorres(R.color.white);
        // Adds ismain to this activity's own intent so later reads of getIntent() see it set.
        getIntent().putExtra("ismain", true);
        // A missing preference falls back to "parent", so without a stored role the four-page
        // parent layout is used.
        Constant.APP_TYPE = SharedPrefsUtil.getValue(RequestUtil.getmContext(), "APP_TYPE", "parent");
        setContentView(R.layout.activity_home_page);
        fragmentManager = getSupportFragmentManager();
        if (defaultnet) {
            if (!Constant.APP_TYPE.equals("teacher")) {//不是老师
                {
                    //当前身份是家长，判断家长是否有孩子（孩子信息），如果没有就进入添加孩子界面
                    //获取本地保存的用户信息
                    UserVO userVO = MainApplication.getInstance().getUser_2();
                    //如果数据未加载，重新引导用户登录
                    if (userVO == null) {
                        Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, LoginActivity.class).putExtra("nodevice", 1111));
                        finish();
                        return;
                    }
                    //如果家长绑定的孩子id为0，则进入孩子添加界面
                    if (userVO.getData().getSelectDeviceId() == 0) {
                        startActivity(new Intent(this, BindStudentActivity.class).putExtra("nodevice", 1111));
                        finish();
                        return;
                    }
                    //得到孩子信息
                    ArrayList<UserVO.DataBean.DevicesBean> deviceBeans = (ArrayList<UserVO.DataBean.DevicesBean>) userVO.getData().getDevices();
                    //如果孩子信息不存在，则进入孩子添加界面
                    if (deviceBeans == null || deviceBeans.size() == 0) {
                        startActivity(new Intent(this, BindStudentActivity.class).putExtra("nodevice", 1111));
                        finish();
                        return;
                    }

                }
            }
            initchat();
            initConfig();
            checkfornewvision();
            regedistMessage();
            putnewvision();
        }
        // initParams must come before initViewPager because the adapter is built from the dataList
        // it fills.
        initParams();
        initViewPager();
        // When the app already flags a weak network, ON_NET_CHANGED is posted with arg0 1 once the
        // pager has its adapter.
        if (MainApplication.islownet) {
            EventBusVO eventBusVO = new EventBusVO();
            eventBusVO.what = Constant.ON_NET_CHANGED;
            eventBusVO.arg0 = 1;
            EventBus.getDefault().post(eventBusVO);
        }
    }

    /**
     * Runs the network startup that onCreate skipped, once: on the first connected change while
     * defaultnet is false, after which defaultnet is set to stop repeats. Unlike onCreate it also
     * refreshes user info, the parent's device manifest and the push registration id, and it does
     * not run the version check.
     */
    @Override
    protected void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (isNetConnect(netMobile) && !defaultnet) {
            getUserInfo();
            if (Constant.APP_TYPE.equals("parent")) {
                getDeviceManifast();
            }
            initJPush(HomePageActivity.this);
            initchat();

            initConfig();
            regedistMessage();
            putnewvision();
            defaultnet = true;
        }
    }

    /**
     * Reports the app name and current version name with PUT; both callbacks ignore the outcome.
     */
    private void putnewvision() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", "zhongdou-android");
        map.put("appVersion", MainApplication.getVersionName());
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/version", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object extra) {
            }

            @Override
            public void onServerError(String error, int errorCode) {
            }
        });
    }

    /**
     * Builds the chat listener and registers it with the chat manager; any exception from
     * registration is swallowed. Only onMessageReceived does real work: it posts a system
     * notification and broadcasts the total unread count.
     */
    private void regedistMessage() {
        msgListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                Log.d("ss", "onMessageReceived: " + messages);

                // Sums unread messages over every conversation the chat manager holds, not only
                // this batch; the total is posted as NOT_READ_COUNT after the notification.
                int count = 0;
                for (Map.Entry<String, EMConversation> entry1 : EMClient.getInstance().chatManager().getAllConversations().entrySet()) {
                    count = count + entry1.getValue().getUnreadMsgCount();
                }
                // Parses the batch's toString text: strips the first and last characters, splits
                // on commas and takes the sender as the text after the first colon of the first
                // piece. Only these positions are read, so a batch of several messages yields one
                // notification; a piece missing the expected colon or space makes the indexing
                // throw ArrayIndexOutOfBoundsException.
                String str = messages.toString().substring(1, messages.toString().length() - 1);
                String[] strings1 = str.split(",");
                String msgfrom = strings1[0].split(":")[1];
                // Looks the sender up in the local contact table that getTeacherList fills; the
                // notification uses the nickname stored there.
                List<ChatManVO> chatManVOS = LitePal.where("username=?", msgfrom).find(ChatManVO.class);
                // A sender with no stored contact record is named by its user name.
                if (chatManVOS.isEmpty()) {
                    ChatManVO man = new ChatManVO();
                    man.setNickname(msgfrom);
                    chatManVOS.add(man);
                }
                // The second comma piece is trimmed and split on spaces: the first token's value
                // after its colon is the chat type, and the second token yields the content type
                // after its first colon and the text after its second colon, with its first and
                // last characters dropped.
                String chattype = strings1[1].trim().split(" ")[0].split(":")[1];
                String intevromType = strings1[1].trim().split(" ")[1].split(":")[1];
                String txtstr = strings1[1].trim().split(" ")[1].split(":")[2];
                String txt = txtstr.substring(1, txtstr.length() - 1);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Random random = new Random();
                Intent intent = new Intent();
                // A unique action per message keeps each PendingIntent distinct, since request
                // code 0 is reused and the system matches PendingIntents by intent fields
                // including the action.
                intent.setAction(System.currentTimeMillis() + "");
                // Tapping opens the chat list for parents and the conversation screen for
                // teachers.
                if (Constant.APP_TYPE.equals("parent"))
                    intent.setClass(HomePageActivity.this, ChatListActivity.class);
                else
                    intent.setClass(HomePageActivity.this, ConVersationActivity.class);
                Bitmap bitmap = BitmapFactory.decodeResource(HomePageActivity.this.getResources(), R.mipmap.ic_launcher);
                NotificationCompat.Builder builder = new
                        NotificationCompat.
                                Builder(HomePageActivity.this).setLargeIcon(bitmap).setSmallIcon(R.mipmap.ic_launcher);
                builder.setAutoCancel(true);
                // FLAG_IMMUTABLE satisfies the platform rule that a PendingIntent declare its
                // mutability.
                PendingIntent pendingIntent = PendingIntent.getActivity(HomePageActivity.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

                builder.setTicker("你有一条新消息");
                // An all-digits chat type gets the group title; otherwise the title names the
                // sender's nickname.
                if (TextUtils.isDigitsOnly(chattype)) {
                    builder.setContentTitle("你有一条群消息");
                } else {
                    builder.setContentTitle("你有一条来自" + chatManVOS.get(0).getNickname() + "的消息");
                }
                // Content types other than txt, image and voice leave the notification without
                // body text.
                switch (intevromType) {
                    case "txt":
                        builder.setContentText(chatManVOS.get(0).getNickname() + ":" + txt);
                        break;
                    case "image":
                        builder.setContentText(chatManVOS.get(0).getNickname() + "发来了一张图片");
                        break;
                    case "voice":
                        builder.setContentText(chatManVOS.get(0).getNickname() + "发来了一条语音");
                        break;
                }
                builder.setContentIntent(pendingIntent);


                Calendar calendar = Calendar.getInstance();
                // The id is a random int plus the current millisecond, so each message gets its
                // own notification instead of replacing the last; an overflowing sum just wraps to
                // another int.
                notificationManager.notify(random.nextInt() + calendar.get(Calendar.MILLISECOND), JPushReceiver.getNotification(builder));

                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.NOT_READ_COUNT;
                eventBusVO.obj = count;
                EventBus.getDefault().post(eventBusVO);
            }

            // Command messages are only logged.
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                Log.d("ss", "onMessageReceived: " + messages);
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        };
        try {
            EMClient.getInstance().chatManager().addMessageListener(msgListener);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the chat account for the current role, then for parents syncs the contact table,
     * stores the chat username under IM_USER and logs into the chat server. A server error is only
     * logged, so chat stays logged out.
     */
    private void initchat() {
        HashMap<String, String> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/im", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object extra) {
                // the response carries the chat login password, so it is not logged
                Log.d("ss", "onRequestSuccess");
                ChatInfoVO item = new Gson().fromJson(response, ChatInfoVO.class);
                if (Constant.APP_TYPE.equals("parent")) {
                    getTeacherList(item);
                }
                //保存环信用户名
                SharedPrefsUtil.putValue(HomePageActivity.this, "IM_USER", item.getData().getImUser().getUsername());
                //环信用户登陆
                loginchat(item);
            }

            @Override
            public void onServerError(String error, int errorCode) {
                Log.d("sss", "onServerError: " + error);
            }
        });
    }

    /**
     * Mirrors the fetched contact list into the local ChatManVO table. The current user's own chat
     * identity is appended to the first group's teacher list, so it is matched like any other
     * contact. A stored row with the same username is updated when nickname or avatar differ; an
     * unseen username gets a new row. The response needs at least one data group, since get(0) is
     * used.
     */
    public void getTeacherList(ChatInfoVO item) {
        HashMap<String, String> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/im/contact", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object extra) {
                UserChatVO userChatVO = new Gson().fromJson(response, UserChatVO.class);
                Log.d("sasasasas", "onRequestSuccess: " + userChatVO.toString());
                UserChatVO.DataBean.TeachersBean teachersBean = new UserChatVO.DataBean.TeachersBean();
                // The avatar comes from the stored user; nickname and chat username come from the
                // /im response passed in.
                teachersBean.setHeadimgurl(MainApplication.getInstance().getUser_2().getData().getHeadimgurl());
                teachersBean.setNickname(item.getData().getImUser().getNickname());
                teachersBean.setUsername(item.getData().getImUser().getUsername());
                userChatVO.getData().get(0).getTeachers().add(teachersBean);
                List<ChatManVO> chatManVOS = LitePal.findAll(ChatManVO.class);
                for (UserChatVO.DataBean teacher : userChatVO.getData()) {
                    for (UserChatVO.DataBean.TeachersBean teacherlist : teacher.getTeachers()) {
                        // chatproduct carries only the fields that changed, and updateAll writes
                        // them to every row with this username. A stored null nickname or avatar
                        // counts as changed, so for example a null avatar is overwritten with the
                        // server's value.
                        if (chatManVOS.size() > 0) {
                            for (ChatManVO teach : chatManVOS) {
                                if (teach.getUsername().equals(teacherlist.getUsername())) {
                                    isrepeat = true;
                                    ChatManVO chatproduct = new ChatManVO();
                                    if (teach.getNickname() != null && teach.getNickname().equals(teacherlist.getNickname())) {
                                        if (teach.getHeadimgurl() != null && teach.getHeadimgurl().equals(teacherlist.getHeadimgurl())) {

                                        } else {
                                            chatproduct.setHeadimgurl(teacherlist.getHeadimgurl());
                                            chatproduct.updateAll("username = ?", teach.getUsername());
                                        }
                                    } else {
                                        if (teach.getHeadimgurl() != null && teach.getHeadimgurl().equals(teacherlist.getHeadimgurl())) {
                                            chatproduct.setNickname(teacherlist.getNickname());
                                            chatproduct.updateAll("username = ?", teach.getUsername());
                                        } else {
                                            chatproduct.setNickname(teacherlist.getNickname());
                                            chatproduct.setHeadimgurl(teacherlist.getHeadimgurl());
                                            chatproduct.updateAll("username = ?", teach.getUsername());
                                        }
                                    }
                                }
                            }
                        }
                        // Contacts already stored are skipped so only unseen usernames are
                        // inserted; the flag is cleared so the next contact starts fresh.
                        if (isrepeat) {
                            isrepeat = false;
                            continue;
                        }
                        ChatManVO chatManVO = new ChatManVO();
                        chatManVO.setHeadimgurl(teacherlist.getHeadimgurl());
                        chatManVO.setNickname(teacherlist.getNickname());
                        chatManVO.setUsername(teacherlist.getUsername());
                        chatManVO.save();
                    }
                }
                // Saves a row for the current user's own identity after the loop.
                ChatManVO chatManVO = new ChatManVO();
                chatManVO.setHeadimgurl(teachersBean.getHeadimgurl());
                chatManVO.setNickname(teachersBean.getNickname());
                chatManVO.setUsername(teachersBean.getUsername());
                chatManVO.save();
                Log.d("sasasasas", "onRequestSuccess:end ");
            }

            @Override
            public void onServerError(String error, int errorCode) {

            }
        });
    }

    /**
     * Logs into the chat server with the credentials from /im. On success it fetches the joined
     * groups from the server and then loads groups and conversations into memory, which the
     * listener's unread total reads. A failed group fetch is printed and the loads still run; a
     * login error is only logged.
     */
    private void loginchat(ChatInfoVO item) {
        //重新登录
        EMClient.getInstance().login(item.getData().getImUser().getUsername(), item.getData().getImUser().getPassword(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
            }
        });
    }

    /**
     * Asks the server for the latest version and stores the download URL, local path and file for
     * createDownloadTask. Only when checkcanupdata reports a newer server version does it post
     * PAGESCROLL with arg0 2 and request write permission; the upgrade dialog appears only if that
     * is granted, otherwise a toast asks for it.
     */
    private void checkfornewvision() {
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/version", null, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object extra) {
                Log.d("ss", "onReAddresslistAdapterquestSuccess: " + response);
                UpdataVO vo = new Gson().fromJson(response, UpdataVO.class);
                String thisversion = MainApplication.getVersionName();
                // The file name is the URL's last path segment under a zhongdou folder on external
                // storage; for a URL ending in /files/app-2.apk the path ends in
                // /zhongdou/app-2.apk. These fields are set even when no update is needed.
                path = Environment.getExternalStorageDirectory().getPath() + "/zhongdou/" + vo.getData().getUrl().split("/")[vo.getData().getUrl().split("/").length - 1];
                file = new File(path);
                sourceurl = vo.getData().getUrl();
                if (checkcanupdata(thisversion, vo.getData().getVersion())) {//判断是否需要更新
                    EventBusVO eventBusVO = new EventBusVO();
                    eventBusVO.what = Constant.PAGESCROLL;
                    eventBusVO.arg0 = 2;
                    EventBus.getDefault().post(eventBusVO);
                    PermissionX.init(HomePageActivity.this)
                            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    createUpdateDia(HomePageActivity.this, mHandler, "检测到新版本:" + vo.getData().getVersion() + " 是否升级？").show();
                                } else {
                                    Toast.makeText(HomePageActivity.this, "请同意相关权限！", Toast.LENGTH_LONG).show();
                                }
                            });
                }
            }

            @Override
            public void onServerError(String error, int errorCode) {
            }
        });
    }

    /**
     * Download source, local path and file, written by checkfornewvision and read by the download
     * task and its completion callback.
     */
    private String sourceurl = "";
    private String sourcename = "";
    private String path = "";
    private File file;

    /**
     * Compares dot-separated versions numerically, part by part, returning true only when the
     * server's part is higher at the first part that differs. Example: installed 1.2.10 against
     * server 1.3 returns true at the second part because 3 > 2; installed 1.10 against server 1.9
     * returns false because 9 < 10. A non-numeric part makes Integer.valueOf throw
     * NumberFormatException.
     */
    private boolean checkcanupdata(String thisversion, String version) {
        String[] thsiversions = thisversion.split("\\." );
        String[] versions = version.split("\\." );
        for (int i = 0; i < thsiversions.length && i < versions.length; i++) {
            if (Integer.valueOf(versions[i]) > Integer.valueOf(thsiversions[i])) {
                return true;
            } else if (Integer.valueOf(versions[i]) < Integer.valueOf(thsiversions[i])) {
                return false;
            }
        }
        return false;
    }

    /**
     * Fetches the app config, saves it in the CONFIG data store (creating the store on first use)
     * and posts it as a ConfigVO event.
     */
    private void initConfig() {
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/config/app", null, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object extra) {
                ConfigVO vo = new Gson().fromJson(response, ConfigVO.class);
                if (DataStoreOpt.getInstance().getDataStore("CONFIG") == null) {
                    DataStoreOpt.getInstance().createDataStore("CONFIG", "Object");
                }
                DataStoreOpt.getInstance().updateDataStore("CONFIG", vo);
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.ConfigVO;
                eventBusVO.obj = vo;
                EventBus.getDefault().post(eventBusVO);

            }

            @Override
            public void onServerError(String error, int errorCode) {

            }
        });
    }

    /**
     * Maps a tab click to a page index from the view's tag, falling back to page 0 when the tag is
     * missing or not a number, and posts PAGESCROLL with that index before switching the pager.
     */
    @OnClick({R.id.tab_about_ball_friend, R.id.tab_about_btn, R.id.tab_talk_about_activities, R.id.tab_teaching})
    public void onClick(View view) {
        int index = 0;
        try {
            index = Integer.valueOf(view.getTag().toString());
        } catch (Exception e) {
        }
        //发送通知到fragment
        EventBusVO eventBusVO = new EventBusVO();
        eventBusVO.what = Constant.PAGESCROLL;
        eventBusVO.arg0 = index;
        EventBus.getDefault().post(eventBusVO);
        //设置内容
        setSelected(index);
    }

    /**
     * description: 设置参数
     * param:
     */
    protected void initParams() {
        // Teachers get two pages, see only the first two tabs plus the send button, and tab 1 is
        // relabelled as contacts.
        if (Constant.APP_TYPE.equals("teacher")) {
            noticelayout.setVisibility(View.VISIBLE);
            dataList = new ArrayList<>();
            dataList.add(MainFragment.class.getName());
            dataList.add(AddressListFragment.class.getName());
            tabTexts[1].setText("通讯录");
            tabTexts[2].setVisibility(View.GONE);
            tabTexts[3].setVisibility(View.GONE);
        } else {
            // Parents get four pages but tab 3 stays hidden. Entries 1 and 2 are swapped only in
            // the array, not in the layout, which changes which view receives each index's icon
            // and highlight.
            tabTexts[3].setVisibility(View.GONE);
            tabTexts[3].setText("点读");
            TextView textView=tabTexts[2];
            tabTexts[2]=tabTexts[1];
            tabTexts[1]=textView;
            noticelayout.setVisibility(View.GONE);
            dataList = new ArrayList<>();
            dataList.add(MainFragment.class.getName());
            dataList.add(SysnotifyFragment.class.getName());
            dataList.add(MoreFragment.class.getName());
            dataList.add(ClickAndReadFragment.class.getName());
        }
    }

    /**
     * description: 初始化ViewPager
     * param:
     */
    protected void initViewPager() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(),
                dataList);
        viewpagerMain.setAdapter(adapter);
        // Keeps all pages, at most four here, from being destroyed when they leave the screen.
        viewpagerMain.setOffscreenPageLimit(4);
        // Highlights the initial tab as soon as the adapter is set.
        setSelected(defaultIndex);
        // Tapping the send button rotates it 45 degrees over 200 ms around its centre and shows
        // the send panel when the animation ends; fillAfter false returns the icon to its original
        // angle.
        senderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RotateAnimation rotateAnimation = AnimationUtils.getRotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, 200, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        senderlayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setFillAfter(false);
                senderbtn.startAnimation(rotateAnimation);
            }
        });
    }


    /**
     * description: 设置ViewPager当前页
     * param:
     */
    public void setSelected(int index) {
        // Switches pages without animation and then refreshes the tab icons; any exception is
        // printed and ignored.
        try {
            viewpagerMain.setCurrentItem(index, false);
            setSelectedStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * description: 设置底部Tab颜色图标
     * param:
     */
    protected void setSelectedStatus() {
        // Gives the tab whose index equals the current page the selected icon and every other tab
        // the default one, choosing the icon pair by role. Each tab must already have a top
        // compound drawable, because the new icon is sized from that drawable's bounds.
        if (Constant.APP_TYPE.equals("teacher")) {
            for (int i = 0; i < tabTexts.length; i++) {
                if (i == viewpagerMain.getCurrentItem()) {
//                设置图标
                    Drawable drawable = tabTexts[i].getCompoundDrawables()[1];
                    Drawable pre = mContext.getResources().getDrawable(teachertabpreicon[i]);
                    pre.setBounds(0, 0, drawable.getBounds().height(), drawable.getBounds().width());
                    tabTexts[i].setCompoundDrawables(null, pre, null, null);
                } else {
//                设置图标
                    Drawable drawable = tabTexts[i].getCompoundDrawables()[1];
                    Drawable pre = mContext.getResources().getDrawable(teachertabdefaulticon[i]);
                    pre.setBounds(0, 0, drawable.getBounds().height(), drawable.getBounds().width());
                    tabTexts[i].setCompoundDrawables(null, pre, null, null);
                }
            }
        } else {
            for (int i = 0; i < tabTexts.length; i++) {
                if (i == viewpagerMain.getCurrentItem()) {
//                设置图标
                    Drawable drawable = tabTexts[i].getCompoundDrawables()[1];
                    Drawable pre = mContext.getResources().getDrawable(tabpreicon[i]);
                    pre.setBounds(0, 0, drawable.getBounds().height(), drawable.getBounds().width());
                    tabTexts[i].setCompoundDrawables(null, pre, null, null);
                } else {
//                设置图标
                    Drawable drawable = tabTexts[i].getCompoundDrawables()[1];
                    Drawable pre = mContext.getResources().getDrawable(tabdefaulticon[i]);
                    pre.setBounds(0, 0, drawable.getBounds().height(), drawable.getBounds().width());
                    tabTexts[i].setCompoundDrawables(null, pre, null, null);
                }
            }
        }
    }

    /**
     * Fires when a page is selected by swipe or code; setSelected sets the same item again and
     * refreshes the icons.
     */
    @OnPageChange(value = R.id.viewpager_main, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void pageSelected(int position) {
        setSelected(position);
    }

    /**
     * When scrolling settles, icons are refreshed and the settled index is posted as PAGESCROLL;
     * when a drag starts, PAGESCROLL is posted with arg0 1.
     */
    @OnPageChange(value = R.id.viewpager_main, callback = OnPageChange.Callback.PAGE_SCROLL_STATE_CHANGED)
    public void pageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setSelectedStatus();
            EventBusVO eventBusVO = new EventBusVO();
            eventBusVO.what = Constant.PAGESCROLL;
            eventBusVO.arg0 = viewpagerMain.getCurrentItem();
            EventBus.getDefault().post(eventBusVO);
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            EventBusVO eventBusVO = new EventBusVO();
            eventBusVO.what = Constant.PAGESCROLL;
            eventBusVO.arg0 = 1;
            EventBus.getDefault().post(eventBusVO);
        }
    }

    /**
     * Each send-panel button opens the same compose screen with a type extra of homework, notice
     * or worknotice.
     */
    @OnClick({R.id.pop_sender_home_work, R.id.pop_sender_notice_btn, R.id.pop_sender_remark})
    public void sendnotice(View view) {
        switch (view.getId()) {
            case R.id.pop_sender_home_work://作业
                startActivity(new Intent(this, SendHomeWorkActivity.class).putExtra("type", "homework"));
                break;
            case R.id.pop_sender_notice_btn://通知
                startActivity(new Intent(this, SendHomeWorkActivity.class).putExtra("type", "notice"));
                break;
            case R.id.pop_sender_remark://通知+作业
                startActivity(new Intent(this, SendHomeWorkActivity.class).putExtra("type", "worknotice"));
                break;
        }
    }

    /**
     * Closes the send panel opened by the send button.
     */
    @OnClick(R.id.activity_sender_cancel)
    public void sendercancel() {
        senderlayout.setVisibility(View.GONE);
    }

    /**
     * Builds, without starting, a download of sourceurl to path, where false means path names a
     * file rather than a directory. Progress is reported up to 300 times and speed updated at most
     * every 400 ms. The tag ViewHolder holds the dialog's progress bar and a weak reference to
     * this activity, which its toast checks before showing anything.
     */
    private BaseDownloadTask createDownloadTask(int whatsource) {
        final BaseDownloadTask task;
        if (whatsource == 1) {
            task = FileDownloader.getImpl().create(sourceurl)
                    .setPath(path,
                            false)
            .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setTag(new ViewHolder(new WeakReference<HomePageActivity>(this),
                            progressBar,1));
        } else {
            task = FileDownloader.getImpl().create(sourceurl)
                    .setPath(path,
                            false)
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setTag(new ViewHolder(new WeakReference<HomePageActivity>(this), progressBar,1));
        }
        // Every callback casts the tag back to ViewHolder, so the tag set above must be a
        // ViewHolder.
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                ((HomePageActivity.ViewHolder) task.getTag())
                        .updatePending(task);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                ((HomePageActivity.ViewHolder) task.getTag())
                        .updateProgress(soFarBytes, totalBytes, task.getSpeed());
            }

            // After updating the holder, opens a help web page through ACTION_VIEW.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                ((HomePageActivity.ViewHolder) task.getTag())
                        .updateError(e, task.getSpeed());
                //重新下载 提供网址操作手册
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("https://app.vendor.example/help/download/index.html");
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                ((HomePageActivity.ViewHolder) task.getTag())
                        .updateConnected(etag, task.getFilename());

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                ((HomePageActivity.ViewHolder) task.getTag())
                        .updatePaused(task.getSpeed());
            }

            // Posts PAGESCROLL with arg0 0 and opens the saved file; file is the field set by
            // checkfornewvision alongside path.
            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                ((HomePageActivity.ViewHolder) task.getTag())
                        .updateCompleted(task);

                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.PAGESCROLL;
                eventBusVO.arg0 = 0;
                EventBus.getDefault().post(eventBusVO);
                CmnObjectFuncs.openFile(HomePageActivity.this, file);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                ((HomePageActivity.ViewHolder) task.getTag())
                        .updateWarn();
            }
        });
        return task;
    }

    /**
     * Builds the upgrade prompt without showing it. OK reveals the progress bar and sends 17 to
     * the handler while the dialog stays open, so the bar remains visible during the download;
     * cancel sends 18, hides the dialog and posts PAGESCROLL with arg0 0. The back key cannot
     * dismiss it. It also assigns the activity's progressBar field that the download task uses.
     */
    public Dialog createUpdateDia(Context context, Handler handler, String contents) {

        final Dialog dialog = new Dialog(context, R.style.customdialog);
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_updata_ask, null);
        TextView content = relativeLayout.findViewById(R.id.dialog_phone_ask_hint_content);
        content.setText(contents);
        TextView cancel = relativeLayout.findViewById(R.id.dialog_phone_ask_cancel);
        TextView ok = relativeLayout.findViewById(R.id.dialog_phone_ask_ok);
        progressBar = relativeLayout.findViewById(R.id.progressbarss);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 18;
                message.obj = dialog;
                handler.sendMessage(message);
                dialog.hide();

                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.PAGESCROLL;
                eventBusVO.arg0 = 0;
                EventBus.getDefault().post(eventBusVO);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 17;
                message.obj = dialog;

                progressBar.setVisibility(View.VISIBLE);
                handler.sendMessage(message);
            }
        });
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.setContentView(relativeLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;

    }


    /**
     * Routes FileDownloader callbacks to the dialog's progress bar. filenameTv and detailTv are
     * only ever set through setFilenameTv or left null, so each use is null-checked; pb must be
     * non-null, which holds once createUpdateDia has run. position only appears in toast text.
     */
    private static class ViewHolder {
        private TextView filenameTv;
        private TextView detailTv;
        private ProgressBar pb;
        private WeakReference<HomePageActivity> weakReferenceContext;

        private int position;

        public ViewHolder(WeakReference<HomePageActivity> weakReferenceContext, ProgressBar pb, int position) {
            this.weakReferenceContext = weakReferenceContext;
            this.pb = pb;
            this.position = position;
        }


        public void setFilenameTv(TextView filenameTv) {
            this.filenameTv = filenameTv;
        }

        /**
         * A total of -1 is treated as unknown size and makes the bar indeterminate; otherwise max
         * and progress are set in bytes, so 512000 of 2048000 shows a quarter-full bar.
         */
        public void updateProgress(int sofar, int total, int speed) {
            if (total == -1) {
                pb.setIndeterminate(true);
            } else {
                pb.setMax(total);
                pb.setProgress(sofar);
            }
            updateSpeed(speed);
            if (detailTv != null) {
                detailTv.setText(String.format("sofar: %d total: %d",
                        sofar, total));
            }
        }

        public void updatePending(BaseDownloadTask task) {
            if (filenameTv != null) {
                filenameTv.setText(task.getFilename());
            }
        }

        /**
         * Tells the user the download paused and stops the indeterminate animation.
         */
        public void updatePaused(int speed) {
            toast(String.format("paused %d", this.position));
            updateSpeed(speed);
            pb.setIndeterminate(false);
        }

        public void updateConnected(String etag, String filename) {
        }

        public void updateWarn() {
            toast(String.format("warn %d", this.position));
            pb.setIndeterminate(false);
        }

        /**
         * Hides the bar, tells the user they will be taken to the download page, and prints the
         * stack trace.
         */
        public void updateError(Throwable e, int speed) {
            toast("跳转到下载界面");
            updateSpeed(speed);
            pb.setIndeterminate(false);
            pb.setVisibility(View.GONE);

            e.printStackTrace();
        }

        /**
         * Hides the bar and then sets it to the final int byte counts reported by the task.
         */
        public void updateCompleted(BaseDownloadTask task) {
            pb.setVisibility(View.GONE);
            if (detailTv != null) {
                detailTv.setText(String.format("sofar: %d total: %d",
                        task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes()));
            }
            updateSpeed(task.getSpeed());
            pb.setIndeterminate(false);
            pb.setMax(task.getSmallFileTotalBytes());
            pb.setProgress(task.getSmallFileSoFarBytes());
        }

        /**
         * Shows nothing when no reference was given or the activity has been collected.
         */
        private void toast(final String message) {
            if (weakReferenceContext == null || weakReferenceContext.get() == null) {
                return;
            }

            Toast.makeText(weakReferenceContext.get(), message, Toast.LENGTH_SHORT).show();
        }

        private void updateSpeed(int speed) {
        }
    }

    /**
     * Fetches the current user and saves it under USERINFO; the store is created first only when
     * getUser_2() currently returns null.
     */
    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object extra) {
                UserVO vo = new Gson().fromJson(response, UserVO.class);
                if (MainApplication.getInstance().getUser_2() == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO, vo);
            }

            @Override
            public void onServerError(String error, int errorCode) {
            }
        });
    }

    /**
     * Fetches the device manifest and saves it in its data store, creating the store on first use.
     */
    public void getDeviceManifast() {
        HashMap<String, String> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/manifest", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object extra) {
                DeviceManifastVO vo = new Gson().fromJson(response, DeviceManifastVO.class);
                if (DataStoreOpt.getInstance().getDataStore(Constant.DeviceManiFast) == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.DeviceManiFast, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.DeviceManiFast, vo);
            }

            @Override
            public void onServerError(String error, int errorCode) {

            }
        });
    }

    /**
     * Sends the push registration id to the server with PUT; the response is only logged.
     */
    public void initJPush(Context mContext) {
        String id = JPushInterface.getRegistrationID(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("registrationId", id);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/jpush", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object extra) {
                Log.d("sss", "onRequestSuccess: " + response);
            }

            @Override
            public void onServerError(String error, int errorCode) {

            }
        });
    }
}
