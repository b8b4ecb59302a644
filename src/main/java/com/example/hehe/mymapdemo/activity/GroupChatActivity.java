/*
 * Hosts a chat screen. On creation it adds a MyChatFragment to the content container, passing a
 * chat type taken from the "type" extra (default 2) and a user id taken from the "id" extra. It
 * then asks for storage, camera and microphone permissions. If any permission is denied, only a
 * toast appears and the fragment stays.
 */
package com.example.hehe.mymapdemo.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.Toast;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.fragment.MyChatFragment;
import com.permissionx.guolindev.PermissionX;

public class GroupChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        initView();
        // The permission request runs after the fragment is added; its only effect on denial is
        // the long toast.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {
                        Toast.makeText(this,"请同意相关权限！",Toast.LENGTH_LONG).show();
                    }

                });
    }

    private void initView(){
        inittile();
        initchat();
    }

    private void initchat(){
        MyChatFragment fragment=new MyChatFragment();
        Bundle arg=new Bundle();
        // 默认按群聊打开
        arg.putInt("chatType",getIntent().getIntExtra("type", 2));
        // If the "id" extra is absent, null is stored as userId.
        arg.putString("userId",getIntent().getStringExtra("id"));
        // The fragment and its arguments are built before the check below; when a restored
        // fragment already exists, the new one is dropped unused.
        fragment.setArguments(arg);
        // After a recreation the restored fragment is already there.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_group_chat_content) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.activity_group_chat_content,fragment).commit();
    }

    private void inittile(){

    }
}
