/*
 * Base for the app's fragments. onCreateView records network state, registers the fragment with
 * EventBus, inflates the layout once and reuses that view, binds annotated views and calls
 * initView. Each HTTP helper sends the request through the host activity when it is a
 * BaseActivity, otherwise through a RequestUtil created on first use. onDestroyView unregisters
 * from EventBus, and ON_NET_CHANGED events are forwarded to onNetChange.
 */
package com.example.hehe.mymapdemo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.base.baseframe.common.http.HttpUtil;
import com.base.baseframe.common.http.RequestUtil;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.activity.BaseActivity;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.NetUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有fragment的基类
 */
public abstract class BaseFragment extends Fragment{

    /**
     * Recomputed on each onCreateView from inspectNet.
     */
    protected boolean defaultnet=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        defaultnet=inspectNet();
        // onCreateView can run again for the same fragment, and EventBus throws on a second
        // registration, so registration happens only when needed.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // A layout id of 0 returns no view and skips binding and initView, though EventBus
        // registration has already happened.
        if (0==(getLayoutId())){
            return null;
        }
        // The inflated view is cached across view recreation; it is detached from any old parent
        // because a view with a parent cannot be added to a new one.
        if (null==rootView){
            rootView = inflater.inflate(getLayoutId(), null, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        //绑定注解的控件和点击事件
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
    /**
     * The low-network flag in MainApplication forces false; otherwise only the wifi and mobile
     * states count as connected.
     */
    public boolean inspectNet() {
        int state = NetUtil.getNetWorkState(getContext());
        if (MainApplication.islownet) {
            return false;
        }
        return isNetConnect(state);
    }

    /**
     * getView is null before onCreateView returns and after the view is destroyed; the cast is
     * unchecked, so a wrong T fails at the caller.
     */
    protected <T extends View> T findViewById(int id) {
        return (T) getView().findViewById(id);
    }

    /**
     * 设置布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * Each request helper follows this pattern: a BaseActivity host handles the call, otherwise
     * RequestUtil runs it with the matching HTTP method and progress variant.
     */
    public void postWithProgress(String url, Map<String, ?> map, HttpCallbackListener httpCallbackListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).postWithProgress(url, map, httpCallbackListener);
        } else {
            initRequestUtil();
            requestUtil.requestWithProgress(url, HttpUtil.RequestMethod.POST, map, httpCallbackListener);
        }
    }
    /**
     * Created lazily with the current activity at the first request from a host that is not a
     * BaseActivity.
     */
    private RequestUtil requestUtil;

    /**
     * Kept for the fragment's lifetime so later onCreateView calls return the same view tree.
     */
    private View rootView;

    private void initRequestUtil() {
        if (requestUtil == null) {
            requestUtil = new RequestUtil(getActivity());
        }
    }

    public void postWithoutProgress(String url, Map<String, ?> map, HttpCallbackListener httpCallbackListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).postWithoutProgress(url, map, httpCallbackListener);
        } else {
            initRequestUtil();
            requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.POST, map, httpCallbackListener);
        }
    }

    public void getWithoutProgress(String url, Map<String, ?> map, HttpCallbackListener httpCallbackListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getWithoutProgress(url, map, httpCallbackListener);
        } else {
            initRequestUtil();
            requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.GET, map, httpCallbackListener);
        }
    }

    public void getWithProgress(String url, Map<String, ?> map, HttpCallbackListener httpCallbackListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getWithProgress(url, map, httpCallbackListener);
        } else {
            initRequestUtil();
            requestUtil.requestWithProgress(url, HttpUtil.RequestMethod.GET, map, httpCallbackListener);
        }
    }

    public void putWithoutProgress(String url, Map<String, ?> map, HttpCallbackListener httpCallbackListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).putWithoutProgress(url, map, httpCallbackListener);
        } else {
            initRequestUtil();
            requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.PUT, map, httpCallbackListener);
        }
    }

    public void putWithProgress(String url, Map<String, ?> map, HttpCallbackListener httpCallbackListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).putWithProgress(url, map, httpCallbackListener);
        } else {
            initRequestUtil();
            requestUtil.requestWithProgress(url, HttpUtil.RequestMethod.PUT, map, httpCallbackListener);
        }
    }

    public void deleteWithoutProgress(String url, Map<String, ?> map, HttpCallbackListener httpCallbackListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).deleteWithoutProgress(url, map, httpCallbackListener);
        } else {
            initRequestUtil();
            requestUtil.requestWithoutProgress(url, HttpUtil.RequestMethod.DELETE, map, httpCallbackListener);
        }
    }

    public void deleteWithProgress(String url, Map<String, ?> map, HttpCallbackListener httpCallbackListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).deleteWithProgress(url, map, httpCallbackListener);
        } else {
            initRequestUtil();
            requestUtil.requestWithProgress(url, HttpUtil.RequestMethod.DELETE, map, httpCallbackListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so the fragment gets no events while it has
        // no view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 网络状态改变
     */
    protected void onNetChange(int netMobile) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO message) {
        // Forwards the event's arg0 to onNetChange, which subclasses override.
        if (message.what == Constant.ON_NET_CHANGED) {
            onNetChange(message.arg0);
        }
    }
    /**
     * Each Object subscriber here runs on the main thread whatever its name says, matches every
     * posted event and does nothing unless overridden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object message) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(Object message) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackgroundThread(Object message){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message){

    }
    /**
     * Wifi and mobile states return true; every other state returns false.
     */
    public boolean isNetConnect(int netMobile) {
        switch (netMobile) {
            case NetUtil.NETWORK_WIFI:
                return true;
            case NetUtil.NETWORK_MOBILE:
                return true;
        }
        return false;
}
}
