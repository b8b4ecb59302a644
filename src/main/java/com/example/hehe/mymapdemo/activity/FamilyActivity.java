/*
 * Shows the family members bound to the current account. A GET to the binds endpoint returns every
 * member; the current user's record fills the header views and the remaining members fill a
 * RecyclerView list. Whether the user is the master (own id equal to masterId) decides two things:
 * whether the transfer-power control is wired or hidden, and whether delete events open a confirm
 * dialog. Confirming sends a message to mHandler, which posts the unbind request. Both a
 * successful unbind and a MOVETHEPOWER event reload everything through initData.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.FamilyMemberAdapter;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.FamilyMemBerVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.widget.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyActivity extends BaseActivity {

    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backBtn;
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titleView;
    //自身信息相关
    @BindView(R.id.item_addresslist_img)
    CircleImageView selfimg;
    @BindView(R.id.item_addresslist_img_text)
    TextView selftext;
    @BindView(R.id.item_addresslist_eduandphone)
    TextView selfphone;
    @BindView(R.id.item_addresslist_movethepower)
    TextView movethepower;
    @BindView(R.id.item_addresslist_list)
    RecyclerView otherpeoples;
    @BindView(R.id.item_addresslist_nameandwork)
    TextView nameandrole;
    /**
     * Members other than the current user, rebuilt on each successful load; this is also the list
     * handed to the transfer screen.
     */
    private ArrayList<FamilyMemBerVO.DataBean> datalist;
    private FamilyMemberAdapter adapter;
    /**
     * True only when the current user's own record has its id equal to its masterId; reset to
     * false at the start of each load.
     */
    private boolean ismaster=false;
    /**
     * Member carried by the last DELETETHEMEB event; mHandler reads it when OK is pressed, so it
     * must be set before the dialog is shown.
     */
    private FamilyMemBerVO.DataBean disbinditem;
    /**
     * Avatar backgrounds for members without a head image, picked by id modulo 5: id 12 gives
     * index 2, which is oval_3.
     */
    private int[] backgroundlist=new int[]{
        R.drawable.oval_1,
            R.drawable.oval_2,
            R.drawable.oval_3,
            R.drawable.oval_4,
            R.drawable.oval_5,
    };

    @OnClick(com.zhongdouyun.scard.R.id.img_back)
    void clickBack(View view) {
        onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, because initView writes into its views.
        setContentView(R.layout.activity_family);
        this.initView();
    }

    private void initView() {
        this.initTitle();
        this.initData();
    }

    private void initTitle() {
        titleView.setText("家庭成员");
    }
    /**
     * Runs on the main thread, so it can show a dialog or reload views directly. The member is
     * stored even when the user is not master, but only a master is asked to confirm the removal.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO event) {
        switch (event.what) {
            case Constant.DELETETHEMEB:
                disbinditem = (FamilyMemBerVO.DataBean) event.obj;
                if (ismaster) {
                    // The prompt text also serves as the key that mHandler matches, so it must
                    // stay identical to the case label there.
                    createNormalAskDialog2(this, mHandler, "确定删除该用户的绑定关系？").show();
                }
                break;
            case Constant.MOVETHEPOWER:
                // After the master role moves, the list and this user's master state are loaded
                // again.
                this.initData();
                break;
        }
    }
    /**
     * Posts the member's id as userId to the unbind endpoint. On success it shows a toast and
     * reloads so the removed member leaves the list; onServerError leaves the screen as it was.
     */
    private void disbindparent(int id) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", id);
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/unbind", params, new HttpCallbackListener() {
            @Override
            public void onServerError(String message, int errorCode) {
            }

            @Override
            public void onRequestSuccess(String result, Object params) {
                Toast.makeText(FamilyActivity.this,"解除绑定成功", Toast.LENGTH_SHORT).show();
                initData();
            }
        });
    }
    /**
     * Fetches all bound members with no parameters and rebuilds the whole screen from the JSON
     * response.
     */
    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/binds", params, new HttpCallbackListener() {

            @Override
            public void onServerError(String message, int errorCode) {

            }

            @Override
            public void onRequestSuccess(String result, Object params) {
                Log.d("ss", "onRequestSuccess: " + result);
                final FamilyMemBerVO parentitem = new Gson().fromJson(result, FamilyMemBerVO.class);
                // A separate copy is built so the current user can be removed from datalist while
                // the iterator walks the parsed data list.
                datalist = new ArrayList<>();
                datalist.addAll(parentitem.getData());
                ismaster = false;
                Iterator it = parentitem.getData().iterator();
                while (it.hasNext()) {
                    FamilyMemBerVO.DataBean datalastbean = (FamilyMemBerVO.DataBean) it.next();
                    // The current user is found by comparing ids with the logged-in user held by
                    // MainApplication.
                    if (MainApplication.getInstance().getUser_2().getData().getId()==datalastbean.getId()) {
                        datalist.remove(datalastbean);
                        if (datalastbean.getId() == datalastbean.getMasterId()) {
                            ismaster = true;
                            // The click listener is set only here, so transfer can be started only
                            // after a load has shown the user to be master.
                            movethepower.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    movethepowermethod();
                                }
                            });
                        }else{
                            movethepower.setVisibility(View.GONE);
                        }
                        /*此处做自身显示*/
                        if (!datalastbean.getHeadimgurl().isEmpty()) {
                            selftext.setVisibility(View.GONE);
                            MainApplication.getImageLoader(). displayImage(datalastbean.getHeadimgurl(), selfimg, new DisplayImageOptions.Builder()
                                    .showImageForEmptyUri(R.mipmap.boy)
                                    .showImageOnFail(R.mipmap.boy)
                                    .cacheOnDisk(true)
                                    .cacheInMemory(true)
                                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                    .build());
                        } else {
                            selfimg.setVisibility(View.GONE);
                            selftext.setBackgroundResource(backgroundlist[datalastbean.getId()%5]);
                            // Nicknames of three or more characters show only their last two, so a
                            // five-character nickname shows characters four and five; shorter
                            // names are shown whole.
                            if (datalastbean.getNickname().length()>=3) {
                                selftext.setText(datalastbean.getNickname().substring(datalastbean.getNickname().length() - 2, datalastbean.getNickname().length()));
                            }else{
                                selftext.setText(datalastbean.getNickname());
                            }
                        }
                        if (ismaster) {
                            nameandrole.setText(datalastbean.getNickname() + "[" + datalastbean.getRole() + "]管理员");
                            // The admin suffix is the last three characters, so the span from
                            // length-3 to length colors exactly that suffix teal.
                            SpannableStringBuilder ssb_name = new SpannableStringBuilder(nameandrole.getText().toString());
                            ssb_name.setSpan(new ForegroundColorSpan(0xFF50CBBE), nameandrole.getText().length() - 3, nameandrole.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            nameandrole.setText(ssb_name);
                        }else{
                            nameandrole.setText(datalastbean.getNickname() + "[" + datalastbean.getRole() + "]");
                        }
                        selfphone.setText(datalastbean.getPhone());
                    }
                }
                // Each load sets a new adapter and layout manager, replacing the previous list.
                adapter = new FamilyMemberAdapter(FamilyActivity.this, datalist);
                otherpeoples.setLayoutManager(new LinearLayoutManager(FamilyActivity.this));
                otherpeoples.setAdapter(adapter);
            }
        });
    }
    /**
     * Passes datalist, the other members without the current user, under the extra key itemlist.
     */
    private void movethepowermethod() {
        startActivity(new Intent(this, MoveThePowerActivity.class).putExtra("itemlist", datalist));
    }
    /**
     * Builds a dialog showing msg1 in which each button sends msg1 to the handler, with what 17
     * for OK and 18 for cancel, then hides the dialog. Because setCancelable is false, the back
     * key cannot close it, so one of the two results is always sent.
     */
    public static  Dialog createNormalAskDialog2(Context context,final Handler handlerFinal,final String msg1) {
        final Dialog dialog = new Dialog(context, R.style.customdialog);
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_phone_ask, null);
        TextView dialog_phone_ask_hint_content = (TextView) inflate.findViewById(R.id.dialog_phone_ask_hint_content);
        dialog_phone_ask_hint_content.setText(msg1);
        TextView dialog_phone_ask_cancel = (TextView) inflate.findViewById(R.id.dialog_phone_ask_cancel);
        TextView dialog_phone_ask_ok = (TextView) inflate.findViewById(R.id.dialog_phone_ask_ok);
        dialog_phone_ask_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 18;
                msg.obj = msg1;
                handlerFinal.sendMessage(msg);
                dialog.hide();
            }

        });


        dialog_phone_ask_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 17;
                msg.obj = msg1;
                handlerFinal.sendMessage(msg);
                dialog.hide();

            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }
   /**
    * Receives dialog results. Cancel (18) does nothing. OK (17) runs the unbind only when the
    * message text matches the delete prompt, using the member stored by onEvent.
    */
   private Handler mHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 18:
                    break;
                case 17:
                    switch ((String) msg.obj) {
                        case "确定删除该用户的绑定关系？":
                            disbindparent(disbinditem.getId());
                            break;
                    }
            }
        }
    };
}
