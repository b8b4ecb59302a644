/*
 * Fills the about screen: the shared title bar reads 关于我们, one text shows the app name resource,
 * and another shows MainApplication's version name after a 版本号 prefix.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;

/**
 * 关于我们：显示应用名称和版本号。
 */
public class AboutUSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("关于我们");
        ((TextView) findViewById(R.id.activity_about_us_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.activity_about_us_version)).setText("版本号：" + MainApplication.getVersionName());
    }
}
