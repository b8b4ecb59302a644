// Stand-in for com.amap.api.services.geocoder.GeocodeSearch (AMap search SDK): a small working
// replacement with only the members this app calls (see core/LatLonPoint.java for why the search
// SDK is replaced). With no geographic database or map server here, the address it finds for a
// point is the point itself in words, e.g. "北纬39.906901°，东经116.397972°".
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Reverse geocoding. Answers arrive later on the main thread, like the SDK's, with code 1000
 * (success).
 */
public final class GeocodeSearch {
    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public final void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always code 1000, ignoring radius and coordinate type, unlike the SDK, which
                    // asks AMap's servers.
                    listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(describe(query.getPoint()))), 1000);
                }
            }
        });
    }

    private static String describe(LatLonPoint point) {
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        return String.format(Locale.ROOT, "%s%.6f°，%s%.6f°", lat >= 0 ? "北纬" : "南纬", Math.abs(lat),
                lng >= 0 ? "东经" : "西经", Math.abs(lng));
    }

    /**
     * Told when an answer arrives; rCode 1000 means success.
     */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
