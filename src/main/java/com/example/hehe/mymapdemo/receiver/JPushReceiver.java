/*
 * Receives push broadcasts and turns the custom message's extra JSON into a PushVO, whose type
 * decides which screen a tap opens. Several types also post an EventBus event. "offline" and
 * "points" post one and return without a notification, and a voice push whose user id matches the
 * logged-in user is dropped. Other messages end in a system notification. On Android 8.0 and later
 * it goes through the "notify" channel, and below that it goes through the older builder path.
 */
package com.example.hehe.mymapdemo.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.base.baseframe.common.http.HttpUtil;
import com.base.baseframe.common.http.RequestUtil;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.AskForLeaveActivity;
import com.example.hehe.mymapdemo.activity.FamilyActivity;
import com.example.hehe.mymapdemo.activity.FamilyVoiceActivity;
import com.example.hehe.mymapdemo.activity.HomePageActivity;
import com.example.hehe.mymapdemo.activity.MapActivity;
import com.example.hehe.mymapdemo.activity.NoticeInfoActivity;
import com.example.hehe.mymapdemo.activity.StudentAskForlistActivity;
import com.example.hehe.mymapdemo.activity.WorkNoticeInfoActivity;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.PushVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * Rebuilt on each onReceive from that broadcast's context. initJPush reads it, so it must be
     * set before that helper runs.
     */
    protected RequestUtil requestUtil;
    private ArrayList<String> unreadlist = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        requestUtil = new RequestUtil(context);

        // Only custom-message broadcasts are handled. Any other action does nothing.
        if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
            // Gson returns null for null or empty input, and the check below catches that.
            // Malformed JSON throws JsonSyntaxException out of onReceive.
            String pushdata = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
            Gson gson = new Gson();
            PushVO pushVO = gson.fromJson(pushdata, PushVO.class);
            if (pushVO == null) {
                return;
            }
            NotificationManager mNManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

            Random ran = new Random();
            Intent msgIntent = new Intent();
            // PendingIntents whose intents differ only in extras count as the same one. All of
            // them here use request code 0 and FLAG_IMMUTABLE. Without a unique action, a second
            // homework push with id 6 would reuse the first one's intent and open id 5.
            msgIntent.setAction("" + System.currentTimeMillis());
            // This single event object serves the NEW_MESSAGE cases and "points". "offline" builds
            // its own.
            EventBusVO eventBusVO = new EventBusVO();
            switch (pushVO.getType()) {
                case "apply_leave": // 调休申请
                    msgIntent.setClass(context, StudentAskForlistActivity.class);
                    break;
                case "apply_leave_result": // 调休申请审批结果
                    msgIntent.setClass(context, AskForLeaveActivity.class);
                    break;
                case "offline": //下线
                    // Posts BE_LOGOUT and returns before any notification is built.
                    EventBusVO eventBusVO1 = new EventBusVO();
                    eventBusVO1.what = Constant.BE_LOGOUT;
                    EventBus.getDefault().post(eventBusVO1);
                    return;
                case "homework": // 作业
                    // NoticeInfoActivity is shared by homework, bulletin, news and student
                    // notices. Each case passes its own int type extra (7 here), and only homework
                    // adds a title.
                    msgIntent.setClass(context, NoticeInfoActivity.class).putExtra("noticeid", pushVO.getId()).
                            putExtra("type", 7).
                            putExtra("intenttype", "sss").putExtra("back", "ss").putExtra("title", pushVO.getAlert());
                    // Subscribers get the whole PushVO as obj, so they can read its type and id.
                    eventBusVO.what = Constant.NEW_MESSAGE;
                    eventBusVO.obj = pushVO;
                    EventBus.getDefault().post(eventBusVO);
                    break;
                case "bulletin": // 公共消息
                    // Bulletin puts the same id under both "id" and "noticeid".
                    msgIntent.setClass(context, NoticeInfoActivity.class).putExtra("id", pushVO.getId()).
                            putExtra("type", 16).
                            putExtra("intenttype", "sss").putExtra("noticeid", pushVO.getId()).putExtra("back", "ss");
                    eventBusVO.what = Constant.NEW_MESSAGE;
                    eventBusVO.obj = pushVO;
                    EventBus.getDefault().post(eventBusVO);
                    break;
                case "news": // 园内新闻
                    // News is the only case whose intenttype is "news" instead of "sss".
                    msgIntent.setClass(context, NoticeInfoActivity.class).putExtra("noticeid", pushVO.getId()).
                            putExtra("type", 9).
                            putExtra("intenttype", "news").putExtra("back", "ss");
                    eventBusVO.what = Constant.NEW_MESSAGE;
                    eventBusVO.obj = pushVO;
                    EventBus.getDefault().post(eventBusVO);
                    break;
                case "student_notice": //学生个人通知
                    msgIntent.setClass(context, NoticeInfoActivity.class).putExtra("noticeid", pushVO.getId()).
                            putExtra("type", 71).
                            putExtra("intenttype", "sss").putExtra("back", "ss");
                    eventBusVO.what = Constant.NEW_MESSAGE;
                    eventBusVO.obj = pushVO;
                    EventBus.getDefault().post(eventBusVO);
                    break;
                case "teacher_notice": //老师个人通知
                    // Opens WorkNoticeInfoActivity with only an id and type 83, without the
                    // intenttype or back extras.
                    msgIntent.setClass(context, WorkNoticeInfoActivity.class).putExtra("id", pushVO.getId()).
                            putExtra("type", 83);
                    eventBusVO.what = Constant.NEW_MESSAGE;
                    eventBusVO.obj = pushVO;
                    EventBus.getDefault().post(eventBusVO);
                    break;

                case "battery": //设备电量低或开关机
                    // Battery, fence_in, fence_out and sos all open MapActivity without extras.
                    msgIntent.setClass(context, MapActivity.class);
                    break;
                // Both bind cases fall through to the same FamilyActivity target, as do bind_ms
                // and unbind_ms below.
                case "bind_and_master"://绑定并设置为管理员
                case "bind_and_master_bt": //绑定,绑定者已是管理员
                    msgIntent.setClass(context, FamilyActivity.class);
                    break;
                case "bind_ms": //绑定被设为从人
                    msgIntent.setClass(context, FamilyActivity.class);
                    break;
                case "unbind_ms": //解绑被设为从人
                    msgIntent.setClass(context, FamilyActivity.class);
                    break;
                case "bind_remove": //被解绑
                case "bind_destroy"://解绑所有
                    msgIntent.setClass(context, HomePageActivity.class);
                    break;
                // remark and score, like the default branch, set no activity on the intent, but a
                // notification is still posted.
                case "remark"://积分变化
                    break;
                case "points"://兑换积分
                    // Posts LOGIN_POINT and returns, so no notification is shown.
                    eventBusVO.what = Constant.LOGIN_POINT;
                    eventBusVO.obj = pushVO;
                    EventBus.getDefault().post(eventBusVO);
                    return;
                case "score"://消息发送成功
                    break;
                case "fence_in":
                case "fence_out":
                    msgIntent.setClass(context, MapActivity.class);
                    break;
                case "voice": //提醒新语音
                    // When the push's user id equals the id from MainApplication's getUser_2()
                    // data, the method returns early. No event and no notification follow.
                    if (pushVO.getUserId() == MainApplication.getInstance().getUser_2().getData().getId()) {
                        return;
                    }
                    // The push id is passed on as "deviceid".
                    msgIntent.setClass(context, FamilyVoiceActivity.class).putExtra("deviceid", pushVO.getId());
                    eventBusVO.what = Constant.NEW_MESSAGE; //存通知 用来检测主页面是否有推送
                    eventBusVO.obj = pushVO;
                    EventBus.getDefault().post(eventBusVO);
                    break;
                case "sos"://SOS求救
                    msgIntent.setClass(context, MapActivity.class);
                    break;
                default:
                    break;
            }

            // Channels exist only from API 26. The channel path must create "notify" before
            // posting, and the older path uses the channel-less builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                newnotification(context, pushVO, mNManager, ran, msgIntent);
            } else {
                notification(context, pushVO, mNManager, ran, msgIntent);
            }
        }
    }

    private void newnotification(Context context, PushVO pushVO, NotificationManager mNManager, Random ran,
                                 Intent msgIntent) {
        // The channel id must stay equal to the "notify" id used in sendChatMsg's builder. On 8.0
        // and later, a notification posted to a channel that was never created is not shown.
        String channelId = "notify";
        String channelName = "老师学生通知";
        // Once the channel exists, the app cannot change its importance, so a later change here
        // does not reach existing installs.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Creating a channel that already exists makes no new one, so calling this on every push
        // is harmless.
        createNotificationChannel(context, channelId, channelName, importance);
        sendChatMsg(context, pushVO, msgIntent);


    }

    public void sendChatMsg(Context context, PushVO pushVO, Intent msgIntent) {
        // Request code 0 is shared by every push. Distinctness comes from the unique action set in
        // onReceive.
        PendingIntent pi = PendingIntent.getActivity(context, 0, msgIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // The channel id must match the one createNotificationChannel registers.
        Notification notification = new NotificationCompat.Builder(context, "notify")
                .setContentTitle(pushVO.getAlert())
                .setContentText(pushVO.getContent())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pi)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .build();
        // A random id, as on the older path, so a new push keeps the notifications before it.
        manager.notify(new Random().nextInt(), notification);

    }

    /**
     * The annotation only tells the build tools that the method needs API 26. It adds no runtime
     * check, so callers must guard it, as onReceive does.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    private void notification(Context context, PushVO pushVO, NotificationManager mNManager, Random ran, Intent msgIntent) {
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);

        // This builder has no channel, which suits devices below 8.0, the only ones that reach
        // this method.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setLargeIcon(bm)
                .setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setTicker(pushVO.getAlert());

        PendingIntent pi = PendingIntent.getActivity(context, 0, msgIntent, PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setAutoCancel(true); // 自动消失
        mBuilder.setContentTitle(pushVO.getAlert()).setContentText(pushVO.getContent()).setContentIntent(pi);
        Calendar aCalendar = Calendar.getInstance();
        // The millisecond value is 0 to 999. For example, nextInt 41 plus 250 gives id 291. A sum
        // past Integer.MAX_VALUE wraps around and is still a valid int id.
        int millis = aCalendar.get(Calendar.MILLISECOND);
        // random id so that notifications do not replace each other
        mNManager.notify(ran.nextInt() + millis, getNotification(mBuilder));

    }

    /**
     * Builds the notification, then sets its public fields directly. The builder's own settings
     * for these fields are replaced.
     */
    public static Notification getNotification(NotificationCompat.Builder mBuilder) {
        Notification notification = mBuilder.build();
        // The plain assignment drops any flags the builder set, leaving auto-cancel as the only
        // flag.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Turns on the default sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;
        // Green LED, on for 3000 ms. ledOffMS is left unset.
        notification.ledARGB = Color.GREEN;
        notification.ledOnMS = 3000;
        // Added after the assignment above so FLAG_AUTO_CANCEL is kept.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        return notification;
    }

    /**
     * Sends this device's push registration id to BASE_URL + APP_TYPE + "/user/jpush" with a PUT
     * and no progress dialog. It relies on requestUtil being set by onReceive first.
     */
    private void initJPush(Context context) {
        String jsonRegistion = JPushInterface.getRegistrationID(context);
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("registrationId", jsonRegistion);
        requestUtil.requestWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/jpush",
                HttpUtil.RequestMethod.PUT, param,
                new HttpCallbackListener() {

                    @Override
                    public void onRequestSuccess(String jsondata, Object gsondata) {
                        Log.d("ss", "onRequestSuccess: " + jsondata);
                    }

                    @Override
                    public void onServerError(String message, int code) {
                        Log.d("ss", "onRequestSuccess: " + message);
                    }
                });

    }

}
