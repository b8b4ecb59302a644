/*
 * Holds the yes/no alert used by screens. The caller supplies the texts and an optional
 * PositiveListener, and a tap on either button first dismisses the dialog.
 */
package com.example.hehe.mymapdemo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Small app helpers. The version name comes from MainApplication.getVersionName().
 */
public class AppUtils {

    /**
     * The callback for the confirm button; the dialog is already dismissed when it runs.
     */
    public interface PositiveListener {
        void OnPositiveClick();
    }

    /**
     * A two-button alert; the positive button calls the listener, the negative one only closes.
     */
    public static void showAlertDialog(Activity activity, String title, String msg, String positiveText,
                                       String negativeText, final PositiveListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses before calling back, so work started by the listener does not
                        // run under an open dialog.
                        dialog.dismiss();
                        // With a null listener the positive button behaves like the negative one
                        // and only closes.
                        if (listener != null) {
                            listener.OnPositiveClick();
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
