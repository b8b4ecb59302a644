/*
 * Loads the user's students once on create, takes the data array out of the server envelope with
 * Gson, and replaces the adapter's rows with it. A relation tap from a row arrives as an event;
 * the handler opens a chooser with six relations and writes the pick back into that row. The bind
 * button only forwards the type extra to the device-binding screen.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.BindStudentAdapter;
import com.example.hehe.mymapdemo.meta.BindStudentVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "关联宝贝": lists the user's students (one can be marked, and the relation of a row picked), and
 * leads on to BIndDeviceActivity to bind a device. Opened from the home page when the user has no
 * device ("nodevice"), and from the more page with "type" = "bind", which is passed on.
 */
public class BindStudentActivity extends BaseActivity {
    /**
     * Order matters: the dialog's which index selects the name, so 0 is 爸爸 and 5 is 外婆.
     */
    private final String[] rolenameset = new String[]{"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆"};
    private BindStudentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_student);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("关联宝贝");
        RecyclerView list = (RecyclerView) findViewById(R.id.activity_bind_student_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BindStudentAdapter(this, new Handler());
        // Starts with an empty list so the view has something to draw before the students arrive.
        adapter.setArrayList(new ArrayList<BindStudentVO>());
        list.setAdapter(adapter);
        findViewById(R.id.activity_bind_student_binddevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the type extra unchanged, so it stays null when this screen was opened
                // without one.
                startActivity(new Intent(BindStudentActivity.this, BIndDeviceActivity.class).putExtra("type", getIntent().getStringExtra("type")));
            }
        });
        getstudents();
    }

    private void getstudents() {
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/students", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                JsonElement data = JsonParser.parseString(result).getAsJsonObject().get("data");
                // Gson returns null when data is missing or JSON null, hence the check below,
                // which leaves the list empty in that case.
                ArrayList<BindStudentVO> students = new Gson().fromJson(data, new TypeToken<ArrayList<BindStudentVO>>() {
                }.getType());
                // Clears first so that a reload does not append duplicates.
                adapter.clearall();
                if (students != null) {
                    for (BindStudentVO student : students) {
                        adapter.additem(student);
                    }
                }
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(BindStudentActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Event 4 (ONCLICK_CHOOSERELATION) from a row: pick the user's relation to that student.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO event) {
        // The base class sees every event before the relation case is handled here.
        super.onEvent(event);
        if (event.what == Constant.ONCLICK_CHOOSERELATION) {
            final BindStudentVO item = (BindStudentVO) event.obj;
            final int position = event.arg0;
            new AlertDialog.Builder(this).setItems(rolenameset, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    item.setRelation(rolenameset[which]);
                    // The row object is changed in place, and its position from arg0 tells the
                    // adapter which row to redraw.
                    adapter.setitem(item, position);
                }
            }).show();
        }
    }
}
