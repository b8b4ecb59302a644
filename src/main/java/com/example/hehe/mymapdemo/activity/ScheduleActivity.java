/*
 * Sets the activity_syll_abus layout as content on creation and then calls initView, whose body is
 * empty.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;

import com.example.hehe.mymapdemo.R;

public class ScheduleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syll_abus);
        initView();
    }

    private void initView() {
    }

}
