/*
 * Shows check-in records for a class. A Sertch_Check_in event carries the search form. Only the
 * "all" kind of search is acted on here: it posts the query and rebuilds the list from the reply.
 * Each successful reply replaces the adapter; errors are only logged.
 */
package com.example.hehe.mymapdemo.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.NorCheckAllAdapter;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.SertchCheckInVO;
import com.example.hehe.mymapdemo.meta.TeacherCheckInVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NorCheckInAllFragment extends BaseFragment {
    @BindView(R.id.fragment_nor_check_in_all_list)
    RecyclerView alllist;
    private NorCheckAllAdapter adapter;
    @Override
    protected void initView() {
        inittitle();
    }

    private void inittitle() {
    }

    /**
     * Builds the check-in query from the search form: type 0, the selected class, and a time range
     * from the form's dates.
     */
    private void sertchcheckin(SertchCheckInVO vo){
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",0);
        params.put("classeId",vo.getSelectclassid());
        // Dataformat turns the form's date text into a numeric string; the end times below parse
        // it as a long.
        params.put("startTime",DateUtils.Dataformat(vo.getStarttext(), "yyyy-MM-dd"));
        if (!vo.isall()){//某一天 或者 姓名搜索
            // Date or name search: adding 86400000 ms, one day, makes the end date itself part of
            // the range.
            params.put("endTime",""+(Long.parseLong(DateUtils.Dataformat(vo.getEndtext(), "yyyy-MM-dd"))+86400000L));
            params.put("name",vo.getStudentname());
        }else {
            // All-records search: the range is the single day starting at the start date, since
            // the end is start plus one day.
            params.put("endTime",""+(Long.parseLong(DateUtils.Dataformat(vo.getStarttext(), "yyyy-MM-dd"))+86400000L));
        }
        postWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/checkin/list", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object o) {
                // The old adapter is emptied, then a new one is created for the reply.
                if (adapter!=null)
                adapter.clearall();
                Log.d("sss", "onRequestSuccess: "+result);
                TeacherCheckInVO vo = new Gson().fromJson(result,TeacherCheckInVO.class);
                 adapter= new NorCheckAllAdapter(getActivity(),mHandler);
                 // The reply's data list is handed to the new adapter as it is.
                 adapter.setArrayList((ArrayList) vo.getData());
                 // A new layout manager and adapter are set on every successful search.
                 alllist.setLayoutManager(new LinearLayoutManager(getActivity()));
                 alllist.setAdapter(adapter);
            }

            @Override
            public void onServerError(String message, int errorCode) {
                // A failed search only logs; the list keeps whatever it showed before.
                Log.d("sss", "onRequestSuccess: "+message);
            }
        });
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int w = msg.what;
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusVO eventBusVO) {
        switch (eventBusVO.what){
            case Constant.Sertch_Check_in://查询
                SertchCheckInVO vo = (SertchCheckInVO) eventBusVO.obj;
                // Only all-records searches are handled here; other search kinds are ignored.
                if (vo.isall()){//全部考勤查询
                    sertchcheckin(vo);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nor_check_in_all;
    }
}
