// Stand-in for com.amap.api.services.core.LatLonPoint (AMap search SDK): a small working
// replacement with only the members this app calls. The served search SDK 9.7.1 can't be used
// here: its GeocodeSearch constructor throws the checked AMapException (the app's calls don't
// catch it), it refuses to start without the privacy-agreement calls and an API key, and reverse
// geocoding needs AMap's web servers.
package com.amap.api.services.core;

/**
 * A latitude/longitude pair.
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
