/*
 * Shows a paged list of leave requests with pull-to-refresh and load-more at the bottom, and lets
 * the user approve or reject an entry with an optional note. The ismore and isrefresh flags decide
 * how a list response merges into the adapter: a new adapter on first load, clear-and-refill on
 * refresh, and append on load-more. The adapter reports approve or reject through mHandler, which
 * records status and id and shows the note dialog. Confirming the dialog posts back to mHandler,
 * which sends a PUT reply and then fetches that single entry to update its row.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.StudentaskforleaveAdapter;
import com.example.hehe.mymapdemo.meta.SingleAskForLeaveVO;
import com.example.hehe.mymapdemo.meta.StudentAskForLeaveVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentAskForlistActivity extends BaseActivity {
    @BindView(R.id.activity_student_ask_for_list)
    RecyclerView askforlist;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backBtn;
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titleView;
    @BindView(R.id.activity_home_work_list_refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.layout_nodata)
    LinearLayout nodata;

    /**
     * Null until the first successful load. Refresh, load-more and the reply flow all assume it
     * exists.
     */
    private StudentaskforleaveAdapter adapter;
    /**
     * True while a load-more request is in flight. It makes the request send a cursor and the
     * response append to the list.
     */
    private boolean ismore = false;
    /**
     * True while a refresh is replacing an existing list; the success handler clears the adapter
     * first and then refills it.
     */
    private boolean isrefresh = false;
    private static final String TAG = "sss";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_ask_forlist);
        initView();
    }

    private void initView() {
        inittitle();
        askforlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (Util.isVisBottom(recyclerView)) {
                    // A new page is requested only when neither a refresh nor a load-more is
                    // already pending, so repeated bottom reports don't stack requests.
                    if (!isrefresh && !ismore) {
                        ismore = true;
                        getstudentaskforleave();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no adapter yet, both flags stay false, so the response takes the first-load
                // branch and builds the adapter.
                isrefresh = adapter != null;//没有列表时按首次加载
                // Unlike the scroll path, a pull-to-refresh does not check ismore before
                // requesting.
                getstudentaskforleave();
            }
        });
        getstudentaskforleave();
    }

    private void getstudentaskforleave() {
        HashMap<String, Object> parmas = new HashMap<>();
        // The cursor is the creation time of the last loaded item, formatted as "yyyy-MM-dd
        // HH:mm:ss" and sent as endTimestrap. Without ismore, or with an empty list, no cursor is
        // sent and the first page is requested.
        if (ismore && adapter.getArrayList().size() > 0) {
            StudentAskForLeaveVO.DataBean data = adapter.getArrayList().get(adapter.getArrayList().size() - 1);
            String date = DateUtils.Dataformat(DateUtils.formatTimetoTime(data.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
            parmas.put("endTimestrap", date);
        }
        // Each request asks for at most 20 entries.
        parmas.put("limit", 20);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/leave/list", parmas, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                // isrefresh is only set when an adapter exists, so clearing it here cannot hit a
                // null adapter.
                if (isrefresh) {
                    adapter.clearall();
                }
                refreshlayout.setRefreshing(false);
                Log.d("ss", "onRequestSuccess: " + result);
                StudentAskForLeaveVO studentAskForLeaveVO = new Gson().fromJson(result, StudentAskForLeaveVO.class);
                if (!ismore) {
                    if (!isrefresh) {
                        askforlist.setLayoutManager(new LinearLayoutManager(StudentAskForlistActivity.this));
                        adapter = new StudentaskforleaveAdapter(StudentAskForlistActivity.this, mHandler);
                        // The cast requires the parsed data list to be an ArrayList at runtime.
                        adapter.setArrayList((ArrayList<StudentAskForLeaveVO.DataBean>) studentAskForLeaveVO.getData());
                        askforlist.setAdapter(adapter);
                    } else {
                        isrefresh = false;
                        adapter.getArrayList().addAll(studentAskForLeaveVO.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.getArrayList().addAll(studentAskForLeaveVO.getData());
                    adapter.notifyDataSetChanged();
                }
                // Reset after every success so the next time the list reaches the bottom it can
                // load again.
                ismore = false;
                // The empty view shows only while the list is empty.
                if (adapter.getArrayList().size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                } else {
                    nodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onServerError(String message, int status) {
                // Clearing both flags and stopping the spinner on error lets the user retry by
                // scrolling or pulling again.
                refreshlayout.setRefreshing(false);
                isrefresh = false;
                ismore = false;
                Toast.makeText(StudentAskForlistActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void inittitle() {
        titleView.setText("学生请假单");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Set just before the note dialog opens: 1 for ASKFORLEAVE_OK, 2 for ASKFORLEAVE_NOTOK. The id
     * is the entry id from arg1. replyforleave reads both when the user confirms.
     */
    private int status = 1;
    private int id = 0;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.ASKFORLEAVE_OK:
                    status = 1;
                    id = msg.arg1;
                    Dialog dia = createMessageDia(StudentAskForlistActivity.this, mHandler);
                    dia.show();
                    break;
                case Constant.ASKFORLEAVE_NOTOK:
                    status = 2;
                    id = msg.arg1;
                    Dialog d = createMessageDia(StudentAskForlistActivity.this, mHandler);
                    d.show();
                    break;
                // Sent by the dialog's confirm button with the typed note in obj. An empty note
                // sends the reply without a "reply" field; message 18 from cancel falls to default
                // and does nothing.
                case 17:
                    String s = (String) msg.obj;
                    if (s.isEmpty()) {
                        replyforleave();
                    } else {
                        replyforleave(s);
                    }

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Builds the note dialog. Both buttons post a message to the given handler and then hide the
     * dialog, so the result arrives as handler messages, not as a return value.
     */
    public static Dialog createMessageDia(Context context, Handler handlerFinal) {
        final Dialog dialog = new Dialog(context, R.style.customdialog);
        LayoutInflater inflate = LayoutInflater.from(context);
        RelativeLayout textEntryView = (RelativeLayout) inflate.inflate(
                R.layout.dialog_askforleave_note, null);
        final EditText notetext = (EditText) textEntryView
                .findViewById(R.id.dialog_phone_ask_hint_content);
        TextView cancelBtn = (TextView) textEntryView
                .findViewById(R.id.dialog_phone_ask_cancel);
        TextView yesBtn = (TextView) textEntryView
                .findViewById(R.id.dialog_phone_ask_ok);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message btnCancleMsg = new Message();
                btnCancleMsg.what = 18;
                handlerFinal.sendMessage(btnCancleMsg);
                dialog.hide();
            }
        });

        // 点击确认按钮
        yesBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message btnOkMsg = new Message();
                btnOkMsg.what = 17;
                btnOkMsg.obj = notetext.getText().toString();
                handlerFinal.sendMessage(btnOkMsg);
                dialog.hide();
            }
        });
        // The back key cannot close the dialog; only the two buttons can.
        dialog.setCancelable(false);

        dialog.setContentView(textEntryView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }


    /**
     * Takes the note as an optional vararg, so a call with no argument omits "reply". Status and
     * id come from the fields set in mHandler.
     */
    private void replyforleave(String... s) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("status", status);
        parmas.put("id", id);
        if (s.length > 0) {
            parmas.put("reply", s[0]);
        }
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/leave/reply", parmas, new HttpCallbackListener() {

            @Override
            public void onRequestSuccess(String result, Object tag) {
                Log.d(TAG, "onRequestSuccess: ");
                // After the reply is stored, the same entry is fetched again using the id field,
                // so its row shows the new state.
                getsingleleave(id);
            }

            @Override
            public void onServerError(String message, int status) {
                Log.d(TAG, "onRequestSuccess: ");
                Toast.makeText(StudentAskForlistActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The parameter id shadows the field of the same name. The fetched entry goes to
     * adapter.modifyitem, and the success toast appears only after that.
     */
    private void getsingleleave(int id) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("id", id);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/leave", parmas, new HttpCallbackListener() {

            @Override
            public void onRequestSuccess(String result, Object tag) {
                Log.d(TAG, "onRequetSuccess: " + result);
                SingleAskForLeaveVO singleAskForLeaveVO = new Gson().fromJson(result, SingleAskForLeaveVO.class);
                adapter.modifyitem(singleAskForLeaveVO);
                Toast.makeText(StudentAskForlistActivity.this, "修改成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onServerError(String message, int status) {
                Log.d(TAG, "onRequestSuccess: " + message);
            }
        });
    }
}
