/*
 * Lists the family members passed in by the caller, lets the user mark one, and sends that
 * member's id to the server as the new manager. The adapter holds the list and the choose flags;
 * the save button scans them and starts at most one request per tap. Success is announced over
 * EventBus before the screen closes, while a server error only shows its message and leaves the
 * screen open for another try.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.MoveThePowerAdapter;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.FamilyMemBerVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the manager role of the device to one of the other members (extra "itemlist"). After the
 * transfer it posts MOVETHEPOWER (130), which makes FamilyActivity reload, and closes.
 */
public class MoveThePowerActivity extends BaseActivity {
    private MoveThePowerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_the_power);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("转让管理员");
        // A missing extra gives null; the fallback below then installs an empty list, so save can
        // only show the prompt.
        ArrayList<FamilyMemBerVO.DataBean> itemlist = (ArrayList<FamilyMemBerVO.DataBean>) getIntent().getSerializableExtra("itemlist");
        RecyclerView list = (RecyclerView) findViewById(R.id.activity_move_the_power_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoveThePowerAdapter(this, new Handler());
        adapter.setArrayList(itemlist != null ? itemlist : new ArrayList<FamilyMemBerVO.DataBean>());
        list.setAdapter(adapter);
        findViewById(R.id.activity_move_the_power_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first member with the choose flag wins and return ends the scan, so one tap
                // sends one request; with none chosen the loop falls through to the prompt.
                for (FamilyMemBerVO.DataBean bean : adapter.getArrayList()) {
                    if (bean.isChoose()) {
                        movethepower(bean.getId());
                        return;
                    }
                }
                Toast.makeText(MoveThePowerActivity.this, "请选择新的管理员", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void movethepower(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        // The chosen member's id is sent as userId, e.g. a member with id 57 posts userId=57.
        params.put("userId", userId);
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/master", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                Toast.makeText(MoveThePowerActivity.this, "转让成功", Toast.LENGTH_SHORT).show();
                EventBusVO vo = new EventBusVO();
                // Posted only on success, so listeners never reload after a failed transfer.
                vo.what = Constant.MOVETHEPOWER;
                EventBus.getDefault().post(vo);
                finish();
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(MoveThePowerActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
