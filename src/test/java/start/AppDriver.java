/*
 * Boots the app from its launcher with two gallery photos and mounted storage, then runs an
 * interactive loop over standard input. Each line is parsed into a command that drives the
 * AppHost. After each command that ran, show reports only what is new since the last report and
 * then prints and draws the screen. The counters and the notification list are the state shared
 * between run and show, and they keep the reports incremental. Typing an unknown command prints
 * the help text and skips show.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.zhongdouyun.scard.AppHost;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): the backend stand-in and the app from its launcher under Robolectric, the phone's
 * storage mounted and its gallery holding two photos. Reads lines from standard input — "tap <id name or text>",
 * "tap notification", "type <id name> <text>", "back", "show", "restart", "allow", "deny", "push <extras JSON>",
 * "scroll <id name>", "hold <id name> <ms>", "pick <value>" — and after each prints what the app told (toasts,
 * notifications, permissions asked, intents sent out to other apps, sounds played) and the screen, and saves it as
 * screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppHost.Microphone.class, AppHost.Clock.class})
public class AppDriver {
    // Sizes of the toast, sent-out intent and sound lists already printed; show prints only the
    // entries past these indexes and then moves them forward.
    private int toasts, outside, sounds;
    // Notifications already reported, in order; the last one is what "tap notification" opens.
    private final List<Notification> notifications = new ArrayList<>();
    // The last permission request seen, compared by reference so the same request array is
    // announced once.
    private String[] asked;

    public static void main(String[] args) {
        // Runs this one test through JUnitCore so it can start as a plain program; the exit status
        // is 0 only if it passed.
        System.exit(JUnitCore.runClasses(AppDriver.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppHost.Gallery.add(2);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppHost host = new AppHost().launch();
        show(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            // Splits into at most three words, so typed text keeps its spaces: "type edit_name
            // hello world" gives words[1] "edit_name" and words[2] "hello world". rest is
            // everything after the command word.
            String[] words = line.trim().split(" ", 3);
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                switch (words[0]) {
                    case "tap":
                        // With no notification reported yet, "tap notification" falls through to
                        // tapping a view by that name or text.
                        if (rest.equals("notification") && !notifications.isEmpty()) host.open(notifications.get(notifications.size() - 1));
                        else host.tap(rest);
                        break;
                    // "type id" with no text types an empty string; a missing id throws here and
                    // is reported below.
                    case "type": host.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": host.back(); break;
                    case "show": host.settle(); break;
                    case "restart": host.relaunch(); break;
                    case "allow": host.answer(true); break;
                    case "deny": host.answer(false); break;
                    case "push": host.push(rest); break;
                    case "scroll": host.scroll(rest); break;
                    // "hold btn_x 500" holds for 500 ms; a missing or non-numeric duration throws
                    // and is reported.
                    case "hold": host.hold(words[1], Long.parseLong(words[2])); break;
                    case "pick": host.pick(rest); break;
                    default:
                        System.out.println("commands: tap <id|text>, tap notification, type <id> <text>, back, show, restart, allow, deny,"
                                + " push <extras JSON>, scroll <id>, hold <id> <ms>, pick <value>");
                        // Skips show, since nothing ran.
                        continue;
                }
            } catch (Exception | AssertionError e) {
                // Failed assertions print only their message, other errors print in full; either
                // way the loop goes on and the screen is still shown.
                System.out.println("! " + (e instanceof AssertionError ? e.getMessage() : e));
            }
            show(host);
        }
        host.stop();
    }

    private void show(AppHost host) {
        // Robolectric keeps every toast shown, so the sublist from the saved count holds just the
        // new ones.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : shown.subList(toasts, shown.size())) System.out.println("! toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        toasts = shown.size();
        for (Notification n : host.notifications()) {
            if (notifications.contains(n)) continue;
            notifications.add(n);
            System.out.println("! notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // Announces a request only when it differs from the last one seen.
        if (host.asked() != null && host.asked() != asked) System.out.println("! asks for " + String.join(", ", host.asked()) + ": allow or deny");
        asked = host.asked();
        for (Intent sent : host.outside.subList(outside, host.outside.size())) System.out.println("! sent out: " + sent.getAction() + " " + sent.getDataString());
        outside = host.outside.size();
        for (String sound : host.sounds.subList(sounds, host.sounds.size())) System.out.println("! plays: " + sound);
        sounds = host.sounds.size();
        System.out.println("> " + host.screen());
        View root = host.top().getWindow().getDecorView();
        // A zero width means the window has not been laid out, so no picture is drawn.
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Overwrites screen.png in the working directory each time; a write failure is printed
        // instead of ending the run.
        try (FileOutputStream out = new FileOutputStream("screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            System.out.println("! no picture: " + e.getMessage());
        }
    }
}
