package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.hehe.mymapdemo.fragment.GroupchatFragment;
import com.zhongdouyun.scard.R;

/**
 * Parent-side chat list (target of the parent's new-message notification): GroupchatFragment
 * without type 1, so it shows the children's teachers (im/contact) above the joined groups.
 */
public class ChatListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // same frame as the teacher's group screen: title bar and content_frame
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_teacher_group_chat);
        ((TextView) findViewById(R.id.txt_title)).setText("聊天");
        // Made with no arguments, so no type reaches the fragment.
        Fragment fragment = Fragment.instantiate(this, GroupchatFragment.class.getName());
        // replace rather than add, so anything already in content_frame is swapped out.
        getSupportFragmentManager().beginTransaction().replace(com.example.hehe.mymapdemo.R.id.content_frame, fragment).commit();
    }
}
