package com.example.hehe.mymapdemo.util;

import com.amap.api.maps.model.Marker;
import com.example.hehe.mymapdemo.meta.ClusterItem;

import java.util.List;

/**
 * Told when a cluster marker is tapped, with the items that marker stands for.
 */
public interface ClusterClickListener {
    /**
     * clusterItems is the tapped group's own list and always holds at least one item.
     */
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
