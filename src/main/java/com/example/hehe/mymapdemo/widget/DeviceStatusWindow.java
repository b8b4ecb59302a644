/*
 * Builds a centered popup that shows a device's connection state, battery, work mode, silence
 * setting and last report time, taking the data from the first matching event on the default
 * EventBus. The constructor inflates the layout, registers with the bus and binds the text views.
 * onEvent then fills those views from the DeviceStatusVO carried in the event, reveals the
 * background view and shows the window over the anchor view. The confirm button dismisses the
 * window and posts a new event with what set to 1.
 */
package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.DeviceStatusVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceStatusWindow extends PopupWindow {
    private Context mContext;
    private View mView;
    @BindView(R.id.pop_devicestatus_conection_status_text)
    TextView conectionstatus;
    @BindView(R.id.pop_devicestatus_conection_enager_text)
    TextView enager;
    @BindView(R.id.pop_devicestatus_conection_workmode_text)
    TextView workmodetext;
    @BindView(R.id.pop_devicestatus_quitemode_text)
    TextView quitemode;
    @BindView(R.id.pop_devicestatus_online_text)
    TextView onlinetext;
    private View hideview;
    /**
     * Set by the first event whose what is 22. Later events of that kind are ignored, so each
     * instance is filled and shown at most once, and it leaves the bus then.
     */
    private boolean isget=false;
    public DeviceStatusWindow(Context context, View v, View hidebackground) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_devicestatus, null);
        EventBus.getDefault().register(this);
        //设置视图
        this.setContentView(contentView);
        this.mContext = context;
        // Binding has to come before onEvent runs, because onEvent writes straight into the bound
        // TextViews.
        ButterKnife.bind(this,contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setClippingEnabled(true);
        this.setFocusable(true);
        // With setFocusable(true) also set, a touch outside the window dismisses it.
        this.setOutsideTouchable(true);
        mView = v;
        hideview = hidebackground;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO eventBusVO) {
        if(eventBusVO.what==Constant.SHOW_POP&&!isget) {
            isget=true;
            // Unregistering inside the handler stops any later event from reaching this instance
            // at all.
            EventBus.getDefault().unregister(this);
            // The cast assumes every event with this what value carries a DeviceStatusVO in obj.
            DeviceStatusVO devicestatuss = (DeviceStatusVO) eventBusVO.obj;
            // An isOnline value of 1 shows the online label, and any other value shows the
            // not-online label.
            conectionstatus.setText(devicestatuss.getData().getIsOnline()==1?"上线":"未上线");
            enager.setText(devicestatuss.getData().getBattery() + "%");
            // Work mode 1 shows the normal-mode label and 2 the power-saving label; any other
            // value shows the tracking-mode label.
            workmodetext.setText(devicestatuss.getData().getWorkMode()==1?"正常模式":(devicestatuss.getData().getWorkMode()==2?"省电模式":"追踪模式"));
            // If the function list in the app's device manifest has a workMode other than 1, the
            // mode text just set is replaced with a not-supported label.
            if(MainApplication.getInstance().getDeviceManifast().getFuncList().getWorkMode()!=1)
            {
                workmodetext.setText("暂不支持");
            }
            quitemode.setText(devicestatuss.getData().getSilence() == 1 ? "已开启" : "未开启");
            onlinetext.setText(devicestatuss.getData().getLastReportTime());
            hideview.setVisibility(View.VISIBLE);
            // Gravity.CENTER with offsets 0,0 places the popup in the middle of the window that
            // holds mView.
            showAtLocation(mView, Gravity.CENTER, 0, 0);

        }
    }
    @OnClick(R.id.pop_devicestatus_iknowbtn)
    public void iknowbtn()
    {
        // Dismisses first, then announces the close on the default bus as an event with what equal
        // to 1.
        this.dismiss();
        EventBusVO vo=new EventBusVO();
        vo.what = 1;
        EventBus.getDefault().post(vo);
    }

}
