/*
 * Shows a table of every student's scores for one class and one exam. The user picks a grade and
 * class in one bottom dialog, then an exam loaded for that grade in a second; the search button
 * then posts both ids and fills the scrollable panel with a header row and one row per student.
 * mHandler is handed to the selection adapters, and choices reach the fragment through its
 * messages. The class and exam dialogs share one class adapter, so the handler tells them apart by
 * whether the class dialog is showing. A TO_SCORE_COUNT event opens ScoreCountActivity with the
 * same two ids.
 */
package com.example.hehe.mymapdemo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.ScoreCountActivity;
import com.example.hehe.mymapdemo.adapter.AllExamAdapter;
import com.example.hehe.mymapdemo.adapter.CheckinSelectClassAdapter;
import com.example.hehe.mymapdemo.adapter.CheckinSelectGradeAdapter;
import com.example.hehe.mymapdemo.meta.ClassRelationVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.ExamListVO;
import com.example.hehe.mymapdemo.meta.ScoreTypeVO;
import com.example.hehe.mymapdemo.meta.TeacherScoreVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.kelin.scrollablepanel.library.ScrollablePanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllStudentScoreFragment extends BaseFragment {


    @BindView(R.id.activity_check_in_hideview)
    ImageView hideview;
    @BindView(R.id.activity_check_in_sertch_layout)
    RelativeLayout sertchlayout;
    @BindView(R.id.scrollable_panel)
    ScrollablePanel examlists;
    @BindView(R.id.activity_check_in_datatext)
    TextView examname;
    @BindView(R.id.activity_check_in_class)
    TextView classtext;
    /**
     * Panel rows: index 0 is the header, and each later row is one student; cleared and rebuilt on
     * every successful search.
     */
    private ArrayList<ArrayList<ScoreTypeVO>> data = new ArrayList<>();
    private AllExamAdapter adapter;
    /**
     * True while the search layout is shown; hidethisview toggles it and a search sets it to
     * false, so the icon and the layout stay in step.
     */
    private boolean isvisable = true;
    private ClassRelationVO classRelationVO;
    private Dialog classdia;
    private Dialog examdia;
    /**
     * Both adapters are created anew each time the class dialog is built; the exam dialog reuses
     * classadapter, so createchooselist must have run before createchooseexamlist.
     */
    private CheckinSelectGradeAdapter gradleadapter;
    private CheckinSelectClassAdapter classadapter;
    /**
     * Last grade picked in the class dialog; its label starts the class text and its children feed
     * the class list.
     */
    private ClassRelationVO.DataBean itemvo;


    /**
     * Replaced by each class-list response; the grade adapter takes the list as it stands when the
     * dialog is built, so a dialog opened before the response arrives keeps the older list.
     */
    private ArrayList<ClassRelationVO.DataBean> gradlelistvo = new ArrayList<>();
    private ArrayList<ClassRelationVO.DataBean.ChildrenBean> classvolist = new ArrayList<>();
    /**
     * Exams shown in the ChildrenBean shape so the class adapter can display them; rebuilt from
     * each exam-list response.
     */
    private ArrayList<ClassRelationVO.DataBean.ChildrenBean> examlist = new ArrayList<>();
    /**
     * The three ids stay 0 until a grade, class or exam is picked, and are sent as request
     * parameters.
     */
    private int gradid=0;
    private int selectclassid=0;
    private int selectexamid=0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_student_score;
    }

    @Override
    protected void initView() {
        // The class list request starts here, so grades are usually loaded by the time the user
        // opens the class dialog.
        inittitle();
        getClassList();
        classtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog with fresh adapters bound to mHandler.
                classdia = createchooselist(getActivity(),mHandler);
                classdia.show();
            }
        });

        examname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exam list is fetched again on every tap, and the dialog opens only when the
                // response arrives.
                getExamlist();
            }
        });

    }
    private void getExamlist() {
        final HashMap map = new HashMap();
        // An empty class text means no class was picked yet: show a toast and send nothing.
        if (classtext.getText().length()==0){
            Toast.makeText(getActivity(), "请先选择班级", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the grade id is sent, so exams are listed per grade, not per class.
        map.put("gradeId", gradid);
        getWithoutProgress(Constant.BASE_URL+ Constant.APP_TYPE + "/exam/all", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String s, Object o) {
                Log.d("sss", "onRequestSuccess: "+s);
                // Clearing first keeps repeated taps from appending duplicate exams.
                examlist.clear();
                ExamListVO examListVO = new Gson().fromJson(s, ExamListVO.class);
                List<ExamListVO.DataBean> data = examListVO.getData();
                for (ExamListVO.DataBean bean : data) {
                    ClassRelationVO.DataBean.ChildrenBean childrenBean = new ClassRelationVO.DataBean.ChildrenBean();
                    childrenBean.setId(bean.getId());
                    childrenBean.setLabel(bean.getName());
                    examlist.add(childrenBean);
                }

                // Built inside the callback so the dialog sees the filled examlist.
                examdia = createchooseexamlist(getActivity(),mHandler);
                examdia.show();
            }

            @Override
            public void onServerError(String s, int i) {

            }
        });
    }

    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // One message code serves both dialogs: if the class dialog is showing, the pick
                // is a class, otherwise an exam. Class text joins the grade label, class label and
                // 班 with no separator; grade label A and class label 2 give A2班.
                case Constant.ChoseClass://选中单个班级后传回调用信号
                    ClassRelationVO.DataBean.ChildrenBean obj = (ClassRelationVO.DataBean.ChildrenBean) msg.obj;
                    if (classdia.isShowing()){
                        // Puts the shared adapter back on classvolist before closing the dialog.
                        classadapter.setArrayList(classvolist);
                        classadapter.notifyDataSetChanged();
                        classdia.dismiss();
                        selectclassid=obj.getId();
                        classtext.setText(itemvo.getLabel()+obj.getLabel()+"班");
                    }else {
                        // Exam branch: the shared adapter goes back to examlist, and the pick sets
                        // selectexamid and the exam text.
                        classadapter.setArrayList(examlist);
                        classadapter.notifyDataSetChanged();
                        examdia.dismiss();
                        selectexamid=obj.getId();
                        examname.setText(obj.getLabel());
                    }

                    break;
                // Grade pick: the class list switches to that grade's children, and gradid records
                // the grade for the exam request.
                case Constant.ChoseGradle://选中年纪级别传回调用信号
                    itemvo = (ClassRelationVO.DataBean) msg.obj;
                    classadapter.setArrayList((ArrayList<ClassRelationVO.DataBean.ChildrenBean>) itemvo.getChildren());
                    classadapter.notifyDataSetChanged();
                    gradid=itemvo.getId();
                    break;
            }
        }

    };

    /**
     * Builds the class dialog with a grade list and a class list side by side, both driven by
     * adapters that post selections to mHandler.
     */
    private Dialog createchooselist(Context context, Handler handler) {
        Dialog dialog = new Dialog(context, R.style.customdialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_selectstudent, null);
        RecyclerView gradleview = root.findViewById(R.id.dialog_selectstudent_gradle);
        RecyclerView classview = root.findViewById(R.id.dialog_selectstudent_class);
        gradleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        classview.setLayoutManager(new LinearLayoutManager(getActivity()));
        gradleadapter = new CheckinSelectGradeAdapter(context, mHandler);
        classadapter = new CheckinSelectClassAdapter(context, mHandler);
        classadapter.setArrayList(classvolist);
        gradleadapter.setArrayList(gradlelistvo);
        gradleview.setAdapter(gradleadapter);
        classview.setAdapter(classadapter);
        //将布局设置给Dialog
        root.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        // Full width and content height, with the window gravity set below.
        dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = dialog.getWindow();
        // Zero offsets with bottom gravity pin the dialog to the bottom edge of the screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Shows one list, reusing classadapter now pointed at examlist, so an exam pick arrives as a
     * ChoseClass message.
     */
    private Dialog createchooseexamlist(Context context, Handler handler) {
        Dialog dialog = new Dialog(context, R.style.customdialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_selectexam, null);
        RecyclerView classview = root.findViewById(R.id.dialog_selectstudent_class);
        classview.setLayoutManager(new LinearLayoutManager(getActivity()));
        classadapter.setArrayList(examlist);
        classview.setAdapter(classadapter);
        //将布局设置给Dialog
        root.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Hides the search layout and shows the opens icon, or shows it again with the close icon.
     */
    @OnClick(R.id.activity_check_in_hideview)
    public void hidethisview(View view) {
        if (isvisable) {
            isvisable = false;
            sertchlayout.setVisibility(View.GONE);
            hideview.setImageResource(R.mipmap.opens);
        } else {
            isvisable = true;
            sertchlayout.setVisibility(View.VISIBLE);
            hideview.setImageResource(R.mipmap.close);
        }
    }

    private void inittitle() {
    }

    /**
     * Replaces the base handler for EventBusVO, so in this fragment ON_NET_CHANGED does not reach
     * onNetChange.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO message) {
        // Runs the same checks as a search before opening the count screen with the selected exam
        // and class ids.
        if (message.what == Constant.TO_SCORE_COUNT) {
            if (classtext.getText().length()==0){
                Toast.makeText(getActivity(), "请先选择班级", Toast.LENGTH_SHORT).show();
                return;
            }else if (examname.getText().length()==0){
                Toast.makeText(getActivity(), "请先选择考试名称", Toast.LENGTH_SHORT).show();
                return;
            }
            getActivity().startActivity(new Intent(getActivity(), ScoreCountActivity.class)
            .putExtra("examId",selectexamid)
            .putExtra("classeId",selectclassid));
        }
    }

    /**
     * Loads the grade and class tree with from=score; on success the grades replace gradlelistvo.
     */
    public void getClassList() {
        final HashMap map = new HashMap();
        map.put("from", "score");
        getWithoutProgress(Constant.BASE_URL+ Constant.APP_TYPE + "/classe/org", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String json, Object tag) {
                classRelationVO = new Gson().fromJson(json, ClassRelationVO.class);
                gradlelistvo= (ArrayList<ClassRelationVO.DataBean>) classRelationVO.getData();
            }

            @Override
            public void onServerError(String error, int code) {
                Log.d("ssss", "onRequestSuccess: "+error);
            }
        });
    }

    /**
     * Needs both a class and an exam; collapses the search layout, posts the two ids and rebuilds
     * the table from the reply.
     */
    @OnClick(R.id.activity_check_in_sertchbtn)
    public void sertchbtn() {
        if (classtext.getText().length()==0){
            Toast.makeText(getActivity(), "请先选择班级", Toast.LENGTH_SHORT).show();
            return;
        }else if (examname.getText().length()==0){
            Toast.makeText(getActivity(), "请先选择考试名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same state as hidethisview's hide branch, so the next icon tap shows the layout again.
        sertchlayout.setVisibility(View.GONE);
        isvisable=false;
        hideview.setImageResource(R.mipmap.opens);
        HashMap hashMap = new HashMap();
        hashMap.put("examId",selectexamid);
        hashMap.put("classeId",selectclassid);
        postWithoutProgress(Constant.BASE_URL+ Constant.APP_TYPE + "/score/list", hashMap, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String s, Object o) {
               Log.d("ContentValues", "onRequestSuccess: "+s);
                data.clear();
                TeacherScoreVO teacherScoreVO = new Gson().fromJson(s, TeacherScoreVO.class);
                // A new adapter is set on the panel for each response, not refreshed in place.
                adapter = new AllExamAdapter();
               ArrayList<ScoreTypeVO> scoreTypeVOS = new ArrayList<>();
                // Header columns come from the first student's courses; an empty data list gives
                // the header alone. Other students are assumed to list courses in the same order
                // and number. For example, courses [math, English] give the header [姓名, math,
                // English].
                List<TeacherScoreVO.DataBean.CoursesBean> courses = teacherScoreVO.getData().isEmpty() ? new ArrayList<TeacherScoreVO.DataBean.CoursesBean>() : teacherScoreVO.getData().get(0).getCourses();
                ScoreTypeVO scoreTypeVO = new ScoreTypeVO();
                scoreTypeVO.setName("姓名");
                // Type 0 marks header cells and type 1 marks student cells.
                scoreTypeVO.setType(0);
                scoreTypeVOS.add(scoreTypeVO);
                for (TeacherScoreVO.DataBean.CoursesBean coursesBean : courses) {
                    scoreTypeVO = new ScoreTypeVO();
                    scoreTypeVO.setName(coursesBean.getCourse());
                    scoreTypeVO.setType(0);
                    scoreTypeVOS.add(scoreTypeVO);
                }
                data.add(scoreTypeVOS);
                List<TeacherScoreVO.DataBean> dataBeans = teacherScoreVO.getData();
                // Each student row holds the name and then each course record as text; a student A
                // with records 90 and 85 gives the row [A, 90, 85].
                for (TeacherScoreVO.DataBean dataBean : dataBeans) {
                    ArrayList<ScoreTypeVO> scoreTypeVOSs = new ArrayList<>();
                    scoreTypeVO = new ScoreTypeVO();
                    scoreTypeVO.setName(dataBean.getName());
                    scoreTypeVO.setType(1);
                    scoreTypeVOSs.add(scoreTypeVO);
                    for (TeacherScoreVO.DataBean.CoursesBean coursesBean : dataBean.getCourses()) {
                        scoreTypeVO = new ScoreTypeVO();
                        scoreTypeVO.setName(coursesBean.getRecord() + "");
                        scoreTypeVO.setType(1);
                        scoreTypeVOSs.add(scoreTypeVO);
                    }

                    data.add(scoreTypeVOSs);
                }

                // Data is set before the adapter goes to the panel, so the panel lays out the full
                // table.
                adapter.setData(data);
                examlists.setPanelAdapter(adapter);
            }

            @Override
            public void onServerError(String s, int i) {

            }
        });
    }

}
