/*
 * Lets a user create or edit a leave request. The student's name comes from the currently selected
 * device. A teacher is picked on a separate screen, the leave type in a dialog, and the start and
 * end times in a bottom dialog of scrolling pickers. The picked time parts sit in shared string
 * fields, and the dialog's OK button sends a message to mHandler, which writes them into the start
 * or end label; the type dialog reports through the same handler. On submit, both labels are
 * parsed back from their prefixed text, converted with DateUtils.Dataformat and checked so that
 * start comes before end, then sent as a POST for a new request or a PUT for an edited one, and
 * success posts a refresh event on EventBus and closes the screen.
 */
package com.example.hehe.mymapdemo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.meta.AskforleaveVO;
import com.example.hehe.mymapdemo.meta.ChooseTeacherVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.example.hehe.mymapdemo.widget.TimePiceker;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Edit mode is decided once, in initView. It fixes the teacher and makes the OK button send a PUT
 * instead of a POST.
 */
public class AddAskForLeaveActivity extends BaseActivity {

    @BindView(com.example.hehe.mymapdemo.R.id.title_next_btn)
    TextView okbtn;
    @BindView(R.id.txt_title)
    TextView titleView;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_add_ask_for_leave_read_studentname)
    TextView studentname;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_add_ask_for_leave_read_teacher_name)
    TextView teachername;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_add_ask_for_leave_typename)
    TextView typename;
    @BindView(com.example.hehe.mymapdemo.R.id.acitivity_add_ask_for_leave_starttime_text)
    TextView starttimetext;
    @BindView(com.example.hehe.mymapdemo.R.id.acitivity_add_ask_for_leave_endtime_text)
    TextView endtimetext;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_add_ask_for_leave_read_reason)
    EditText readreason;
    @BindView(R.id.img_back)
    ImageView backBtn;

    /**
     * Shared list of day strings for the day picker. It is cleared and refilled when the dialog is
     * built and when the year or month changes, so it matches the month held in selectyear and
     * selectmonth.
     */
    private List<String> daylist =new ArrayList<>();
    /**
     * Parts of the time being picked, as zero-padded strings. choosetime fills them from a label
     * before the dialog is built, and the pickers overwrite them as the user scrolls. On OK the
     * handler joins them back as yyyy-MM-dd HH:mm after the label's prefix.
     */
    private String selectyear="",selectmonth="",selectday="",selecthour="",selectmin="";
    /**
     * Leave type code sent to the server: 0 for 其他, 1 for 事假, 2 for 病假, matching the label set
     * alongside it. It defaults to 1.
     */
    private int leavetype=1;
    /**
     * Stays 0 until a teacher is picked or loaded from the edited item. sendaskforleave checks the
     * teacher name label, not this id, before sending.
     */
    private int teacherid =0;
    private AskforleaveVO itemvo;
    private boolean isedit = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by the time dialog's OK button, with the tag "start" or "end" as obj. Any
                // other tag changes nothing.
                case 17:
                    String msgstr = (String) msg.obj;
                    switch (msgstr) {
                        case "start":
                            starttimetext.setText("开始:" + selectyear + "-" + selectmonth + "-" + selectday + " " + selecthour + ":" + selectmin);
                            break;
                        case "end":
                            endtimetext.setText("截止:" + selectyear + "-" + selectmonth + "-" + selectday + " " + selecthour + ":" + selectmin);
                            break;
                    }
                    break;
                // msg.obj is cast to int, so it must hold an Integer. Codes other than 0, 1 and 2
                // leave both the label and leavetype unchanged.
                case Constant.ASK_FOR_LEAVE_TYPE:
                    int type = (int) msg.obj;
                    switch (type){
                        case 0:
                            typename.setText("其他");
                            leavetype = 0;
                            break;
                        case 1:
                            typename.setText("事假");
                            leavetype  =1;
                            break;
                        case 2:
                            typename.setText("病假");
                            leavetype =2;
                            break;
                    }

                    break;

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_add_ask_for_leave);
        initView();
    }

    private void initView(){
        inittitle();
        // The selected device id is compared with each device's id.
        // If several devices share the id, the last one's name wins. If none matches, the name is
        // left unset.
        int currentid = MainApplication.getInstance().getUser_2().getData().getSelectDeviceId();
        ArrayList<UserVO.DataBean.DevicesBean>items = (ArrayList<UserVO.DataBean.DevicesBean>)
                MainApplication.getInstance().getUser_2().getData().getDevices();
        for (int i =0;i<items.size();i++){
            if (currentid == items.get(i).getId()){
                studentname.setText(items.get(i).getDeviceName());
            }
        }

        //修改请假条的时候用到如下字段
        if (getIntent().getStringExtra("type")!=null){
            isedit = true;
            itemvo = (AskforleaveVO)getIntent().getSerializableExtra("item");
            teachername.setText(itemvo.getTeachername());
            teacherid = itemvo.getTeacherid();
            // Same mapping as the handler's type case, so the label and leavetype stay in step.
            switch (itemvo.getType()){
                    case 0:
                        typename.setText("其他");
                        leavetype = 0;
                        break;
                    case 1:
                        typename.setText("事假");
                        leavetype  =1;
                        break;
                    case 2:
                        typename.setText("病假");
                        leavetype =2;
                        break;

                }
            // The stored times are shown after the same three-character prefixes used elsewhere,
            // so choosetime and the submit methods can strip and parse them. They must therefore
            // be in yyyy-MM-dd HH:mm form.
            starttimetext.setText("开始:"+itemvo.getStarttime());
            endtimetext.setText("截止:"+itemvo.getEndtime());
            readreason.setText(itemvo.getReason());

        }else {
            //手动获取日历时间
            starttimetext.setText(DateUtils.getDateFormat(new Date(System.currentTimeMillis()), "开始:yyyy-MM-dd HH:mm"));
            // Both labels start at the same current minute, so a new request fails the
            // start-before-end check until at least one time is changed.
            endtimetext.setText(DateUtils.getDateFormat(new Date(System.currentTimeMillis()), "截止:yyyy-MM-dd HH:mm"));

        }

    }

    /**
     * Sets up the title bar: back closes the screen, and OK submits through the edit or send path
     * depending on isedit.
     */
    private void inittitle(){
        okbtn.setVisibility(View.VISIBLE);
        okbtn.setText("完成");
        okbtn.setTextColor(0xFFDCB900);
        titleView.setText("请假申请");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isedit){
                    editaskforleave();
                }else {
                    sendaskforleave();
                }

            }
        });
    }
    /**
     * Builds the PUT body from the item id, the type, the reason when non-empty, and both times.
     * The teacher is not sent, since it cannot change while editing.
     */
    private void editaskforleave(){
        HashMap<String,Object> param = new HashMap<>();
        param.put("id",itemvo.getId());
        param.put("type",leavetype);
        if (readreason.getText().length()>0)
            param.put("reason",readreason.getText().toString());


        // substring(3) drops the three-character prefix "开始:" or "截止:", leaving yyyy-MM-dd HH:mm
        // for DateUtils.Dataformat. Its result is then read with Long.valueOf, so it must be a
        // numeric string.
        String starttime = DateUtils.Dataformat(starttimetext.getText().toString().substring(3,starttimetext.getText().length()),"yyyy-MM-dd HH:mm");
        String endtime = DateUtils.Dataformat(endtimetext.getText().toString().substring(3,endtimetext.getText().length()),"yyyy-MM-dd HH:mm");
        // Equal times are rejected too: start must be strictly earlier, and nothing is sent when
        // it is not.
        if (Long.valueOf(starttime)>=Long.valueOf(endtime)){
            Toast.makeText(this, "开始时间不可以大于或等于截止时间", Toast.LENGTH_SHORT).show();
            return;
        }
        param.put("startTime",starttime);
        param.put("endTime",endtime);

        // On success, subscribers get a REFRESH_LIST event before the screen closes. On a server
        // error only the message is shown, and the screen stays open for another try.
        putWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/leave/info", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object tag) {
                Log.d("ss", "onRequestSuccess: "+response);
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.REFRESH_LIST;
                EventBus.getDefault().post(eventBusVO);

                Toast.makeText(AddAskForLeaveActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onServerError(String error, int requestCode) {
                Toast.makeText(AddAskForLeaveActivity.this, error, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Creates a new request only when the teacher label has text; otherwise it only prompts to
     * choose a teacher. The body carries teacherId, type, an optional reason and both times.
     */
    private void sendaskforleave(){
        HashMap<String,Object>map = new HashMap<>();
        if (teachername.getText().length()>0) {
            map.put("teacherId", teacherid);
            map.put("type", leavetype);
            if (readreason.getText().length() > 0) {
                map.put("reason", readreason.getText().toString());
            }

            String starttime = DateUtils.Dataformat(starttimetext.getText().toString().substring(3,starttimetext.getText().length()),"yyyy-MM-dd HH:mm");
            String endtime = DateUtils.Dataformat(endtimetext.getText().toString().substring(3,endtimetext.getText().length()),"yyyy-MM-dd HH:mm");
            // The times go into the map only when start is strictly earlier. Equal or later times
            // show a toast and return before any request is made.
            if (Long.valueOf(starttime)<Long.valueOf(endtime)){
                map.put("startTime",starttime);
                map.put("endTime",endtime);
            }else {
                Toast.makeText(this,"开始时间不可以大于截止时间",Toast.LENGTH_SHORT).show();
                return;
            }

            // Success handling matches the edit path: a toast, a REFRESH_LIST event on EventBus,
            // then finish.
            postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/leave/add", map, new HttpCallbackListener() {
                @Override
                public void onRequestSuccess(String response, Object tag) {
                    Log.d("ss", "onRequestSuccess: "+response);
                    Toast.makeText(AddAskForLeaveActivity.this,"发送成功",Toast.LENGTH_SHORT).show();

                    EventBusVO eventBusVO = new EventBusVO();
                    eventBusVO.what = Constant.REFRESH_LIST;
                    EventBus.getDefault().post(eventBusVO);

                    finish();
                }

                @Override
                public void onServerError(String error, int requestCode) {
                    Toast.makeText(AddAskForLeaveActivity.this,error,Toast.LENGTH_SHORT).show();

                }
            });
        }else
         Toast.makeText(this,"请选择老师",Toast.LENGTH_SHORT).show();


    }
    /**
     * Launches the teacher picker with request code 273, which onActivityResult matches. In edit
     * mode the teacher is fixed, and only a toast is shown.
     */
    @OnClick(com.example.hehe.mymapdemo.R.id.activity_add_ask_for_leave_read_teacher_layout)
    public void selectteacher(View view){
        if (isedit){
            Toast.makeText(this, "修改请假无法更换老师", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(new Intent(AddAskForLeaveActivity.this,StudentteacherSelectActivity.class),273);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check once the result is OK. The returned "datalist" carries
        // every teacher with a selection flag.
        if (resultCode == Activity.RESULT_OK && requestCode == 273){
            ArrayList<ChooseTeacherVO.DataBean.TeachersBean>list = (ArrayList<ChooseTeacherVO.DataBean.TeachersBean>)data.getSerializableExtra("datalist");
            // Each selected item overwrites the name and id, so with several selected the last one
            // wins. With none selected, the previous teacher stays.
            for (ChooseTeacherVO.DataBean.TeachersBean item:list){
                if (item.isslected()) {
                    teachername.setText(item.getName());
                    teacherid = item.getId();
                }
            }
        }
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_add_ask_for_leave_read_type_layout)
    public void choosetype(){
        // The type dialog gets mHandler and the current label text. Its choice comes back through
        // the handler's ASK_FOR_LEAVE_TYPE case.
        CmnUi.createAskforLeaveType(this,mHandler,typename.getText().toString()).show();
    }
    /**
     * Builds the picker dialog but does not show it. It reads selectyear and selectmonth through
     * Integer.valueOf, so the fields must already hold numbers; with their initial empty strings
     * it throws NumberFormatException.
     */
    private Dialog createChoseTimeDialog(Context context,final Handler handler,final String tag){
        final Dialog builder =new Dialog(context, com.example.hehe.mymapdemo.R.style.customdialog);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(com.example.hehe.mymapdemo.R.layout.dialog_askforleave_chosetime, null);
        TimePiceker yearPicker =(TimePiceker) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_chosetime_year);
        TimePiceker monthPicker =(TimePiceker) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_chosetime_month);
        final TimePiceker dayPicker =(TimePiceker) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_chosetime_day);
        TimePiceker hourPicker =(TimePiceker) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_chosetime_hour);
        TimePiceker minutePicker =(TimePiceker) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_chosetime_minter);


        List<String>yeardata = new ArrayList<>();
       // Year range runs from ten years back to one ahead. With current year Y, the list holds
       // Y-10 to Y+1, twelve entries.
       Integer currnetyear = Integer.valueOf( DateUtils.getDateFormat(new Date(System.currentTimeMillis()), "yyyy"));
        currnetyear = currnetyear-10;
        for (Integer i=currnetyear;i<currnetyear+12;i++){
            yeardata.add(i+"");
        }

        List<String>monthdata = new ArrayList<>();
        for (int i =1;i<=12;i++)
           monthdata.add((i<10?"0":"")+i);


        daylist.clear();
        // The day count comes from DateUtils.getDayNumofMon for the held year and month. If it
        // returns 30, the list is "01" to "30", each padded to two digits.
        for (int i = 1; i <DateUtils.getDayNumofMon(Integer.valueOf(((selectyear))),Integer.valueOf(selectmonth))+1; i++)
            daylist.add((i<10?"0":"")+i);

        List<String> hourdata = new ArrayList<>();


        for (int i=0;i<24;i++)
            hourdata.add((i<10?"0":"")+i);
        List<String>mindata = new ArrayList<>();

        for (int i=0;i<60;i++)
            mindata.add((i<10?"0":"")+i);



        // Each picker gets its full list, then the held value is preselected so the dialog opens
        // at the label's current time.
        yearPicker.setData(yeardata);
        yearPicker.setSelected(selectyear);
        yearPicker.invalidate();

        monthPicker.setData(monthdata);
        monthPicker.setSelected(selectmonth);
        monthPicker.invalidate();

        dayPicker.setData(daylist);
        dayPicker.setSelected(selectday);
        dayPicker.invalidate();

        hourPicker.setData(hourdata);
        hourPicker.setSelected(selecthour);
        hourPicker.invalidate();

        minutePicker.setData(mindata);
        minutePicker.setSelected(selectmin);
        minutePicker.invalidate();

        // A year or month change rebuilds daylist in place, because the month length can change.
        // It then reselects the held day on the day picker.
        yearPicker.setOnSelectListener(new TimePiceker.onSelectListener() {
            @Override
            public void onSelect(String text) {
               selectyear = text;
                daylist.clear();
                for (int i = 1; i <DateUtils.getDayNumofMon(Integer.valueOf(((selectyear))),Integer.valueOf(selectmonth))+1; i++)
                    daylist.add((i<10?"0":"")+i);
                dayPicker.setData(daylist);
                dayPicker.setSelected(selectday);
                dayPicker.invalidate();
            }
        });
        monthPicker.setOnSelectListener(new TimePiceker.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectmonth = text;
                daylist.clear();
                for (int i = 1; i <DateUtils.getDayNumofMon(Integer.valueOf(((selectyear))),Integer.valueOf(selectmonth))+1; i++)
                    daylist.add((i<10?"0":"")+i);
                dayPicker.setData(daylist);
                dayPicker.setSelected(selectday);
                dayPicker.invalidate();
            }
        });
        // The day, hour and minute pickers only store their text; nothing reaches a label until
        // OK.
        dayPicker.setOnSelectListener(new TimePiceker.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectday = text;
            }
        });
        hourPicker.setOnSelectListener(new TimePiceker.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selecthour = text;
            }
        });
        minutePicker.setOnSelectListener(new TimePiceker.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectmin = text;
            }
        });



        TextView cancel = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_chosetime_cancel);
        TextView ok = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_chosetime_ok);
        // Cancel only dismisses. No message is sent, so the labels keep their text even if the
        // fields already hold scrolled values; the next choosetime overwrites those fields from a
        // label.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // OK sends what 17 with this dialog's tag. The handler then formats the fields held at
        // that moment into the matching label.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                Message msg = new Message();
                msg.what = 17;
                msg.obj = tag;
                handler.sendMessage(msg);
            }
        });

        // Back presses and outside taps cannot close the dialog; only its two buttons do. The
        // window is then anchored to the bottom of the screen at full width.
        builder.setCancelable(false);
        builder.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // 设置显示出来的dialog的参数即显示的位置
        Window dialogWindow = builder.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // 设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return builder;
    }
    /**
     * Both time rows share this handler, and the clicked id picks which label to parse. A label of
     * the form prefix plus yyyy-MM-dd HH:mm is split after substring(3) on the space, then on "-"
     * and ":", into the five fields; a label in another form throws when indexed.
     */
    @OnClick({com.example.hehe.mymapdemo.R.id.acitivity_add_ask_for_leave_starttime,com.example.hehe.mymapdemo.R.id.acitivity_add_ask_for_leave_endtime})
    public void choosetime(View vie){

        switch (vie.getId()){
            case com.example.hehe.mymapdemo.R.id.acitivity_add_ask_for_leave_starttime:
                //开始:yyyy-MM-dd HH:mm
                String[]information = starttimetext.getText().toString().substring(3,starttimetext.getText().length()).split(" ");
                String[]medate = information[0].split("-");
                String[]metime = information[1].split(":");

                selectyear = medate[0];
                selectmonth = medate[1];
                selectday = medate[2];
                selecthour = metime[0];
                selectmin = metime[1];
                // The fields are filled before the dialog is built, because createChoseTimeDialog
                // computes the day list and the preselections from them.
                createChoseTimeDialog(this,mHandler,"start").show();
                break;
            case com.example.hehe.mymapdemo.R.id.acitivity_add_ask_for_leave_endtime:
                String[]endinformation = endtimetext.getText().toString().substring(3,endtimetext.getText().length()).split(" ");
                String[]endmedate = endinformation[0].split("-");
                String[]endmetime = endinformation[1].split(":");

                selectyear = endmedate[0];
                selectmonth = endmedate[1];
                selectday = endmedate[2];
                selecthour = endmetime[0];
                selectmin = endmetime[1];
                createChoseTimeDialog(this,mHandler,"end").show();
                break;
        }

    }
}
