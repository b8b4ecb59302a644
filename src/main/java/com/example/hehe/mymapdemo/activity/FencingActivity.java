/*
 * Shows the device's fences, loaded by a GET to /device/fence, in a RecyclerView through
 * FencingAdapter. The adapter reports edit, delete and open actions as mHandler messages. Every
 * change is sent by posting the whole fence list, as one bracketed string of each fence's
 * toString, to the same path. Before AddFenceActivity opens, the current list is stored under
 * "fencinglist" in DataStoreOpt, and a RESULT_OK from it reloads the list.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.FencingAdapter;
import com.example.hehe.mymapdemo.meta.FencingVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FencingActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_fencing_list)
    RecyclerView fencinglist;
    FencingAdapter adapter;
    private FencingVO.DataBean.FenceBean itemvo;
    private ArrayList<FencingVO.DataBean.FenceBean> datalist = new ArrayList<>();
    /**
     * Receives actions from the adapter; itemvo carries the fence from a delete request until
     * message 17 arrives.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.EDIT_FENING:
                    editfencing((FencingVO.DataBean.FenceBean) msg.obj);
                    break;
                case Constant.DEL_FENING:
                    itemvo = (FencingVO.DataBean.FenceBean) msg.obj;
                    CmnUi.createNormalAskDialog2(FencingActivity.this, mHandler, "确定删除该围栏？").show();
                    break;
                // Removes the remembered fence locally, then posts the remaining list to the
                // server.
                case 17:
                    adapter.removeitem(itemvo);
                    deletefening();
                    break;
                case Constant.OPEN_FENING:
                    savefen((FencingVO.DataBean.FenceBean) msg.obj);
                    break;
            }
        }
    };

    /**
     * Stores the current list under "fencinglist", creating that store if it does not exist, then
     * opens AddFenceActivity with the fence as extra "item" and request code 2.
     */
    private void editfencing(FencingVO.DataBean.FenceBean fencingVO) {
        if (DataStoreOpt.getInstance().getDataStore("fencinglist") == null) {
            DataStoreOpt.getInstance().createDataStore("fencinglist", "ArrayList");
        }
        DataStoreOpt.getInstance().updateDataStore("fencinglist", adapter.getArrayList());
        Intent intent = new Intent(FencingActivity.this, AddFenceActivity.class);
        intent.putExtra("item", fencingVO);
        startActivityForResult(intent, 2);
    }

    /**
     * Request 1 (add) and request 2 (edit) both reload the list from the server on success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    getfence();
                    break;
                case 2:
                    getfence();
                    break;
                default:
                    break;
            }
        }
    }

    private void deletefening() {
        HashMap<String, Object> parmas = new HashMap<>();
        ArrayList<FencingVO.DataBean.FenceBean> idlist = adapter.getArrayList();
        // With fences f1 and f3 left, this builds "[f1,f3]" from their toString output; with none
        // left it builds "[]".
        StringBuffer stringBuffer = new StringBuffer("[");
        if (idlist.size() > 0) {
            for (FencingVO.DataBean.FenceBean fenceBean : idlist) {
                stringBuffer.append(fenceBean.toString() + ",");
            }
            // 去掉最后一个逗号
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        }
        stringBuffer.append("]");
        parmas.put("fence", stringBuffer);
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/fence", parmas, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                Toast.makeText(FencingActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                // Reloads the list so the screen matches what the server stored.
                getfence();
            }

            @Override
            public void onServerError(String errorInfor, int statusCode) {
                Toast.makeText(FencingActivity.this, errorInfor, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_fencing);
        initView();
    }

    private void initView() {
        inittile();
        getfence();
    }


    private void inittile() {
        titileview.setText("围栏设置");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Each success replaces the adapter with a new one built on the response's fence list, after
     * clearing the old adapter.
     */
    public void getfence() {
        HashMap<String, Object> parmas = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/fence", parmas, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                FencingVO fencingVO = new Gson().fromJson(result, FencingVO.class);
                if (adapter != null) {
                    adapter.clearall();
                }
                adapter = new FencingAdapter(FencingActivity.this, mHandler);
                LinearLayoutManager layoutmanager = new LinearLayoutManager(FencingActivity.this);
                fencinglist.setLayoutManager(layoutmanager);
                adapter.setArrayList((ArrayList<FencingVO.DataBean.FenceBean>) fencingVO.getData().getFence());
                // datalist is the same response list that was handed to the adapter; savefen edits
                // and posts it.
                datalist = (ArrayList<FencingVO.DataBean.FenceBean>) fencingVO.getData().getFence();
                fencinglist.setAdapter(adapter);
            }

            @Override
            public void onServerError(String errorInfor, int statusCode) {

            }
        });
    }


    @OnClick(com.example.hehe.mymapdemo.R.id.addfencing_btn)
    public void addfencing(View view) {
        if (DataStoreOpt.getInstance().getDataStore("fencinglist") == null) {
            DataStoreOpt.getInstance().createDataStore("fencinglist", "ArrayList");
        }
        // adapter is only set once getfence succeeds; until then the fences are unknown, and a
        // fence added now would replace them all on the server.
        if (adapter == null) {
            return;
        }
        // A null list from the adapter is stored as an empty list, so the store never holds null
        // here.
        if (adapter.getArrayList() != null) {
            DataStoreOpt.getInstance().updateDataStore("fencinglist", adapter.getArrayList());
        } else {
            DataStoreOpt.getInstance().updateDataStore("fencinglist", new ArrayList<>());
        }
        Intent intent = new Intent(FencingActivity.this, AddFenceActivity.class);
        startActivityForResult(intent, 1);
    }


    /**
     * Replaces each fence in datalist whose id matches item, then posts the whole list. With ids
     * 1, 2 and 3, opening fence 2 swaps in the new bean for id 2 and sends all three.
     */
    public void savefen(FencingVO.DataBean.FenceBean item) {
        for (FencingVO.DataBean.FenceBean fen : adapter.getArrayList()) {
            if (fen.getId() == item.getId()) {
                int i = datalist.indexOf(fen);
                datalist.set(i, item);
            }
        }
        StringBuffer stringBuffer = new StringBuffer("[");
        if (datalist.size() > 0) {
            for (FencingVO.DataBean.FenceBean fenceBean : datalist) {
                stringBuffer.append(fenceBean.toString() + ",");
            }
        }
        // Removes the trailing comma left after the last fence before closing the bracket.
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        stringBuffer.append("]");
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("fence", stringBuffer);
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/fence", parmas, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                Toast.makeText(FencingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerError(String errorInfor, int statusCode) {
                Toast.makeText(FencingActivity.this, errorInfor, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
