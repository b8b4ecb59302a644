/*
 * Shows one leave request passed in through the intent, with details for the requester, the leave
 * and the teacher. The request can be edited or deleted, and the title bar's add icon opens the
 * form for a new one. Deletion takes several steps. The delete button opens a confirmation dialog
 * that is given mHandler. A message with what 17 on that handler calls deletethis. On success,
 * deletethis posts REFRESH_LIST so the list screen reloads, and then closes this screen. Editing
 * opens the form with an "edit" marker and the current item.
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

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.AskforleaveVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AskForLeaveInfoActivity extends BaseActivity {

    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backBtn;
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titleView;
    @BindView(R.id.img_add)
    ImageView addview;



    @BindView(R.id.activity_ask_for_leave_info_request)
    TextView requesttext;
    @BindView(R.id.activity_ask_for_leave_info_icon)
    ImageView selficon;
    @BindView(R.id.activity_ask_for_leave_info_phonenum)
    TextView selfphone;
    @BindView(R.id.activity_ask_for_leave_info_type)
    TextView typetext;
    @BindView(R.id.activity_ask_for_leave_info_reason)
    TextView reasontext;
    @BindView(R.id.activity_ask_for_leave_info_ifok)
    ImageView ifpassed;
    @BindView(R.id.activity_ask_for_leave_info_teacher_name)
    TextView teachername;
    @BindView(R.id.activity_ask_for_leave_info_teacher_phonenum)
    TextView teacherphonenum;
    @BindView(R.id.activity_ask_for_leave_info_teachericon)
    ImageView teachericon;
    @BindView(R.id.activity_ask_for_leave_info_delete)
    TextView deletebtn;
    @BindView(R.id.activity_ask_for_leave_info_modify)
    TextView modifybtn;

    /**
     * Set from the "itemvo" extra in initView and then read by every display line and by
     * deletethis; the screen depends on that extra being present.
     */
    private AskforleaveVO itemvo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_leave_info);
        initView();
    }

    private void initView() {
        inittitle();
        // The extra must hold a serialized AskforleaveVO under the key "itemvo"; the list adapter
        // is the expected sender.
        itemvo = (AskforleaveVO) getIntent().getSerializableExtra("itemvo");
        // Both avatars are cached on disk and in memory and stretched to fill their image views.
        MainApplication.getImageLoader().displayImage(itemvo.getSelficon(), selficon, new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
        selfphone.setText(itemvo.getSelfphone());
        requesttext.setText(itemvo.getSelfname());
        reasontext.setText(itemvo.getReason());
        // Type 0 shows "其他", 1 shows "事假", and any other value shows "病假".
        typetext.setText(itemvo.getType() == 0 ? "其他" : (itemvo.getType() == 1 ? "事假" : "病假"));
        // Status 0 shows the waiting icon, 1 the agreed icon, and any other value the refused
        // icon.
        ifpassed.setImageResource(itemvo.getStaus() == 0 ? R.mipmap.leave_wait : (itemvo.getStaus() == 1 ? R.mipmap.leave_agree : R.mipmap.leave_refuse));
        teachername.setText(itemvo.getTeachername());
        MainApplication.getImageLoader().displayImage(itemvo.getTeachericon(), teachericon, new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
        teacherphonenum.setText(itemvo.getTeacherphone());
        deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted here; deletion happens only when the dialog sends a message
                // to mHandler.
                CmnUi.createNormalAskDialog2(AskForLeaveInfoActivity.this, mHandler,"确定要删除该条请假？").show();
            }
        });
        modifybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode passes the item under the key "item" together with type "edit", which
                // differ from the "itemvo" key this screen reads.
                startActivity(new Intent(AskForLeaveInfoActivity.this,AddAskForLeaveActivity.class).
                        putExtra("type","edit").
                        putExtra("item",itemvo));
            }
        });

    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a message with what 17 starts the delete; all other messages are ignored.
            if (msg.what == 17){
                deletethis();
            }
        }
    };



    /**
     * Sends the item's id to the delete endpoint. On success the list is told to refresh, a
     * confirmation toast appears and this screen finishes. On a server error the response body is
     * shown as a toast and the screen stays open.
     */
    private void deletethis() {
        HashMap<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("id", itemvo.getId());

        getWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/leave/del",mapParams, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String responseBody, Object extras) {
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.REFRESH_LIST;
                // Posted before finish so the list screen has queued its reload by the time it
                // returns to the front.
                EventBus.getDefault().post(eventBusVO);
                Toast.makeText(AskForLeaveInfoActivity.this,"删除请假信息成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onServerError(String responseBody, int errCode) {
                Toast.makeText(AskForLeaveInfoActivity.this,responseBody,Toast.LENGTH_SHORT).show();
            }
        });
    }



    private void inittitle() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("请假");
        addview.setVisibility(View.VISIBLE);
        addview.setImageResource(R.mipmap.leave_add_icon);
        addview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the form with no extras, so it starts a new request rather than editing
                // this one.
                startActivity(new Intent(AskForLeaveInfoActivity.this,AddAskForLeaveActivity.class));
            }
        });



    }


}
