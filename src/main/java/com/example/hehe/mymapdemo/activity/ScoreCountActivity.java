/*
 * Requests score statistics for one exam and class, whose ids come from the launching intent, and
 * shows them as a grid in a scrollable panel. initView sets up the title bar and then sends the
 * POST. The success callback parses the JSON into ScoreCountVO and builds seven rows in the shared
 * data field. The first is a header row of entry names; the others hold average, highest,
 * excellent, good, pass and fail. Each row starts with a label cell followed by one cell per
 * response entry, in response order, so columns line up across rows. Type 0 marks header cells and
 * type 1 marks value cells.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.AllExamAdapter;
import com.example.hehe.mymapdemo.meta.ScoreCountVO;
import com.example.hehe.mymapdemo.meta.ScoreTypeVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 成绩统计
 */
public class ScoreCountActivity  extends BaseActivity{

    /**
     * Views in these fields are assigned by ScoreCountActivity_ViewBinding from the ids given
     * here.
     */
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(com.example.hehe.mymapdemo.R.id.scrollable_panel)
    ScrollablePanel examlists;
    /**
     * Outer list is grid rows, inner list is the cells of one row; rows are appended in the
     * success callback and never removed, so each successful response adds seven more rows.
     */
    private ArrayList<ArrayList<ScoreTypeVO>> data=new ArrayList<>();
    private AllExamAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView because inittitle writes to titileview and backbtn.
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_score_count);
        initView();
    }

    private void initView() {
        inittitle();
        initData();
    }

    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // Absent extras fall back to 0, and that 0 is sent to the server as the id.
        params.put("examId",getIntent().getIntExtra("examId",0));
        params.put("classeId",getIntent().getIntExtra("classeId",0));
        // The grid stays empty until the listener below receives the response.
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/score/count", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object object) {
                // Each element of getData() becomes one column of the grid.
                final ScoreCountVO scoreCountVO=new Gson().fromJson(response,ScoreCountVO.class);
                adapter = new AllExamAdapter();
                // Header row: the "统计项" label cell, then one name cell per entry; for example,
                // three entries give four cells, as every other row does.
                ArrayList<ScoreTypeVO> typelist=new ArrayList<>();
                ScoreTypeVO typeVO0=new ScoreTypeVO();
                typeVO0.setName("统计项");
                typeVO0.setType(0);
                typelist.add(typeVO0);
                // All seven loops walk getData() in the same order, which keeps each column's
                // values under its name.
                for (ScoreCountVO.DataBeanX dataBeanX:scoreCountVO.getData()) {
                      ScoreTypeVO typeVO=new ScoreTypeVO();
                      typeVO.setName(dataBeanX.getName());
                      typeVO.setType(0);
                      typelist.add(typeVO);
                }
                data.add(typelist);
                ArrayList<ScoreTypeVO> typelist1=new ArrayList<>();
                ScoreTypeVO typeVO1= new ScoreTypeVO();
                typeVO1.setName("平均分");
                typeVO1.setType(1);
                typelist1.add(typeVO1);
                for (ScoreCountVO.DataBeanX dataBeanX:scoreCountVO.getData()) {
                    ScoreTypeVO typeVO=new ScoreTypeVO();
                    // String concatenation turns the number into cell text, so a value of 85 shows
                    // as "85".
                    typeVO.setName(dataBeanX.getData().getAverage()+"");
                    typeVO.setType(1);
                    typelist1.add(typeVO);
                }
                data.add(typelist1);
                ArrayList<ScoreTypeVO> typelist2=new ArrayList<>();
                ScoreTypeVO typeVO2= new ScoreTypeVO();
                typeVO2.setName("最高分");
                typeVO2.setType(1);
                typelist2.add(typeVO2);
                for (ScoreCountVO.DataBeanX dataBeanX:scoreCountVO.getData()) {
                    ScoreTypeVO typeVO=new ScoreTypeVO();
                    typeVO.setName(dataBeanX.getData().getHighest()+"");
                    typeVO.setType(1);
                    typelist2.add(typeVO);
                }
                data.add(typelist2);
                ArrayList<ScoreTypeVO> typelist3=new ArrayList<>();
                ScoreTypeVO typeVO3= new ScoreTypeVO();
                typeVO3.setName("优秀");
                typeVO3.setType(1);
                typelist3.add(typeVO3);
                for (ScoreCountVO.DataBeanX dataBeanX:scoreCountVO.getData()) {
                    ScoreTypeVO typeVO=new ScoreTypeVO();
                    typeVO.setName(dataBeanX.getData().getExcellent()+"");
                    typeVO.setType(1);
                    typelist3.add(typeVO);
                }
                data.add(typelist3);
                ArrayList<ScoreTypeVO> typelist4=new ArrayList<>();
                ScoreTypeVO typeVO4= new ScoreTypeVO();
                typeVO4.setName("良好");
                typeVO4.setType(1);
                typelist4.add(typeVO4);
                for (ScoreCountVO.DataBeanX dataBeanX:scoreCountVO.getData()) {
                    ScoreTypeVO typeVO=new ScoreTypeVO();
                    typeVO.setName(dataBeanX.getData().getGood()+"");
                    typeVO.setType(1);
                    typelist4.add(typeVO);
                }
                data.add(typelist4);
                ArrayList<ScoreTypeVO> typelist5=new ArrayList<>();
                ScoreTypeVO typeVO5= new ScoreTypeVO();
                typeVO5.setName("及格");
                typeVO5.setType(1);
                typelist5.add(typeVO5);
                for (ScoreCountVO.DataBeanX dataBeanX:scoreCountVO.getData()) {
                    ScoreTypeVO typeVO=new ScoreTypeVO();
                    typeVO.setName(dataBeanX.getData().getPass()+"");
                    typeVO.setType(1);
                    typelist5.add(typeVO);
                }
                data.add(typelist5);
                ArrayList<ScoreTypeVO> typelist6=new ArrayList<>();
                ScoreTypeVO typeVO6= new ScoreTypeVO();
                typeVO6.setName("不及格");
                typeVO6.setType(1);
                typelist6.add(typeVO6);
                for (ScoreCountVO.DataBeanX dataBeanX:scoreCountVO.getData()) {
                    ScoreTypeVO typeVO=new ScoreTypeVO();
                    typeVO.setName(dataBeanX.getData().getFail()+"");
                    typeVO.setType(1);
                    typelist6.add(typeVO);
                }
                data.add(typelist6);
                // The adapter receives the finished row list before it is attached, so the panel
                // draws the whole grid at once.
                adapter.setData(data);
                examlists.setPanelAdapter(adapter);
            }
            // Nothing happens on a server error, so the panel keeps what it already showed, which
            // at first is nothing.
            @Override
            public void onServerError(String response, int errorCode) {

            }
        });
    }

    /**
     * Sets the title to "班级成绩统计" and makes the back image close this screen.
     */
    private void inittitle() {
        titileview.setText("班级成绩统计");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
