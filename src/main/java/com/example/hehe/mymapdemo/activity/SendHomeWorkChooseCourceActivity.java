/*
 * Shows a list of courses or classes to pick from and sends the choice back through EventBus when
 * the back button is pressed. The "type" intent extra, "cource" or "class", picks the title, which
 * endpoint is fetched and which event is posted. onCreate runs inittitle before initData because
 * initData switches on the type field that inittitle stores. Each successful request builds a new
 * ChoosecourceAdapter over the parsed data and attaches it to the RecyclerView, and the back
 * handler reads the choose flags from that adapter's list. Courses post one event per chosen item,
 * while classes post a single combined event of ids and names.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.ChoosecourceAdapter;
import com.example.hehe.mymapdemo.meta.ChooseClassVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SendHomeWorkChooseCourceActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_send_class_list)
    RecyclerView classlist;
    private ChoosecourceAdapter adapter;
    /**
     * Copy of the "type" extra. Any other value leaves the title unchanged and fetches nothing,
     * and back then just finishes because adapter stays null.
     */
    private String type;

    /**
     * Passed to each adapter. handleMessage adds nothing beyond the default handling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_send_home_work_choose_class);
        initView();
    }

    private void initView() {
        inittitle();
        initData();
    }

    private void inittitle() {
        // Stored in a field because initData and the back handler both switch on it later.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "cource":
                titileview.setText("选择科目");
                break;
            case "class":
                titileview.setText("选择班级");
                break;
        }

        // Going back posts the chosen course or classes before closing
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapter is only set once a list request succeeds; until then nothing is chosen.
                if (adapter == null || adapter.getArrayList() == null) {
                    finish();
                    return;
                }
                switch (type) {
                    case "cource":
                        // Each chosen course gets its own ON_CHOOSE_COURCE event carrying its
                        // DataBean. With nothing chosen, no event is posted and the screen still
                        // closes.
                        for (ChooseClassVO.DataBean dataBean : adapter.getArrayList()){
                            if (dataBean.isChoose()) {
                                EventBusVO eventBusVO = new EventBusVO();
                                eventBusVO.what = Constant.ON_CHOOSE_COURCE;
                                eventBusVO.obj = dataBean;
                                EventBus.getDefault().post(eventBusVO);
                            }
                        }
                        finish();
                        break;
                    case "class":
                        // Names are joined with "、" after each one, and ids go into a list in the
                        // same order as the names.
                        StringBuffer stringBuffer = new StringBuffer();
                        ArrayList<Integer> array = new ArrayList<>();
                        for (ChooseClassVO.DataBean dataBean : adapter.getArrayList()){
                            if (dataBean.isChoose()) {
                                stringBuffer.append(dataBean.getName() + "、");
                                array.add(dataBean.getId());
                            }
                        }
                        // An empty buffer means no class was chosen, so no event is sent and the
                        // screen just closes.
                        if (stringBuffer.length() > 0) {
                            EventBusVO eventBusVO = new EventBusVO();
                            eventBusVO.what = Constant.ON_CHOOSE_CLASS;
                            eventBusVO.obj = array;
                            // Cuts off the final separator. For example, choosing classes A and B
                            // builds "A、B、", which becomes "A、B", sent with ids [idA, idB].
                            eventBusVO.string = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                            EventBus.getDefault().post(eventBusVO);
                        }
                        finish();
                        break;
                }

            }
        });
    }

    private void initData() {
        switch(type){
            case "cource":
                getcourcelist();
                break;
            case "class":
                getclasslist();
                break;
        }

    }

    public void getcourcelist(){
        HashMap params = new HashMap();
        // No parameters are added before the request.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/course/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String json, Object object) {
                Log.d("sss", "onRequestSuccess: " + json);
                ChooseClassVO getlistvo = new Gson().fromJson(json, ChooseClassVO.class);
                // A new adapter replaces any earlier one, and the back handler reads choices only
                // from this latest adapter.
                adapter = new ChoosecourceAdapter(SendHomeWorkChooseCourceActivity.this, mHandler);
                adapter.setType("cource");
                classlist.setLayoutManager(new LinearLayoutManager(SendHomeWorkChooseCourceActivity.this));
                adapter.setArrayList((ArrayList<ChooseClassVO.DataBean>) getlistvo.getData());
                classlist.setAdapter(adapter);
            }

            // Errors are ignored. adapter keeps its previous value, null on the first load, so
            // back simply finishes.
            @Override
            public void onServerError(String msg, int code) {

            }
        });
    }

    public void getclasslist(){
        HashMap params = new HashMap();
        // Same flow as getcourcelist, except the adapter type is "class" and an empty result is
        // reported to the user.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/classe/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String json, Object object) {
                Log.d("sss", "onRequestSuccess: " + json);
                ChooseClassVO getlistvo = new Gson().fromJson(json, ChooseClassVO.class);
                adapter = new ChoosecourceAdapter(SendHomeWorkChooseCourceActivity.this, mHandler);
                adapter.setType("class");
                classlist.setLayoutManager(new LinearLayoutManager(SendHomeWorkChooseCourceActivity.this));
                adapter.setArrayList((ArrayList<ChooseClassVO.DataBean>) getlistvo.getData());
                // The toast does not stop the adapter from being attached. On back, an empty list
                // posts nothing, and a null list takes the early finish.
                if (adapter.getArrayList() == null || adapter.getArrayList().size() == 0){
                    Toast.makeText(SendHomeWorkChooseCourceActivity.this, "无可选的班级", Toast.LENGTH_SHORT).show();
                }
                classlist.setAdapter(adapter);
            }

            @Override
            public void onServerError(String msg, int code) {

            }
        });
    }
}
