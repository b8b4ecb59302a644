/*
 * Runs a check-in search screen. The teacher picks a class in a bottom dialog, picks days with a
 * shared date picker, then taps search. The class tree is fetched from classe/org when the view is
 * built, and each new chooser dialog reads it as its grade list. Grade and class picks come back
 * as messages to mHandler, which stores the chosen class id and label. A search without a student
 * name is posted on the default EventBus for the embedded child fragment. A search with a name is
 * posted to checkin/list, and the answer fills singlelist. The panel collapses after each accepted
 * search, and tapping the title toggles it.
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
import android.widget.EditText;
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
import com.example.hehe.mymapdemo.adapter.NorChecksingleAdapter;
import com.example.hehe.mymapdemo.meta.ClassRelationVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.SertchCheckInVO;
import com.example.hehe.mymapdemo.meta.TeacherCheckInVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 考勤查询 (page 1 of TeacherCheckInActivity). Pick a class and a day: without a student name the
 * whole class's check-ins of that day are shown by the embedded NorCheckInAllFragment (event 115,
 * isall); with a name, that student's check-ins from the start to the end day are listed here, one
 * row per day.
 */
public class NorCheckInFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.txt_title_more)
    ImageView morebtn;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_sertch_layout)
    RelativeLayout sertchlayout;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_nor_check_in_class)
    TextView checkinclass;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_nor_check_in_starttext)
    TextView starttext;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_nor_check_in_endtext)
    TextView endtext;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_nor_check_in_name)
    EditText studentname;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_check_in_sertchbtn)
    Button sertchbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_nor_check_in_all)
    View alllayout;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_nor_check_in_singlelist)
    RecyclerView singlelist;

    /**
     * Read once when the fragment is constructed, so the picker opens on the day the fragment was
     * made, not the day it is shown.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * One picker serves both date fields; choosedate replaces its listener each time it opens, so
     * the picked day lands in the field that was tapped.
     */
    final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(null,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), true);
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Tracks whether sertchlayout is visible; it starts true to match the close icon that
     * inittitle sets.
     */
    private boolean issertchopen = true;
    /**
     * Replaced by a new dialog on each tap of the class field; the ChoseClass branch dismisses
     * whichever dialog is current.
     */
    private Dialog classdia;
    private CheckinSelectGradeAdapter gradleadapter;
    private CheckinSelectClassAdapter classadapter;
    /**
     * Holds the grade list from getClassList; each chooser dialog reads whatever list this field
     * holds at the moment the dialog is built.
     */
    private ArrayList<ClassRelationVO.DataBean> gradlelistvo = new ArrayList<>();
    /**
     * Nothing in this class adds to this list, so giving it to the class adapter empties the class
     * column until a grade is picked.
     */
    private ArrayList<ClassRelationVO.DataBean.ChildrenBean> classvolist = new ArrayList<>();
    /**
     * Last grade picked; its label becomes the prefix of the class text shown after a class pick.
     */
    private ClassRelationVO.DataBean itemvo;
    /**
     * 0 means no class has been chosen yet, and sertchcheckin refuses to search while it is 0.
     */
    private int selectclassid = 0;
    private NorChecksingleAdapter singleadapter;

    /**
     * 52: a grade was picked in the chooser, 51: a class was picked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.ChoseGradle:
                    // The picked grade's children become the class column, and the grade is kept
                    // because the later class pick needs its label.
                    itemvo = (ClassRelationVO.DataBean) msg.obj;
                    classadapter.setArrayList((ArrayList<ClassRelationVO.DataBean.ChildrenBean>) itemvo.getChildren());
                    classadapter.notifyDataSetChanged();
                    break;
                case Constant.ChoseClass:
                    ClassRelationVO.DataBean.ChildrenBean ite = (ClassRelationVO.DataBean.ChildrenBean) msg.obj;
                    // Puts the empty list back into the class column before the dialog closes.
                    classadapter.setArrayList(classvolist);
                    classadapter.notifyDataSetChanged();
                    classdia.dismiss();
                    selectclassid = ite.getId();
                    // Labels are joined with no separator: grade label G and class label C show as
                    // "GC班".
                    checkinclass.setText(itemvo.getLabel() + ite.getLabel() + "班");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return com.example.hehe.mymapdemo.R.layout.fragment_nor_check_in;
    }

    @Override
    protected void initView() {
        inittitle();
        getClassList();
        // Adds the all-class fragment only when the container is empty; after recreation the child
        // fragment manager restores the earlier fragment, and a second add would stack two.
        if (getChildFragmentManager().findFragmentById(com.example.hehe.mymapdemo.R.id.fragment_nor_check_in_all) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(com.example.hehe.mymapdemo.R.id.fragment_nor_check_in_all, new NorCheckInAllFragment())
                    .commit();
        }
        singlelist.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void inittitle() {
        titileview.setText("考勤查询");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        morebtn.setVisibility(View.VISIBLE);
        // The close icon matches the initial issertchopen of true; showsertch keeps icon and flag
        // in step from then on.
        morebtn.setImageResource(com.example.hehe.mymapdemo.R.mipmap.close_xxhdpi);
        titileview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showsertch(!issertchopen);
            }
        });
        checkinclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog with new adapters over gradlelistvo as it is then;
                // if getClassList has not answered yet, the grade column is empty.
                classdia = createchooselist(getActivity(), mHandler);
                classdia.show();
            }
        });
        starttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosedate(starttext);
            }
        });
        endtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosedate(endtext);
            }
        });
        sertchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sertchcheckin();
            }
        });
    }

    private void showsertch(boolean open) {
        issertchopen = open;
        morebtn.setImageResource(open ? com.example.hehe.mymapdemo.R.mipmap.close_xxhdpi : com.example.hehe.mymapdemo.R.mipmap.open);
        sertchlayout.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the date picker; the picked day is written into the given field as y-M-d.
     */
    private void choosedate(final TextView datetext) {
        // Vibration and year range are set again on every opening, because the same picker object
        // is reused.
        datePickerDialog.setVibrate(true);
        datePickerDialog.setYearRange(1985, 2028);
        datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                // The picker's month is zero-based, hence the +1, and nothing is zero-padded:
                // month 0, day 5 writes "year-1-5".
                datetext.setText(year + "-" + (month + 1) + "-" + day);
            }
        });
        datePickerDialog.show(getActivity().getSupportFragmentManager(), DATEPICKER_TAG);
    }

    private void sertchcheckin() {
        if (selectclassid == 0) {
            Toast.makeText(getActivity(), "请选择班级", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only emptiness is checked here; the start and end days are never compared with each
        // other.
        if (starttext.getText().length() == 0) {
            Toast.makeText(getActivity(), "请选择开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        SertchCheckInVO vo = new SertchCheckInVO();
        vo.setClassname(checkinclass.getText().toString());
        vo.setSelectclassid(selectclassid);
        vo.setStarttext(starttext.getText().toString());
        vo.setEndtext(endtext.getText().toString());
        // Trimmed, so a name made only of spaces counts as no name and selects the all-class
        // search.
        vo.setStudentname(studentname.getText().toString().trim());
        vo.setIsall(vo.getStudentname().isEmpty());
        // The end day is required only for a single-student search; the all-class search uses the
        // start day alone.
        if (!vo.isall() && vo.getEndtext().isEmpty()) {
            Toast.makeText(getActivity(), "请选择结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after every check passes, so a rejected search leaves the panel open.
        showsertch(false);
        if (vo.isall()) {//全部考勤查询: shown by NorCheckInAllFragment
            singlelist.setVisibility(View.GONE);
            alllayout.setVisibility(View.VISIBLE);
            // The whole search object travels in the event, and its what value tells subscribers
            // which request this is.
            EventBusVO eventBusVO = new EventBusVO();
            eventBusVO.what = Constant.Sertch_Check_in;
            eventBusVO.obj = vo;
            EventBus.getDefault().post(eventBusVO);
        } else {//某个学生
            alllayout.setVisibility(View.GONE);
            singlelist.setVisibility(View.VISIBLE);
            sertchsingle(vo);
        }
    }

    /**
     * One student's check-ins from the start day to the end of the end day, one row per day.
     */
    private void sertchsingle(SertchCheckInVO vo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        params.put("classeId", vo.getSelectclassid());
        params.put("startTime", DateUtils.Dataformat(vo.getStarttext(), "yyyy-MM-dd"));
        // Long.parseLong throws NumberFormatException if the formatted end text is not numeric.
        // Adding 86,400,000 (24 hours in milliseconds) moves the end to the close of the end day,
        // so a value M becomes M + 86400000.
        params.put("endTime", "" + (Long.parseLong(DateUtils.Dataformat(vo.getEndtext(), "yyyy-MM-dd")) + 86400000L));
        params.put("name", vo.getStudentname());
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/checkin/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object o) {
                TeacherCheckInVO checkInVO = new Gson().fromJson(result, TeacherCheckInVO.class);
                // A new adapter is built for each response, so rows never pile up across searches.
                singleadapter = new NorChecksingleAdapter(getActivity(), mHandler);
                singleadapter.setArrayList((ArrayList<TeacherCheckInVO.DataBean>) checkInVO.getData());
                singlelist.setAdapter(singleadapter);
                // An empty result still installs the new adapter, which clears the earlier
                // student's rows, and then shows the toast.
                if (checkInVO.getData().isEmpty()) {
                    Toast.makeText(getActivity(), "暂无考勤记录", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onServerError(String message, int errorCode) {
                // Server errors are only logged, and the list keeps whatever it showed before.
                Log.d("sss", "onServerError: " + message);
            }
        });
    }

    private Dialog createchooselist(Context mContext, Handler mHandler) {
        Dialog selectClassPop = new Dialog(mContext, com.example.hehe.mymapdemo.R.style.customdialog);
        LinearLayout dialogcontent = (LinearLayout) LayoutInflater.from(mContext).inflate(com.example.hehe.mymapdemo.R.layout.dialog_selectstudent, null);
        RecyclerView gradlelist = dialogcontent.findViewById(com.example.hehe.mymapdemo.R.id.dialog_selectstudent_gradle);
        RecyclerView classlist = dialogcontent.findViewById(com.example.hehe.mymapdemo.R.id.dialog_selectstudent_class);
        gradlelist.setLayoutManager(new LinearLayoutManager(getActivity()));
        classlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapter fields are replaced here, so mHandler always updates the adapters of the
        // newest dialog.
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
        // Full width, wrapped height, BOTTOM gravity and zero offsets pin the dialog to the bottom
        // edge of the screen.
        selectClassPop.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = selectClassPop.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.BOTTOM;
        selectClassPop.getWindow().setAttributes(params);
        return selectClassPop;
    }

    public void getClassList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", "chechin");
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/classe/org", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object o) {
                ClassRelationVO classRelationVO = new Gson().fromJson(result, ClassRelationVO.class);
                // Replaces the list reference instead of filling the old list, so only dialogs
                // built after this answer see the new grades.
                gradlelistvo = (ArrayList<ClassRelationVO.DataBean>) classRelationVO.getData();
            }

            @Override
            public void onServerError(String message, int errorCode) {
                // The grade list stays as it was, empty on first load, and the chooser then shows
                // no grades.
                Log.d("ssss", "onServerError: " + message);
            }
        });
    }
}
