/*
 * Fetches the ranking of one score entry and lays it out as a table of cells for a
 * ScrollablePanel. Row 0 is the header, built from two fixed labels plus the course names of the
 * first student; each later row holds a rank counted from the response order, the student's name
 * and that student's records. On each success the table is rebuilt in the data field and handed to
 * a new AllExamAdapter. inittitle only sets the title text and the back action.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.AllExamAdapter;
import com.example.hehe.mymapdemo.meta.ScoreTypeVO;
import com.example.hehe.mymapdemo.meta.TeacherScoreVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 成绩排名: the class ranking of one score entry (extra "id", a String, from ScoreAdapter). The
 * server lists the students best first; the table shows 名次, 姓名 and one column per course.
 */
public class ScoreRankActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(com.example.hehe.mymapdemo.R.id.scrollable_panel)
    ScrollablePanel ranklist;
    /**
     * The outer list is rows and each inner list the cells of one row; row 0 is the header.
     */
    private ArrayList<ArrayList<ScoreTypeVO>> data = new ArrayList<>();
    private AllExamAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_score_rank);
        initView();
    }

    private void initView() {
        inittitle();
        initData();
    }

    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // getStringExtra returns null when the caller gave no id.
        params.put("id", getIntent().getStringExtra("id"));
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/score/rank", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object object) {
                TeacherScoreVO rankVO = new Gson().fromJson(response, TeacherScoreVO.class);
                // Cleared first so a later response replaces the table instead of appending to it.
                data.clear();
                ArrayList<ScoreTypeVO> titles = new ArrayList<>();
                titles.add(cell("名次", 0));
                titles.add(cell("姓名", 0));
                if (!rankVO.getData().isEmpty()) {
                    // Course headers come from the first student only, so columns line up only
                    // when every student lists the same courses in the same order.
                    for (TeacherScoreVO.DataBean.CoursesBean course : rankVO.getData().get(0).getCourses()) {
                        titles.add(cell(course.getCourse(), 0));
                    }
                } else {
                    // With no students the table still gets the two fixed header cells and no body
                    // rows.
                    Toast.makeText(ScoreRankActivity.this, "暂无排名", Toast.LENGTH_SHORT).show();
                }
                data.add(titles);
                for (int i = 0; i < rankVO.getData().size(); i++) {
                    TeacherScoreVO.DataBean student = rankVO.getData().get(i);
                    ArrayList<ScoreTypeVO> row = new ArrayList<>();
                    // Rank is the 1-based position in the response: index 0 gives 1, index 4 gives
                    // 5.
                    row.add(cell((i + 1) + "", 1));
                    row.add(cell(student.getName(), 1));
                    for (TeacherScoreVO.DataBean.CoursesBean course : student.getCourses()) {
                        // The record is turned into text by string concatenation, so whatever
                        // getRecord returns is shown in its string form.
                        row.add(cell(course.getRecord() + "", 1));
                    }
                    data.add(row);
                }
                adapter = new AllExamAdapter();
                adapter.setData(data);
                ranklist.setPanelAdapter(adapter);
            }

            @Override
            public void onServerError(String response, int errorCode) {
                Toast.makeText(ScoreRankActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Type 0 marks header cells and 1 body cells, as the calls above use it; the adapter reads it.
     */
    private ScoreTypeVO cell(String name, int type) {
        ScoreTypeVO typeVO = new ScoreTypeVO();
        typeVO.setName(name);
        typeVO.setType(type);
        return typeVO;
    }

    private void inittitle() {
        titileview.setText("成绩排名");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
