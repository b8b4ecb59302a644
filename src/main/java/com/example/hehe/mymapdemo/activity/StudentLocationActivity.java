/*
 * Shows the students of a chosen class as clustered markers on an AMap map and lets the user
 * inspect each one. On creation it loads the grade and class tree from the server. The user then
 * picks a grade and a class in a bottom dialog whose adapters report choices through mHandler,
 * which stores selectclassid and writes the label into classname. A search sends that id and an
 * optional name, fills the ClusterOverlay with one item per returned student and moves the camera
 * to the first one. Clicking a cluster reverse-geocodes its position, stores the address in the
 * marker snippet and opens an info window that getInfoWindow fills from studentsloc.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.CheckinSelectClassAdapter;
import com.example.hehe.mymapdemo.adapter.CheckinSelectGradeAdapter;
import com.example.hehe.mymapdemo.meta.ClassRelationVO;
import com.example.hehe.mymapdemo.meta.ClusterItem;
import com.example.hehe.mymapdemo.meta.RegionItem;
import com.example.hehe.mymapdemo.meta.StudentsLocationVO;
import com.example.hehe.mymapdemo.util.AMapUtil;
import com.example.hehe.mymapdemo.util.ClusterClickListener;
import com.example.hehe.mymapdemo.util.ClusterOverlay;
import com.example.hehe.mymapdemo.util.ClusterRender;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.DisplayUtil;

/**
 * The activity itself serves as the map's info window adapter and as the cluster renderer and
 * click listener, so ClusterOverlay calls back into getDrawAble and onClick on this instance.
 */
