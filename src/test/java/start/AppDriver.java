package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zhongdouyun.scard.AppHost;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * The start command (see README): the backend stand-in and the app from its launcher under Robolectric. Reads lines
 * from standard input — "tap <id name or text>", "type <id name> <text>", "back", "show" — and after each prints the
 * screen (and any intent sent to another app) and saves it as screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppDriver.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost().launch();
        show(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            try {
                switch (words[0]) {
                    case "tap": host.tap(line.trim().substring(4)); break;
                    case "type": host.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": host.back(); break;
                    case "show": host.settle(); break;
                    default: System.out.println("commands: tap <id|text>, type <id> <text>, back, show"); continue;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            show(host);
        }
        host.stop();
    }

    private static int sent;

    private static void show(AppHost host) {
        System.out.println("> " + host.screen());
        while (sent < host.outside.size()) System.out.println("> sent to another app: " + host.outside.get(sent++).toUri(0));
        View root = host.top().getWindow().getDecorView();
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            System.out.println("! no picture: " + e.getMessage());
        }
    }
}
