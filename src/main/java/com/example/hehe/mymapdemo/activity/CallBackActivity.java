/*
 * Reads the type and id extras, fetches that item's detail with the id as a parameter, and lists
 * its receivers once the answer arrives. The type chooses both the endpoint and whether the
 * teacher list or the student list from the response is shown. The title gains the read and total
 * counts from the same response.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.CallBackAdapter;
import com.example.hehe.mymapdemo.meta.SingleNoticeVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Who has confirmed a homework item (type 7), a student notice (71) or a work notice (81), fetched
 * by the "id" extra from the item's own detail endpoint. Confirmed receivers are drawn highlighted
 * by CallBackAdapter.
 */
public class CallBackActivity extends BaseActivity {
    private TextView titileview;
    private RecyclerView receiverlist;
    private CallBackAdapter adapter;
    private int type;

    /**
     * Does only the default handling; its purpose is to be passed to the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_back);
        initView();
    }

    private void initView() {
        titileview = findViewById(com.zhongdouyun.scard.R.id.txt_title);
        receiverlist = findViewById(R.id.activity_call_back_list);
        titileview.setText("确认情况");
        ImageView backbtn = findViewById(com.zhongdouyun.scard.R.id.img_back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing type reads as 0, so it uses the teacher-notice endpoint and the student list.
        type = getIntent().getIntExtra("type", 0);
        getreceivers(getIntent().getIntExtra("id", 0));
    }

    private void getreceivers(int id) {
        String path;
        // Only 7 and 71 have their own paths; 81 and every other value use /teachernotice.
        switch (type) {
            case 7:
                path = "/homework";
                break;
            case 71:
                path = "/studentnotice";
                break;
            default:
                path = "/teachernotice";
                break;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + path, params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                SingleNoticeVO.DataBean data = new Gson().fromJson(result, SingleNoticeVO.class).getData();
                ArrayList<SingleNoticeVO.Students> list = new ArrayList<>();
                // Only type 81 reads the teacher list, and a null list leaves the adapter with an
                // empty one.
                List<SingleNoticeVO.Students> receivers = type == 81 ? data.getTeacher() : data.getStudents();
                if (receivers != null) {
                    list.addAll(receivers);
                }
                // For example, 3 read out of 10 gives 确认情况(3/10).
                titileview.setText("确认情况(" + data.getRead() + "/" + data.getAll() + ")");
                // The adapter and layout manager are set up each time an answer arrives, so the
                // list stays empty until the first one.
                adapter = new CallBackAdapter(CallBackActivity.this, mHandler);
                adapter.setArrayList(list);
                receiverlist.setLayoutManager(new LinearLayoutManager(CallBackActivity.this));
                receiverlist.setAdapter(adapter);
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(CallBackActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
