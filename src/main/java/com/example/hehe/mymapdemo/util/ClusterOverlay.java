package com.example.hehe.mymapdemo.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.hehe.mymapdemo.meta.ClusterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups map items that lie closer together on screen than clusterSize pixels and draws one marker
 * per group, regrouping whenever the camera settles. A cluster's marker sits exactly on its first
 * item's position. The overlay adds its own camera and marker listeners next to any the screen has
 * set, so both keep working; a tap on a cluster marker reaches the ClusterClickListener.
 */
public class ClusterOverlay {
    private final AMap mAMap;
    private final Context mContext;
    /**
     * When the caller passes a list, this is that same list: addClusterItem and removeallitem
     * change it.
     */
    private final List<ClusterItem> mClusterItems;
    private final List<Cluster> mClusters = new ArrayList<>();
    /**
     * Markers currently on the map; emptied and refilled on every regroup.
     */
    private final List<Marker> mAddMarkers = new ArrayList<>();
    private final int mClusterSize;
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;

    private final AMap.OnCameraChangeListener mCameraListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // Regroups only once the camera settles, since the metres per pixel change with zoom.
            assignClusters();
        }
    };

    private final AMap.OnMarkerClickListener mMarkerListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Markers not made by this overlay carry no Cluster. Returning false leaves them to
            // the screen's own listener and to the map's default handling.
            Object cluster = marker.getObject();
            if (mClusterClickListener == null || !(cluster instanceof Cluster)) {
                return false;
            }
            mClusterClickListener.onClick(marker, ((Cluster) cluster).items);
            // true consumes the tap, so the map's default marker behaviour does not also run.
            return true;
        }
    };

    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        // A null list is replaced by an empty one that this overlay owns.
        mClusterItems = clusterItems != null ? clusterItems : new ArrayList<ClusterItem>();
        mClusterSize = clusterSize;
        mContext = context;
        mAMap.addOnCameraChangeListener(mCameraListener);
        mAMap.addOnMarkerClickListener(mMarkerListener);
        assignClusters();
    }

    /**
     * Regroups at once so the new drawables show without waiting for a camera move.
     */
    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        assignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    public void addClusterItem(ClusterItem item) {
        mClusterItems.add(item);
        assignClusters();
    }

    /**
     * Takes every item and marker off the map.
     */
    public void removeallitem() {
        mClusterItems.clear();
        assignClusters();
    }

    /**
     * Call when the screen goes away. Otherwise the map keeps calling these listeners and
     * redrawing markers for this overlay.
     */
    public void onDestroy() {
        removeMarkers();
        mClusters.clear();
        mAMap.removeOnCameraChangeListener(mCameraListener);
        mAMap.removeOnMarkerClickListener(mMarkerListener);
    }

    /**
     * Rebuilds the groups for the current zoom: an item joins the first cluster whose position is
     * within clusterSize pixels (converted to metres at this zoom), otherwise it starts a new one.
     */
    private void assignClusters() {
        // Pixel radius turned into metres at the current zoom, e.g. clusterSize 100 at 2.5 m per
        // pixel gives 250 m.
        double distance = mAMap.getScalePerPixel() * mClusterSize;
        mClusters.clear();
        for (ClusterItem item : mClusterItems) {
            LatLng position = item.getPosition();
            Cluster found = null;
            for (Cluster cluster : mClusters) {
                // Only a cluster's first position is compared, and the first match wins. So the
                // grouping depends on item order, and an item exactly at distance starts a new
                // cluster.
                if (AMapUtils.calculateLineDistance(cluster.position, position) < distance) {
                    found = cluster;
                    break;
                }
            }
            if (found == null) {
                found = new Cluster(position);
                mClusters.add(found);
            }
            found.items.add(item);
        }
        // Old markers go only after the new grouping is built. Every regroup then recreates every
        // marker.
        removeMarkers();
        for (Cluster cluster : mClusters) {
            Marker marker = mAMap.addMarker(new MarkerOptions().position(cluster.position)
                    .anchor(0.5f, 0.5f).icon(getBitmapDes(cluster.items.size())));
            // Lets the click listener get back from the marker to its cluster.
            marker.setObject(cluster);
            mAddMarkers.add(marker);
        }
    }

    private void removeMarkers() {
        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        mAddMarkers.clear();
    }

    /**
     * The renderer's drawable with the item count written on it (no number for a single item).
     */
    private BitmapDescriptor getBitmapDes(int num) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(15);
        // With a renderer drawable, a single item shows no number.
        if (num > 1) {
            textView.setText(String.valueOf(num));
        }
        // The renderer is asked twice per marker, so it should give the same answer for the same
        // count.
        if (mClusterRender != null && mClusterRender.getDrawAble(num) != null) {
            textView.setBackground(mClusterRender.getDrawAble(num));
        } else {
            // Without a drawable the count is always written, 1 included, so the marker is never
            // an empty view.
            textView.setText(String.valueOf(num));
        }
        return BitmapDescriptorFactory.fromView(textView);
    }

    /**
     * One group of items drawn as a single marker at position.
     */
    private static class Cluster {
        final LatLng position;
        final List<ClusterItem> items = new ArrayList<>();

        Cluster(LatLng position) {
            this.position = position;
        }
    }
}
