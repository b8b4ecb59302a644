// Stand-in for EaseUI (com.hyphenate.easeui.model.EaseVoiceRecorder): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records AMR voice clips into the app's files. While recording, it sends the handler a message
 * every 100 ms whose {@code what} is the loudness from 0 to 13.
 */
public class EaseVoiceRecorder {
    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            MediaRecorder current = recorder;
            if (current == null) {
                return;
            }
            int level = current.getMaxAmplitude() * 13 / 0x7FFF;
            handler.sendEmptyMessage(Math.max(0, Math.min(13, level)));
            handler.postDelayed(this, 100);
        }
    };

    public EaseVoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording into a new file and returns its path. */
    public String startRecording(Context context) throws IOException {
        discardRecording();
        File dir = context.getExternalFilesDir("voice");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "voice");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        file = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setAudioChannels(1);
            r.setAudioSamplingRate(8000);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            file.delete();
            file = null;
            throw e;
        }
        recorder = r;
        startTime = SystemClock.elapsedRealtime();
        handler.post(levelTask);
        return file.getAbsolutePath();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** Stops and deletes the recording. */
    public void discardRecording() {
        if (recorder != null) {
            handler.removeCallbacks(levelTask);
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing was recorded
            }
            recorder.release();
            recorder = null;
        }
        if (file != null) {
            file.delete();
            file = null;
        }
    }

    /**
     * Stops recording and returns its length in whole seconds; a clip under one second, or one that
     * left no data, is deleted and gives 0.
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        handler.removeCallbacks(levelTask);
        MediaRecorder r = recorder;
        recorder = null;
        try {
            r.stop();
        } finally {
            r.release();
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds < 1 || !file.exists() || file.length() == 0) {
            file.delete();
            return 0;
        }
        return seconds;
    }

    /** The file of the last recording, or null. */
    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }
}
