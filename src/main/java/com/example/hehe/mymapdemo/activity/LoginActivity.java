/*
 * Signs a parent or teacher in, then walks a chain of requests, each started from the previous
 * one's success callback. The chain runs sign-in, user profile, the device manifest for parents
 * only, and the push registration id upload; after that HomePageActivity opens and this screen
 * finishes. The chosen role lives in type until sign-in succeeds, when it is copied into
 * Constant.APP_TYPE and the preferences, and the later requests build their URLs from APP_TYPE.
 * Any failure shows a toast and ends the chain, leaving the user here.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DataStoreOpt;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：选择家长或老师，输入账号和密码登录。登录成功后保存身份（APP_TYPE，会话cookie由RequestUtil保存），
 * 拉取用户信息、（家长）设备清单，上报推送id，初始化聊天，然后进入首页。
 */
public class LoginActivity extends BaseActivity {
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.activity_login_parent)
    TextView parenttab;
    @BindView(R.id.activity_login_teacher)
    TextView teachertab;
    @BindView(R.id.activity_login_account)
    EditText accounttext;
    @BindView(R.id.activity_login_pwd)
    EditText pwdtext;

    /**
     * "parent" 或 "teacher"，默认取上次登录的身份
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        titileview.setText("登录");
        backbtn.setVisibility(View.GONE);
        // Preselects the role saved by the last successful sign-in, or parent when none was saved.
        settype(SharedPrefsUtil.getValue(this, "APP_TYPE", "parent"));
    }

    @OnClick({R.id.activity_login_parent, R.id.activity_login_teacher})
    public void choosetype(View view) {
        // Any view other than the teacher tab selects parent.
        settype(view.getId() == R.id.activity_login_teacher ? "teacher" : "parent");
    }

    private void settype(String type) {
        this.type = type;
        // Every tab colour, selection state and the hint follow from this one flag; any string
        // other than teacher is styled as parent.
        boolean isteacher = type.equals("teacher");
        parenttab.setSelected(!isteacher);
        teachertab.setSelected(isteacher);
        parenttab.setBackgroundColor(isteacher ? Color.parseColor("#f4f4f4") : Color.parseColor("#00aaee"));
        teachertab.setBackgroundColor(isteacher ? Color.parseColor("#00aaee") : Color.parseColor("#f4f4f4"));
        parenttab.setTextColor(isteacher ? Color.BLACK : Color.WHITE);
        teachertab.setTextColor(isteacher ? Color.WHITE : Color.BLACK);
        accounttext.setHint(isteacher ? "请输入账号或手机号" : "请输入手机号");
    }

    @OnClick(R.id.activity_login_btn)
    public void login() {
        // The account is trimmed but the password is sent as typed, spaces included.
        String account = accounttext.getText().toString().trim();
        String password = pwdtext.getText().toString();
        if (account.isEmpty()) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("account", account);
        param.put("password", password);
        // Builds the URL from the local type, not APP_TYPE, because APP_TYPE changes only after
        // this request succeeds; a teacher signs in at BASE_URL + teacher/user/signin.
        postWithProgress(Constant.BASE_URL + type + "/user/signin", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                // 会话cookie已由RequestUtil保存，这里保存登录身份
                Constant.APP_TYPE = type;
                SharedPrefsUtil.putValue(LoginActivity.this, "APP_TYPE", type);
                // Starts the remaining chain. A failure at any later step leaves APP_TYPE already
                // saved while the user stays on this screen, so a retry runs the whole chain
                // again.
                getUserInfo();
            }

            @Override
            public void onServerError(String error, int code) {
                Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.activity_login_forget)
    public void forgetpwd() {
        // 忘记密码页按APP_TYPE请求，老师需要额外填写账号
        Constant.APP_TYPE = type;
        Intent intent = new Intent(this, ForgetPassWordActivity.class);
        if (type.equals("teacher")) {
            // Only the extra's presence marks a teacher; parents get no extra.
            intent.putExtra("isteacher", "sss");
        }
        startActivity(intent);
    }

    private void getUserInfo() {
        Map<String, String> param = new HashMap<>();
        // An empty parameter map: only the URL, built from the role just saved, varies.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                UserVO vo = new Gson().fromJson(data, UserVO.class);
                // The USERINFO store is created only when getUser_2 returns null, and then
                // overwritten with the parsed profile either way.
                if (MainApplication.getInstance().getUser_2() == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO, vo);
                // Teachers have no device manifest and go straight to push registration.
                if (Constant.APP_TYPE.equals("parent")) {
                    getDeviceManifast();
                } else {
                    initJPush(LoginActivity.this);
                }
            }

            @Override
            public void onServerError(String error, int code) {
                Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getDeviceManifast() {
        Map<String, String> param = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/manifest", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                DeviceManifastVO deviceManifastVO = new Gson().fromJson(data, DeviceManifastVO.class);
                // Creates the store on first use so the update below has somewhere to write.
                if (DataStoreOpt.getInstance().getDataStore(Constant.DeviceManiFast) == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.DeviceManiFast, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.DeviceManiFast, deviceManifastVO);
                initJPush(LoginActivity.this);
            }

            @Override
            public void onServerError(String error, int code) {
                Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initJPush(Context context) {
        // Sent as the registrationId parameter through putWithoutProgress under the current role's
        // path.
        String registrationID = JPushInterface.getRegistrationID(context);
        Map<String, String> param = new HashMap<>();
        param.put("registrationId", registrationID);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/jpush", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                Log.d("sss", "onRequestSuccess: " + data);
                // 首页会登录聊天服务器，先初始化聊天SDK
                MainApplication.getInstance().initHuanXin();
                // finish removes the login screen, so back from the home page does not return
                // here.
                startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                finish();
            }

            @Override
            public void onServerError(String error, int code) {
                // A failed upload stops here, so the home page never opens even though the earlier
                // steps succeeded.
                Toast.makeText(LoginActivity.this, "推送服务初始化失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
