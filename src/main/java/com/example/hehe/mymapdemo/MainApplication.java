/*
 * Application class that starts shared services when the process starts and gives the rest of the
 * app one place to reach them. onCreate calls HookUtils.hookMacAddress, initializes LitePal and
 * FileDownloader, and stores the instance that getInstance and the lazily built image loader
 * depend on. The chat SDK is set up only when initHuanXin is called, and only in the main process.
 * The class also caches the login cookie in shared preferences, and finds the selected device and
 * its manifest entry from objects held in DataStoreOpt.
 */
package com.example.hehe.mymapdemo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.example.hehe.mymapdemo.activity.GroupChatActivity;
import com.example.hehe.mymapdemo.meta.DeviceManifastVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.HookUtils;
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class MainApplication extends MultiDexApplication {


    /**
     * Shared-preferences key under which setCookie saves the cookie and getCookie reads it back.
     */
    public static final String COOKIE_KEY = "COOKIE_KEY";

    public static boolean islownet = false;

    /**
     * Assigned in onCreate. Until then getInstance throws, so any static helper that uses it must
     * run after the application is created.
     */
    public static MainApplication sInstance;

    /**
     * 获取版本号
     */
    public static String getVersionName() {
        // Any failure, including a missing package entry, is swallowed, so callers get null
        // instead of an exception.
        try {
            PackageManager pm = getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getInstance().getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {

        }
        return null;
    }
    /**
     * Throws rather than returning null, so a call made before onCreate fails at once instead of
     * failing later.
     */
    public static MainApplication getInstance() {
        if (null == sInstance) {
            throw new NullPointerException("app not created....");
        }
        return sInstance;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before LitePal is initialized and before sInstance is set, so getInstance would
        // still throw at this point.
        HookUtils.hookMacAddress("Z-Application", getApplicationContext());
        LitePal.initialize(this);

        sInstance = this;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Initializes FileDownloader with the application context, which lives as long as the
        // process.
        FileDownloader.init(getApplicationContext());

        // Opens the LitePal database during startup instead of on the first query.
        LitePal.getDatabase();
    }

    /**
     * universalimageloader 配置
     */
    private static void initImageLoader() {
        // This configuration tuning is custom. You can tune every option, you
        // may tune some of them,
        // or you can create default configuration by
        // ImageLoaderConfiguration.createDefault(this);
        // method.

        DisplayImageOptions displayImageOptions=new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();



        // Uses sInstance, so this needs onCreate to have run. Thread priority NORM_PRIORITY - 2 is
        // 3. With LIFO order the newest requests load first. Disk cache files are named by MD5 and
        // capped at 50 MB.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(sInstance)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(displayImageOptions)
                .writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 获取ImageLoader实例
     */
    public static ImageLoader getImageLoader() {
        // The loader is built on first use, so later calls reuse the same configuration.
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader();
        }
        return ImageLoader.getInstance();
    }
    @SuppressWarnings("resource")
    public void copyFile(String oldPath ) {

        // Creates the target folder on external storage if it does not exist yet.
        File file = new File(Environment.getExternalStorageDirectory() + "/FavoriteImage");
        if (!file.exists())
            file.mkdirs();
        // The file name is a random double scaled to 0–1,000,000, for example 0.5 gives
        // "500000.0.jpg". Most names keep a fractional part and a dot before ".jpg".
        String newPath = Environment.getExternalStorageDirectory() + "/FavoriteImage/" + Math.random() * 1000000
                + ".jpg";
        try {
            int bytesum = 0;
            int byteread;
            File oldfile = new File(oldPath);
            InputStream inStream;
            FileOutputStream fs;
            // If the source file does not exist, nothing is copied and no error is reported.
            if (oldfile.exists()) { // 文件存在时
                inStream = new FileInputStream(oldPath); // 读入原文件
                 fs = new FileOutputStream(newPath);
                // Copies in 1444-byte chunks. bytesum keeps a running total that is printed after
                // each chunk.
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            // Copy errors are only logged, so callers cannot tell whether the copy succeeded.
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Reads the top activity of the first running task. The name returned is the full class name,
     * despite the variable name. get(0) throws if the task list is empty.
     */
    public String getCurrentActivityName() {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // 获得当前运行的activity
        ActivityManager.RunningTaskInfo cinfo = am.getRunningTasks(1).get(0);
        // 获得当前运行的activity的类名
        String shortClassName = cinfo.topActivity.getClassName();
        return shortClassName;
    }

    /**
     * Scans the running processes for the given pid and returns that process's name. Returns null
     * if no process matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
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

    /**
     * Must be called explicitly, because onCreate does not call it. Friend invitations are not
     * accepted automatically.
     */
    public void initHuanXin() {
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);//不自动接受好友邀请
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process
        // name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(this.getPackageName())) {
            return;
        }
        EMClient.getInstance().init(this, options);
        EMClient.getInstance().setDebugMode(false);
        EaseUI.getInstance().init(this, options);

        //set notification options, will use default if you don't set it
        EaseUI.getInstance().getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

            // Returns null, so this provider gives no custom title.
            @Override
            public String getTitle(EMMessage message) {
                //you can update title here

                return null;
            }

            // Returns 0, so this provider gives no custom small icon.
            @Override
            public int getSmallIcon(EMMessage message) {

                return 0;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // be used on notification bar, different text according the message type.
                String ticker = EaseCommonUtils.getMessageDigest(message, MainApplication.this.getApplicationContext());

                // Replaces bracketed tokens of 2 or 3 characters with "[表情]", so "hi[ok]" becomes
                // "hi[表情]".
                if(message.getType() == EMMessage.Type.TXT){
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                }

                // Prefixes the sender's nickname when user info is found, and the sender id
                // otherwise.
                if (EaseUserUtils.getUserInfo(message.getFrom())!=null){
                    return EaseUserUtils.getUserInfo(message.getFrom()).getNickname() + ": " + ticker;
                }
                return message.getFrom() + ": " + ticker;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                // here you can customize the text.
                return null;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {

                // The notification opens GroupChatActivity with "id" and "type" extras. For
                // example, a single chat from user A gives id=A and type=1. A group chat gives the
                // group id from getTo and type=2. Any other chat type gives type=3 with the getTo
                // id.
                Intent chatIntent = new Intent(MainApplication.this.getApplicationContext(), GroupChatActivity.class);
                EMMessage.ChatType chatType = message.getChatType();
                if (chatType == EMMessage.ChatType.Chat) { // single chat message
                    chatIntent.putExtra("id", message.getFrom());
                    chatIntent.putExtra("type",1);
                } else { // group chat message
                    // message.getTo() is the group id
                    chatIntent.putExtra("id", message.getTo());
                    if(chatType == EMMessage.ChatType.GroupChat){
                        chatIntent.putExtra("type",2);
                    }else{
                        chatIntent.putExtra("type",3);
                    }

                }
                return chatIntent;
            }
        });
    }

    /**
     * In-memory copy of the cookie, backed by shared preferences under COOKIE_KEY.
     */
    private String cookie;
    public String getCookie() {
        // Reloads from preferences while empty. A missing value yields "no_cook", which is then
        // cached. A stored empty string makes every call read the preferences again.
        if (TextUtils.isEmpty(cookie)) {
            cookie = SharedPrefsUtil.getValue(this, COOKIE_KEY, "no_cook");
        }
        return cookie;
    }

    public void setCookie(String cookie) {
        // A null cookie is ignored, but an empty string is stored.
        if (cookie == null) {
            return;
        }
        this.cookie = cookie;
        SharedPrefsUtil.putValue(this, COOKIE_KEY, cookie);
    }
    /**
     * 获取用户信息
     */
    public UserVO getUser_2() {
        UserVO mUser = (UserVO) DataStoreOpt.getInstance().getDataStore(Constant.USERINFO);
        return mUser;
    }
    /**
     * 获取设备详情
     */
    public UserVO.DataBean.DevicesBean getCurrentDevice() {
        // Matches the user's selected device id against the device list. Returns null if no device
        // has that id.
        int deviceId = getUser_2().getData().getSelectDeviceId();
        for (UserVO.DataBean.DevicesBean bean : getUser_2().getData().getDevices()) {
            if (deviceId == bean.getId()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Finds the manifest entry whose firmware version equals the device's. The loop does not stop
     * at a match, so the last match wins. If nothing matches, the entry with version "FAKE" is
     * used, and if that is missing too the result is null. For example, "2.1" against
     * ["FAKE","2.1"] returns the second entry, while "3.0" falls back to the "FAKE" entry.
     */
    public DeviceManifastVO.DataBean getDeviceManifast(UserVO.DataBean.DevicesBean devicesBean) {
        DeviceManifastVO manifastVO = (DeviceManifastVO) DataStoreOpt.getInstance().getDataStore(Constant.DeviceManiFast);
        // Writes "FAKE" into the device bean itself when it has no version, so the fallback entry
        // is chosen and later readers also see "FAKE".
        if (devicesBean.getFirVersion() == null) {
            devicesBean.setFirVersion("FAKE");
        }
        DeviceManifastVO.DataBean databean = null;
        for (int i = 0; i < manifastVO.getData().size(); i++) {
            if (devicesBean.getFirVersion().equals(manifastVO.getData().get(i).getFirVersion())) {
                databean = manifastVO.getData().get(i);
            }
        }
        if (databean == null) {
            for (int i = 0; i < manifastVO.getData().size(); i++) {
                if (manifastVO.getData().get(i).getFirVersion().equals("FAKE")) {
                    databean = manifastVO.getData().get(i);
                }
            }
        }
        return databean;
    }
    /**
     * 设备元数据
     */
    public DeviceManifastVO.DataBean getDeviceManifast() {
        // Same lookup as the overload above, for the current device. Throws if no device matches
        // the selected id.
        UserVO.DataBean.DevicesBean devicesBean = getCurrentDevice();
        DeviceManifastVO manifastVO = (DeviceManifastVO) DataStoreOpt.getInstance().getDataStore(Constant.DeviceManiFast);
        if (devicesBean.getFirVersion() == null) {
            devicesBean.setFirVersion("FAKE");
        }
        DeviceManifastVO.DataBean databean = null;
        for (int i = 0; i < manifastVO.getData().size(); i++) {
            if (devicesBean.getFirVersion().equals(manifastVO.getData().get(i).getFirVersion())) {
                databean = manifastVO.getData().get(i);
            }
        }
        if (databean == null) {
            for (int i = 0; i < manifastVO.getData().size(); i++) {
                if (manifastVO.getData().get(i).getFirVersion().equals("FAKE")) {
                    databean = manifastVO.getData().get(i);
                }
            }
        }
        return databean;
    }
    /**
     * 设备元数据
     */
    public DeviceManifastVO.DataBean getDeviceManifast(String firVersion) {
        // Uses the given version as it is, with no null substitution, so a null firVersion throws.
        DeviceManifastVO manifastVO = (DeviceManifastVO) DataStoreOpt.getInstance().getDataStore(Constant.DeviceManiFast);
        DeviceManifastVO.DataBean databean = null;
        for (int i = 0; i < manifastVO.getData().size(); i++) {
            if (firVersion.equals(manifastVO.getData().get(i).getFirVersion())) {
                databean = manifastVO.getData().get(i);
            }
        }
        if (databean == null) {
            for (int i = 0; i < manifastVO.getData().size(); i++) {
                if (manifastVO.getData().get(i).getFirVersion().equals("FAKE")) {
                    databean = manifastVO.getData().get(i);
                }
            }
        }
        return databean;
    }

    /**
     * True only when Constant.APP_TYPE is "parent".
     */
    public static boolean isparent() {
        return Constant.APP_TYPE.equals("parent");
    }
}
