// Stand-in for EaseUI (com.hyphenate.easeui.EaseUI): a small working replacement with only the members this app calls.
package com.hyphenate.easeui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * EaseUI's entry point: after init, chat messages that arrive while none of the app's screens is
 * started are shown by the notifier.
 */
public class EaseUI {
    private static EaseUI instance;

    private Context appContext;
    private EaseNotifier notifier;
    /** The app's screens between onStart and onStop (those started before init are not known). */
    private final Set<Activity> startedActivities = new HashSet<>();

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities.isEmpty()) {
                notifier.reset();
            }
            startedActivities.add(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            if (!startedActivities.isEmpty()) {
                return;
            }
            for (EMMessage message : messages) {
                notifier.onNewMsg(message);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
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

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /** Sets EaseUI up for the application; a second call for the same application does nothing. */
    public synchronized void init(Context context, EMOptions options) {
        // The options argument is ignored in this stub; EaseUI's own init passes it to EMClient's
        // init, which this stub never calls.
        Context app = context.getApplicationContext();
        if (app == appContext) {
            return;
        }
        if (appContext instanceof Application) {
            ((Application) appContext).unregisterActivityLifecycleCallbacks(lifecycle);
        }
        appContext = app;
        notifier = new EaseNotifier(app);
        startedActivities.clear();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(lifecycle);
        }
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
