/*
 * Lets the user type a role name and returns it to the caller. The roleicon extra picks which of
 * two icons is shown. The confirm button sends the text back in the rolename extra with RESULT_OK
 * and closes the screen, or shows a toast if the text is empty. The back button closes without
 * setting a result, so the caller receives a cancelled result.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zhongdouyun.scard.R;

public class CustomActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_custom_ok)
    Button custombtn;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_custom_usericon)
    ImageView usericon;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_custom_enterrolename)
    EditText enterrolename;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_custom);
        initView();
    }
    private void initView(){
        inittitle();
        // A missing extra defaults to 1, so the first icon shows unless another value is sent; any
        // other value shows the second icon.
        if(getIntent().getIntExtra("roleicon", 1) == 1){
            usericon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.man_zidingyi_icon);
        }else {
            usericon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.woman_zidingyi_icon);
        }
        custombtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty name finishes the screen; an empty field keeps it open and
                // shows a short toast.
                if (enterrolename.getText() != null && enterrolename.getText().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("rolename", enterrolename.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(CustomActivity.this, "角色名不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void inittitle(){
        titileview.setText("自定义");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
