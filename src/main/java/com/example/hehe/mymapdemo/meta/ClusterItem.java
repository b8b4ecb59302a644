/*
 * The contract for a map point that can report its LatLng position.
 */
package com.example.hehe.mymapdemo.meta;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    public LatLng getPosition();
}
