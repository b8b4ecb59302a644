/*
 * Round-trips a body between HTML and an editable field: the incoming HTML is parsed into styled
 * text for the EditText, and on confirm the edited spans are serialized back to HTML while a
 * plain-text copy, trimmed and cut to 50 characters, becomes the summary. The back arrow finishes
 * without calling setResult, so the caller sees a cancel.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.hehe.mymapdemo.R;

/**
 * Edits the body of a homework item or notice. The caller's HTML comes in as "contenttext"; "完成"
 * returns RESULT_OK with the edited HTML in "data" and its plain-text summary in "digest".
 */
public class ContentActivity extends BaseActivity {
    @BindView(R.id.title_next_btn)
    TextView confirmbtn;
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    /**
     * Looked up in initView rather than bound, so it is only valid after setContentView has run.
     */
    private EditText contentedit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        initView();
    }

    private void initView() {
        titileview.setText("编辑内容");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentedit = findViewById(R.id.activity_content_edit);
        String html = getIntent().getStringExtra("contenttext");
        if (html != null && !html.isEmpty()) {
            // The two-argument fromHtml only exists from API 24; older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentedit.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            } else {
                contentedit.setText(Html.fromHtml(html));
            }
        }
        confirmbtn.setVisibility(View.VISIBLE);
        confirmbtn.setText("完成");
        confirmbtn.setTextColor(0xff333333);
        confirmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images come back as <img> tags; the summary drops their placeholder characters.
                String data = contentedit.getText().length() == 0 ? "" : Html.toHtml(contentedit.getText());
                String digest = contentedit.getText().toString().replace("\uFFFC", "").trim();
                // Cuts to the first 50 characters: an 80-character summary keeps characters 0 to
                // 49.
                if (digest.length() > 50) {
                    digest = digest.substring(0, 50);
                }
                setResult(RESULT_OK, new Intent().putExtra("data", data).putExtra("digest", digest));
                finish();
            }
        });
    }
}
