/*
 * Runs an action on the view's next animation frame through View.postOnAnimation, which needs API
 * level 16.
 */
package com.example.hehe.mymapdemo.widget;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View v, Runnable action) {
        v.postOnAnimation(action);
    }
}