public class StudentLocationActivity extends BaseActivity implements
		AMap.OnMapScreenShotListener, AMap.OnMapLoadedListener, AMap.InfoWindowAdapter, ClusterRender, ClusterClickListener {
	private ClassRelationVO classRelationVO;
	@BindView(com.example.hehe.mymapdemo.R.id.activity_mapview)
	MapView mMapView;
	@BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_datatext)
	EditText studentname;
	@BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_class)
	TextView classname;
	private CheckinSelectGradeAdapter gradleadapter;
	private CheckinSelectClassAdapter classadapter;
	@BindView(R.id.txt_title)
	TextView titileview;
	@BindView(R.id.img_back)
	ImageView backbtn;
	private AMap aMap;
	@BindView(com.example.hehe.mymapdemo.R.id.txt_title_more)
	ImageView moreicon;
	@BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_sertch_layout)
	RelativeLayout sertchlayout;
	/**
	 * Mirrors the visibility of sertchlayout; every path that flips it also swaps moreicon between
	 * the close and open images.
	 */
	private boolean issertchopen = false;
	private UiSettings mUiSettings;//定义一个UiSettings对象
	private ClusterOverlay mClusterOverlay;
	private int clusterRadius = 100;
	/**
	 * Cache of cluster backgrounds keyed by size bucket 1 to 4, filled lazily by getDrawAble so
	 * each drawable is built at most once per activity.
	 */
	private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();
	/**
	 * Starts empty when handed to ClusterOverlay; search results are added later through
	 * addClusterItem.
	 */
	private ArrayList<ClusterItem> items;
	private Dialog classdia;
	/**
	 * Set only when a class is chosen in the dialog; clearall leaves it unchanged, so searches are
	 * gated on the class label text instead.
	 */
	private int selectclassid;
	private ArrayList<ClassRelationVO.DataBean.ChildrenBean> classvolist = new ArrayList<>();
	private ArrayList<ClassRelationVO.DataBean>gradlelistvo = new ArrayList<>();
	/**
	 * Holds the last search response; getInfoWindow and onClick read it, so both rely on a search
	 * having completed first.
	 */
	private StudentsLocationVO studentsloc;
	private Marker currentmarker;
	/**
	 * Turns true together with the first assignment of currentmarker and is never reset, so from
	 * then on every map tap hides currentmarker's window.
	 */
	private boolean isdeviceinfoshow = false;
	/**
	 * The grade chosen last; the ChoseClass branch prefixes its label, so a grade must be picked
	 * before a class.
	 */
	private ClassRelationVO.DataBean itemvo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The permission request completes asynchronously; onCreate carries on building the map
		// without waiting, and a denial only shows a toast.
		PermissionX.init(this).permissions("android.permission.ACCESS_FINE_LOCATION")
				.request((allGranted, grantedList, deniedList) -> {
					if (!allGranted) {
						Toast.makeText(this, "请同意相关权限！", Toast.LENGTH_LONG).show();
					}
				});
		setContentView(com.example.hehe.mymapdemo.R.layout.activity_student_location);
		// Must follow setContentView because the MapView comes from that layout; onResume, onPause
		// and onDestroy forward the remaining lifecycle calls to it.
		mMapView.onCreate(savedInstanceState);
		inittitle();
		initView();
		initData();
	}
	/**
	 * Receives the selections made in the dialog's lists; msg.what tells a grade from a class, and
	 * msg.obj carries the chosen bean.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case Constant.ChoseClass:
					ClassRelationVO.DataBean.ChildrenBean itembean = (ClassRelationVO.DataBean.ChildrenBean)msg.obj;
					classadapter.setArrayList(classvolist);
					classadapter.notifyDataSetChanged();
					classdia.dismiss();
					selectclassid = itembean.getId();
					// Joins grade label, class label and the class suffix, so grade "3" and class
					// "2" show as "32班"; this text is what later enables searching.
					classname.setText( itemvo.getLabel() + itembean.getLabel() + "班");
					break;
				case Constant.ChoseGradle:
					itemvo = (ClassRelationVO.DataBean) msg.obj;
					// Swaps the class list to the chosen grade's children; the cast assumes
					// getChildren returns an ArrayList.
					classadapter.setArrayList((ArrayList<ClassRelationVO.DataBean.ChildrenBean>) itemvo.getChildren());
					classadapter.notifyDataSetChanged();
					break;
			}
		}
	};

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
		// The cluster overlay is torn down before the map view it draws on.
		mClusterOverlay.onDestroy();
		mMapView.onDestroy();
	}

	/**
	 * 初始化AMap对象
	 */
	private void initView() {
		if (aMap == null) {
			aMap = mMapView.getMap();
		}
		mUiSettings = aMap.getUiSettings();
		// Zoom buttons and rotate gestures are turned off; pinch zoom stays available.
		mUiSettings.setZoomControlsEnabled(false);
		mUiSettings.setRotateGesturesEnabled(false);

		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// A tap on empty map only closes the search panel, never opens it.
				if(issertchopen){
					issertchopen = false;
					moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
					sertchlayout.setVisibility(View.GONE);
				}
				if(isdeviceinfoshow)
					currentmarker.hideInfoWindow();
			}
		});
		aMap.setInfoWindowAdapter(this);

		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Returning false leaves the click unconsumed, so the map's default marker
				// handling runs as well.
				marker.showInfoWindow();
				return false;
			}
		});
		aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				// Any finished camera move, like any scroll below, hides the open info window so
				// it doesn't float over a moved map.
				if(currentmarker != null && currentmarker.isInfoWindowShown())
					currentmarker.hideInfoWindow();
			}
		});
		aMap.setAMapGestureListener(new AMapGestureListener() {
			@Override
			public void onDoubleTap(float paramFloat1, float arg1) {

			}

			@Override
			public void onDown(float paramFloat1, float arg1) {

			}

			@Override
			public void onFling(float paramFloat1, float arg1) {


			}

			@Override
			public void onLongPress(float paramFloat1, float arg1) {
			}

			@Override
			public void onMapStable() {
			}

			@Override
			public void onScroll(float paramFloat1, float arg1) {
				if(currentmarker != null && currentmarker.isInfoWindowShown())
					currentmarker.hideInfoWindow();
			}

			@Override
			public void onSingleTap(float paramFloat1, float arg1) {
			}

			@Override
			public void onUp(float paramFloat1, float arg1) {
			}
		});
		aMap.setOnMapLoadedListener(this);
		items = new ArrayList<ClusterItem>();

		// The 100 dp radius is converted to pixels first; on a screen where 1 dp is 3 px the
		// overlay receives 300.
		mClusterOverlay = new ClusterOverlay(aMap, items,
				Util.dip2px(getApplicationContext(), clusterRadius),
				getApplicationContext());
		// From here on the overlay asks this activity for cluster icons and reports cluster taps
		// to onClick.
		mClusterOverlay.setClusterRenderer(this);
		mClusterOverlay.setOnClusterClickListener(this);
		aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
			}
		});
	}
	@Override
	public void onMapLoaded() {

	}


	@Override
	public View getInfoWindow(final Marker marker) {
		// A fresh view is inflated each time a window is shown, so its fields always reflect the
		// current studentsloc and snippet.
		View view = getLayoutInflater().inflate(com.example.hehe.mymapdemo.R.layout.map_teacher_infowinfow,
				null);
		TextView studentname = view
				.findViewById(com.example.hehe.mymapdemo.R.id.map_infowinfow_studentname);
		TextView datetime= view
				.findViewById(com.example.hehe.mymapdemo.R.id.map_infowinfow_data);
		TextView data_address = view
				.findViewById(com.example.hehe.mymapdemo.R.id.map_infowinfow_data_address);
		TextView navigation = view
				.findViewById(com.example.hehe.mymapdemo.R.id.map_infowinfow_navigation);
		TextView datatime = view
				.findViewById(com.example.hehe.mymapdemo.R.id.map_infowinfow_data_time);
		ImageView typeicon = view.findViewById(com.example.hehe.mymapdemo.R.id.map_infowinfow_typeicon);
		// Finds the student by exact equality of stored latitude and longitude with the marker
		// position; if several match the last one wins, and if none match, name and time keep the
		// layout's defaults.
		for(int i =0;i<studentsloc.getData().size();i++){
			if(studentsloc.getData().get(i).getLocation().getGps().getLat()==marker.getPosition().latitude&&
					studentsloc.getData().get(i).getLocation().getGps().getLng()==marker.getPosition().longitude){
				datetime.setText(studentsloc.getData().get(i).getLocation().getTime());
				datatime.setText("");
				studentname.setText(studentsloc.getData().get(i).getName());
			}
		}
		// The address is the snippet written by the reverse-geocode callback in onClick; it is
		// empty when that lookup failed.
		data_address.setText(marker.getSnippet());
		navigation.setOnClickListener(new View.OnClickListener() {	//导航
			@Override
			public void onClick(View v) {
				// Navigation starts only when that package is installed; the marker's coordinates
				// are passed as decimal strings built by concatenation.
				if(AMapUtil.isInstallByRead("com.autonavi.minimap")){
					AMapUtil.goToNaviActivity(StudentLocationActivity.this,"孩子",null,marker.getPosition().latitude+"", marker.getPosition().longitude+"","1","2");
				}else {
					Toast.makeText(StudentLocationActivity.this,"请下载高德地图进行导航",Toast.LENGTH_LONG).show();
				}
			}
		});
		return view;
	}
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	private void inittitle() {
		titileview.setText("学生定位");
		titileview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the title toggles the search panel exactly as sertch does, but without
				// starting a search.
				if(issertchopen== false){
					issertchopen =true;
					moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.close_xxhdpi);
					sertchlayout.setVisibility(View.VISIBLE);
				}else {
					issertchopen = false;
					moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
					sertchlayout.setVisibility(View.GONE);
				}
			}
		});
		moreicon.setVisibility(View.VISIBLE);
		moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
		//后退点击事件
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		getClassList();
	}
	/**
	 * Builds a bottom-anchored dialog with a grade list and a class list; both new adapters report
	 * to mHandler, and the grade list is read now, so it shows whatever getClassList has stored by
	 * the time the dialog opens.
	 */
	private Dialog createchooselist(Context context, Handler handler) {
		Dialog dialog = new android.app.Dialog(context, com.example.hehe.mymapdemo.R.style.customdialog);
		LinearLayout inflate = (LinearLayout) (LayoutInflater.from(context)
				.inflate(com.example.hehe.mymapdemo.R.layout.dialog_selectstudent, null));

		RecyclerView dialog_selectstudent_gradle = (RecyclerView) inflate.findViewById(com.example.hehe.mymapdemo.R.id.dialog_selectstudent_gradle);
		RecyclerView dialog_selectstudent_class = (RecyclerView) inflate.findViewById(com.example.hehe.mymapdemo.R.id.dialog_selectstudent_class);

		dialog_selectstudent_gradle.setLayoutManager(new LinearLayoutManager(this));
		dialog_selectstudent_class.setLayoutManager(new LinearLayoutManager(this));

		gradleadapter = new CheckinSelectGradeAdapter(context,mHandler);
		classadapter = new CheckinSelectClassAdapter(context,mHandler);
		classadapter.setArrayList(classvolist);
		gradleadapter.setArrayList(gradlelistvo);
		dialog_selectstudent_gradle.setAdapter(gradleadapter);
		dialog_selectstudent_class.setAdapter(classadapter);
		inflate.setGravity(Gravity.BOTTOM);
		dialog.setCancelable(true);
		// Full width, content height, bottom gravity and zero offsets together pin the dialog to
		// the bottom edge of the screen.
		dialog.setContentView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams layoutParams = dialog.getWindow()
				.getAttributes();
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(layoutParams);
		return dialog;
	}


	@OnClick(R.id.activity_studentlocaction_classname)
	public void getClassname() {
		// A new dialog and new adapters are built on every click, so the lists restart from the
		// current data each time.
		classdia = createchooselist(this,mHandler);
		classdia.show();
	}

	@OnClick(R.id.activity_check_in_clear_sart)
	public void clearall(){
		// Clears only the visible fields; selectclassid keeps its value, but sertch refuses to
		// search until a class is chosen again.
		classname.setText("");
		studentname.setText("");
	}
	@OnClick(R.id.activity_check_in_sertch)
	public void sertch() {
		if(issertchopen== false){
			issertchopen =true;
			moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.close_xxhdpi);
			sertchlayout.setVisibility(View.VISIBLE);
		}else {
			issertchopen = false;
			moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
			sertchlayout.setVisibility(View.GONE);
		}
		// The search is gated on the class label text, which only a class choice sets and only
		// clearall empties.
		if(classname.getText().toString().isEmpty())
			Toast.makeText(this,"请选择班级",Toast.LENGTH_SHORT).show();
		else {
			seartchlocca();
		}
	}
	public void getClassList() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("from", "location");
		// Loads the grade and class tree without a progress dialog; success replaces gradlelistvo
		// for the next dialog, while a failure is only logged.
		getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/classe/org", map, new HttpCallbackListener() {
			@Override
			public void onRequestSuccess(String result, Object extra) {
				classRelationVO = new Gson().fromJson(result, ClassRelationVO.class);
				gradlelistvo = (ArrayList<ClassRelationVO.DataBean>)classRelationVO.getData();
			}

			@Override
			public void onServerError(String result, int errorCode) {
				Log.d("ssss", "onRequestSuccess: "+result);
			}
		});
	}
	private void seartchlocca(){

		// The progress dialog is dismissed in both callbacks, so it closes whether the request
		// succeeds or fails.
		Dialog prodialog = CmnUi.createCanelableProgressDialog(this);
		prodialog.show();
		HashMap<String, Object> map = new HashMap<>();
		// The class id is always sent, while the name is added only when typed, so an empty field
		// searches the whole class.
		map.put("classeId", selectclassid);
		if(!studentname.getText().toString().isEmpty())
			map.put("name",studentname.getText().toString());
		getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/student/places", map, new HttpCallbackListener() {
			@Override
			public void onRequestSuccess(String result, Object extra) {
				prodialog.dismiss();
				// Old markers are removed first so results don't accumulate across searches.
				mClusterOverlay.removeallitem();
				studentsloc  = new Gson().fromJson(result, StudentsLocationVO.class);
				for(int i = 0;i<studentsloc.getData().size();i++){
					StudentsLocationVO.DataBean dataBean = studentsloc.getData().get(i);
					double lat = dataBean.getLocation().getGps().getLat();
					double lng  = dataBean.getLocation().getGps().getLng();
					LatLng latLng = new LatLng(lat, lng,false);
					// Each student becomes one cluster item at its stored position, titled by its
					// index in the response.
					RegionItem regionItem = new RegionItem(latLng, "test"+i);
					mClusterOverlay.addClusterItem(regionItem);
				}
				// Moves the camera to the first student at zoom 10 over 100 ms; an empty result
				// shows a toast instead.
				if(!studentsloc.getData().isEmpty())
					aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
							new LatLng(studentsloc.getData().get(0).getLocation().getGps().getLat(), studentsloc.getData().get(0).getLocation().getGps().getLng())
							,10f, 0, 0)), 100, new AMap.CancelableCallback() {
						@Override
						public void onFinish() {
						}
						@Override
						public void onCancel() {
						}
					});
				else {
					Toast.makeText(StudentLocationActivity.this,"当前班级没有学生",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onServerError(String result, int errorCode) {
				prodialog.dismiss();
				Toast.makeText(StudentLocationActivity.this,result,Toast.LENGTH_SHORT).show();
			}
		});

	}
	@Override
	public void onClick(final Marker marker, List<ClusterItem> clusterItems) {
		// The previous marker's window is hidden only when a different marker is tapped; tapping
		// the same marker leaves it to the new lookup.
		if(currentmarker != null && currentmarker != marker){
			if(currentmarker.isInfoWindowShown())
				currentmarker.hideInfoWindow();
		}
		// With no students loaded, the method returns before any camera move or geocoding.
		if(!studentsloc.getData().isEmpty())
			aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
					new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)
					,10f, 0, 0)), 100, new AMap.CancelableCallback() {
				@Override
				public void onFinish() {
				}
				@Override
				public void onCancel() {
				}
			});
		else {
			return;
		}


		// The reverse lookup is asynchronous; the window opens only in its callback, after the
		// snippet is set, so getInfoWindow reads the address.
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
				// 1000 is the AMap success code; a failed lookup carries no address
				if(i != 1000){
					marker.setSnippet("");
				}
				else {
					marker.setTitle(regeocodeResult.getRegeocodeAddress().toString());
					marker.setSnippet(regeocodeResult.getRegeocodeAddress().getFormatAddress());
				}
				// The only place currentmarker is assigned, so the hide calls elsewhere always act
				// on the last marker opened here.
				currentmarker = marker;
				marker.showInfoWindow();
				isdeviceinfoshow = true;
			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

			}
		});
		LatLonPoint latLonPoint = new LatLonPoint(marker.getPosition().latitude,marker.getPosition().longitude);

	// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系

		RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,200f,
				GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(regeocodeQuery);
	}
	@Override
	public Drawable getDrawAble(int clusterNum) {
		// Cluster sizes fall into four buckets: 1 uses the marker icon, 2 to 4 use key 2, 5 to 9
		// use key 3, and 10 or more use key 4; for example, 7 students give the key 3 circle.
		int radius = DisplayUtil.dp2px(getApplicationContext(), 80);
		if (clusterNum == 1) {
			Drawable bitmapDrawable = mBackDrawAbles.get(1);
			if (bitmapDrawable == null) {
				bitmapDrawable = getApplication().getResources().getDrawable(
						com.example.hehe.mymapdemo.R.mipmap.notice_position_teacher_xxhdpi);
				mBackDrawAbles.put(1, bitmapDrawable);
			}
			return bitmapDrawable;
		} else if (clusterNum < 5) {
			Drawable bitmapDrawable = mBackDrawAbles.get(2);
			if (bitmapDrawable == null) {
				bitmapDrawable = new BitmapDrawable(null, drawCircle(radius,
						Color.argb(159, 210, 154, 6)));
				mBackDrawAbles.put(2, bitmapDrawable);
			}

			return bitmapDrawable;
		} else if (clusterNum < 10) {
			Drawable bitmapDrawable = mBackDrawAbles.get(3);
			if (bitmapDrawable == null) {
				bitmapDrawable = new BitmapDrawable(null, drawCircle(radius,
						Color.argb(199, 217, 114, 0)));
				mBackDrawAbles.put(3, bitmapDrawable);
			}

			return bitmapDrawable;
		} else {
			Drawable bitmapDrawable = mBackDrawAbles.get(4);
			if (bitmapDrawable == null) {
				bitmapDrawable = new BitmapDrawable(null, drawCircle(radius,
						Color.argb(235, 215, 66, 2)));
				mBackDrawAbles.put(4, bitmapDrawable);
			}

			return bitmapDrawable;
		}
	}
	/**
	 * Draws a filled disc in a square bitmap twice the radius wide; sweeping 360 degrees with the
	 * centre included fills it, so with radius 240 px the bitmap is 480 by 480.
	 */
	private Bitmap drawCircle(int radius, int color) {
		Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
		Paint paint = new Paint();
		paint.setColor(color);
		canvas.drawArc(rectF, 0, 360, true, paint);
		return bitmap;
	}

	/**
	 * Both screenshot callbacks are required by the listener interface and do nothing here.
	 */
	@Override
	public void onMapScreenShot(Bitmap bitmap) {
	}

	@Override
	public void onMapScreenShot(Bitmap bitmap, int status) {
	}

}
