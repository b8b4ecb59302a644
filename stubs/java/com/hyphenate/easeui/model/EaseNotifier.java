// Stand-in for EaseUI (com.hyphenate.easeui.model.EaseNotifier): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.hehe.mymapdemo.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Posts one notification for the chat messages that arrive while the app is in the background
 * (EaseUI calls onNewMsg); the app's provider gives its texts, icon and launch intent.
 */
public class EaseNotifier {
    private static final String CHANNEL_ID = "ease_chat";
    private static final int NOTIFY_ID = 341;

    public interface EaseNotificationInfoProvider {
        /** The ticker text of a message, or null for the message digest. */
        String getDisplayedText(EMMessage message);

        /** The content text when fromUsersNum users sent messageNum messages, or null for the default. */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        /** The title, or null for the app's name. */
        String getTitle(EMMessage message);

        /** The small icon, or 0 for the app's icon. */
        int getSmallIcon(EMMessage message);

        /** The screen a tap opens, or null for the app's launcher screen. */
        Intent getLaunchIntent(EMMessage message);
    }

    private final Context context;
    private EaseNotificationInfoProvider provider;
    private final Set<String> fromUsers = new HashSet<>();
    private int messageCount;

    public EaseNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    /** Adds a message to the chat notification and shows it. */
    public synchronized void onNewMsg(EMMessage message) {
        fromUsers.add(message.getFrom());
        messageCount++;
        String ticker = provider != null ? provider.getDisplayedText(message) : null;
        if (ticker == null) {
            ticker = message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, context);
        }
        String text = provider != null ? provider.getLatestText(message, fromUsers.size(), messageCount) : null;
        if (text == null) {
            text = context.getString(R.string.ease_new_messages, fromUsers.size(), messageCount);
        }
        String title = provider != null ? provider.getTitle(message) : null;
        if (title == null) {
            title = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }
        int icon = provider != null ? provider.getSmallIcon(message) : 0;
        if (icon == 0) {
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        }
        Intent intent = provider != null ? provider.getLaunchIntent(message) : null;
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ease_chat_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    /** Clears the chat notification and its counts (the app came to the foreground). */
    public synchronized void reset() {
        fromUsers.clear();
        messageCount = 0;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }
}
