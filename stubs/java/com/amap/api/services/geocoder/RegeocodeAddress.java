// Stand-in for com.amap.api.services.geocoder.RegeocodeAddress (AMap search SDK): only the members
// this app calls (see core/LatLonPoint.java for why the search SDK is replaced).
package com.amap.api.services.geocoder;

/**
 * The address found for a point.
 */
public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    @Override
    public String toString() {
        return formatAddress;
    }
}
