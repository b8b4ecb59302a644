/*
 * Holds static helpers with no shared state. Two convert screen units, one detects a list scrolled
 * to its end, one opens links, and the last clears caches. clearDialog puts the clearing behind a
 * confirmation dialog and runs it through a main-thread handler, then deletes the cache folders'
 * contents.
 */
package com.example.hehe.mymapdemo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.MainApplication;

import java.io.File;

/**
 * Screen, list and cache helpers shared by the screens.
 */
public class Util {

    /**
     * Adding 0.5f before truncating rounds to the nearest pixel for positive values: 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWidthPixels(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * true when the list has come to rest with its last item fully shown (the load-more trigger).
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers always report false. Subclasses of LinearLayoutManager are
        // accepted.
        if (!(manager instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int state = recyclerView.getScrollState();
        // The child-count check keeps an empty list from matching: there the last visible position
        // is -1 and the item count is 0, so -1 == 0 - 1 would hold otherwise.
        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1
                && state == RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * Opens a link from a notice in the browser.
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no app can open the URL, startActivity throws. The catch turns that into a toast
        // instead of a crash.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "无法打开链接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * "清除缓存": asks first, then empties the image cache (memory and disk) and the app cache
     * folders.
     */
    public static void clearDialog(final Activity activity) {
        // The handler is bound to the main looper, so the toast and the cache clearing run on the
        // UI thread whichever thread sends the message.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only a message with what == 17 triggers the clearing; any other message is
                // ignored.
                if (msg.what == 17) {
                    MainApplication.getImageLoader().clearMemoryCache();
                    MainApplication.getImageLoader().clearDiskCache();
                    deleteChildren(activity.getCacheDir());
                    deleteChildren(activity.getExternalCacheDir());
                    Toast.makeText(activity, "清除成功", Toast.LENGTH_SHORT).show();
                }
            }
        };
        CmnUi.createNormalAskDialog(activity, handler, "确定清除缓存吗？").show();
    }

    /**
     * Empties a folder but keeps the folder itself. A null dir (getExternalCacheDir can return
     * one) or a plain file is skipped.
     */
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error, which ends this branch quietly.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Contents go first, because File.delete fails on a directory that is not empty.
                deleteChildren(file);
            }
            // The boolean result is ignored, so a file that cannot be deleted is skipped without
            // notice.
            file.delete();
        }
    }
}
