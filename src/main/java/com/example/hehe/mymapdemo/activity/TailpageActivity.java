/*
 * Loads one day's GPS track from the server, draws it on an AMap map and replays it with a marker
 * that slides along the route. The title holds the date. On start and after each date pick,
 * getdate sends that date, parses the reply into a TailPointVO and passes a non-empty track to
 * setMarkMove. setMarkMove fits the camera, draws the line and the end markers, and builds the
 * sliding marker through initmarks. Each move callback of that marker posts a message to mHandler,
 * which shows speed, progress and time from the fix at witchpoint and the one after it, then
 * advances that index.
 */
package com.example.hehe.mymapdemo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.TailPointVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*
轨迹查询
 */
public class TailpageActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titleview;
    @BindView(R.id.txt_title_more)
    ImageView titlemore;

    @BindView(R.id.activity_tailpage_mapview)
    MapView mMapView;
    /**
     * Taken from the map view once in onCreate; every overlay and camera move goes through it.
     */
    private AMap aMap;

    /**
     * Last track received by getdate; choosethespeed reads its point count.
     */
    private TailPointVO pointVO;
    /**
     * Track coordinates in the same order as the data list after it is reversed, so index i here
     * and in the data refer to the same fix.
     */
    private List<LatLng> points;

    /**
     * Playback index shared with mHandler: initmarks sets it to 0, and each START_TAIL message
     * reads fixes witchpoint and witchpoint + 1, then advances it, going back to 0 after the last
     * pair.
     */
    private int witchpoint =0;
    /**
     * Summed in setMarkMove as the straight-line metres between consecutive points.
     */
    private float distance = 0;//里程
    @BindView(R.id.activity_tailpage_startbtn)
    FloatingActionButton startbtn;

    @BindView(R.id.activity_tailpage_rate)
    TextView rate;
    @BindView(R.id.activity_tailpage_speed)
    TextView speed;
    @BindView(R.id.activity_tailpage_time)
    TextView time;
    @BindView(R.id.activity_tailpage_fast)
    TextView fastbtn;
    @BindView(R.id.activity_tailpage_centerbtn)
    TextView centerbtn;
    @BindView(R.id.activity_tailpage_slowbtn)
    TextView slowbtn;
    private SmoothMoveMarker smoothMarker;
    /**
     * Playback speed: 0 slow, 1 middle (the default), 2 fast. initmarks reads it, so a rebuilt
     * marker keeps the speed last picked in choosethespeed.
     */
    private int speedtype = 1;
    /**
     * True while the marker is sliding; the start button toggles it and mHandler clears it after
     * the last pair.
     */
    private boolean ifstart = false;
    /**
     * Set when the move listener reports a distance of 0, so the next start press rebuilds the
     * marker from the first point instead of resuming.
     */
    private boolean ifend = false;

    public static final String DATEPICKER_TAG = "datepicker";
    final Calendar calendar = Calendar.getInstance();
    /**
     * Built once, with today's date. Each title click attaches its own listener in inittitle, so
     * the activity's empty onDateSet is not the one that reloads the track.
     */
    final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tailpage);

        // The map view gets its lifecycle call and saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        initView();

    }

    private void initView() {
        inittitle();
    }

    /**
     * Needs a non-empty track, which getdate ensures. The data list is reversed in place first, so
     * the start marker, the line order and mHandler's indices all follow the reversed order. A
     * second call with the same object would reverse it back.
     */
    private void setMarkMove(final TailPointVO itemvo) {
        points = new ArrayList<>();
        Collections.reverse(itemvo.getData());
        for (final TailPointVO.DataBean bean : itemvo.getData()) {
            points.add(new LatLng(bean.getGps().getLat(), bean.getGps().getLng()));
        }
        distance = 0;
        // For n points there are n - 1 segments; with one point the loop does not run and distance
        // stays 0.
        for (int i = 0; i < points.size() - 1; i++) {
            distance = distance + AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));

        }
        // Bounding box over all fixes, seeded from the first one; e.g. fixes (30.1, 120.2) and
        // (30.3, 120.0) give southwest (30.1, 120.0) and northeast (30.3, 120.2).
        double maxla = itemvo.getData().get(0).getGps().getLat();
        double minla = itemvo.getData().get(0).getGps().getLat();
        double maxln = itemvo.getData().get(0).getGps().getLng();
        double minln = itemvo.getData().get(0).getGps().getLng();
        for (TailPointVO.DataBean bean : itemvo.getData()) {
            if (bean.getGps().getLat() > maxla) {
                maxla = bean.getGps().getLat();
            }
            if (bean.getGps().getLat() < minla) {
                minla = bean.getGps().getLat();
            }
            if (bean.getGps().getLng() > maxln) {
                maxln = bean.getGps().getLng();
            }
            if (bean.getGps().getLng() < minln) {
                minln = bean.getGps().getLng();
            }
        }
        LatLng southwestlatln = new LatLng(minla, minln);
        LatLng northeastlatln = new LatLng(maxla, maxln);

        LatLng position = new LatLng(points.get(0).latitude, points.get(0).longitude);
        CameraPosition cameraPosition = new CameraPosition(position, 21f, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);

        // Fits the whole box in view with a padding of 10.
        CameraUpdate mUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southwestlatln, northeastlatln), 10);
        aMap.moveCamera(mUpdate);

        // Green route line, then start and end icons on the first and last points.
        aMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.rgb(0, 219, 0)));
        aMap.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.startin)));
        aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)));

        initmarks(itemvo, points);
        // Replaces any earlier listener; it closes over this track's itemvo and points, so a
        // restart after the end replays the same track.
        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While playing, a press pauses where the marker is. Otherwise, if the last run
                // finished, the old marker is destroyed and a new one is built at the first point,
                // which also resets witchpoint and the labels, before moving starts.
                if (ifstart) {
                    startbtn.setImageResource(R.mipmap.stop);
                    ifstart = false;
                    smoothMarker.stopMove();
                } else {
                    if (ifend) {
                        ifend = false;
                        smoothMarker.destroy();
                        initmarks(itemvo, points);
                    }
                    smoothMarker.startSmoothMove();

                    ifstart = true;
                    startbtn.setImageResource(R.mipmap.play);
                }
            }
        });
    }

    /**
     * SpatialRelationUtil returns an index into points for the first point. That slot is set to
     * the first point, and the marker runs along the sub-list from there to the end. The sub-list
     * is a view backed by points, not a copy.
     */
    private void initmarks(final TailPointVO itemvo, List<LatLng> points) {
        smoothMarker = new SmoothMoveMarker(aMap);
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.history_kid));
        LatLng drivePoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());
        //设置滑动的轨迹左边点
        smoothMarker.setPoints(subList);

        // Message 24 shows the zeroed speed and progress and the time of the first point.
        witchpoint = 0;
        Message message = new Message();
        message.what = Constant.INT_TAIL;
        message.obj = itemvo;
        mHandler.sendMessage(message);
        //设置滑动监听
        smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(double distance) {
                if (distance == 0) {
                    ifend = true;
                }

                Message message = new Message();
                message.what = Constant.START_TAIL;
                message.obj = itemvo;
                mHandler.sendMessage(message);


            }
        });
        // Duration scales with the point count, as in choosethespeed. For 40 points slow gives 40,
        // middle (int)(0.5 * 40) = 20 and fast 10. Below 4 points fast truncates to 0, and below 2
        // points middle does too.
        switch (speedtype) {
            case 0:
                smoothMarker.setTotalDuration(1 * (points.size()));
                break;
            case 1:
                smoothMarker.setTotalDuration((int) (0.5 * (points.size())));
                break;
            case 2:
                smoothMarker.setTotalDuration((int) (0.25 * (points.size())));
                break;
        }

    }

    /**
     * Created along with the activity on the main thread, so it runs on that looper and may touch
     * the views when the marker's callbacks post to it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.START_TAIL:

                    TailPointVO obj = (TailPointVO) msg.obj;
                    // Elapsed time between fix witchpoint and the next one. The reset below keeps
                    // witchpoint + 1 within a track of two or more fixes.
                    long mtime = Long.parseLong(DateUtils.Dataformat(obj.getData().get(witchpoint + 1).getTime(), "yyyy-MM-dd HH:mm:ss")) - Long.parseLong(DateUtils.Dataformat(obj.getData().get(witchpoint).getTime(), "yyyy-MM-dd HH:mm:ss"));

                    // mtime is in milliseconds, so mtime / 3600f is the gap in thousandths of an
                    // hour and metres over it give km/h.
                    float hour = mtime / 3600f;
                    // Straight-line metres between the same two fixes. The int cast truncates; a
                    // zero time gap makes a positive length Integer.MAX_VALUE and a zero length 0.
                    float lenth = AMapUtils.calculateLineDistance(new LatLng(obj.getData().get(witchpoint).getGps().getLat(), obj.getData().get(witchpoint).getGps().getLng()), new LatLng(obj.getData().get(witchpoint + 1).getGps().getLat(), obj.getData().get(witchpoint + 1).getGps().getLng()));
                    speed.setText("速度：" + ((int)(lenth / hour)) + "km/h");
                    // Integer percent over size - 2 steps: with 6 fixes, witchpoint 2 gives 100 *
                    // 2 / 4 = 50. A track of two or fewer fixes divides by 1.
                    if ((obj.getData().size() - 2) > 0) {
                        rate.setText("进度：" + 100 * witchpoint / (obj.getData().size() - 2) + "%");
                    }else {
                        rate.setText("进度：" + 100 * witchpoint / 1+ "%");
                    }
                    // Keeps the text after the first space, cut to five characters, e.g.
                    // "08:15:30" becomes "08:15".
                    time.setText("时间:"+obj.getData().get(witchpoint).getTime().split(" ")[1].substring(0,5));
                    witchpoint++;
                    // After the last pair, playback is marked stopped and the index goes back to 0
                    // for the next run.
                    if (witchpoint==obj.getData().size()-1){
                        startbtn.setImageResource(R.mipmap.stop);
                        ifstart = false;
                        witchpoint = 0;
                    }
                    break;
                case Constant.INT_TAIL:
                    TailPointVO pointVO1= (TailPointVO) msg.obj;
                    speed.setText("速度：00km/h");
                    rate.setText("进度：00%");
                    time.setText("时间:"+pointVO1.getData().get(witchpoint).getTime().split(" ")[1].substring(0,5));
                    break;

            }
        }
    };


    /**
     * Puts today's date in yyyy-MM-dd form in the title, makes the title open the date picker and
     * fetches that day's track at once.
     */
    private void inittitle() {
        titlemore.setVisibility(View.VISIBLE);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleview.setText(DateUtils.getDateFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
        titleview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.setVibrate(true);
                datePickerDialog.getSelectedDay();
                datePickerDialog.setYearRange(1985, 2028);//可以设置起始和结束年份

                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear counts from zero, hence the + 1. The parts are not
                        // zero-padded, so month index 2 and day 5 give "-3-5" after the year, and
                        // getdate sends this text as it is.
                        titleview.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        getdate();
                    }
                });
            }
        });
        getdate();

    }

    /**
     * Registered through newInstance but replaced on every title click, so it is left empty.
     */
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the map view, like the onResume and onDestroy forwarding below.
        mMapView.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);

    }

    /**
     * Does nothing until a track is loaded. Stores the choice for later rebuilds, marks the picked
     * button and retimes the current marker with the same count-based formula as initmarks.
     */
    @OnClick({R.id.activity_tailpage_fast, R.id.activity_tailpage_centerbtn, R.id.activity_tailpage_slowbtn})
    public void choosethespeed(View v) {
        if (smoothMarker!=null) {
            int pointcount = pointVO.getData().size();

            switch (v.getId()) {
                case R.id.activity_tailpage_fast:
                    speedtype = 2;
                    slowbtn.setBackgroundResource(R.mipmap.history_velocity_nor);
                    centerbtn.setBackgroundResource(R.mipmap.history_velocity_nor);
                    fastbtn.setBackgroundResource(R.mipmap.history_velocity_pre);
                    smoothMarker.setTotalDuration((int) (0.25 * pointcount));
                    break;
                case R.id.activity_tailpage_centerbtn:
                    speedtype = 1;
                    slowbtn.setBackgroundResource(R.mipmap.history_velocity_nor);
                    centerbtn.setBackgroundResource(R.mipmap.history_velocity_pre);
                    fastbtn.setBackgroundResource(R.mipmap.history_velocity_nor);
                    smoothMarker.setTotalDuration((int) (0.5 * pointcount));
                    break;
                case R.id.activity_tailpage_slowbtn:
                    speedtype = 0;
                    slowbtn.setBackgroundResource(R.mipmap.history_velocity_pre);
                    centerbtn.setBackgroundResource(R.mipmap.history_velocity_nor);
                    fastbtn.setBackgroundResource(R.mipmap.history_velocity_nor);
                    smoothMarker.setTotalDuration(pointcount * 1);
                    break;
            }
        }
    }

    /**
     * Requests the track for the date in the title. An empty result only shows a toast and leaves
     * the previous track on the map. A non-empty one clears the map, stops any running marker and
     * calls setMarkMove. Server errors are ignored.
     */
    public void getdate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("date", titleview.getText().toString());

        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/track", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String json, Object extra) {
                Gson gson = new Gson();
                final TailPointVO vo = gson.fromJson(json, TailPointVO.class);
                pointVO = vo;
                if (!vo.getData().isEmpty()) {
                    aMap.clear();
                    if (smoothMarker != null) {
                        smoothMarker.stopMove();
                    }
                    setMarkMove(vo);
                } else {
                    Toast.makeText(TailpageActivity.this, "该日期暂无轨迹", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onServerError(String msg, int status) {

            }
        });

    }

}
