/*
 * Loads the child's teachers, shows them in a single-choice list, and returns the whole list to
 * the caller when 确定 is tapped. The same datalist object receives the response, is passed to the
 * adapter and is put into the result intent. Back finishes without setting a result, so the caller
 * sees RESULT_CANCELED.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.ChooseTeacherAdapter;
import com.example.hehe.mymapdemo.meta.ChooseTeacherVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A parent picks the one teacher a leave request goes to, from the child's teachers. "确定" returns
 * RESULT_OK with "datalist" (the teachers, the picked one marked isslected).
 */
public class StudentteacherSelectActivity extends BaseActivity {
    private RecyclerView teacherlist;
    private ChooseTeacherAdapter adapter;
    /**
     * Starts empty; tapping 确定 before the request returns sends an empty list.
     */
    private ArrayList<ChooseTeacherVO.DataBean.TeachersBean> datalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentteacher_select);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("选择老师");
        ((ImageView) findViewById(com.zhongdouyun.scard.R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView nextbtn = findViewById(R.id.title_next_btn);
        nextbtn.setVisibility(View.VISIBLE);
        nextbtn.setText("确定");
        // Opaque ARGB dark grey text.
        nextbtn.setTextColor(0xff333333);
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ArrayList is Serializable, so the Serializable overload of putExtra is used; its
                // elements must be serializable too for the intent to be delivered.
                setResult(RESULT_OK, new Intent().putExtra("datalist", datalist));
                finish();
            }
        });
        teacherlist = findViewById(R.id.activity_studentteacher_list);
        getteachers();
    }

    //孩子的老师
    private void getteachers() {
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/teacher/contact", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                // The response is read as a generic JsonObject and only its data member is mapped,
                // straight to a list of TeachersBean, without the ChooseTeacherVO wrapper.
                JsonObject json = new Gson().fromJson(result, JsonObject.class);
                ArrayList<ChooseTeacherVO.DataBean.TeachersBean> teachers = new Gson().fromJson(json.get("data"),
                        new TypeToken<ArrayList<ChooseTeacherVO.DataBean.TeachersBean>>() {
                        }.getType());
                // Appended rather than replaced, so a second success would list the teachers
                // twice.
                datalist.addAll(teachers);
                adapter = new ChooseTeacherAdapter(StudentteacherSelectActivity.this, datalist);
                // The teacher type and single-choice mode set the adapter up for this picker.
                adapter.setType("teacher");
                adapter.setIssinglechoose(true);
                teacherlist.setLayoutManager(new LinearLayoutManager(StudentteacherSelectActivity.this));
                teacherlist.setAdapter(adapter);
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(StudentteacherSelectActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
