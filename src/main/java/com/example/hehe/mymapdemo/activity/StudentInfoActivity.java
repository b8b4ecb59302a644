/*
 * Shows the signed-in user's bound student, fetched from the student endpoint, and lets the user
 * edit the student, open device info or unbind the student. getStudentinfo parses the response
 * into itemvo and fills the views. It runs on create, when onEvent gets an icon, birthday or sex
 * change, and when DeviceInfoActivity returns OK. Unbinding is a chain of requests: confirm
 * dialog, unbind, reload the user, load the device manifest, then register the push id, which
 * opens HomePageActivity. Responses for device, user and manifest are written into DataStoreOpt
 * under Constant keys.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.meta.DeviceManifastVO;
import com.example.hehe.mymapdemo.meta.DeviceinfoVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.StudentInfoVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhongdouyun.scard.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentInfoActivity extends BaseActivity {

    /**
     * Back button and title use ids from com.zhongdouyun.scard.R; the student views below use ids
     * from com.example.hehe.mymapdemo.R.
     */
    @BindView(R.id.img_back)
    ImageView backBtn;
    @BindView(R.id.txt_title)
    TextView titleView;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_student_info_img)
    ImageView studenticon;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_student_info_name)
    TextView studentname;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_student_info_name_sex)
    ImageView seximg;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_student_info_data)
    TextView infodata;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_more_studentidname)
    TextView studentid;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_more_studentclassname)
    TextView classname;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_more_imeiname)
    TextView imei;

    /**
     * Stays null until the first successful getStudentinfo. The edit click passes it on as it is;
     * the unbind handler does nothing until it is loaded.
     */
    private StudentInfoVO itemvo;
    /**
     * Last parsed device response, which getdeviceinfo also writes into the DEIVCEINFO store
     * before opening DeviceInfoActivity.
     */
    private DeviceinfoVO deviceinfoVO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_student_info);

        initView();
    }

    private void initView() {
        titleView.setText("学生信息");
        initData();
    }

    @OnClick(R.id.img_back)
    void clickBack(View view) {
        onBackPressed();
    }

    private void initData() {
        getStudentinfo();
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_student_info_img_layout)
    public void tostudentinfoset(View vew) {
        // Passes itemvo as it stands under the key itemvo. onActivityResult reloads only for
        // request code 0x111, so a result under 0x1111 does not reach getStudentinfo that way; the
        // icon, birthday and sex events do.
        startActivityForResult(new Intent(this,EditStudentInfoActivity.class).putExtra("itemvo",itemvo), 0x1111);
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.fragment_more_imei)
    public void toimei(View vew) {
        getdeviceinfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x111 is the code getdeviceinfo uses for DeviceInfoActivity, so an OK return from that
        // screen reloads the profile.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x111){
            getStudentinfo();
        }
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_bindstudent_dsbind)
    public void clickdisbind() {
        CmnUi.createNormalAskDialog2(this, mhandler, "确认解绑该学生？").show();
    }

    // Receives the confirmation from the unbind dialog
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0x11 starts the unbind, and only once itemvo is loaded; the id sent is
            // the id of itemvo's data.
            if (msg.what == 0x11 && itemvo != null) {
                disbindstudent(itemvo.getData().getId());
            }
        }
    };

    /**
     * Sends the student id to user/unbind. A server error is dropped with no message; success
     * shows a toast and goes on to getUserInfo.
     */
    public void disbindstudent(int id) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/unbind", params, new HttpCallbackListener() {
            @Override
            public void onServerError(String msg, int code) {

            }

            @Override
            public void onRequestSuccess(String data, Object info) {
                Toast.makeText(StudentInfoActivity.this, "解绑成功", Toast.LENGTH_LONG).show();
                getUserInfo();
            }
        });
    }

    public void getStudentinfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends no parameters. On success it replaces itemvo and refills every view; a server
        // error is only logged.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/student", params, new HttpCallbackListener() {

            @Override
            public void onServerError(String msg, int code) {
                Log.d("ss", "onRequestSuccess: " + msg);
            }

            @Override
            public void onRequestSuccess(String data, Object info) {
                Log.d("ss", "onRequestSuccess: " + data);
                itemvo = new Gson().fromJson(data, StudentInfoVO.class);
            // A response without data shows a toast and finishes the activity; the return keeps
            // the view updates below from running on null data.
            if(itemvo.getData()==null){
                Toast.makeText(StudentInfoActivity.this,"获取学生信息失败，请重新登录后重试!",Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
                try {
                    // Any exception while starting the head image load is swallowed, so the fields
                    // below are still filled; the boy image shows for an empty URI or a failed
                    // load.
                    MainApplication.getImageLoader().displayImage(itemvo.getData().getDevice().getHeadimgurl(), studenticon,
                            new DisplayImageOptions.Builder().showImageForEmptyUri(com.example.hehe.mymapdemo.R.mipmap.boy)
                                    .showImageOnFail(com.example.hehe.mymapdemo.R.mipmap.boy).cacheOnDisk(true).cacheInMemory(true)
                                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
                } catch (Exception ex) {

                }

                // A sex value of 1 shows the boy icon, and any other value shows the girl icon.
                seximg.setImageResource(itemvo.getData().getSex() == 1 ? com.example.hehe.mymapdemo.R.mipmap.boy_xxhdpi : com.example.hehe.mymapdemo.R.mipmap.girl_xxhdpi);
                studentname.setText(itemvo.getData().getName());
                String ts = itemvo.getData().getBirthday();
                // A value such as 2010-05-01T08:00:00.000Z becomes 2010-05-01T08:00:00.000 UTC,
                // with a space and a zone text where the pattern expects them.
                ts = ts.replace("Z", " UTC");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                // If parsing fails, tt keeps this fresh Date, so the current day is shown as the
                // birthday.
                Date tt = new Date();
                try {
                     tt = sdf.parse(ts);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                 infodata.setText(DateUtils.getDateFormat(tt, "yyyy-MM-dd"));
                imei.setText(itemvo.getData().getDevice().getImei());
                // Grade and class names are joined with no separator, for example Grade 3 and
                // Class 2 give Grade 3Class 2.
                classname.setText(itemvo.getData().getGrade().getName()+itemvo.getData().getClasse().getName());
                studentid.setText(String.valueOf(itemvo.getData().getId()));
            }
        });
    }

    private void getdeviceinfo() {
        HashMap<String, Object> params = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device", params, new HttpCallbackListener() {
            @Override
            public void onServerError(String msg, int code) {

            }

            @Override
            public void onRequestSuccess(String data, Object info) {
                // Runs when the IMEI row is tapped: the parsed device response is stored, then the
                // device screen is opened.
                deviceinfoVO = new Gson().fromJson(data, DeviceinfoVO.class);

                // Creates the DEIVCEINFO store only when it is missing, so later taps update the
                // same store.
                if (DataStoreOpt.getInstance().getDataStore(Constant.DEIVCEINFO) == null)
                    DataStoreOpt.getInstance().createDataStore(Constant.DEIVCEINFO, "Object");

                DataStoreOpt.getInstance().updateDataStore(Constant.DEIVCEINFO, deviceinfoVO);
                startActivityForResult(new Intent(StudentInfoActivity.this, DeviceInfoActivity.class), 0x111);
            }
        });
    }

    private void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user", params, new HttpCallbackListener() {
            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(StudentInfoActivity.this, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestSuccess(String data, Object info) {
                UserVO userinfovo = new Gson().fromJson(data, UserVO.class);
                // Here the need to create the USERINFO store is judged by MainApplication's
                // getUser_2 being null, not by getDataStore as in the other methods.
                if (MainApplication.getInstance().getUser_2() == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO, userinfovo);

                // When the activity was started with the extra type set to bind, the chain stops
                // here and opens HomePageActivity, skipping the manifest and push steps.
                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("bind")) {
                    startActivity(new Intent(StudentInfoActivity.this,HomePageActivity.class));
                    return;
                }

                getDeviceManifast();
            }
        });
    }

    public void getDeviceManifast() {
        HashMap<String, Object> params = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/manifest", params, new HttpCallbackListener() {

            @Override
            public void onServerError(String msg, int code) {
                // A manifest error ends the chain by opening LoginActivity.
                startActivity(new Intent(StudentInfoActivity.this,LoginActivity.class));
            }

            @Override
            public void onRequestSuccess(String data, Object info) {
                DeviceManifastVO deviceManifastVO = new Gson().fromJson(data, DeviceManifastVO.class);
                if (DataStoreOpt.getInstance().getDataStore(Constant.DeviceManiFast) == null)
                    DataStoreOpt.getInstance().createDataStore(Constant.DeviceManiFast, "Object");
                DataStoreOpt.getInstance().updateDataStore(Constant.DeviceManiFast, deviceManifastVO);
                // The manifest is stored before the push step, so it is in place when initJPush
                // opens HomePageActivity.
                initJPush(StudentInfoActivity.this);
            }
        });
    }

    public void initJPush(final Context ctx) {
        // The JPush registration id for this device is sent by PUT to user/jpush. Failure shows a
        // toast and opens LoginActivity; success opens HomePageActivity.
        String rid = JPushInterface.getRegistrationID(ctx);
        HashMap<String, Object> params = new HashMap<>();
        params.put("registrationId", rid);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/jpush", params, new HttpCallbackListener() {
            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(StudentInfoActivity.this, "推送服务初始化失败", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(StudentInfoActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestSuccess(String data, Object info) {
                Log.d("sss", "onRequestSuccess: " + data);
                startActivity(new Intent(StudentInfoActivity.this, HomePageActivity.class));
            }
        });
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO data) {
        // The three change codes all lead to the same full reload through getStudentinfo; any
        // other code is ignored.
        switch (data.what) {
            case Constant.MODYFI_STUDENT_ICON:
                getStudentinfo();
                break;
            case Constant.MODYFI_STUDENT_BIRTHDAY:
                getStudentinfo();
                break;
            case Constant.MODYFI_STUDENT_SEX:
                getStudentinfo();
                break;
            default:
                break;
        }
    }
}
