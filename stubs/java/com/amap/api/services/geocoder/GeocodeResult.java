// Stand-in for com.amap.api.services.geocoder.GeocodeResult (AMap search SDK): the app only names
// the type in its listeners (see core/LatLonPoint.java for why the search SDK is replaced).
package com.amap.api.services.geocoder;

/**
 * A forward geocoding answer; this app never asks for one.
 */
public class GeocodeResult {
}
