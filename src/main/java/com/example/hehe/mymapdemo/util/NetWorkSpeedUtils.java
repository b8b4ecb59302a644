package com.example.hehe.mymapdemo.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Samples the app's received bytes (TrafficStats) once a second and sends each sample to the
 * handler as what = 100, obj = the speed as text ("12 kb/s"), arg1 = the speed in kB/s.
 */
public class NetWorkSpeedUtils {
    private final Context context;
    private final Handler mHandler;
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    public NetWorkSpeedUtils(Context context, Handler mHandler) {
        this.context = context;
        this.mHandler = mHandler;
    }

    /**
     * A TimerTask can be scheduled only once, so a second startShowNetSpeed throws
     * IllegalStateException.
     */
    private final TimerTask task = new TimerTask() {
        @Override
        public void run() {
            showNetSpeed();
        }
    };

    public void startShowNetSpeed() {
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        // daemon timer: it never keeps the process alive
        new Timer(true).schedule(task, 1000, 1000);
    }

    /**
     * Despite the name, the value is in kB (bytes / 1024).
     */
    private long getTotalRxBytes() {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        // UNSUPPORTED (-1) where the kernel gives no per-uid counts
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes / 1024;
    }

    private void showNetSpeed() {
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        // At least 1 ms, so two samples in the same millisecond don't divide by zero.
        long interval = Math.max(nowTimeStamp - lastTimeStamp, 1);
        // Integer kB per second: 600 kB over 1200 ms gives 500.
        long speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / interval;
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        // Runs on the timer thread; the handler delivers the message on its own looper, where the
        // UI may be touched.
        Message msg = mHandler.obtainMessage();
        msg.what = 100;
        msg.arg1 = (int) speed;
        msg.obj = speed + " kb/s";
        mHandler.sendMessage(msg);
    }
}
