/*
 * Chat screen: sets the title text and back button, then places a ConversationFragment in
 * content_frame.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.hehe.mymapdemo.fragment.ConversationFragment;
import com.zhongdouyun.scard.R;

public class ConVersationActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_con_versation);
        inittitle();
        createFragment(ConversationFragment.class.getName());
    }

    private void createFragment(String name) {
        // Fragment.instantiate creates the fragment by class name with no arguments; replace swaps
        // out whatever content_frame holds, and commit applies it later on the main thread rather
        // than at once.
        Fragment fragment = Fragment.instantiate(this, name);
        getSupportFragmentManager().beginTransaction().replace(com.example.hehe.mymapdemo.R.id.content_frame, fragment).commit();
    }

    private void inittitle(){
        titileview.setText("聊天");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
