/*
 * Shows a titled tip screen with no back icon and two exits: close just finishes it, while ok
 * opens ChooseMenuActivity and then finishes.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhongdouyun.scard.R;

public class TipForPayActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_tip_for_pay);
        initview();
    }

    private void initview() {
        // With the back icon hidden, the two buttons are the only on-screen ways out.
        backbtn.setVisibility(View.GONE);
        titileview.setText("提示");
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_custom_close) public void iknow(){
        finish();
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_custom_ok) public void pay(){
        startActivity(new Intent(this, ChooseMenuActivity.class));
        // Finishing after the launch removes the tip from the back stack, so leaving the menu does
        // not return here.
        finish();
    }


}
