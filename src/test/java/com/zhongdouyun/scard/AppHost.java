package com.zhongdouyun.scard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.baseframe.common.http.RequestUtil;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.widget.TimePiceker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;

import cn.jpush.android.api.JPushInterface;

import stubs.server.BackendServer;

/**
 * Plays the host's part under Robolectric: starts the launcher against the backend stand-in, starts each activity
 * the app asks for, finishes and returns results, and lets the main looper run in step with real time.
 */
public class AppHost {
    /**
     * Started anew for each AppHost and stopped in stop().
     */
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

    /**
     * The top of the deque is the top screen, and push and pop work at that end.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /** Intents the app sent to other apps (dialer, camera, browser), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** Services the app started (by class name), each created once. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Counts every service start, so each onStartCommand gets a larger start id, as on a phone.
     */
    private int starts;
    /** The sounds the app's players were given, in order: "address, length ms". */
    public final List<String> sounds = new ArrayList<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    public AppHost() throws Exception {
        backend = BackendServer.start();
        // Set before any screen starts, so every request the app builds goes to the backend.
        Constant.BASE_URL = backend.baseUrl();
        Constant.BASE_URL_HTTP = backend.baseUrl();
        // Each source a player is given is measured by media(), and a refused one gives null.
        ShadowMediaPlayer.setMediaInfoProvider(this::media);
        // Every player is kept, so playing() can keep settle waiting while a sound runs.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowChoreographer.setPaused(true); // frames wait for the clock, so an animation doesn't move time on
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
            // The screen below goes through pause and stop before the new one starts, in Android's
            // order.
            if (!stack.isEmpty()) stack.peek().controller.pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // Pushed before setup, so top() is the new screen from its creation on.
            stack.push(new Screen(controller, requestCode));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and the app's requests until nothing is left to do, following started and finished activities. */
    public AppHost settle() {
        // The condition never holds, so this returns after 400 ms with nothing to do, or at the 10
        // s cap.
        return waitUntil(() -> false, 400);
    }

    /** Like settle, but stops as soon as the condition holds; fails after 10 s of waiting. */
    public AppHost waitFor(BooleanSupplier condition) {
        waitUntil(condition, 10000);
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached; screen: " + screen());
        return this;
    }

    private AppHost waitUntil(BooleanSupplier condition, long quietMs) {
        // A hard cap of 10 s of real time for every wait, settle included. Reaching it simply
        // returns.
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            // Moves the paused main looper and its clock 50 ms on each round, so posted delays
            // come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean changed = follow();
            // after requesting(): an answer that came while the looper ran, or that waits behind the next frame's layout, is due now
            boolean busy = changed || backend.busy() || requesting() || !Looper.getMainLooper().getQueue().isIdle();
            // Anything busy, a loading dialog or a playing sound restarts the quiet period.
            if (busy || progressShown() || playing()) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > quietMs) break;
            try {
                // Real time passes so the backend's threads and the request pool can run between
                // rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** Whether a request the app sent (RequestUtil runs each on its pool) is still unanswered. */
    private static boolean requesting() {
        try {
            // Reads RequestUtil's private static field by name, so renaming it there makes every
            // wait throw.
            Field pool = RequestUtil.class.getDeclaredField("executor");
            pool.setAccessible(true);
            return ((ThreadPoolExecutor) pool.get(null)).getActiveCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the top screen shows a progress dialog (CmnUi's loading dialogs, ProgressDialog). */
    private boolean progressShown() {
        Dialog dialog = topDialog();
        return dialog instanceof ProgressDialog || dialog != null && (dialog.findViewById(R.id.dialog_loading_withoutmsg_layout) != null
                || dialog.findViewById(R.id.dialog_loading_withmsg_layout) != null);
    }

    private boolean playing() {
        return players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.STARTED);
    }

    /**
     * The phone's player reading the source a MediaPlayer is given, from its address (http or a file): an AMR-NB file
     * lasts 20 ms a frame, each frame's size set by the mode in its first byte; anything else is refused (null).
     */
    private ShadowMediaPlayer.MediaInfo media(DataSource source) {
        // The address is read from DataSource's private field by name.
        String address = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = address.startsWith("http") ? new URL(address).openStream() : new FileInputStream(address)) {
            byte[] amr = in.readAllBytes();
            // Fewer than six bytes, or any other header, and the source is refused.
            if (!new String(amr, 0, Math.min(6, amr.length), StandardCharsets.ISO_8859_1).equals("#!AMR\n")) return null;
            int ms = 0;
            // The mode is bits 3 to 6 of each frame's first byte, and each frame lasts 20 ms. For
            // example, the header followed by three 0x7C bytes (mode 15, no data) gives 60 ms. A
            // cut-off last frame still counts.
            for (int at = 6; at < amr.length; at += 1 + FRAME_BYTES[(amr[at] >> 3) & 0x0F]) ms += 20;
            sounds.add(address + ", " + ms + " ms");
            // The second argument is the preparation delay, 0, so prepare completes at once.
            return new ShadowMediaPlayer.MediaInfo(ms, 0);
        } catch (IOException e) {
            return null;
        }
    }

    /** AMR-NB's bytes of speech after a frame's first byte, by the mode in it (8: comfort noise, 15: no data). */
    private static final int[] FRAME_BYTES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Each round handles one thing, then looks at the new top again, until a round changes
     * nothing.
     */
    private boolean follow() {
        boolean changed = false;
        for (Activity top = top(); top != null; top = top()) {
            // Read before the plain started intent, so a request code pairs with the intent taken
            // next.
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            Intent next = shadowOf(top).getNextStartedActivity();
            // Activities started from the application context are recorded on the application, not
            // the screen.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component is meant for another app, so it is recorded instead of
            // started.
            if (next != null && next.getComponent() != null) {
                start(next, forResult == null ? -1 : forResult.requestCode);
                changed = true;
            } else if (next != null) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) outside.add(next); // asked: see asked()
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
        // A service the manifest does not declare is ignored, as the phone would not start it.
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) == null) return;
        try {
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The same controller gets every later start, so onCreate runs once per service.
        services.get(name).withIntent(intent).startCommand(0, ++starts);
    }

    /** An activity under the top one that finished itself is dropped from the stack. */
    private boolean finishedBelowTop() {
        Screen top = stack.peek();
        return stack.removeIf(screen -> {
            // The top screen is left to finishTop, which returns its result.
            boolean gone = screen != top && screen.controller.get().isFinishing();
            if (gone) screen.controller.destroy();
            return gone;
        });
    }

    private void finishTop() {
        Screen done = stack.pop();
        Activity finished = done.controller.get();
        // Fully destroyed before the screen below is told anything.
        done.controller.pause().stop().destroy();
        // The last screen closing has nothing to return to.
        if (stack.isEmpty()) return;
        if (done.requestCode >= 0) {
            // The result reaches the screen below before it restarts and resumes, in Android's
            // order.
            shadowOf(top()).callOnActivityResult(done.requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        stack.peek().controller.restart().resume();
    }

    /** The user turns the phone: the top screen is rebuilt from its saved state, as on a configuration change. */
    public AppHost rotate() {
        Screen turned = stack.pop();
        Bundle state = new Bundle();
        turned.controller.pause().stop().saveInstanceState(state).destroy();
        // The same class and intent, with the saved state handed to setup. The request code is
        // kept, so a result still returns.
        ActivityController<? extends Activity> again = Robolectric.buildActivity(turned.controller.get().getClass(), turned.controller.getIntent());
        stack.push(new Screen(again, turned.requestCode));
        again.setup(state);
        return settle();
    }

    /** The user's back key: to the top screen's dialog where one shows (a cancelable one closes), else to the screen. */
    public AppHost back() {
        Dialog dialog = topDialog();
        if (dialog != null) dialog.onBackPressed();
        else top().onBackPressed();
        return settle();
    }

    /**
     * Taps the view with this id name, or else the first shown view whose text is this (in a list's row: the row), or
     * else a link in a text by its text or a picture by its address, or "<list id name> <n>": the list's n-th row shown.
     */
    public AppHost tap(String idOrText) {
        View view = find(idOrText);
        // The "<list> <n>" form is tried only when no view matches the whole string.
        View list = view != null || !idOrText.matches(".+ \\d+") ? null : find(idOrText.substring(0, idOrText.lastIndexOf(' ')));
        // n counts from 1, among the rows the list has laid out now, not the adapter's positions.
        if (list instanceof ViewGroup) view = ((ViewGroup) list).getChildAt(Integer.parseInt(idOrText.substring(idOrText.lastIndexOf(' ') + 1)) - 1);
        View part = view == null || list == null || list instanceof AdapterView ? null : shown(view, View::isClickable);
        if (part != null) view = part; // a row that takes no taps itself: its part that does, as a finger on the row meets it
        // Links are searched only when no view matches by id or text.
        TextView text = view != null ? null : (TextView) shown(rootView(), v -> link(v, idOrText) != null);
        if (text != null) {
            link(text, idOrText).onClick(text);
            return settle();
        }
        if (view == null) throw new AssertionError("nothing to tap: " + idOrText + "; screen: " + screen());
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> rows = (AdapterView<?>) view.getParent();
            int position = rows.getPositionForView(view);
            // A list row is clicked through its list, so the item click listener gets the row's
            // position and id.
            rows.performItemClick(view, position, rows.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        return settle();
    }

    /** A link in this text view named so: by its text, or a picture by its address. */
    private static ClickableSpan link(View view, String name) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) return null;
        Spanned text = (Spanned) ((TextView) view).getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            ImageSpan[] pictures = text.getSpans(text.getSpanStart(span), text.getSpanEnd(span), ImageSpan.class);
            String shown = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // A link over a picture is named by the picture's address, and any other link by its
            // text.
            if (name.equals(pictures.length > 0 ? pictures[0].getSource() : shown)) return span;
        }
        return null;
    }

    /** The user's finger: pressed on this view, held for this time and lifted. */
    public AppHost hold(String idName, long ms) {
        View view = find(idName);
        // The paused clock, which the looper moves on in hold.
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, 0);
        // the finger rests while the main thread runs, as on a phone: in steps, so that what a due message posts on
        // (a row's long press after its tap timeout) comes due within the hold too
        for (long held = 0; held < ms; held += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - held)));
        touch(view, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0);
        return settle();
    }

    /** Scrolls this list (or scroll view) to its end and drags on there with the finger, as a user does to load more. */
    public AppHost scroll(String idName) {
        View list = find(idName);
        // A list is moved to its last item. Anything else is scrolled past its end.
        if (list instanceof AbsListView) ((AbsListView) list).setSelection(((AbsListView) list).getCount() - 1);
        else list.scrollBy(0, 1000000);
        settle();
        drag(list);
        return settle();
    }

    /**
     * The user pulls this refresh layout's list down to refresh it: as at the end of the pull, the spinner shows and
     * the layout calls its refresh listener (the spinner's animation, which calls it on a phone, isn't drawn here).
     */
    public AppHost pullDown(String idName) {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) find(idName);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        return settle();
    }

    /** A slow finger drag upwards over most of this view; the list comes to rest. */
    private void drag(View view) {
        // Moves 60% of the height in ten steps over one second, then lifts a second later, slow
        // enough not to fling.
        float pixels = view.getHeight() * 0.6f;
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, 0);
        for (int i = 1; i <= 10; i++) touch(view, down, down + 100 * i, MotionEvent.ACTION_MOVE, -pixels * i / 10);
        touch(view, down, down + 2000, MotionEvent.ACTION_UP, -pixels);
        settle();
    }

    /** A finger's touch event as the screen gives it to this view's window: low in the view's middle, moved up by dy. */
    private static void touch(View view, long down, long time, int action, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Sent to the root view, so parents can take the gesture as on a phone. x is the view's
        // middle, and y sits at 80% of its height plus dy.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, time, action, at[0] + view.getWidth() / 2f,
                at[1] + view.getHeight() * 0.8f + dy, 0));
    }

    /**
     * Sets the shown pickers in order to the parts of this value ("2026-12-01", "07:30", "2026-12-01 07:30") as
     * turning them would: a date picker takes three, a time picker two, a number picker or a wheel one.
     */
    public AppHost pick(String value) throws ReflectiveOperationException {
        // "2026-12-01 07:30" splits to 2026, 12, 01, 07, 30. Too few parts for a picker fails in
        // parseInt.
        Deque<String> parts = new ArrayDeque<>(Arrays.asList(value.split("[-: ]")));
        List<View> pickers = new ArrayList<>();
        collect(rootView(), v -> v instanceof DatePicker || v instanceof TimePicker || v instanceof NumberPicker || v instanceof TimePiceker, pickers);
        for (View picker : pickers) {
            if (picker instanceof DatePicker) {
                ((DatePicker) picker).updateDate(Integer.parseInt(parts.poll()), Integer.parseInt(parts.poll()) - 1, Integer.parseInt(parts.poll()));
            } else if (picker instanceof TimePicker) {
                ((TimePicker) picker).setHour(Integer.parseInt(parts.poll()));
                ((TimePicker) picker).setMinute(Integer.parseInt(parts.poll()));
            } else if (picker instanceof NumberPicker) {
                // NumberPicker's private method is called with notify true, so the value change
                // listener fires as on a turn.
                Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                turn.setAccessible(true);
                turn.invoke(picker, Integer.parseInt(parts.poll()), true);
            } else {
                ((TimePiceker) picker).setSelected(parts.poll());
                // After the wheel is set, a tap on it reports the choice, as the end of a turn
                // does.
                long down = SystemClock.uptimeMillis();
                touch(picker, down, down, MotionEvent.ACTION_DOWN, 0);
                touch(picker, down, down + 100, MotionEvent.ACTION_UP, 0);
            }
            // Pickers beyond the parts given are left as they are.
            if (parts.isEmpty()) break;
        }
        return settle();
    }

    /** The permissions the top screen asks for that the user hasn't answered yet, or null. */
    public String[] asked() {
        ShadowActivity.PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        // The shadow keeps returning the last request after it is answered, so answered marks it
        // as done.
        return request == null || request == answered ? null : request.requestedPermissions;
    }

    private ShadowActivity.PermissionsRequest answered;

    /** The user's answer to the permissions asked, as the phone's dialog gives it to the screen. */
    public AppHost answer(boolean allow) {
        if (asked() == null) throw new AssertionError("no permission asked");
        answered = shadowOf(top()).getLastRequestedPermission();
        int[] results = new int[answered.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Grant or deny first, so permission checks made in the callback agree with the answer.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(answered.requestedPermissions);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(answered.requestedPermissions);
        // Delivered the way Android's own permission dialog returns its answer, so
        // onRequestPermissionsResult runs.
        shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", answered.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, answered.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return settle();
    }

    /** Delivers a push message with these extras (JSON) to the app, as the push service does (the JPush client's broadcast). */
    public AppHost push(String extras) {
        Context app = RuntimeEnvironment.getApplication();
        // Addressed to the app's package by category, with the extras as the message's JSON.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        return settle();
    }

    /** The notifications the app has posted. */
    public List<Notification> notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The user taps this notification. */
    public AppHost open(Notification notification) throws PendingIntent.CanceledException {
        // Sends the notification's own pending intent, and settle then follows the screen it
        // starts.
        notification.contentIntent.send();
        return settle();
    }

    /** In the photo popup a screen shows (item_popupwindows): "from the album", then the picker's first picture and its done button. */
    public AppHost pickFirstPicture() {
        tap("item_popupwindows_Photo");
        ViewGroup grid = (ViewGroup) find("activity_demo_grid");
        waitFor(() -> grid.getChildCount() > 0);
        // The first cell is clicked directly, since it is known to be there.
        grid.getChildAt(0).performClick();
        return tap("activity_demo_ok");
    }

    /** Types text into the view with this id name. */
    public AppHost type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        return this;
    }

    /** The view with this id name (the shown one, where several share it), or else the first shown view whose text is this. */
    public View find(String idOrText) {
        View root = rootView();
        // 0 when no id has this name, and then only texts are searched.
        int id = root.getResources().getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        View byId = id == 0 ? null : shown(root, v -> v.getId() == id);
        // With no shown view by the id, a hidden one still counts. Texts are looked for among
        // shown views only.
        if (byId == null && id != 0) byId = root.findViewById(id);
        List<View> texts = new ArrayList<>();
        if (byId == null) collect(root, v -> v instanceof TextView && idOrText.equals(((TextView) v).getText().toString()), texts);
        // A text match must be the whole text.
        return byId != null || texts.isEmpty() ? byId : texts.get(0);
    }

    /** What the user sees on top: the top screen's shown dialog, else its shown popup, else the screen. */
    private View rootView() {
        Dialog dialog = topDialog();
        if (dialog != null) return dialog.getWindow().getDecorView();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the latest popup counts, and only while it shows and belongs to the top screen.
        if (popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == top()) return popup.getContentView().getRootView();
        return top().getWindow().getDecorView();
    }

    /** The last dialog shown by the top screen that is still showing, or null (one left under a newer screen isn't). */
    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest first, so a dialog opened over another one wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && activityOf(dialogs.get(i).getContext()) == top()) return dialogs.get(i);
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Of the shown views that match, the first on the screen (not scrolled or paged away), else the first. */
    private static View shown(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        collect(root, match, found);
        for (View view : found) {
            // false for a view scrolled, clipped or paged out of sight.
            if (view.getGlobalVisibleRect(new Rect())) return view;
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown views that match, in order (not looking inside one that matches). */
    private static void collect(View view, Predicate<View> match, List<View> found) {
        // A hidden view hides its whole subtree.
        if (!view.isShown()) return;
        if (match.test(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), match, found);
        }
    }

    /** The screen as a user sees it: the activity's name and the texts shown (a shown dialog's or popup's only). */
    public String screen() {
        StringBuilder sb = new StringBuilder(top() == null ? "(no activity)" : top().getClass().getSimpleName());
        if (top() != null) texts(rootView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" | ").append(withPictures(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** A text as shown, each picture in it by its address: "[http://...]". */
    private static String withPictures(CharSequence text) {
        String shown = text.toString();
        if (!(text instanceof Spanned)) return shown;
        ImageSpan[] pictures = ((Spanned) text).getSpans(0, text.length(), ImageSpan.class);
        // Sorted by where each picture starts, so the n-th placeholder gets the n-th picture.
        Arrays.sort(pictures, (a, b) -> ((Spanned) text).getSpanStart(a) - ((Spanned) text).getSpanStart(b));
        // Each picture stands as one U+FFFC character in the text. quoteReplacement keeps a $ or \
        // in an address literal.
        for (ImageSpan picture : pictures) shown = shown.replaceFirst("\uFFFC", Matcher.quoteReplacement("[" + picture.getSource() + "]"));
        return shown;
    }

    private void closeAll() {
        while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
    }

    public void stop() {
        // Settles first, so requests still running end before the screens close and the backend
        // stops.
        settle();
        closeAll();
        backend.stop();
    }

    /** The phone's gallery (MediaStore images) as a picker reads it: photos taken with the camera. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the photos outlast one AppHost. add() replaces them each time.
         */
        static final List<File> photos = new ArrayList<>();

        /** The n-th photo taken with the camera, as a file. */
        public static File photo(int n) throws IOException {
            // n = 1 gives IMG_0001.jpg in the app's external files folder.
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), String.format("IMG_%04d.jpg", n));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A blank 64 by 48 picture, saved as JPEG at quality 90.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        }

        /** Fills the gallery with this many photos. */
        public static void add(int count) throws IOException {
            photos.clear();
            for (int n = 1; n <= count; n++) photos.add(photo(n));
            // Registered under the authority "media", the one MediaStore's addresses use.
            Robolectric.setupContentProvider(Gallery.class, "media");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Fills the first two asked columns: the photo's number from 1, then its path.
            for (File photo : photos) cursor.addRow(new Object[]{photos.indexOf(photo) + 1, photo.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone's clock: a sleep on a thread other than the main one takes its time (Robolectric's moves the clock on at once). */
    @Implements(SystemClock.class)
    public static class Clock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            // On the main thread Robolectric's clock moves on at once. Elsewhere the thread really
            // sleeps.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(ms);
            } else {
                try {
                    Thread.sleep(ms);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * The phone's microphone (a shadow of MediaRecorder): a recording writes what it heard, silence in AMR-NB (a no-data
     * frame each 20 ms), to its file when it stops.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Override
        @Implementation
        protected void start() {
            super.start();
            // On the same clock the looper moves, so a hold or settle counts as recorded time.
            started = SystemClock.uptimeMillis();
        }

        @Override
        @Implementation
        protected void stop() {
            super.stop();
            // One byte per 20 ms after the 6-byte header. A 1000 ms recording gives 6 + 50 bytes.
            byte[] silence = new byte[6 + (int) (SystemClock.uptimeMillis() - started) / 20];
            System.arraycopy("#!AMR\n".getBytes(), 0, silence, 0, 6);
            // 0x7C is a mode-15 frame header with no speech bytes after it, so media() reads each
            // byte back as one 20 ms frame.
            Arrays.fill(silence, 6, silence.length, (byte) 0x7C);
            try {
                Files.write(Paths.get(getOutputPath()), silence);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
