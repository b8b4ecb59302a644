/*
 * Lets the user place a circular geofence on an AMap map, size it with a seek bar, name it, and
 * upload the whole fence list. onCreate picks add or edit mode from whether the intent carries an
 * "item" extra. initView then centres the camera, draws a marker and a circle at the start point,
 * and starts a reverse-geocode lookup whose callback fills the address text. Map taps move the
 * marker and circle and look up the new address, while the seek bar resizes the circle and records
 * its step in rate. savefen reads the marker position, rate and the last looked-up address, merges
 * the fence into the stored "fencinglist" and posts the result.
 */
package com.example.hehe.mymapdemo.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.FencingVO;
import com.example.hehe.mymapdemo.meta.LocationVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.hyphenate.easeui.utils.DataStoreOpt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AddFenceActivity extends BaseActivity {

    /**
     * Obtained lazily from fencemap in initView; every marker, circle and camera call goes through
     * it.
     */
    private AMap aMap;

    @BindView(R.id.fence_map)
    MapView fencemap;
    /**
     * Single marker whose position is the fence centre that savefen uploads. Only map taps move
     * it, never dragging.
     */
    private Marker devicemarker;

    /**
     * Seek bar step last reported. savefen turns it into metres with the same formula the circle
     * uses.
     */
    private int rate;

    @BindView(R.id.seekbar)
    SeekBar choosesize;
    @BindView(R.id.txt_title_edit)
    EditText titletext;

    @BindView(R.id.location_address)
    TextView address;
    private GeocodeSearch geocoderSearch;
    /**
     * Formatted address from the latest successful reverse-geocode. It stays null until one
     * succeeds, and savefen sends whatever it holds at that moment.
     */
    private String addressetxt;

    private CircleOptions circleoptions;

    /**
     * The drawn fence circle; the seek bar and map-tap listeners change its radius and centre in
     * place.
     */
    private Circle circle;
    private UiSettings mUiSettings;

    /**
     * Mode codes compared against type; only the fact that they differ matters.
     */
    private int EDIT=0X111;
    private int ADD=0X112;

    /**
     * Defaults to add mode; onCreate overwrites it before initView reads it.
     */
    private int type=ADD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fence);
        // The MapView must receive onCreate before initView calls getMap. The other lifecycle
        // methods below forward the rest of the lifecycle.
        fencemap.onCreate(savedInstanceState);
        // An "item" extra means an existing fence is being edited; without it a new fence is
        // created.
        if(getIntent().getSerializableExtra("item")==null){
            type=ADD;
        }else {
            type=EDIT;
        }
        initView();
    }

    private void initView() {
        if (aMap == null) {
            aMap = fencemap.getMap();
        }
        // Zoom buttons and rotation gestures are turned off. With rotation off, the map stays at
        // the bearing 0 that every camera position here sets.
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only result code 1000 updates the address; any other code leaves addressetxt and
                // the text view unchanged. The forward-geocode callback below is empty, since only
                // reverse lookups are issued.
                if (rCode == 1000) {

                    addressetxt = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    address.setVisibility(View.VISIBLE);
                    address.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        if (type==ADD){
            // In add mode the start point is the device's last stored location under
            // Constant.DeviceLastLOC. When nothing is stored there, fixed default coordinates are
            // used instead.
            LocationVO locationVO =(LocationVO) DataStoreOpt.getInstance().getDataStore(Constant.DeviceLastLOC);
            if (locationVO==null){
                // Zoom 12 with tilt and bearing 0, animated over 100 ms. Both callbacks are empty
                // because nothing waits on the animation.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(39.906901, 116.397972), 12, 0, 0)), 100, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                MarkerOptions markerOption = new MarkerOptions();
                LatLng devitem = new LatLng(39.906901, 116.397972);
                markerOption.position(devitem);
                markerOption.draggable(false);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.position_kid)));
                markerOption.setFlat(true);
                devicemarker = aMap.addMarker(markerOption);

                // New fences start at 200 m, which is what the seek bar formula gives for step 0,
                // the initial value of rate.
                circleoptions = new CircleOptions().center(devitem).radius(200).fillColor(0x4C666666).strokeColor(0xFFF6D94F)
                        .strokeWidth(2);
                circle = aMap.addCircle(circleoptions);
                LatLonPoint latLonPoint = new LatLonPoint(devitem.latitude, devitem.longitude);
                // The reverse-geocode searches within 200 m of the point, and its result arrives
                // in onRegeocodeSearched above.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);
            }else {
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(locationVO.getData().getGps().getLat(), locationVO.getData().getGps().getLng()), 12, 0, 0)), 100, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                MarkerOptions markerOption = new MarkerOptions();
                LatLng devitem = new LatLng(locationVO.getData().getGps().getLat(), locationVO.getData().getGps().getLng());
                markerOption.position(devitem);
                markerOption.draggable(false);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.position_kid)));
                markerOption.setFlat(true);
                devicemarker = aMap.addMarker(markerOption);

                circleoptions = new CircleOptions().center(devitem).radius(200).fillColor(0x4C666666).strokeColor(0xFFF6D94F)
                        .strokeWidth(2);
                circle = aMap.addCircle(circleoptions);
                LatLonPoint latLonPoint = new LatLonPoint(devitem.latitude, devitem.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);
            }

            choosesize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    rate=progress;
                    // (1000-200)/16 gives 50 m per step: step 0 is 200 m, step 6 is 500 m, step 16
                    // is 1000 m. The multiplication runs before the division, so integer division
                    // loses nothing.
                    circle.setRadius(200+progress*(1000-200)/16);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // A tap re-centres the marker and circle on the tapped point, pans there at the
            // current zoom, and looks up the new address.
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    devicemarker.setPosition(latLng);
                    circle.setCenter(latLng);
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, aMap.getCameraPosition().zoom, 0, 0)), 100, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);
                }
            });
        }else {
            // In edit mode the camera, marker and circle start from the passed fence, including
            // its saved radius rather than a step radius.
            FencingVO.DataBean.FenceBean item =(FencingVO.DataBean.FenceBean) getIntent().getSerializableExtra("item");
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(item.getLat(), item.getLng()), 12, 0, 0)), 100, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel() {

                }
            });

            MarkerOptions markerOption = new MarkerOptions();
            LatLng devitem = new LatLng(item.getLat(), item.getLng());
            markerOption.position(devitem);
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.position_kid)));
            markerOption.setFlat(true);
            devicemarker = aMap.addMarker(markerOption);

            circleoptions = new CircleOptions().center(devitem).radius(item.getRadius()).fillColor(0x4C666666).strokeColor(0xFFF6D94F)
                    .strokeWidth(2);
            circle = aMap.addCircle(circleoptions);
            LatLonPoint latLonPoint = new LatLonPoint(devitem.latitude, devitem.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);

            titletext.setText(item.getName());
            // Inverse of the radius formula: 500 m gives 500/50-4 = 6. A radius such as 525 m
            // truncates to 6 too; saving without touching the bar keeps 525 m.
            choosesize.setProgress(item.getRadius()/50-4);
            // no listener is attached yet, so keep the saved radius in sync here
            rate=choosesize.getProgress();

            // Unlike add mode, a tap here moves the marker and circle and looks up the address but
            // does not pan the camera.
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    devicemarker.setPosition(latLng);
                    circle.setCenter(latLng);
                    LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);
                }
            });
        }

        // Attached for both modes after the edit branch has set its initial progress, so that
        // setProgress did not redraw the circle with the rounded step radius.
        choosesize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rate=progress;
                circle.setRadius(200+progress*(1000-200)/16);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause, resume, destroy and state saving are all forwarded so the MapView follows the
        // activity's lifecycle.
        fencemap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fencemap.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fencemap.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fencemap.onSaveInstanceState(outState);
    }

    @OnClick(com.zhongdouyun.scard.R.id.img_back)
    public void onBackclick(View view){
        finish();
    }

    @OnClick(R.id.location_add)
    public void savefen() {

        // Null in add mode. It is only read behind type==EDIT checks, so add mode never
        // dereferences it.
        FencingVO.DataBean.FenceBean old=(FencingVO.DataBean.FenceBean)getIntent().getSerializableExtra("item");

        HashMap<String,Object> paramss=new HashMap<>();
        FencingVO.DataBean.FenceBean fence=new FencingVO.DataBean.FenceBean();
        fence.setAddress(addressetxt);
        // Same formula as the seek bar, so the stored radius matches the circle drawn after any
        // bar change; an edited fence whose bar still sits on its saved radius keeps that radius.
        fence.setRadius(type==EDIT&&rate==old.getRadius()/50-4?old.getRadius():200+rate*(1000-200)/16);
        // The centre comes from the marker, which map taps keep equal to the circle's centre.
        fence.setLat(devicemarker.getPosition().latitude);
        fence.setLng(devicemarker.getPosition().longitude);
        // An empty name shows a toast and nothing is sent; the fence built above is then
        // discarded.
        if (!titletext.getText().toString().isEmpty()){
            fence.setName(titletext.getText().toString());
            if (type==EDIT){
                // An edited fence keeps its status and id, so the entry with that id can be
                // replaced below. A new fence gets status 1, and no id is set.
                fence.setStatus(old.getStatus());
                fence.setId(old.getId());
            }else {
                fence.setStatus(1);
            }

            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append("[");
            // The whole list is sent, not just this fence; the list comes from the store under
            // "fencinglist".
            ArrayList<FencingVO.DataBean.FenceBean> fenceBeans= (ArrayList<FencingVO.DataBean.FenceBean>) DataStoreOpt.getInstance().getDataStore("fencinglist");
            if (type==EDIT){
                // Each entry whose id equals the edited fence's id is replaced in the returned
                // list. set does not change the list's size, so the for-each loop can go on.
                for (FencingVO.DataBean.FenceBean item1 :fenceBeans){
                    if (item1.getId()==old.getId()){
                        fenceBeans.set(fenceBeans.indexOf(item1),fence);
                    }
                }
            }
            // Each entry's toString is followed by a comma. In edit mode the last comma is cut and
            // "]" closes the list: entries A and B with B edited to B2 give "[A,B2]", and an empty
            // list gives "[]". In add mode the new fence follows the last comma, giving "[A,B,N]",
            // or "[N]" for an empty list.
            if (fenceBeans.size()>0){
                Iterator<FencingVO.DataBean.FenceBean> iterator=fenceBeans.iterator();
                while (iterator.hasNext()){
                    stringBuffer.append(iterator.next().toString()+",");
                }
                if (type==EDIT){
                    stringBuffer.delete(stringBuffer.length()-1,stringBuffer.length());
                }
            }
            if (type!=EDIT){
                stringBuffer.append(fence.toString()+"]");
            }else {
                stringBuffer.append("]");
            }
            // The buffer object itself, not a String made from it, is stored under the "fence"
            // key.
            paramss.put("fence",stringBuffer);

            postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/fence", paramss, new HttpCallbackListener() {
                @Override
                public void onRequestSuccess(String msg, Object entity) {
                    // After the success toast, setting the result and finishing wait 1000 ms so
                    // the toast is seen while the screen is still open. The caller then receives
                    // RESULT_OK.
                    Toast.makeText(AddFenceActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AddFenceActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                    },1000);
                }

                @Override
                public void onServerError(String errorMsg, int errorCode) {
                    // On failure the server's message is shown and the screen stays open for
                    // another try.
                    Toast.makeText(AddFenceActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            Toast.makeText(this, "围栏名不能为空", Toast.LENGTH_SHORT).show();
        }

    }
}
