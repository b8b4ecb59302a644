/*
 * Shows a weekly timetable as an eight-column grid, with a list of schedule images under it. When
 * Constant.APP_TYPE is "parent", the schedule arrives ready-made in the starting intent and
 * initView draws it once. In every other mode, onCreate fetches the grade and class tree, and the
 * user picks a grade and then a class in a bottom dialog; the search button then requests that
 * class's schedule. The dialog's adapters report picks through mHandler, which stores the chosen
 * class id and label that seartchtab later reads.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.CheckinSelectClassAdapter;
import com.example.hehe.mymapdemo.adapter.CheckinSelectGradeAdapter;
import com.example.hehe.mymapdemo.adapter.ClassTAbImgAdapter;
import com.example.hehe.mymapdemo.adapter.ClassTAblistAdapter;
import com.example.hehe.mymapdemo.meta.ClassRelationVO;
import com.example.hehe.mymapdemo.meta.ScheduleVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassTabActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.acticity_class_tab_classtablist)
    RecyclerView classtasblist;
    @BindView(com.example.hehe.mymapdemo.R.id.acticity_class_tab_classtabimg)
    RecyclerView classtabimg;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_sertch_layout)
    RelativeLayout sertchlayout;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_class)
    TextView checkinclass;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_sertchbtn)
    Button sertchbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.txt_title_more)
    ImageView moreicon;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_class_tab_title)
    LinearLayout tabtitle;


    /**
     * True while sertchlayout is shown; both toggles flip it together with the moreicon image, so
     * the flag, the panel and the icon stay in step.
     */
    private boolean issertchopen = false;
    /**
     * Starting list for the class column of the picker, and the list that column is reset to after
     * a class is picked.
     */
    private ArrayList<ClassRelationVO.DataBean.ChildrenBean> classvolist = new ArrayList<>();
    /**
     * Grade rows for the picker; getClassList replaces this reference with the parsed response,
     * and createchooselist hands whichever list is held at that moment to a new grade adapter.
     */
    private ArrayList<ClassRelationVO.DataBean> gradlelistvo = new ArrayList<>();
    private ClassTAblistAdapter adapter;
    private ClassTAbImgAdapter imgadapter;
    private ScheduleVO item;
    private CheckinSelectGradeAdapter gradleadapter;
    private CheckinSelectClassAdapter classadapter;
    private ClassRelationVO classRelationVO;
    private Dialog classdia;
    private ClassRelationVO.DataBean itemvo;
    /**
     * Sent as classeId by seartchtab; it stays 0 until a class is picked, though sertch only
     * searches once checkinclass shows a label.
     */
    private int selectclassid;
    @BindView(com.example.hehe.mymapdemo.R.id.layout_nodata)
    LinearLayout nodata;
    private ArrayList<String> datalist = new ArrayList<>();
    /**
     * Created on the main thread while the activity is constructed, so the no-argument Handler
     * posts to the main looper and its cases may touch views; the picker and timetable adapters
     * all receive it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // a grade was picked: show its classes
                case Constant.ChoseGradle:
                    itemvo = (ClassRelationVO.DataBean) msg.obj;
                    // classadapter is the one made by the most recent createchooselist call, so
                    // the class column of the open dialog is the one that changes.
                    classadapter.setArrayList((ArrayList<ClassRelationVO.DataBean.ChildrenBean>) itemvo.getChildren());
                    classadapter.notifyDataSetChanged();
                    break;
                // a class was picked: remember it and close the dialog
                case Constant.ChoseClass:
                    ClassRelationVO.DataBean.ChildrenBean childrenBean = (ClassRelationVO.DataBean.ChildrenBean) msg.obj;
                    // Resets the class column to classvolist before closing the dialog.
                    classadapter.setArrayList(classvolist);
                    classadapter.notifyDataSetChanged();
                    classdia.dismiss();
                    selectclassid = childrenBean.getId();
                    // itemvo still holds the grade from the last ChoseGradle message, so the label
                    // reads grade, then class, then the suffix; a non-empty label is what lets
                    // sertch send a request.
                    checkinclass.setText(itemvo.getLabel()+childrenBean.getLabel()+"班");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound views, so it runs after the layout is set; non-parent modes
        // start loading the grade and class tree at once so the picker has rows to show.
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_class_tab);
        initView();
        if(!Constant.APP_TYPE.equals("parent")){
            getClassList();
        }
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_check_in_sertchbtn)
    public void sertch(){
            // The panel flips on every press, whether or not a search follows.
            if(issertchopen){
                issertchopen = false;
                moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
                sertchlayout.setVisibility(View.GONE);
            }else {
                issertchopen = true;
                moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.close_xxhdpi);
                sertchlayout.setVisibility(View.VISIBLE);
            }
        // With no class chosen, a short toast asks for one and no request is sent.
        if(checkinclass.getText().toString().isEmpty()){
            Toast.makeText(this,"请选择班级",Toast.LENGTH_SHORT).show();
        }else {
            seartchtab();
        }
    }

    private void seartchtab(){
        // Cancelable progress dialog; both callbacks dismiss it.
        final Dialog prodialog = CmnUi.createCanelableProgressDialog(this);
        prodialog.show();
        HashMap<String,Object> map = new HashMap<>();
        map.put("classeId",selectclassid);
        // Requests BASE_URL + APP_TYPE + "/schedule" with classeId set to the picked id.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/schedule", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object object) {
                prodialog.dismiss();
                Log.d("sss","onRequestSuccess: " + response);
                ScheduleVO item = new Gson().fromJson(response,ScheduleVO.class);
                // Cleared first so that a repeated search replaces the cells instead of appending
                // to them.
                datalist.clear();
                // Each time slot i yields one grid row: its time label, then the Monday to Sunday
                // entries at i, giving eight cells to match the eight-column GridLayoutManager.
                // For example, 3 times give 24 cells in 3 rows. Every weekday list must have at
                // least as many entries as times, or get(i) throws.
                for(int i = 0;i < item.getData().getSchedule().getTimes().size();i++){
                    datalist.add(item.getData().getSchedule().getTimes().get(i));
                    datalist.add(item.getData().getSchedule().getMonday().get(i));
                    datalist.add(item.getData().getSchedule().getTuesday().get(i));
                    datalist.add(item.getData().getSchedule().getWednesday().get(i));
                    datalist.add(item.getData().getSchedule().getThursday().get(i));
                    datalist.add(item.getData().getSchedule().getFriday().get(i));
                    datalist.add(item.getData().getSchedule().getSaturday().get(i));
                    datalist.add(item.getData().getSchedule().getSunday().get(i));
                }
                // The header row is shown once any cell exists.
                if(datalist.size()>0){
                    tabtitle.setVisibility(View.VISIBLE);
                }
                // The adapters and layout managers are rebuilt on each search rather than updated.
                adapter = new ClassTAblistAdapter(ClassTabActivity.this,mHandler);
                adapter.setArrayList(datalist);
                classtasblist.setLayoutManager(new GridLayoutManager(ClassTabActivity.this,8));
                classtasblist.setAdapter(adapter);
                imgadapter =new ClassTAbImgAdapter(ClassTabActivity.this,mHandler);
                imgadapter.setArrayList((ArrayList) item.getData().getSchedule().getImages());
                classtabimg.setLayoutManager(new LinearLayoutManager(ClassTabActivity.this));
                classtabimg.setAdapter(imgadapter);
                // The empty view appears only when both the grid and the image list are empty;
                // otherwise it is hidden.
                if(adapter.getArrayList().size() == 0 && imgadapter.getArrayList().size() == 0){
                    nodata.setVisibility(View.VISIBLE);
                }else {
                    nodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onServerError(String response, int errorCode) {
                prodialog.dismiss();
            }
        });
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_check_in_class)
    public void getClassname(){
        // Each tap builds a new dialog with new adapters, and classdia, gradleadapter and
        // classadapter then point at the newest ones, which are what mHandler acts on.
        classdia = createchooselist(this,mHandler);
        classdia.show();
    }

    private Dialog createchooselist(Context mContext,Handler mHandler){
        Dialog dialog=new Dialog(mContext,com.example.hehe.mymapdemo.R.style.customdialog);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(com.example.hehe.mymapdemo.R.layout.dialog_selectstudent, null);
        RecyclerView gradle = (RecyclerView) linearLayout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_selectstudent_gradle);
        RecyclerView classname = (RecyclerView) linearLayout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_selectstudent_class);
        gradle.setLayoutManager(new LinearLayoutManager(this));
        classname.setLayoutManager(new LinearLayoutManager(this));
        gradleadapter = new CheckinSelectGradeAdapter(mContext,mHandler);
        classadapter = new CheckinSelectClassAdapter(mContext,mHandler);
        classadapter.setArrayList(classvolist);
        gradleadapter.setArrayList(gradlelistvo);
        gradle.setAdapter(gradleadapter);
        classname.setAdapter(classadapter);
        // Bottom gravity on the layout and the window, a full-width, wrap-content size, and x and
        // y offsets of 0 together place the dialog as a sheet along the bottom edge.
        linearLayout.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setContentView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public void getClassList(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("from","schedule");
        // Fetches the grade tree with from=schedule; only dialogs created after this response
        // arrives show it. On error, only a log line is written.
        getWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/classe/org", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object object) {
                classRelationVO = new Gson().fromJson(response,ClassRelationVO.class);
                gradlelistvo = (ArrayList<ClassRelationVO.DataBean>) classRelationVO.getData();
            }

            @Override
            public void onServerError(String response, int errorCode) {
                Log.d("ssss","onRequestSuccess: " + response);

            }
        });

    }
    private void initView(){
        inittitle();
        if(Constant.APP_TYPE.equals("parent")){
            // Parent mode takes the schedule from the "itemvo" extra, which must be present. Rows
            // are built as in seartchtab, but here an empty grid alone shows the empty view.
            item = (ScheduleVO) getIntent().getSerializableExtra("itemvo");
            for(int i = 0;i < item.getData().getSchedule().getTimes().size();i++){
                datalist.add(item.getData().getSchedule().getTimes().get(i));
                datalist.add(item.getData().getSchedule().getMonday().get(i));
                datalist.add(item.getData().getSchedule().getTuesday().get(i));
                datalist.add(item.getData().getSchedule().getWednesday().get(i));
                datalist.add(item.getData().getSchedule().getThursday().get(i));
                datalist.add(item.getData().getSchedule().getFriday().get(i));
                datalist.add(item.getData().getSchedule().getSaturday().get(i));
                datalist.add(item.getData().getSchedule().getSunday().get(i));
            }
            if(datalist.size()>0){
                tabtitle.setVisibility(View.VISIBLE);
            }else {
                nodata.setVisibility(View.VISIBLE);
            }
            adapter = new ClassTAblistAdapter(this,mHandler);
            adapter.setArrayList(datalist);
            classtasblist.setLayoutManager(new GridLayoutManager(this,8));
            classtasblist.setAdapter(adapter);
            imgadapter =new ClassTAbImgAdapter(this,mHandler);
            imgadapter.setArrayList((ArrayList) item.getData().getSchedule().getImages());
            classtabimg.setLayoutManager(new LinearLayoutManager(this));
            classtabimg.setAdapter(imgadapter);
        }
    }
    private void inittitle(){
        titileview.setText("课程表");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only non-parent modes get the search panel: tapping the title toggles it the way the
        // search button does, but without searching, and moreicon is shown with the open image.
        if(!Constant.APP_TYPE.equals("parent")){
            titileview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!issertchopen){
                        issertchopen = true;
                        moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.close_xxhdpi);
                        sertchlayout.setVisibility(View.VISIBLE);
                    }else {
                        issertchopen = false;
                        moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
                        sertchlayout.setVisibility(View.GONE);
                    }
                }
            });
            moreicon.setVisibility(View.VISIBLE);
            moreicon.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
        }
    }

}
