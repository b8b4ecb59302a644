package com.zhongdouyun.scard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hehe.mymapdemo.util.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * Plays the host's part under Robolectric: starts the launcher against the backend stand-in, starts each activity
 * the app asks for, finishes and returns results, and lets the main looper run in step with real time.
 */
public class AppHost {
    public final BackendServer backend;
    /** A started activity, with the request code its starter asked a result for (-1: none). */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    /** Intents the app sent to other apps (dialer, camera, browser), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** Services the app started (by class name), each created once. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int starts;

    public AppHost() throws Exception {
        backend = BackendServer.start();
        Constant.BASE_URL = backend.baseUrl();
        Constant.BASE_URL_HTTP = backend.baseUrl();
    }

    /** Starts the activity that the manifest names as launcher, as the home screen does. */
    public AppHost launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(intent, -1);
        return settle();
    }

    /** Closes every screen and starts the launcher again, as a user does after leaving the app. */
    public AppHost relaunch() {
        closeAll();
        return launch();
    }

    /** From the launcher of a fresh install to the login screen, through the guide. */
    public AppHost toLogin() {
        return launch().tap("activity_guide_iknow");
    }

    /** On the login screen: picks the mode, types the account and password and taps the login button. */
    public AppHost login(boolean teacher, String account, String password) {
        tap(teacher ? "activity_login_teacher" : "activity_login_parent");
        type("activity_login_account", account);
        type("activity_login_pwd", password);
        return tap("activity_login_btn");
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.peek().controller.pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(new Screen(controller, requestCode));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and the app's requests until nothing is left to do, following started and finished activities. */
    public AppHost settle() {
        return waitUntil(() -> false, 400);
    }

    /** Like settle, but stops as soon as the condition holds; fails after 10 s of waiting. */
    public AppHost waitFor(BooleanSupplier condition) {
        waitUntil(condition, 10000);
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached; screen: " + screen());
        return this;
    }

    private AppHost waitUntil(BooleanSupplier condition, long quietMs) {
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean changed = follow();
            if (changed || backend.busy()) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > quietMs) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    private boolean follow() {
        boolean changed = false;
        for (Activity top = top(); top != null; top = top()) {
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next, forResult == null ? -1 : forResult.requestCode);
                changed = true;
            } else if (next != null) {
                outside.add(next);
                changed = true;
            } else if ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                startService(next);
                changed = true;
            } else if (finishedBelowTop()) {
                changed = true;
            } else if (top.isFinishing()) {
                finishTop();
                changed = true;
            } else {
                break;
            }
        }
        return changed;
    }

    /** A service the manifest declares is created once, and each start reaches its onStartCommand, as Android does. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) == null) return;
        try {
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        services.get(name).withIntent(intent).startCommand(0, ++starts);
    }

    /** An activity under the top one that finished itself is dropped from the stack. */
    private boolean finishedBelowTop() {
        Screen top = stack.peek();
        return stack.removeIf(screen -> {
            boolean gone = screen != top && screen.controller.get().isFinishing();
            if (gone) screen.controller.destroy();
            return gone;
        });
    }

    private void finishTop() {
        Screen done = stack.pop();
        Activity finished = done.controller.get();
        done.controller.pause().stop().destroy();
        if (stack.isEmpty()) return;
        if (done.requestCode >= 0) {
            shadowOf(top()).callOnActivityResult(done.requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        stack.peek().controller.restart().resume();
    }

    /** The user's back key on the top activity. */
    public AppHost back() {
        top().onBackPressed();
        return settle();
    }

    /** Taps the view with this id name, or else the first shown view whose text is this. */
    public AppHost tap(String idOrText) {
        View view = find(idOrText);
        if (view == null) throw new AssertionError("nothing to tap: " + idOrText + "; screen: " + screen());
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return settle();
    }

    /** In the photo popup a screen shows (item_popupwindows): "from the album", then the picker's first picture and its done button. */
    public AppHost pickFirstPicture() {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(com.example.hehe.mymapdemo.R.id.item_popupwindows_Photo).performClick();
        settle();
        ViewGroup grid = (ViewGroup) find("activity_demo_grid");
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        return tap("activity_demo_ok");
    }

    /** Types text into the view with this id name. */
    public AppHost type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        return this;
    }

    public View find(String idOrText) {
        View root = rootView();
        int id = root.getResources().getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        View byId = id == 0 ? null : root.findViewById(id);
        return byId != null ? byId : findText(root, idOrText);
    }

    private View rootView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen as a user sees it: the activity's name and the texts shown (a dialog's first). */
    public String screen() {
        StringBuilder sb = new StringBuilder(top() == null ? "(no activity)" : top().getClass().getSimpleName());
        if (top() != null) texts(rootView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    private void closeAll() {
        while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
    }

    public void stop() {
        settle();
        closeAll();
        backend.stop();
    }
}
