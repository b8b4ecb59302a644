package com.example.hehe.mymapdemo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import android.content.pm.PackageManager;

import com.example.hehe.mymapdemo.MainApplication;

/**
 * Helpers for handing a position over to the AMap (Gaode) app.
 */
public class AMapUtil {

    /**
     * True when the package manager knows the package, i.e. the app is installed (API 30+ needs a
     * manifest <queries> entry for the package).
     */
    public static boolean isInstallByRead(String packageName) {
        // getPackageInfo throws NameNotFoundException when the package is absent or not visible to
        // this app; both cases read as not installed.
        try {
            MainApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the AMap app's route guidance to lat/lon through its androidamap:// scheme.
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname, String lat, String lon, String dev, String style) {
        StringBuilder builder = new StringBuilder("androidamap://navi?sourceApplication=").append(sourceApplication);
        // poiname is left out when null or empty. lat, lon, dev and style are always appended, and
        // a null one is written as the text "null".
        if (poiname != null && !poiname.isEmpty()) {
            builder.append("&poiname=").append(poiname);
        }
        builder.append("&lat=").append(lat).append("&lon=").append(lon).append("&dev=").append(dev).append("&style=").append(style);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
        // Pins the intent to the AMap app. When it is absent, startActivity throws
        // ActivityNotFoundException, so callers check isInstallByRead first.
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }
}
