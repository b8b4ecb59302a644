/*
 * The list inside TelBookAdapter is the only state. onCreate attaches an empty list, getcontact
 * replaces its contents from the device/contact endpoint, the add button appends blank rows for
 * editing, and savecontact posts the filtered list back to the same URL. A server error in either
 * request only shows its message as a toast.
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
import com.example.hehe.mymapdemo.adapter.TelBookAdapter;
import com.example.hehe.mymapdemo.meta.TelBookVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The device's phone book: loads the contacts, edits them in place, adds empty rows and saves the
 * whole list (entries with a phone number) as one JSON array.
 */
public class TelBookActivity extends BaseActivity {
    private TelBookAdapter adapter;
    /**
     * Created with the activity and handed to the adapter in onCreate.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_book);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("电话簿");
        RecyclerView list = (RecyclerView) findViewById(R.id.activity_tel_book_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TelBookAdapter(this, mHandler);
        // An empty list is set before loading because getcontact's callback clears and fills
        // adapter.getArrayList() in place.
        adapter.setArrayList(new ArrayList<TelBookVO.DataBean.ContactBean>());
        list.setAdapter(adapter);
        findViewById(R.id.activity_tel_book_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.additem(new TelBookVO.DataBean.ContactBean());
            }
        });
        findViewById(R.id.activity_tel_book_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savecontact();
            }
        });
        getcontact();
    }

    private void getcontact() {
        // An empty parameter map: the request carries no arguments of its own.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/contact", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                TelBookVO vo = new Gson().fromJson(result, TelBookVO.class);
                // Cleared first so a reload replaces rows instead of appending; if data or contact
                // is absent, the list stays empty.
                adapter.clearall();
                if (vo.getData() != null && vo.getData().getContact() != null) {
                    adapter.getArrayList().addAll(vo.getData().getContact());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(TelBookActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void savecontact() {
        ArrayList<TelBookVO.DataBean.ContactBean> contacts = new ArrayList<>();
        for (TelBookVO.DataBean.ContactBean bean : adapter.getArrayList()) {
            // Rows with a null or empty phone are left out of the request but stay on screen; for
            // example, three rows with one blank send two contacts.
            if (bean.getPhone() != null && !bean.getPhone().isEmpty()) {
                contacts.add(bean);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        // All kept rows go as one JSON string under contact; with none kept, the value is [].
        params.put("contact", new Gson().toJson(contacts));
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/contact", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                Toast.makeText(TelBookActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(TelBookActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
