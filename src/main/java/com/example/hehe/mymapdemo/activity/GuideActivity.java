/*
 * Start screen that routes the user. After a tap on the iknow view or a 3-second delay, it reads
 * the saved COOKIE_KEY. If it is missing, it opens the login screen and finishes. Otherwise it
 * restores APP_TYPE from preferences (default "parent") and runs a chain: fetch the user and store
 * it, for "parent" fetch and store the device manifest, send the JPush registration id, then open
 * HomePageActivity. A failure at any of these steps opens the login screen.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.example.hehe.mymapdemo.util.SharedPrefsUtil;
import com.base.baseframe.common.http.HttpCallbackListener;
import com.base.baseframe.common.http.RequestUtil;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.DeviceManifastVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DataStoreOpt;

import java.util.HashMap;
import java.util.Map;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.activity_guide_iknow)
    TextView iknow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The tap runs the same branch as the timer, so whichever comes first starts the flow.
        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPrefsUtil.getValue(RequestUtil.getmContext(),"COOKIE_KEY","no_cookie").equals("no_cookie")){
                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                    finish();
                }else{
                    // Constant.APP_TYPE is static and is part of every URL below, so it must be
                    // restored before getUserInfo builds its request.
                    Constant.APP_TYPE=SharedPrefsUtil.getValue(RequestUtil.getmContext(),"APP_TYPE","parent");
                    getUserInfo();
                }
            }
        });
        // The timer runs the button's flow unless a tap within 3 s has already left this screen.
        skiptologin();
    }

    /**
     * The Handler is created on the main thread in onCreate, so the Runnable runs on the UI thread
     * after 3000 ms.
     */
    private void skiptologin(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isFinishing is true only after the login branch called finish or the activity
                // was otherwise closed; the logged-in branch never calls finish, so an earlier tap
                // on it does not stop this run.
                if (isFinishing()) {
                    return;
                }
                if (SharedPrefsUtil.getValue(RequestUtil.getmContext(), "COOKIE_KEY", "no_cookie").equals("no_cookie")) {
                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                    finish();
                } else {
                    Constant.APP_TYPE = SharedPrefsUtil.getValue(RequestUtil.getmContext(), "APP_TYPE", "parent");
                    getUserInfo();
                }
            }
        },3000);
    }

    /**
     * Sends a GET to /user with no parameters; the reply is parsed as UserVO and stored under
     * Constant.USERINFO before the next step is chosen.
     */
    private void getUserInfo(){
        Map<String,String> param=new HashMap<>();
        getWithoutProgress(Constant.BASE_URL+ Constant.APP_TYPE+"/user", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                UserVO vo=new Gson().fromJson(data,UserVO.class);
                // The store is created only when getUser_2 returns null; it is updated with the
                // new user in both cases.
                if (MainApplication.getInstance().getUser_2()==null){
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO,"Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO,vo);
                // Only "parent" goes through the device manifest; every other type goes straight
                // to push registration.
                if (Constant.APP_TYPE.equals("parent")) {
                    getDeviceManifast();
                } else {
                    initJPush(GuideActivity.this);
                }
            }

            @Override
            public void onServerError(String error, int code) {
                // The login screen is opened but this activity is not finished.
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Fetches the device manifest and stores it under Constant.DeviceManiFast; a failure opens the
     * login screen.
     */
    public void getDeviceManifast() {
        Map<String, String> param = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/manifest", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                DeviceManifastVO deviceManifastVO=new Gson().fromJson(data,DeviceManifastVO.class);
                // The store is created only if absent, then always updated, so a store from an
                // earlier run is overwritten.
                if (DataStoreOpt.getInstance().getDataStore(Constant.DeviceManiFast)==null){
                    DataStoreOpt.getInstance().createDataStore(Constant.DeviceManiFast,"Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.DeviceManiFast,deviceManifastVO);
                initJPush(GuideActivity.this);
            }

            @Override
            public void onServerError(String error, int code) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Sends the JPush registration id with a PUT to /user/jpush. Success opens HomePageActivity;
     * failure shows a toast and opens the login screen. This activity is not finished in either
     * case.
     */
    public void initJPush(Context context) {
        String registrationID = JPushInterface.getRegistrationID(context);
        Map<String,String> param=new HashMap<>();
        param.put("registrationId",registrationID);
        putWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/user/jpush", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                Log.d("sss", "onRequestSuccess: "+data);
                startActivity(new Intent(GuideActivity.this, HomePageActivity.class));
            }

            @Override
            public void onServerError(String error, int code) {
                Toast.makeText(GuideActivity.this,"推送服务初始化失败",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            }
        });
    }

}
