/*
 * Lets the user pick a grade, a class and a start and end date, then requests check-in records of
 * type 1 for that class and lists them. When the view is set up, the grade/class tree is fetched
 * and stored. Tapping the class field builds a bottom dialog whose adapters report picks through
 * mHandler, which records the chosen class id and label. Tapping the title toggles a search panel;
 * its button hides the panel and runs sertchcheckin, which checks the inputs, posts them and
 * replaces the list adapter with the response. Both date fields share one picker dialog.
 */
package com.example.hehe.mymapdemo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.CheckinSelectClassAdapter;
import com.example.hehe.mymapdemo.adapter.CheckinSelectGradeAdapter;
import com.example.hehe.mymapdemo.adapter.UnnorCheckAdapter;
import com.example.hehe.mymapdemo.meta.ClassRelationVO;
import com.example.hehe.mymapdemo.meta.TeacherCheckInVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class UnNorCheckInFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * These fields are filled by UnNorCheckInFragment_ViewBinding. The title and back views
     * resolve through the imported R class; the others resolve through
     * com.example.hehe.mymapdemo.R.
     */
    @BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_checklist)
    RecyclerView checkinlist;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_sertch_layout)
    RelativeLayout sertchlayout;
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.txt_title_more)
    ImageView morebtn;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_un_nor_check_in_class)
    TextView checkinclass;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_un_nor_check_in_starttext)
    TextView starttext;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_un_nor_check_in_endtext)
    TextView endtext;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_sertchbtn)
    Button checkinsertchbtn;


    //年月日选择控件
    final Calendar calendar = Calendar.getInstance();
    /**
     * The picker is created when the fragment is constructed, pre-set to that moment's year, month
     * and day, with this fragment as its listener. Each date field's click handler swaps in its
     * own listener, so whichever field was tapped last receives the pick.
     */
    final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), true);
    public static final String DATEPICKER_TAG = "datepicker";
    private UnnorCheckAdapter adapter;
    private ClassRelationVO classRelationVO;
    /**
     * The handler dismisses this dialog after a class pick. A new dialog replaces it on every tap
     * of the class field.
     */
    private Dialog classdia;
    /**
     * This is the class column of the most recent dialog. The handler refills it, so a dialog must
     * have been built before any pick message arrives.
     */
    private CheckinSelectClassAdapter classadapter;
    /**
     * These are the class column contents given to a new dialog and restored after each class
     * pick.
     */
    private ArrayList<ClassRelationVO.DataBean.ChildrenBean> classvolist = new ArrayList<>();
    /**
     * Holds the grade picked last. Its label prefixes the class label written into checkinclass.
     */
    private ClassRelationVO.DataBean itemvo;
    /**
     * Tracks whether the search panel is showing, and is kept in step with the arrow icon.
     */
    private boolean issertchopen = false;
    /**
     * A value of 0 means no class has been picked yet, and sertchcheckin refuses to query while it
     * is 0.
     */
    private int selectclassid = 0;

    /**
     * Receives picks from the selection adapters, which are given this handler. A Handler built
     * with no arguments runs on the looper of the thread that creates the fragment. A grade must
     * be picked before a class, because the class case reads itemvo's label.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj carries the picked class. The class column is reset, the dialog closes
                // and the id is kept for the query. For example, grade label "G" with class label
                // "3" is shown as "G3班".
                case Constant.ChoseClass:
                    ClassRelationVO.DataBean.ChildrenBean ite = (ClassRelationVO.DataBean.ChildrenBean) msg.obj;
                    classadapter.setArrayList(classvolist);
                    classadapter.notifyDataSetChanged();
                    classdia.dismiss();
                    selectclassid = ite.getId();
                    checkinclass.setText(itemvo.getLabel() + ite.getLabel() + "班");
                    break;
                case Constant.ChoseGradle:
                    // msg.obj carries the picked grade. Its children become the class column, and
                    // itemvo keeps the grade for the label built on the class pick. The cast
                    // relies on Gson building List fields as ArrayList.
                    itemvo = (ClassRelationVO.DataBean) msg.obj;
                    classadapter.setArrayList((ArrayList<ClassRelationVO.DataBean.ChildrenBean>) itemvo.getChildren());
                    classadapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Wires the title bar and listeners, then requests the grade/class tree. A dialog reads that
     * tree only when it is built, so a tap before the response arrives shows an empty grade
     * column.
     */
    @Override
    protected void initView() {
        inittitle();
        getClassList();
    }


    private void inittitle() {
        titileview.setText("异常考勤");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        morebtn.setVisibility(View.VISIBLE);
        morebtn.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
        // Each tap flips issertchopen and switches the arrow icon and the search panel visibility
        // together.
        titileview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!issertchopen) {
                    issertchopen = true;
                    morebtn.setImageResource(com.example.hehe.mymapdemo.R.mipmap.close_xxhdpi);
                    sertchlayout.setVisibility(View.VISIBLE);
                } else {
                    issertchopen = false;
                    morebtn.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
                    sertchlayout.setVisibility(View.GONE);
                }
            }
        });
        checkinclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog with fresh adapters is built on every tap, so classdia and
                // classadapter refer to the dialog now showing.
                classdia = createchooselist(getActivity(), mHandler);
                classdia.show();
            }
        });


        //选择开始结束时间
        starttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the shared picker, then installs a listener that writes to the start
                // field. The month arrives zero-based, so month index 2 with day 5 is written as
                // year-3-5.
                datePickerDialog.setVibrate(true);
                datePickerDialog.getSelectedDay();
                datePickerDialog.setYearRange(1985, 2028);
                datePickerDialog.show(getActivity().getSupportFragmentManager(), DATEPICKER_TAG);
                datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                        starttext.setText(year + "-" + (month + 1) + "-" + day);
                    }
                });
            }
        });
        endtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same picker, but its listener writes to the end field. This replaces
                // the start field's listener until the start field is tapped again.
                datePickerDialog.setVibrate(true);
                datePickerDialog.getSelectedDay();
                datePickerDialog.setYearRange(1985, 2028);
                datePickerDialog.show(getActivity().getSupportFragmentManager(), DATEPICKER_TAG);
                datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                        endtext.setText(year + "-" + (month + 1) + "-" + day);
                    }
                });
            }
        });

        checkinsertchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes and the icon resets before the query runs, even when validation
                // then stops it with a toast.
                issertchopen = false;
                morebtn.setImageResource(com.example.hehe.mymapdemo.R.mipmap.open);
                sertchlayout.setVisibility(View.GONE);
                sertchcheckin();
            }
        });
    }


    //查询所选班级在所选日期范围内的出勤情况
    private void sertchcheckin() {
        // Inputs are checked in order: start date, end date, then class. The first missing one
        // shows a toast, and no request is sent.
        if (starttext.getText().length() == 0) {
            Toast.makeText(getActivity(), "请选择开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (endtext.getText().length() == 0) {
            Toast.makeText(getActivity(), "请选择结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectclassid == 0) {
            Toast.makeText(getActivity(), "请选择班级", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The request sends type 1, the class id and both bounds. startTime is passed exactly as
        // Dataformat returns it. endTime becomes a string after adding 24 × 3600 × 1000 =
        // 86,400,000 ms.
        params.put("type", 1);
        params.put("classeId", selectclassid);
        params.put("startTime", DateUtils.Dataformat(starttext.getText().toString(), "yyyy-MM-dd"));
        // The end date is parsed as milliseconds and one day is added, so the query reaches the end
        // of the chosen day; a non-numeric result throws NumberFormatException.
        params.put("endTime", "" + (Long.parseLong(DateUtils.Dataformat(endtext.getText().toString(), "yyyy-MM-dd")) + 24 * 3600 * 1000L));

        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/checkin/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                // Each success clears the previous adapter, builds a new one from the response and
                // resets the layout manager. The list therefore shows only the latest query.
                if (adapter != null) {
                    adapter.clearall();
                }
                Log.d("sss", "onRequestSuccess: " + result);
                TeacherCheckInVO teacherCheckInVO = new Gson().fromJson(result, TeacherCheckInVO.class);
                adapter = new UnnorCheckAdapter(getActivity(), mHandler);
                // The cast relies on Gson's default of ArrayList for List fields.
                adapter.setArrayList((ArrayList<TeacherCheckInVO.DataBean>) teacherCheckInVO.getData());
                checkinlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                checkinlist.setAdapter(adapter);
            }

            @Override
            public void onServerError(String msg, int err) {
                // A server error is only logged, and the list keeps the previous results.
                Log.d("sss", "onRequestSuccess: " + msg);
            }
        });
    }

    /**
     * 用来承载年级和班级列表的
     */
    private ArrayList<ClassRelationVO.DataBean> gradlelistvo = new ArrayList<>();
    /**
     * This adapter is rebuilt with each dialog and fed gradlelistvo as it stands at that moment.
     */
    private CheckinSelectGradeAdapter gradleadapter;

    /**
     * Builds, but does not show, a dialog with a grade list and a class list whose adapters post
     * picks to the given handler. As a side effect it replaces the gradleadapter and classadapter
     * fields, which the handler uses afterwards.
     */
    private Dialog createchooselist(Context mContext, Handler mHandler) {
        Dialog selectClassPop = new Dialog(mContext, com.example.hehe.mymapdemo.R.style.customdialog);
        LinearLayout dialogcontent = (LinearLayout) LayoutInflater.from(mContext).inflate(com.example.hehe.mymapdemo.R.layout.dialog_selectstudent, null);
        RecyclerView gradlelist = (RecyclerView) dialogcontent.findViewById(com.example.hehe.mymapdemo.R.id.dialog_selectstudent_gradle);
        RecyclerView classlist = (RecyclerView) dialogcontent.findViewById(com.example.hehe.mymapdemo.R.id.dialog_selectstudent_class);

        gradlelist.setLayoutManager(new LinearLayoutManager(getActivity()));
        classlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        gradleadapter = new CheckinSelectGradeAdapter(mContext, mHandler);
        classadapter = new CheckinSelectClassAdapter(mContext, mHandler);
        classadapter.setArrayList(classvolist);
        gradleadapter.setArrayList(gradlelistvo);
        gradlelist.setAdapter(gradleadapter);
        classlist.setAdapter(classadapter);

        dialogcontent.setGravity(Gravity.BOTTOM);
        selectClassPop.setCancelable(true);
        selectClassPop.setContentView(dialogcontent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window is widened to full screen width while its height follows the content. Bottom
        // gravity with x and y of 0 places it flush against the bottom edge.
        selectClassPop.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = selectClassPop.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.BOTTOM;
        selectClassPop.getWindow().setAttributes(params);
        return selectClassPop;
    }


    /**
     * Fetches the grade/class tree with a GET request. On success it keeps the whole response and
     * points gradlelistvo at its data list. Dialogs built later show the new list; a dialog
     * already open keeps the old one.
     */
    public void getClassList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", "chechin");
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/classe/org", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                classRelationVO = new Gson().fromJson(result, ClassRelationVO.class);
                gradlelistvo = (ArrayList<ClassRelationVO.DataBean>) classRelationVO.getData();
            }

            @Override
            public void onServerError(String msg, int err) {
                // On error gradlelistvo stays as it was, so the grade column remains empty if no
                // earlier request succeeded.
                Log.d("ssss", "onRequestSuccess: " + msg);
            }
        });
    }


    /**
     * Required by the implemented interface. Both date fields install their own listeners before a
     * pick can be made, so their picks are handled there.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {

    }


    /**
     * Supplies the layout in which the bound view ids above are looked up.
     */
    @Override
    protected int getLayoutId() {
        return com.example.hehe.mymapdemo.R.layout.fragment_un_nor_check_in;
    }
}
