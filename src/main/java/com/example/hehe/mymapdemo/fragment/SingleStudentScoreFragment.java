/*
 * Lets the user pick a grade and a class from a bottom dialog, type a student name, and load that
 * student's scores into a list. initView fetches the grade and class tree once. Tapping the class
 * text builds a new dialog whose two lists report taps through mHandler: a grade fills the class
 * column with its children, and a class closes the dialog, records selectclassid and writes the
 * label. The search button needs a chosen class; it collapses the search area and posts the query,
 * replacing the score adapter with the result. The grade list is read when each dialog is built.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.example.hehe.mymapdemo.adapter.CheckinSelectClassAdapter;
import com.example.hehe.mymapdemo.adapter.CheckinSelectGradeAdapter;
import com.example.hehe.mymapdemo.adapter.ScoreAdapter;
import com.example.hehe.mymapdemo.meta.ClassRelationVO;
import com.example.hehe.mymapdemo.meta.ScoreVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class SingleStudentScoreFragment extends BaseFragment {

    @BindView(R.id.activity_check_in_sertch_layout)
    RelativeLayout sertchlayout;

    @BindView(R.id.activity_check_in_hideview)
    ImageView hideview;

    @BindView(R.id.activity_check_in_datatext)
    EditText studentname;
    @BindView(R.id.activity_check_in_class)
    TextView classtext;
    @BindView(R.id.activity_check_in_scorelist)
    RecyclerView scorelist;

    /**
     * Tracks whether the search area is shown. hidethisview flips it and sertchbtn sets it to
     * false, and each keeps the toggle icon in step.
     */
    private boolean isvisable = true;
    private Dialog classdia;
    private CheckinSelectClassAdapter classadapter;
    private CheckinSelectGradeAdapter gradleadapter;
    private ScoreAdapter adapter;
    private ClassRelationVO classRelationVO;

    /**
     * Replaced wholesale by getClassList with the server's grade list.
     */
    private ArrayList<ClassRelationVO.DataBean> gradlelistvo = new ArrayList<>();
    /**
     * Stays empty in this code. The class adapter starts from it and is reset to it after a class
     * is picked, which clears the class column.
     */
    private ArrayList<ClassRelationVO.DataBean.ChildrenBean> classvolist = new ArrayList<>();
    private ArrayList<ClassRelationVO.DataBean.ChildrenBean> examlist = new ArrayList<>();

    /**
     * The grade chosen last; its label starts the class text.
     */
    private ClassRelationVO.DataBean itemvo;
    /**
     * The chosen class id sent as classeId; 0 until a class is picked.
     */
    private int selectclassid = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_student_score;
    }

    @Override
    protected void initView() {
        inittitle();
    }

    private void inittitle() {
        getClassList();
        classtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog with new adapters is built on every tap, so the class column starts
                // empty each time.
                classdia = createchooselist(getActivity(), mHandler);
                classdia.show();
            }
        });
    }

    @OnClick(R.id.activity_check_in_hideview)
    public void hidethisview(View v) {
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

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Grade tap: shows that grade's children in the class column and keeps the grade
                // for the label.
                case Constant.ChoseGradle:
                    itemvo = (ClassRelationVO.DataBean) msg.obj;
                    classadapter.setArrayList((ArrayList<ClassRelationVO.DataBean.ChildrenBean>) itemvo.getChildren());
                    classadapter.notifyDataSetChanged();
                    break;
                // Class tap: clears the class column, closes the dialog and joins the grade and
                // class labels with 班, so labels 初一 and 3 give 初一3班.
                case Constant.ChoseClass:
                    ClassRelationVO.DataBean.ChildrenBean item = (ClassRelationVO.DataBean.ChildrenBean) msg.obj;
                    classadapter.setArrayList(classvolist);
                    classadapter.notifyDataSetChanged();
                    classdia.dismiss();
                    selectclassid = item.getId();
                    classtext.setText(itemvo.getLabel() + item.getLabel() + "班");
                    break;
            }
        }
    };

    /**
     * Inflates the two-column selector, connects both adapters to mHandler, and places the dialog
     * full width at the bottom of the screen.
     */
    private Dialog createchooselist(Context context, Handler handler) {
        final Dialog dialog = new Dialog(context, R.style.customdialog);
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
        root.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setContentView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Full width, content height, bottom gravity and zero offsets anchor the dialog to the
        // bottom edge.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;//设置Dialog距离底部的距离
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    public void getClassList() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("from", "score");
        // Asks for classes with from=score. On success the grade list is replaced; an error is
        // only logged.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/classe/org", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                classRelationVO = new Gson().fromJson(result, ClassRelationVO.class);
                gradlelistvo = (ArrayList<ClassRelationVO.DataBean>) classRelationVO.getData();
            }

            @Override
            public void onServerError(String msg, int code) {
                Log.d("ssss", "onRequestSuccess: " + msg);
            }
        });
    }

    @OnClick(R.id.activity_check_in_sertchbtn)
    public void sertchbtn() {
        // An empty class label means no class has been picked yet, so no request is sent.
        if (classtext.getText().length() == 0) {
            Toast.makeText(getActivity(), "请先选择班级", Toast.LENGTH_SHORT).show();
            return;
        }
        sertchlayout.setVisibility(View.GONE);
        isvisable = false;
        hideview.setImageResource(R.mipmap.opens);
        HashMap<String, Object> map = new HashMap<>();
        // The name is sent as typed, even when empty, together with the class id from the last
        // class picked.
        map.put("name", studentname.getText());
        map.put("classeId", selectclassid);
        map.put("limit ", 5);

        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/score/listone", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                Log.d("ContentValues", "onRequestSuccess: " + result);

                // Each search builds a new layout manager and adapter, so it replaces the previous
                // results instead of adding to them.
                ScoreVO scoreVO = new Gson().fromJson(result, ScoreVO.class);
                scorelist.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new ScoreAdapter(getActivity(), mHandler);
                adapter.setArrayList((ArrayList<ScoreVO.DataBean>) scoreVO.getData());
                scorelist.setAdapter(adapter);
            }

            @Override
            public void onServerError(String msg, int code) {

            }
        });
    }

}
