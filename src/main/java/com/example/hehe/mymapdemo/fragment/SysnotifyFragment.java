/*
 * Shows the signed-in user's device event notices in a list, ten per request, and shows an
 * empty-state view when none come back. The title uses the cached user's nickname, or is filled
 * from a user request when the cache lacks one. The first page loads from initView when APP_TYPE
 * is "parent", or from onNetChange on the first connected change. Reaching the bottom sets ismore
 * and requests items older than the last shown one's time. ismore both selects append mode and
 * blocks further bottom triggers until a response or error arrives.
 */
package com.example.hehe.mymapdemo.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.SysNotifyAdapter;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.SystemNoticeVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DataStoreOpt;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SysnotifyFragment extends BaseFragment {
    @BindView(R.id.downline)
    View downline;
    /**
     * The title and back button are bound with ids from the com.zhongdouyun.scard R class rather
     * than this app's R.
     */
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titletext;
    @BindView(R.id.layout_nodata)
    LinearLayout nodata;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.img_add)
    ImageView addimg;
    @BindView(R.id.fragment_sysnotify_listview)
    RecyclerView syslistview;

    private SysNotifyAdapter adapter;
    /**
     * True from a bottom-scroll trigger until its response or error arrives. While it is set,
     * getdevicenotice sends a time cursor and appends results, and scroll triggers are ignored.
     */
    private boolean ismore = false;
    private UserVO userVO = null;
    /**
     * Holds the first page's items; the time of its last element is the cursor sent for the next
     * page.
     */
    private ArrayList<SystemNoticeVO.DataBean> datalist = new ArrayList<>();
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    @Override
    protected void onNetChange(int netType) {
        super.onNetChange(netType);
        // defaultnet is inherited; while it stays true, connected changes skip this reload.
        if (isNetConnect(netType) && !defaultnet) {
            inittitle();
            getdevicenotice();
            defaultnet = true;
        }
    }

    @Override
    protected void initView() {
        inittitle();
        // The adapter is attached to the list, together with its layout manager, only on a
        // non-append success in getdevicenotice.
        adapter = new SysNotifyAdapter(getActivity(), mHandler);
        syslistview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom check runs on scroll-state changes only, and the flag is set before
                // the request so another state change at the bottom can't start a second one.
                if (Util.isVisBottom(recyclerView) && !ismore) {
                    ismore = true;
                    if (Constant.APP_TYPE.equals("parent"))
                        getdevicenotice();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        if (Constant.APP_TYPE.equals("parent")){
            getdevicenotice();
        }
    }

    private void inittitle() {
        downline.setVisibility(View.GONE);
        backbtn.setVisibility(View.GONE);
        // A null user, null data or null nickname triggers a server fetch, which sets the title
        // only if it succeeds.
        if (MainApplication.getInstance().getUser_2() == null ||
                MainApplication.getInstance().getUser_2().getData() == null ||
                MainApplication.getInstance().getUser_2().getData().getNickname() == null)
            getUserInfo();
        else
            titletext.setText(MainApplication.getInstance().getUser_2().getData().getNickname() + "的消息");
        addimg.setImageResource(R.drawable.selector_userinfo);
        addimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();

        // The URL is BASE_URL plus APP_TYPE plus "/user", so APP_TYPE "parent" requests the
        // parent/user path; the map adds no parameters.
        getWithoutProgress(com.example.hehe.mymapdemo.util.Constant.BASE_URL+Constant.APP_TYPE+"/user", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object Tag) {
                userVO = new Gson().fromJson(result, UserVO.class);
                // The USERINFO store is created only when no user is cached, and is then updated
                // with the parsed UserVO in either case.
                if (MainApplication.getInstance().getUser_2() == null)
                    DataStoreOpt.getInstance().createDataStore(com.example.hehe.mymapdemo.util.Constant.USERINFO, "Object");
                DataStoreOpt.getInstance().updateDataStore(com.example.hehe.mymapdemo.util.Constant.USERINFO, userVO);
                titletext.setText(userVO.getData().getNickname() + "的消息");
            }

            @Override
            public void onServerError(String message, int code) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusVO event) {
        super.onEvent(event);
        // Event 101 carries a notice and is passed on as event 102 with that notice's device id.
        switch (event.what) {
            case Constant.NEW_MESSAGE:

                break;
            case Constant.FENCINGNOTICE:
                // event.obj must be a SystemNoticeVO.DataBean here, or the cast throws
                // ClassCastException.
                SystemNoticeVO.DataBean notice = (SystemNoticeVO.DataBean) (event.obj);
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.SWITCH_DEVICEANDTOMAP;
                eventBusVO.obj = notice.getDeviceId();
                EventBus.getDefault().post(eventBusVO);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sysnotify;
    }

    /**
     * 获取设备事件列表，每次10条，加载更多时从最后一条的时间往前取
     */
    public void getdevicenotice() {
        HashMap<String, Object> map = new HashMap<>();
        if (ismore) {
            // The cursor is the time of the last datalist item, formatted as yyyy-MM-dd HH:mm:ss.
            // datalist must be non-empty whenever ismore is set, or get throws.
            map.put("endTimestrap", DateUtils.Dataformat(datalist.get(datalist.size() - 1).getTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        map.put("limit", 10);

        getWithoutProgress(com.example.hehe.mymapdemo.util.Constant.BASE_URL+Constant.APP_TYPE+"/device/events", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object Tag) {
                Log.d("s", "onRequestSuccess: " + result);
                SystemNoticeVO systemNoticeVO = new Gson().fromJson(result, SystemNoticeVO.class);

                // Append mode adds each item through the adapter and does not touch datalist here.
                if (ismore) {
                    for (SystemNoticeVO.DataBean dataBean : systemNoticeVO.getData()) {
                        adapter.additem(dataBean);
                    }
                } else {
                    // A non-append response adds to datalist rather than replacing it before the
                    // list is handed to the adapter.
                    datalist.addAll(systemNoticeVO.getData());
                    adapter.setArrayList(datalist);
                    syslistview.setLayoutManager(new LinearLayoutManager(getActivity()));
                    syslistview.setAdapter(adapter);
                }
                // Cleared on success and on a server error, so a later bottom scroll loads again.
                ismore = false;
                // Empty-state visibility follows the adapter's list size, so an empty append
                // response keeps the list visible when earlier items exist.
                if (adapter.getArrayList().size() == 0)
                    nodata.setVisibility(View.VISIBLE);
                else
                    nodata.setVisibility(View.GONE);
            }

            @Override
            public void onServerError(String message, int code) {
                Log.d("s", "onRequestSuccess: " + message);
                ismore = false;
                // An error shows the empty-state view even when items are already listed.
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }
}
