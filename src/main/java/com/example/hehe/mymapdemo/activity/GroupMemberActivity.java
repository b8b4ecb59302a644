/*
 * Group-info screen for the group id in the "id" extra. It loads the members from /im/group into a
 * five-column grid. A switch reflects and changes, through the Hyphenate EMClient group manager,
 * whether the group's messages are blocked. The unqualified R here is com.zhongdouyun.scard.R, so
 * ids from com.example.hehe.mymapdemo.R are written out in full.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.GroupMemberAdapter;
import com.example.hehe.mymapdemo.meta.GroupInfoVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupMemberActivity extends BaseActivity {

    /**
     * The title and back ids come from the imported com.zhongdouyun.scard.R.
     */
    @BindView(R.id.txt_title)
    TextView titleView;

    @BindView(R.id.img_back)
    ImageView backBtn;

    private String groupid;

    @BindView(com.example.hehe.mymapdemo.R.id.acitivity_group_member_list)
    RecyclerView memberlist;

    @BindView(com.example.hehe.mymapdemo.R.id.acitivity_group_member_quite)
    Switch quitebtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_group_member);
        initView();
    }

    private void initView(){
        // Nested scrolling is turned off on the list before any adapter or layout manager is set.
        memberlist.setNestedScrollingEnabled(false);
        groupid=getIntent().getStringExtra("id");
        getGroupInfo(groupid);
        titleView.setText("群聊信息");
        // The initial state is set before the listener is attached, so this setChecked call does
        // not trigger a block or unblock call.
        quitebtn.setChecked(EMClient.getInstance().groupManager().getGroup(groupid).isMsgBlocked());
        quitebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the switch's new state; on an SDK exception the early return skips the
                // success toast.
                if (b){
                    try {
                        EMClient.getInstance().groupManager().blockGroupMessage(groupid);
                    } catch (HyphenateException e) {
                        Toast.makeText(GroupMemberActivity.this,"屏蔽失败",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }
                    Toast.makeText(GroupMemberActivity.this,"屏蔽成功",Toast.LENGTH_SHORT).show();
                }else{
                    try {
                        EMClient.getInstance().groupManager().unblockGroupMessage(groupid);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        Toast.makeText(GroupMemberActivity.this,"解除屏蔽失败",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(GroupMemberActivity.this,"解除屏蔽成功",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Replaced by a new adapter on each successful group-info response.
     */
    private GroupMemberAdapter adapter;

    /**
     * Sends a GET with the groupid parameter, parses the reply as GroupInfoVO, and installs a new
     * adapter and a five-column GridLayoutManager on the list.
     */
    public void getGroupInfo(String groupid) {
        Map<String, String> param = new HashMap<>();
        param.put("groupid", groupid);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/im/group", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                Log.d("sss", "onRequestSuccess: "+data);
                GroupInfoVO vo=new Gson().fromJson(data,GroupInfoVO.class);
                adapter=new GroupMemberAdapter(GroupMemberActivity.this);
                // The raw cast requires getAffiliations to return an ArrayList at runtime; any
                // other List type throws ClassCastException here.
                adapter.setArrayList((ArrayList) vo.getData().getAffiliations());
                memberlist.setLayoutManager(new GridLayoutManager(GroupMemberActivity.this,5));
                memberlist.setAdapter(adapter);
            }

            // A server error is ignored, so the list stays empty.
            @Override
            public void onServerError(String error, int code) {

            }
        });
    }




}
