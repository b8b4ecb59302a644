package com.example.hehe.mymapdemo.util;

import android.content.Context;
import android.util.Log;

/**
 * On real phones this hooks the device MAC address lookup so the app and its SDKs don't read the
 * hardware address (privacy rules). Here it is a documented no-op: nothing in the app reads the
 * MAC address, and the host (Robolectric) has none to hide.
 */
public class HookUtils {

    public static void hookMacAddress(String tag, Context context) {
        // Only logs, so calling it more than once or early in start-up changes nothing.
        Log.d(tag, "hookMacAddress: no MAC address hook installed");
    }
}
