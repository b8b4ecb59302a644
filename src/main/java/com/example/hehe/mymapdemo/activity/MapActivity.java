/*
 * Shows one device's last reported position on an AMap map and offers three actions: a status
 * popup, the track replay page and the device settings page. onCreate wires the views, forwards
 * its bundle to the MapView and starts the location request. The location success callback draws
 * the marker, moves the camera and caches the response. The status button fetches the device
 * status, creates the popup and posts the status over EventBus, and the popup's close event comes
 * back through onEvent. onResume, onPause, onDestroy and onSaveInstanceState are each forwarded to
 * the MapView.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.DeviceStatusVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.LocationVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.widget.DeviceStatusWindow;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DataStoreOpt;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The selected device on the map (opened from battery, fence and SOS pushes). It shows the last
 * reported position, keeps it under Constant.DeviceLastLOC for the fence editor, opens the status
 * popup, and leads to the track replay and the device settings.
 */
public class MapActivity extends BaseActivity {
    /**
     * Its lifecycle calls must mirror the activity's; the overrides at the end forward them.
     */
    private MapView mMapView;
    private AMap aMap;
    private TextView timetext;
    private View background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("定位");
        mMapView = (MapView) findViewById(R.id.activity_map_mapview);
        timetext = (TextView) findViewById(R.id.activity_map_time);
        background = findViewById(R.id.activity_map_background);
        // Called before getMap() so the map is created with the restored bundle.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // Zoom buttons and rotation gestures are turned off, so the bearing stays at the 0 that
        // getlocation sets.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        findViewById(R.id.activity_map_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdevicestatus();
            }
        });
        findViewById(R.id.activity_map_tail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapActivity.this, TailpageActivity.class));
            }
        });
        findViewById(R.id.activity_map_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapActivity.this, DeviceSetActivity.class));
            }
        });
        // Runs last, after aMap and timetext are assigned, because the success callback uses both.
        getlocation();
    }

    /**
     * Loads the last position, stores it for AddFenceActivity and puts the child's marker there.
     */
    private void getlocation() {
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/location", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                LocationVO locationVO = new Gson().fromJson(result, LocationVO.class);
                // A response without data or GPS ends here with a toast and leaves the map, the
                // time text and the cached location as they were.
                if (locationVO.getData() == null || locationVO.getData().getGps() == null) {
                    Toast.makeText(MapActivity.this, "暂无设备位置", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The store entry is created on first use, then overwritten with the whole
                // response on every success.
                if (DataStoreOpt.getInstance().getDataStore(Constant.DeviceLastLOC) == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.DeviceLastLOC, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.DeviceLastLOC, locationVO);
                LatLng position = new LatLng(locationVO.getData().getGps().getLat(), locationVO.getData().getGps().getLng());
                // Removes earlier markers so only the newest position is drawn.
                aMap.clear();
                aMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.position_kid))));
                // Arguments are target, zoom 16, tilt 0 and bearing 0, giving a close view looking
                // straight down with north up.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 16, 0, 0)));
                timetext.setText(locationVO.getData().getTime());
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(MapActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the device status and hands it to a new status popup through event 22.
     */
    private void getdevicestatus() {
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/status", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                DeviceStatusVO statusVO = new Gson().fromJson(result, DeviceStatusVO.class);
                // Created before the post because EventBus delivers only to subscribers registered
                // when post() runs; each tap makes a new window.
                new DeviceStatusWindow(MapActivity.this, mMapView, background);
                EventBusVO vo = new EventBusVO();
                vo.what = Constant.SHOW_POP;
                vo.obj = statusVO;
                EventBus.getDefault().post(vo);
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(MapActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Event 1: the status popup was closed, so the dimmed background goes away.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO event) {
        // The base handling runs first; any code other than 1 is left to it.
        super.onEvent(event);
        if (event.what == 1) {
            background.setVisibility(View.GONE);
        }
    }

    /**
     * The MapView needs each of these forwarded calls to resume, pause, release and save its map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
