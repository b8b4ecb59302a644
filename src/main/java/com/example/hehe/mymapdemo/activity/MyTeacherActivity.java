/*
 * Fetches the child's teachers once in onCreate and shows them in a list. The list gets its layout
 * manager and adapter only inside the success callback, so on a server error it stays empty and
 * only the message is shown. The layout is the same one the teacher picker screen uses.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.MyTeacherListAdapter;
import com.example.hehe.mymapdemo.meta.MyTeacherVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 我的老师（家长菜单）：孩子的老师，可拨打电话，点一行看老师详情（TeacherInfoActivity）。
 */
public class MyTeacherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentteacher_select);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("我的老师");
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/teacher/contact", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                RecyclerView teacherlist = findViewById(R.id.activity_studentteacher_list);
                teacherlist.setLayoutManager(new LinearLayoutManager(MyTeacherActivity.this));
                // The adapter receives the parsed data list directly; a fresh Gson instance parses
                // the response.
                teacherlist.setAdapter(new MyTeacherListAdapter(MyTeacherActivity.this, new Gson().fromJson(result, MyTeacherVO.class).getData()));
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(MyTeacherActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
