/*
 * Shows the alarm list fetched from the /device/alarm endpoint and posts the whole list back after
 * each local change. The list is loaded by GET when the screen opens and handed to an AlarmAdapter
 * that, like the ask dialog, is given mHandler; add, edit, delete and save requests arrive there
 * as messages. Adds and edits go through AddAlarmActivity and come back in onActivityResult, and
 * every change ends in savealarm().
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.AlarmAdapter;
import com.example.hehe.mymapdemo.meta.AlarmsVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DeviceAlarmActivity extends BaseActivity {
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.activity_devicealarm_list)
    RecyclerView alarmlist;
    /**
     * Assigned only in getAlarmsList's success callback; the handler cases and onActivityResult
     * read it.
     */
    private AlarmAdapter adapter;
    /**
     * Position of the alarm being edited, recorded when the edit screen is launched and used to
     * replace that entry when it returns.
     */
    private int editindex;
    /**
     * Alarm awaiting confirmation, kept from the DEL_ALARMS message until message 17 removes it.
     */
    private AlarmsVO.DataBean.AlarmBean delitem;
    /**
     * Built during activity construction, so it uses that thread's looper and handles messages one
     * at a time in order.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case Constant.ADD_ALARMS:
                    startActivityForResult(new Intent(DeviceAlarmActivity.this,AddAlarmActivity.class),Constant.ADD_ALARMS);
                    break;
                case Constant.EDIT_ALARMS:
                    AlarmsVO.DataBean.AlarmBean item= (AlarmsVO.DataBean.AlarmBean) msg.obj;
                    startActivityForResult(new Intent(DeviceAlarmActivity.this,AddAlarmActivity.class).putExtra("item",item),Constant.EDIT_ALARMS);
                    // indexOf uses equals(), so the first matching entry is the one later
                    // replaced; this runs before the result returns because startActivityForResult
                    // does not block.
                    editindex=adapter.getArrayList().indexOf(item);
                    break;
                case Constant.DEL_ALARMS:
                    delitem= (AlarmsVO.DataBean.AlarmBean) msg.obj;
                    // Nothing is removed yet; the list changes only when message 17 arrives.
                    CmnUi.createNormalAskDialog2(DeviceAlarmActivity.this,mHandler,"确定要删除该闹钟？").show();
                    break;
                case 17:
                    // The index is read before remove() because notifyItemRemoved needs the old
                    // position; deleting the third of five alarms gives index 2 and leaves four.
                    int index=adapter.getArrayList().indexOf(delitem);
                    adapter.getArrayList().remove(delitem);
                    adapter.notifyItemRemoved(index);
                    // An emptied list gets setMenuOpen() again, as after the first load.
                    if(adapter.getArrayList().size()==0){
                        adapter.setMenuOpen();
                    }
                    savealarm();
                    break;
                case Constant.SAVE_ALARMS:
                    savealarm();
                    break;
            }
        }
    };

    private void savealarm() {
        ArrayList<AlarmsVO.DataBean.AlarmBean> list = adapter.getArrayList();
        // Filtering a copy keeps alarms without a recall value in the adapter but leaves them out
        // of the request.
        ArrayList<AlarmsVO.DataBean.AlarmBean> list1=new ArrayList<>();
        list1.addAll(list);
        Iterator<AlarmsVO.DataBean.AlarmBean> iterator=list1.iterator();
        while(iterator.hasNext()){
            if(iterator.next().getRecall()==null){
                iterator.remove();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // The value is the list's toString(), which joins each alarm's toString() with ", " inside
        // brackets, so the sent format rests on AlarmBean.toString().
        params.put("alarm", list1.toString());
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/alarm", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object requestTag) {
                Toast.makeText(DeviceAlarmActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onServerError(String error, int errorCode) {
                Toast.makeText(DeviceAlarmActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes change nothing; both cases read the returned alarm from the "alarm"
        // extra.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case Constant.ADD_ALARMS:
                    AlarmsVO.DataBean.AlarmBean alarm= (AlarmsVO.DataBean.AlarmBean) data.getSerializableExtra("alarm");
                    adapter.additem(alarm);
                    savealarm();
                    break;
                case Constant.EDIT_ALARMS:
                    AlarmsVO.DataBean.AlarmBean item= (AlarmsVO.DataBean.AlarmBean) data.getSerializableExtra("alarm");
                    // Replaces the entry in place at the index saved when the edit was launched,
                    // then refreshes just that row.
                    adapter.getArrayList().set(editindex,item);
                    adapter.notifyItemChanged(editindex);
                    savealarm();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorres(R.color.white);
        // The layout is set before initView() uses titileview and backbtn.
        setContentView(R.layout.activity_devicealarm);
        initView();
    }

    private void initView() {
        inittitle();
        initDate();
    }

    private void initDate() {
        getAlarmsList();
    }

    private void inittitle() {
        titileview.setText("闹钟设置");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    public void getAlarmsList(){
        HashMap<String, String> params = new HashMap<>();

        // The request sends no parameters; on success it sets up the RecyclerView, builds the
        // adapter with mHandler and installs the server list.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/alarm",params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object requestTag) {
                AlarmsVO alarmsVO=new Gson().fromJson(response,AlarmsVO.class);
                alarmlist.setLayoutManager(new LinearLayoutManager(DeviceAlarmActivity.this));
                adapter=new AlarmAdapter(DeviceAlarmActivity.this,mHandler);
                // The cast throws ClassCastException unless getAlarm() returns an ArrayList at run
                // time.
                adapter.setArrayList((ArrayList<AlarmsVO.DataBean.AlarmBean>) alarmsVO.getData().getAlarm());
                adapter.setMenuOpen();
                alarmlist.setAdapter(adapter);
            }

            @Override
            public void onServerError(String error, int errorCode) {

            }
        });
    }
}
