/*
 * Hosts the group chat screen. onCreate loads the layout, marks the launching intent with type 1
 * and places a GroupchatFragment in the content frame. It then sets the title and makes the back
 * button close the activity.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.hehe.mymapdemo.fragment.GroupchatFragment;
import com.zhongdouyun.scard.R;

public class TeacherGroupChatActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.txt_title)
    TextView titileview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_teacher_group_chat);
        // The extra is written into this activity's own intent before the fragment exists, so
        // anything that reads getIntent() afterwards sees type 1.
        getIntent().putExtra("type", 1);
        createFragment(GroupchatFragment.class.getName());
        inittitle();
    }

    private void inittitle() {
        titileview.setText("群聊");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void createFragment(String viewtype) {
        // Creates the fragment from its class name and replaces whatever content_frame holds;
        // commit is asynchronous, so the fragment attaches on a later main-thread pass.
        Fragment baseFragment = Fragment.instantiate(this, viewtype);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.example.hehe.mymapdemo.R.id.content_frame, baseFragment)
                .commit();
    }
}
