/*
 * Lets the user tick images from the device gallery, newest first, up to a remaining quota read
 * from shared preferences. The selection list is owned here and handed to the grid adapter. Its
 * item clicks, handled in this class, toggle entries in that list and redraw the cell. The confirm
 * button returns the list wrapped in a SelectorParamContext.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.ImageCursorAdapter;
import com.example.hehe.mymapdemo.meta.SelectorParamContext;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;
import com.example.hehe.mymapdemo.widget.CheckedImageView;

import java.util.ArrayList;

/**
 * 选择图片：按时间倒序列出相册里的图片，最多可选 SelectorMax 减去已有的 IMAGE_NUM 张，
 * 完成后以 "SelectorParamContext" 返回所选图片的路径。
 */
public class DemoActivity extends BaseActivity {
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Remaining picks: SelectorMax (default 9) minus IMAGE_NUM (default 0). With 7 already held it
     * is 2; it can reach zero or below, and then every new pick is refused.
     */
    private int max;
    private TextView okbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("选择图片");
        max = SharedPrefsUtil.getValue(this, Constant.SelectorMax, 9) - SharedPrefsUtil.getValue(this, Constant.IMAGE_NUM, 0);
        // IMAGE_NUM counts the caller's pictures for this opening only: a later caller holding none sets nothing
        SharedPrefsUtil.putValue(this, Constant.IMAGE_NUM, 0);
        okbtn = findViewById(R.id.activity_demo_ok);
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectorParamContext context = new SelectorParamContext();
                context.setSelectedFile(selected);
                setResult(RESULT_OK, new Intent().putExtra(Constant.TAG_SELECTOR, context));
                finish();
            }
        });
        // Needs okbtn assigned first, so it runs after the lookup above; it shows 完成(0/max) before
        // any tap.
        showcount();
        // 第1列是图片路径，ImageCursorAdapter按这一列取路径
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        GridView grid = findViewById(R.id.activity_demo_grid);
        grid.setAdapter(new ImageCursorAdapter(this, cursor, selected) {
            @Override
            public void onItemClick(CheckedImageView view, String data) {
                // Removing is always allowed, even at the limit; adding is refused once size
                // reaches max. With max 2 and two picked, a third image only shows the toast and
                // returns, leaving its cell and the count unchanged.
                if (selected.contains(data)) {
                    selected.remove(data);
                } else if (selected.size() >= max) {
                    Toast.makeText(DemoActivity.this, "最多只能选择" + Math.max(max, 0) + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selected.add(data);
                }
                view.setView(data, selected.contains(data));
                showcount();
            }
        });
    }

    /**
     * Negative quotas are shown as 0, so 9 minus 11 reads 完成(0/0).
     */
    private void showcount() {
        okbtn.setText("完成(" + selected.size() + "/" + Math.max(max, 0) + ")");
    }
}
