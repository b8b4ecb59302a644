/*
 * Lets the user link a device to the account by typing or scanning its IMEI, entering its
 * registration code and picking a relation role, then runs the server calls that finish setup. A
 * role is chosen in a bottom dialog. Its Next button posts a Message to mHandler, which writes the
 * chosen name into relationname. The two custom roles get their names back from CustomActivity
 * through onActivityResult into mantext and womentext. Submitting posts the three fields to
 * /user/bind; getUserInfo, getDeviceManifast and initJPush then run one after another, each
 * started only from the previous call's success callback, and the chain ends at HomePageActivity
 * or LoginActivity.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.DeviceManifastVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.widget.FilterImageView;
import com.example.hehe.mymapdemo.zxing.CommonScanActivity;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DataStoreOpt;

import java.util.HashMap;
import java.util.Map;

public class BIndDeviceActivity extends BaseActivity {
    /**
     * Display names for the six fixed roles. The handler reads them at index arg1 - 1, so a role
     * image tagged 1 maps to index 0 and one tagged 6 maps to index 5.
     */
    private String[] rolenameset = new String[]{"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆"};
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.activity_custom_enterrolename)
    EditText deviceimei;
    @BindView(R.id.activity_binddevice_devicepwd)
    EditText pwdtext;
    @BindView(R.id.item_bindstudent_relation_name)
    TextView relationname;
    /**
     * Points at a TextView inside the most recently built role dialog. It is assigned in
     * createNobindStudentDialog, so both the handler and onActivityResult need that dialog to have
     * been built first.
     */
    private TextView mantext;//自定义男的名字
    private TextView womentext;//自定义女的名字
    /**
     * Created with no Looper argument while the activity is being constructed, so it runs on the
     * main thread; the dialog's click handler updates relationname through it. Only what == 1 is
     * handled: arg1 7 and 8 copy the custom male and female names, and any other value indexes
     * rolenameset, e.g. arg1 2 shows rolenameset[1].
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {//这里参数是Message
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (msg.arg1 == 7) {
                    relationname.setText(mantext.getText());
                } else if (msg.arg1 == 8) {
                    relationname.setText(womentext.getText());
                } else {
                    // Role tags must stay within 1 to 8, because any value outside 1 to 6 that
                    // reaches this branch indexes past the array.
                    relationname.setText(rolenameset[msg.arg1 - 1]);
                }
            }
        }
    };

    /**
     * super.onCreate must run first, because BaseActivity creates its container there; the
     * overridden setContentView then adds this layout into that container and binds the annotated
     * views that initView uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binddevice);
        initView();

    }


    private void initView() {
        inittitle();
    }

    private void inittitle() {
        //标题和返回键设置
        titileview.setText("绑定设备");
        // BaseActivity.setContentView already puts a finish listener on img_back; this one
        // replaces it and does the same thing.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @OnClick(R.id.item_bindstudent_relation_layout)
    public void chooserelation(View view) {
        // A new dialog is built on every tap, which also points mantext and womentext at that
        // dialog's views.
        createNobindStudentDialog(this, mHandler).show();
    }

    //绑定关系dialog
    protected Dialog createNobindStudentDialog(Context context, final Handler handler) {
        // Builds the dialog and wires its role images: tapping an image narrows the highlight to
        // that image, and Next turns each selected image's tag into a message for the handler.
        final Dialog dialog = new android.app.Dialog(context, R.style.dialogStyle);//创建dialog
        // 获取Dialog布局文件
        RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_selectrole_hint, null);
        final FilterImageView dadimg = (FilterImageView) dialogView.findViewById(R.id.dialog_selectrole_layout_dadimg);
        final FilterImageView mumimg = (FilterImageView) dialogView.findViewById(R.id.dialog_selectrole_layout_mumimg);
        final FilterImageView grandpaimg = (FilterImageView) dialogView.findViewById(R.id.dialog_selectrole_layout_grandpaimg);
        final FilterImageView grandmaimg = (FilterImageView) dialogView.findViewById(R.id.dialog_selectrole_layout_grandmaimg);
        final FilterImageView waigonimg = (FilterImageView) dialogView.findViewById(R.id.dialog_selectrole_layout_waigongimg);
        final FilterImageView waipoimg = (FilterImageView) dialogView.findViewById(R.id.dialog_selectrole_layout_waipoimg);
        final FilterImageView manimg = (FilterImageView) dialogView.findViewById(R.id.dialog_selectrole_layout_zidingyimanimg);
        final FilterImageView womenimg = (FilterImageView) dialogView.findViewById(R.id.dialog_selectrole_layout_zidingyiwonmanimg);
        // Array order does not decide the role, because the Next handler reads each image's tag.
        // When several images report isselected(), one message is sent per image, and the last one
        // in array order ends up in relationname.
        final FilterImageView[] rolesimgs = new FilterImageView[]{
                dadimg,
                mumimg,
                grandpaimg,
                grandmaimg,
                waigonimg,
                waipoimg,
                manimg,
                womenimg
        };
        dialogView.setGravity(Gravity.BOTTOM);//设置gravity

        mantext = (TextView) dialogView.findViewById(R.id.dialog_selectrole_layout_zidingyimanimg_text);
        womentext = (TextView) dialogView.findViewById(R.id.dialog_selectrole_layout_zidingyiwonmanimg_text);

        //点击进入下一个界面
        final Button nextbtn = (Button) dialogView.findViewById(R.id.dialog_selectrole_next_btn);
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (FilterImageView roleImage : rolesimgs) {
                    if (roleImage.isselected()) {
                        Message msg = new Message();
                        msg.what = 1;
                        // The tag must parse as an int; otherwise parseInt throws
                        // NumberFormatException inside the click handler.
                        msg.arg1 = Integer.parseInt(roleImage.getTag().toString());
                        handler.sendMessage(msg);//通知主线程更新
                    }
                }
                // hide() keeps this dialog instance around, but the next tap on the relation row
                // builds a new one anyway.
                dialog.hide();
            }
        });

        dialog.setCancelable(true);//用户可以点击外部有边的部分取消dialog
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));//设置dialog的布局，参数是布局文件和层叠样式规则

        Window dialogWindow = dialog.getWindow();//获取到当前窗口
        dialogWindow.setGravity(Gravity.BOTTOM);//设置显示的位置

        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Asks for the bottom-anchored dialog to be as wide as the screen in pixels.
        p.width = getResources().getDisplayMetrics().widthPixels;    // 宽度设置为屏幕宽度
        for (final FilterImageView filterImageView : rolesimgs) {

            filterImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (FilterImageView roleImage : rolesimgs) {
                        // Clears the filter on every image except the tapped one, so this loop
                        // leaves no other image marked.
                        if (roleImage.getId() != v.getId()) {
                            roleImage.removeFilter();
                        }
                    }
                    // The two custom images also open CustomActivity to collect a name. roleicon 1
                    // and 2, together with request codes 0x1111 and 0x1112, keep the male and
                    // female results apart in onActivityResult.
                    if (v.getId() == R.id.dialog_selectrole_layout_zidingyimanimg) {

                        Intent intent = new Intent(BIndDeviceActivity.this, CustomActivity.class);
                        intent.putExtra("roleicon", 1);
                        startActivityForResult(intent, 0x1111);
                    } else if (v.getId() == R.id.dialog_selectrole_layout_zidingyiwonmanimg) {

                        Intent intent = new Intent(BIndDeviceActivity.this, CustomActivity.class);
                        intent.putExtra("roleicon", 2);
                        startActivityForResult(intent, 0x1112);
                    }
                }
            });
        }
        return dialog;
    }


    @OnClick(R.id.dialog_updataorbind_qrscaner)
    public void qrscan(View view) {
        // Opens the scanner in all-modes; its text comes back under request code 0x000 and fills
        // the IMEI field.
        Intent intent = new Intent(BIndDeviceActivity.this, CommonScanActivity.class);
        intent.putExtra(Constant.REQUEST_SCAN_MODE, Constant.REQUEST_SCAN_MODE_ALL_MODE);
        startActivityForResult(intent, 0x000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so each field keeps its previous text.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x000:
                    String result = data.getStringExtra("data");
                    deviceimei.setText(result);
                    break;
                case 0x1111:
                    String rolename = data.getStringExtra("rolename");
                    // The new name lands in the current dialog's view, and pressing Next with the
                    // male custom image selected copies it into relationname through arg1 7.
                    mantext.setText(rolename);
                    break;
                case 0x1112:
                    String rolename1 = data.getStringExtra("rolename");
                    womentext.setText(rolename1);
                    break;
            }
        }
    }

    @OnClick(R.id.activity_custom_ok)
    public void bindstudent(View view) {
        // Both the IMEI and the registration code must be non-empty before any request is sent.
        // The role sent is whatever text relationname shows at submit time.
        if (TextUtils.isEmpty(deviceimei.getText())) {
            Toast.makeText(this, "请输入设备的imei", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwdtext.getText())) {
            Toast.makeText(this, "请输入设备的注册码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("imei", deviceimei.getText().toString());
        map.put("regCode", pwdtext.getText().toString());
        map.put("role", relationname.getText().toString());
        // Success continues the setup chain with getUserInfo. A server error only shows its
        // message and leaves the user on this screen to try again.
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/bind", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object model) {
                Toast.makeText(BIndDeviceActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                getUserInfo();
            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {
                Toast.makeText(BIndDeviceActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //获取用户信息
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // Fetches the user profile and stores it under Constant.USERINFO. The store is created
        // only when MainApplication has no user_2 yet, then it is overwritten with the fresh
        // profile.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object model) {
                Gson gson = new Gson();
                UserVO userVO = gson.fromJson(data, UserVO.class);
                if (MainApplication.getInstance().getUser_2() == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO, userVO);
                // An extra named type equal to "bind" skips the manifest and push steps and goes
                // straight home; any other value, or no extra at all, runs getDeviceManifast. The
                // null check before equals keeps a missing extra from throwing.
                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("bind")) {
                    startActivity(new Intent(BIndDeviceActivity.this, HomePageActivity.class));
                } else {
                    getDeviceManifast();
                }
            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {
                Toast.makeText(BIndDeviceActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    //获取设备清单
    public void getDeviceManifast() {
        Map<String, Object> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/manifest", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object model) {
                Gson gson = new Gson();
                DeviceManifastVO deviceManifastVO = gson.fromJson(data, DeviceManifastVO.class);
                // The store is created only if it is missing, then overwritten with the new
                // manifest. Push registration starts only after the manifest is saved.
                if (DataStoreOpt.getInstance().getDataStore(Constant.DeviceManiFast) == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.DeviceManiFast, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.DeviceManiFast, deviceManifastVO);
                initJPush(BIndDeviceActivity.this);
            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {
                // A manifest failure sends the user to LoginActivity instead of home.
                startActivity(new Intent(BIndDeviceActivity.this, LoginActivity.class));
            }
        });
    }
    //极光推送初始化

    public void initJPush(final Context context) {

        // Sends the push SDK's registration id to /user/jpush with a PUT, so the server can
        // address this install. Success opens HomePageActivity; failure shows a toast and opens
        // LoginActivity.
        String registrationID = JPushInterface.getRegistrationID(context);

        //调用注册id绑定接口
        Map<String, Object> map = new HashMap<>();
        map.put("registrationId", registrationID);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/jpush", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object model) {
                Log.d("sss", "onRequestSuccess: " + data);
                startActivity(new Intent(BIndDeviceActivity.this, HomePageActivity.class));
            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {
                Toast.makeText(BIndDeviceActivity.this, "推送服务初始化失败", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(BIndDeviceActivity.this, LoginActivity.class));
            }
        });

    }

}
