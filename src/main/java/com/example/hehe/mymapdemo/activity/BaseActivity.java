/*
 * Serves as the base for the app's screens. It wraps each subclass layout in a shared container,
 * tints a translucent status bar, binds annotated views, registers with EventBus and offers
 * request helpers built on RequestUtil. onCreate must run before a subclass calls setContentView,
 * because it installs activity_base and finds the container that the overrides inflate into;
 * without the container they fall back to the normal content view. Network changes arrive as
 * EventBusVO events and are passed to onNetChange for subclasses to override. Denied runtime
 * permissions either finish the screen or send the user to app settings, and the return from
 * settings is checked under request code 123.
 */
package com.example.hehe.mymapdemo.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.base.baseframe.common.http.HttpUtil;
import com.base.baseframe.common.http.RequestUtil;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.NetUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used by setContentView to inflate layouts.
     */
    protected Context mContext;
    private SystemBarTintManager tintManager;
    /**
     * A connectivity snapshot taken once in onCreate; later changes go to onNetChange and do not
     * update it.
     */
    protected boolean defaultnet = true;
    protected RequestUtil requestUtil;
    private ViewGroup container;
    /**
     * Status bar tint resource. setColorres must be called before setContentView, because
     * initWindow reads this value there.
     */
    private int colorres = R.color.black_deep;
    private int mView;
    /**
     * True while the app-settings screen opened by goToAppSetting is pending; permission results
     * that arrive meanwhile are skipped.
     */
    private boolean isGetPermission;
    /**
     * Rechecked one by one after returning from app settings; if any one is still denied, the
     * screen finishes.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO};

    public void setColorres(int colorres) {
        this.colorres = colorres;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        defaultnet = inspectNet();
        //子类的布局的xml文件的ViewGroup作为父布局，这样就等价于ContentView，填充进去一个个子组件
        super.setContentView(R.layout.activity_base);
        //父布局，包含子布局，即子布局的xml文件的ViewGroup
        container = (ViewGroup) findViewById(R.id.container);
        requestUtil = new RequestUtil(this);
        // Registers only when not already registered, because EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {//把activity注册事件总线中，让eventBus监听
            EventBus.getDefault().register(this);
        }
    }

    public boolean inspectNet() {
        int netState = NetUtil.getNetWorkState(this);
        // The low-network flag in MainApplication overrides the measured state and reports no
        // connection.
        if (MainApplication.islownet)
            return false;
        return isNetConnect(netState);
    }

    @Override
    public void setContentView(int layoutResID) {//这个集成使用ButterKnife
        // Only this overload applies the status-bar tint and wires img_back.
        initWindow();
        View contentView;
        // When the container exists, the layout goes inside activity_base instead of replacing it.
        // ButterKnife.bind runs afterwards, so the views it looks up already exist.
        if (container != null) {
            contentView = View.inflate(mContext, layoutResID, null);
            container.addView(contentView);
        } else {
            super.setContentView(layoutResID);
        }
        ButterKnife.bind(this);
        // Any subclass layout that has an img_back view gets a back button that finishes the
        // screen.
        if (findViewById(com.zhongdouyun.scard.R.id.img_back) != null) {
            findViewById(com.zhongdouyun.scard.R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//返回键直接关闭即可
                    finish();
                }
            });
        }
    }

    @Override
    public void setContentView(View view) {
        if (container != null) {
            container.addView(view);
        } else {
            super.setContentView(view);
        }
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (container != null) {
            container.addView(view, params);
        } else {
            super.setContentView(view);
        }
        ButterKnife.bind(this);
    }

    public void postWithProgress(String url, Map<String, ?> paramMap, HttpCallbackListener listener) {
        // Each helper passes url, parameters and listener unchanged to RequestUtil with a fixed
        // HTTP method.
        requestUtil.requestWithProgress(url, HttpUtil.RequestMethod.POST, paramMap, listener);
    }

    public void postWithoutProgress(String url, Map<String, ?> paramMap, HttpCallbackListener listener) {
        requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.POST, paramMap, listener);
    }

    public void getWithoutProgress(String url, Map<String, ?> paramMap, HttpCallbackListener listener) {
        requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.GET, paramMap, listener);
    }

    public void getWithProgress(String url, Map<String, ?> paramMap, HttpCallbackListener listener) {
        requestUtil.requestWithProgress(url, HttpUtil.RequestMethod.GET, paramMap, listener);
    }

    public void putWithoutProgress(String url, Map<String, ?> paramMap, HttpCallbackListener listener) {
        requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.PUT, paramMap, listener);
    }

    public void putWithProgress(String url, Map<String, ?> paramMap, HttpCallbackListener listener) {
        requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.PUT, paramMap, listener);
    }

    public void deleteWithoutProgress(String url, Map<String, ?> paramMap, HttpCallbackListener listener) {
        requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.DELETE, paramMap, listener);
    }

    public void deleteWithProgress(String url, Map<String, ?> paramMap, HttpCallbackListener listener) {
        requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.DELETE, paramMap, listener);
    }

    @Override
    protected void onDestroy() {
        //向总线注销事件
        EventBus.getDefault().unregister(this);
        System.gc();//通知系统，可以清理一下内存了
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    //沉浸式状态栏
    private void initWindow() {
        // The translucent flag and the tint are applied only on API 19 and above; older versions
        // keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintResource(colorres);
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and leaves the other window
            // flags as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    //状态值 1 和 0 视为已联网
    public boolean isNetConnect(int netState) {
        // States 1 and 0 count as connected; any other value, e.g. -1, gives false.
        if (netState == 1) {
            return true;
        }
        return netState == 0;
    }

    /**
     * These Object handlers are empty. All of them run on the main thread whatever their names
     * suggest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackgroundThread(Object event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(Object event) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO event) {
        // Only events whose what equals Constant.ON_NET_CHANGED are forwarded, with arg0 as the
        // network state.
        if (event.what == Constant.ON_NET_CHANGED) {//如果检测网络发生改变时，返回eventbus指令
            onNetChange(event.arg0);
        }
    }

    protected void onNetChange(int netState) {//根据网络状态更新UI,这方法需要子类进行重写
        // The base version computes the connection result and discards it; subclasses override
        // this method to react.
        isNetConnect(netState);//判断
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 6.0 之后需要动态申请权限，这里处理申请结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */

    @Override//实现动态申请权限
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 0 on API 23 and above, and only while no settings round trip
        // is pending. Results are paired with permissions by index.
        if (requestCode == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGetPermission) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //如果返回权限为PackageManager.PERMISSION_DENIED:拒绝权限，
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {

                        // Denied for good (no rationale can be shown): the user is sent to app
                        // settings and the loop stops; a plain denial closes the screen.
                        goToAppSetting();
                        return;
                    }
                    // finish() does not end the loop, so a later entry that can no longer show a
                    // rationale can still open app settings.
                    finish();
                }
            }
        }
    }

    //去到应用设置界面
    private void goToAppSetting() {
        // Set before leaving so permission results that arrive meanwhile are skipped; it is
        // cleared when request code 123 returns.
        isGetPermission = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    //判断授权结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, every permission in the field list is rechecked, not only the
        // denied one. The first one still missing shows a toast and finishes the screen.
        if (requestCode == 123) {
            isGetPermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
            }
        }
    }
}
