/*
 * Turns the system's active network into one of three ints. It handles a missing
 * ConnectivityManager and a disconnected or absent network the same way, as none.
 */
package com.example.hehe.mymapdemo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network type of the active connection, as BaseActivity/BaseFragment.isNetConnect expect it:
 * 0 = mobile, 1 = wifi (both connected), -1 = none.
 */
public class NetUtil {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static int getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated like having no active network, so the result is NETWORK_NONE
        // rather than an exception.
        NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Only wifi is singled out. Any other connected type is reported as NETWORK_MOBILE.
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            return NETWORK_MOBILE;
        }
        return NETWORK_NONE;
    }
}
