/*
 * Displays one notice attachment's name and formatted size and opens its URL through Util.openUrl
 * when the open button is tapped. initView reads the attachment from the intent first because the
 * labels and the click handler both use it; the handler reads the field at click time.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.NoticeVO;
import com.example.hehe.mymapdemo.util.Util;

import java.util.Locale;

/**
 * Shows the attachment passed as "attach" (name and size) and opens its URL.
 */
public class NoticeFileActivity extends BaseActivity {
    private NoticeVO.AttachBean attach;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_file);
        initView();
    }

    private void initView() {
        attach = (NoticeVO.AttachBean) getIntent().getSerializableExtra("attach");
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("附件");
        ((ImageView) findViewById(com.zhongdouyun.scard.R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.activity_notice_file_name)).setText(attach.getName());
        ((TextView) findViewById(R.id.activity_notice_file_size)).setText(formatsize(attach.getSize()));
        findViewById(R.id.activity_notice_file_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openUrl(NoticeFileActivity.this, attach.getUrl());
            }
        });
    }

    //附件大小，单位字节
    private String formatsize(int size) {
        // Below 1024 whole bytes, below 1024*1024 one decimal in KB, else MB: 512 gives 512B, 1536
        // gives 1.5KB, 2621440 gives 2.5MB; Locale.CHINA fixes the decimal separator as a dot.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / 1024f / 1024f);
    }
}
