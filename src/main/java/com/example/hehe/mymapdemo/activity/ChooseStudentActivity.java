/*
 * Turns the server's grade, class and student tree into flat rows. Grades are shown first, and
 * opening a row inserts its children just after it. childrenmap and parentmap link each row down
 * and up, and the handler uses them to open or close rows, to mark a row together with everything
 * below it, and to recompute each ancestor's mark from its children. Confirm reads the marks from
 * the students list, not from the visible rows.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.ChooseStudentAdapter;
import com.example.hehe.mymapdemo.meta.ChooseStudentVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the students a student notice goes to, from the grade / class / student tree. Tapping a
 * grade or class row opens or closes it; its selector (shown while open) chooses all it holds.
 * "确定" posts the chosen students as event 261 and closes.
 */
public class ChooseStudentActivity extends BaseActivity {
    private RecyclerView studentlist;
    private ChooseStudentAdapter adapter;
    /**
     * Rows shown: grade rows, and the class and student rows of the opened ones.
     */
    private ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> rows = new ArrayList<>();
    /**
     * The class rows of each grade row and the student rows of each class row.
     */
    private HashMap<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean, ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean>> childrenmap = new HashMap<>();
    /**
     * Each student row maps to its class row and each class row to its grade row. Grade rows have
     * no entry, which ends the upward walk in the handler.
     */
    private HashMap<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean, ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> parentmap = new HashMap<>();
    /**
     * Every student row in load order, kept apart from rows so that students in closed rows still
     * count on confirm.
     */
    private ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> students = new ArrayList<>();

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message carries the tapped row as obj.
            ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean item = (ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean) msg.obj;
            switch (msg.what) {
                case Constant.ON_CLICK_GRADE://年级 展开/收起
                case Constant.ON_CLICK_CLASS://班级 展开/收起
                    if (item.getIsopen()) {
                        close(item);
                    } else {
                        item.setIsopen(true);
                        // Children go right after the opened row: with rows [G1, C1, C2] and C1
                        // holding S1 and S2, opening C1 gives [G1, C1, S1, S2, C2]. Grade and
                        // class rows always have a childrenmap entry, which may be empty.
                        rows.addAll(rows.indexOf(item) + 1, childrenmap.get(item));
                    }
                    break;
                case Constant.ON_SELECT_GRADE_ALL://全选年级
                case Constant.ON_SELECT_CLASS_ALL://全选班级
                case Constant.ON_SELECT_NAME://选择学生
                    // Flips the row's own mark and gives the same mark to everything below it.
                    choose(item, !item.ischoose());
                    ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean parent = parentmap.get(item);
                    // Walks up from the tapped row, marking each ancestor only when all its
                    // children are marked. In a class of three with two marked, picking the third
                    // marks the class, and the grade follows if all its classes are now marked;
                    // unmarking one student unmarks its class and grade.
                    while (parent != null) {
                        boolean all = true;
                        for (ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean child : childrenmap.get(parent)) {
                            all = all && child.ischoose();
                        }
                        parent.setIschoose(all);
                        parent = parentmap.get(parent);
                    }
                    break;
            }
            // Redraws after every message, whatever its code.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_student);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("选择学生");
        ((ImageView) findViewById(com.zhongdouyun.scard.R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView confirmbtn = findViewById(R.id.title_next_btn);
        confirmbtn.setVisibility(View.VISIBLE);
        confirmbtn.setText("确定");
        confirmbtn.setTextColor(0xff333333);
        confirmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects from students rather than rows, so students under closed grades or
                // classes still count.
                ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> chosen = new ArrayList<>();
                for (ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean s : students) {
                    if (s.ischoose()) {
                        chosen.add(s);
                    }
                }
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.CHOOSE_STUDENT_LIST;
                eventBusVO.obj = chosen;
                EventBus.getDefault().post(eventBusVO);
                finish();
            }
        });
        studentlist = findViewById(R.id.activity_choose_student_list);
        getstudents();
    }

    //年级-班级-学生
    private void getstudents() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("from", "notice");
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/classe/org", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                ChooseStudentVO vo = new Gson().fromJson(result, ChooseStudentVO.class);
                for (ChooseStudentVO.DataBean grade : vo.getData()) {
                    // A grade row carries its label as both label and grade, with an empty class
                    // name.
                    ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean graderow = row(grade.getId(), grade.getLabel(), grade.getLabel(), "", "grade");
                    ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> classrows = new ArrayList<>();
                    if (grade.getChildren() != null) {
                        for (ChooseStudentVO.DataBean.ChildrenBeanX classe : grade.getChildren()) {
                            ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean classrow = row(classe.getId(), classe.getLabel(), grade.getLabel(), classe.getLabel(), "class");
                            ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> studentrows = new ArrayList<>();
                            if (classe.getChildren() != null) {
                                for (ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean student : classe.getChildren()) {
                                    // Student objects from the server are reused as rows, with the
                                    // grade and class labels copied onto them.
                                    student.setGrade(grade.getLabel());
                                    student.setClassname(classe.getLabel());
                                    student.setChoosetype("name");
                                    parentmap.put(student, classrow);
                                    studentrows.add(student);
                                    students.add(student);
                                }
                            }
                            // Stored even when empty, so close and choose always find an entry for
                            // a class row.
                            childrenmap.put(classrow, studentrows);
                            parentmap.put(classrow, graderow);
                            classrows.add(classrow);
                        }
                    }
                    childrenmap.put(graderow, classrows);
                    // Only grade rows start out visible; classes and students are added to rows
                    // when their parent is opened.
                    rows.add(graderow);
                }
                // The adapter is built only once the whole tree is ready, so the list shows
                // nothing before the answer arrives.
                adapter = new ChooseStudentAdapter(ChooseStudentActivity.this, mHandler);
                adapter.setArrayList(rows);
                studentlist.setLayoutManager(new LinearLayoutManager(ChooseStudentActivity.this));
                studentlist.setAdapter(adapter);
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(ChooseStudentActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a grade or class row; its choosetype of grade or class sets it apart from student
     * rows, which use name.
     */
    private ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean row(int id, String label, String grade, String classname, String choosetype) {
        ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean row = new ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean();
        row.setId(id);
        row.setLabel(label);
        row.setGrade(grade);
        row.setClassname(classname);
        row.setChoosetype(choosetype);
        return row;
    }

    //收起一行及其下所有展开的行
    private void close(ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean item) {
        item.setIsopen(false);
        // Closes any open child first so that its own children leave rows too; closing a grade
        // therefore also removes the students of its open classes. Each child's open flag is
        // reset, so reopening the grade shows its classes closed.
        for (ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean child : childrenmap.get(item)) {
            if (child.getIsopen()) {
                close(child);
            }
            rows.remove(child);
        }
    }

    //选中/取消一行及其下所有行
    private void choose(ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean item, boolean ischoose) {
        item.setIschoose(ischoose);
        // Student rows have no childrenmap entry, which ends the recursion; a grade reaches every
        // student through its classes.
        if (childrenmap.containsKey(item)) {
            for (ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean child : childrenmap.get(item)) {
                choose(child, ischoose);
            }
        }
    }
}
