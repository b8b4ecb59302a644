/*
 * Shows student scores in a RecyclerView inside a SmartRefreshLayout. The first load and
 * pull-to-refresh call getscore(false), which requests five rows ending at the current time and
 * replaces the list. Load-more calls getscore(true), which uses the last row's update time as the
 * end cursor and appends the results. Both outcomes stop the refresh and load-more indicators. The
 * handler passed to ScoreAdapter processes no messages here.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.ScoreAdapter;
import com.example.hehe.mymapdemo.meta.ScoreVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhongdouyun.scard.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ScoreActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_score_list)
    RecyclerView scorelist;
    /**
     * The adapter's list is the paging state: getscore reads its last row to build the next
     * cursor.
     */
    private ScoreAdapter adapter;
    @BindView(com.example.hehe.mymapdemo.R.id.refresh)
    SmartRefreshLayout refreshLayout;
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_score);
        initView();
    }

    private void initView() {
        inittitle();
        scorelist.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ScoreAdapter(this,mHandler);
        // Starts with an empty list so getscore's isEmpty check has a list to read before the
        // first response.
        adapter.setArrayList(new ArrayList<ScoreVO.DataBean>());
        scorelist.setAdapter(adapter);
        initData();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            getscore(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getscore(false);
            }
        });
    }

    private void initData() {
       getscore(false);
    }

    private void inittitle() {
        titileview.setText("学生成绩");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Turns the server's ISO time string into a Date. A trailing Z becomes " UTC" so that the zone
     * pattern can parse it. The Date is then reformatted through toString and parsed again.
     * toString drops milliseconds, so a time ending .750 comes back ending .000. Returns null if
     * either parse throws.
     */
    public static Date dealDateFormat(String oldDateStr) {

        Date endDate = null;
        try {
            oldDateStr = oldDateStr.replace("Z", " UTC");//是空格+UTC

            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");

            Date d = format1.parse(oldDateStr);

            SimpleDateFormat format2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);

            // Reparses Date.toString output with the US locale so English day and month names
            // parse whatever the device locale.
            endDate = format2.parse(d.toString());

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return endDate;

    }

    /**
     * Sends limit 5 and endTimestrap in epoch milliseconds. If a load-more runs while the list is
     * empty, the cursor falls back to the current time, but the results are still appended.
     */
    public void getscore(Boolean ismore) {
        Map<String, Object> params = new HashMap<>();
        params.put("limit",5);
        if (ismore && !adapter.getArrayList().isEmpty()){
            // The last row's update time is the cursor for the next page.
            params.put("endTimestrap", dealDateFormat(adapter.getArrayList().get(adapter.getArrayList().size()-1).getUpdateTime()).getTime());
        }
        else {
            params.put("endTimestrap", System.currentTimeMillis());
        }
        String url =  Constant.BASE_URL + Constant.APP_TYPE + "/score/list";
        getWithoutProgress(url, params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String body, Object flag) {
                Log.d("sss", "onRequestSuccess: "+body);
                ScoreVO vo=new Gson().fromJson(body, ScoreVO.class);
                // ismore is captured from this call, so each response is merged the way its own
                // request intended.
                if (ismore){
                    adapter.getArrayList().addAll(vo.getData());
                }
                else {
                    // Gson builds List fields as ArrayList by default, which lets this cast
                    // succeed.
                    adapter.setArrayList((ArrayList<ScoreVO.DataBean>) vo.getData());
                }
                adapter.notifyDataSetChanged();
                // Both indicators are finished whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onServerError(String errorInfo, int errorCode) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The list keeps its current rows when a request fails.
                Toast.makeText(ScoreActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
