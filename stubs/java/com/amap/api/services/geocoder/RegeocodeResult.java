// Stand-in for com.amap.api.services.geocoder.RegeocodeResult (AMap search SDK): only the members
// this app calls (see core/LatLonPoint.java for why the search SDK is replaced).
package com.amap.api.services.geocoder;

/**
 * A reverse geocoding answer: the query and the address found.
 */
public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
