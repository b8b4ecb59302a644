/*
 * Lets the user pick message recipients group by group. A GET loads the teacher groups into a
 * RecyclerView whose adapter is given mHandler. An ON_CLICK_TEACHER_GROUP message carrying a group
 * opens TeacherSelectActivity with that group's id and its current picks. When that screen
 * returns, onActivityResult replaces the group's entries in selectdata with the newly selected
 * ones, stores their count on the group and refreshes its row. The confirm button returns
 * selectdata, plus the "item" extra if one was supplied, to the caller.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.SelectTeacherAdapter;
import com.example.hehe.mymapdemo.meta.ChooseTeacherVO;
import com.example.hehe.mymapdemo.meta.NoticeVO;
import com.example.hehe.mymapdemo.meta.TeacherGroupVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;

/***
 *选择接收人
 */
public class SelectTeacherActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_select_teacher_list)
    RecyclerView teacherview;
    private SelectTeacherAdapter adapter;
    @BindView(com.example.hehe.mymapdemo.R.id.title_next_btn)
    TextView nextbtn;
    /**
     * Group whose picker is open; set in mHandler and read in onActivityResult to update its count
     * and row.
     */
    private TeacherGroupVO.DataBean seleteitem;
    /**
     * Chosen teachers from all groups, each carrying its group id; filtered per group when a
     * picker opens and returned whole on confirm.
     */
    private ArrayList<ChooseTeacherVO.DataBean.TeachersBean> selectdata=new ArrayList<>();
    private int num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_select_teacher);
        initView();
    }

    private void initView() {
        inittile();
        initData();
    }

    private void initData() {
        HashMap<String, Object> params=new HashMap<>();
        // No parameters: the whole group list is requested.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/teachergroup/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object object) {
                TeacherGroupVO teacherGroupVO=new Gson().fromJson(response,TeacherGroupVO.class);
                teacherview.setLayoutManager(new LinearLayoutManager(SelectTeacherActivity.this));
                adapter=new SelectTeacherAdapter(SelectTeacherActivity.this,mHandler);
                 // The cast holds because Gson fills List fields with an ArrayList by default.
                 adapter.setArrayList((ArrayList<TeacherGroupVO.DataBean>) teacherGroupVO.getData());
                teacherview.setAdapter(adapter);
            }
            @Override
            public void onServerError(String response, int errorCode) {

            }
        });
    }

    private void inittile() {
        titileview.setText("选择接收人");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        nextbtn.setVisibility(View.VISIBLE);
        nextbtn.setText("确定");
        // ARGB value: fully opaque dark grey.
        nextbtn.setTextColor(0xff333333);
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // The incoming "item" extra is handed back unchanged, so the caller gets it with
                // the result.
                NoticeVO noticeVO=(NoticeVO) getIntent().getSerializableExtra("item");
                if(noticeVO!=null){
                    intent.putExtra("item",noticeVO);
                }
                // Sent even when empty, so the caller always finds a "datalist" extra.
                intent.putExtra("datalist",selectdata);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==Constant.ON_CLICK_TEACHER_GROUP){
                // For this message kind, msg.obj must be the tapped group.
                TeacherGroupVO.DataBean dataBean= (TeacherGroupVO.DataBean) msg.obj;
                seleteitem=dataBean;
                int groupId=dataBean.getId();
                // Only this group's picks are passed; for example, picks with group ids 2, 2 and 5
                // and a tap on group 2 send the first two.
                ArrayList<ChooseTeacherVO.DataBean.TeachersBean> itmelist=new ArrayList<>();
                for (ChooseTeacherVO.DataBean.TeachersBean teachersBean:selectdata) {
                    if(groupId==teachersBean.getGroupId()){
                        itmelist.add(teachersBean);
                    }
                }
                Intent intent=new Intent(SelectTeacherActivity.this,TeacherSelectActivity.class).putExtra("id",dataBean.getId()).putExtra("datalist",itmelist);
                // Request code matched in onActivityResult.
                startActivityForResult(intent,0x1111);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves selectdata and the counts unchanged.
        if(resultCode==RESULT_OK){
            if(requestCode==0x1111){
                ArrayList<ChooseTeacherVO.DataBean.TeachersBean> netdata=new ArrayList<>();
                ArrayList<ChooseTeacherVO.DataBean.TeachersBean> dataBeanList= (ArrayList<ChooseTeacherVO.DataBean.TeachersBean>) data.getSerializableExtra("datalist");
                // Keeps only entries that are flagged as selected and have type 0.
                for (ChooseTeacherVO.DataBean.TeachersBean t:dataBeanList) {
                    if(t.isslected()){
                        if(t.getType()==0){
                            netdata.add(t);
                        }
                    }
                }
                // Removal happens on a copy, because removing from selectdata while iterating it
                // would throw ConcurrentModificationException.
                ArrayList<ChooseTeacherVO.DataBean.TeachersBean> itmelist=new ArrayList<>();
                itmelist.addAll(selectdata);
                // drop the previous selection of the group that was just edited
                for (ChooseTeacherVO.DataBean.TeachersBean t2:selectdata) {
                    if(dataBeanList.get(1).getGroupId()==t2.getGroupId()){
                        itmelist.remove(t2);
                    }
                }
                // After this step, selectdata holds other groups' picks followed by this group's
                // new picks.
                selectdata = itmelist;
                selectdata.addAll(netdata);
                // The group's count becomes its new pick count, and indexOf locates its row so
                // only that row is redrawn.
                seleteitem.setSelectnum(netdata.size());
                adapter.notifyItemChanged(adapter.getArrayList().indexOf(seleteitem));
            }
        }
    }
}
