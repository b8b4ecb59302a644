/*
 * Shows a device settings list whose rows depend on which features the current device's function
 * list enables, and turns row taps, dialog buttons and the power-off button into HTTP calls or
 * other screens. Taps from the adapter and button presses in the two dialogs arrive as Messages on
 * mHandler, which dispatches on the what value and, for list rows, on the row's display name. The
 * SOS and positioning-mode rows first GET the current values and then build a dialog from them;
 * saving posts the edited values back. The chosen positioning mode travels from the dialog to the
 * handler through the static worktype field, not inside the Message.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.example.hehe.mymapdemo.adapter.DeviceSetAdapter;
import com.example.hehe.mymapdemo.meta.DeviceSetVO;
import com.example.hehe.mymapdemo.meta.SOSVO;
import com.example.hehe.mymapdemo.meta.WorkModeVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceSetActivity extends BaseActivity {
    /**
     * Filled by DeviceSetActivity_ViewBinding from the content view; initView reads these right
     * after setContentView, so binding has to be done by then.
     */
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_set_list)
    RecyclerView devicesetlist;


    private DeviceSetAdapter adapter;
    /**
     * Rows in on-screen order, built once in initView and handed to the adapter, whose click
     * Messages carry one of these objects back as obj.
     */
    private ArrayList<DeviceSetVO>datalist;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_set_power_off)
    TextView poweroff;
    /**
     * Holds the most recently built SOS dialog; each successful fetch replaces it.
     */
    private Dialog sosdia;
    private static String EMPTY_STRING="523929985,";
    /**
     * Positioning mode shared by the static dialog builder and the handler: seeded with the server
     * value when the picker opens, overwritten by option taps, and read when save posts
     * ChOOSE_WORK_MODE. Being static, it is shared by every instance of the activity and starts at
     * 1.
     */
    private static int worktype=1;

    private Dialog workdia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_device_set);
        // Must come after setContentView because initView sets up views from that layout.
        initView();
    }

    /**
     * Always adds the device info row first, then one row for each feature whose flag in the
     * device manifest's function list equals exactly 1; any other value leaves the row out. For
     * example, a device with only the contact and sos flags set gets three rows: device info,
     * phone book, SOS numbers.
     */
    private void initView(){
        inittitle();
        devicesetlist.setLayoutManager(new LinearLayoutManager(this));
        datalist=new ArrayList<>();
        DeviceSetVO deviceSetVO=new DeviceSetVO();
        deviceSetVO.setName("设备信息");
        deviceSetVO.setIcon(com.example.hehe.mymapdemo.R.mipmap.shebei);
        datalist.add(deviceSetVO);

        // The names set on these rows are the keys that mHandler switches on, so renaming a row
        // here means renaming its case there, or its tap does nothing.
        if(MainApplication.getInstance().getDeviceManifast().getFuncList().getContact()==1){
            DeviceSetVO deviceSetVO2=new DeviceSetVO();
            deviceSetVO2.setName("电话簿");
            deviceSetVO2.setIcon(com.example.hehe.mymapdemo.R.mipmap.telephone_book);
            datalist.add(deviceSetVO2);
        }

        if(MainApplication.getInstance().getDeviceManifast().getFuncList().getSos()==1){
            DeviceSetVO deviceSetVO3=new DeviceSetVO();
            deviceSetVO3.setName("亲情/sos号码");
            deviceSetVO3.setIcon(com.example.hehe.mymapdemo.R.mipmap.device_setsos);
            datalist.add(deviceSetVO3);
        }

        if(MainApplication.getInstance().getDeviceManifast().getFuncList().getAlarm()==1 ){
            DeviceSetVO deviceSetVO4=new DeviceSetVO();
            deviceSetVO4.setName("闹钟设置");
            deviceSetVO4.setIcon(com.example.hehe.mymapdemo.R.mipmap.clock);
            datalist.add(deviceSetVO4);
        }

        if(MainApplication.getInstance().getDeviceManifast().getFuncList().getFence()==1){
            DeviceSetVO deviceSetVO5=new DeviceSetVO();
            deviceSetVO5.setName("围栏设置");
            deviceSetVO5.setIcon(com.example.hehe.mymapdemo.R.mipmap.weilan);
            datalist.add(deviceSetVO5);
        }

        // Added before the positioning-mode row, so the timed power row appears above it.
        if(MainApplication.getInstance().getDeviceManifast().getFuncList().getPowerPlan()==1) {
            DeviceSetVO deviceSetVO7 = new DeviceSetVO();
            deviceSetVO7.setName("定时开关机");
            deviceSetVO7.setIcon(com.example.hehe.mymapdemo.R.mipmap.clock);
            datalist.add(deviceSetVO7);
        }

        if(MainApplication.getInstance().getDeviceManifast().getFuncList().getWorkMode()==1) {
            DeviceSetVO deviceSetVO6 = new DeviceSetVO();
            deviceSetVO6.setName("定位模式");
            deviceSetVO6.setIcon(com.example.hehe.mymapdemo.R.mipmap.dingwei);
            datalist.add(deviceSetVO6);
        }


        // The adapter gets mHandler so it can post Constant.DeviceSetClick with the tapped row as
        // obj.
        adapter=new DeviceSetAdapter(this,mHandler);
        adapter.setArrayList(datalist);
        devicesetlist.setAdapter(adapter);

    }
    private void inittitle(){
        titileview.setText("设备设置");
        // Back arrow just closes this screen.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so messages are handled on the UI thread.
     * Any what value without a case, such as 18 from the dialogs' cancel buttons, passes through
     * with no action.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // save pressed in the SOS dialog
                case 17:
                    // obj is the String[] built by the SOS dialog's save button: three entries on
                    // firmware "SG", one otherwise.
                    String[] sos=(String[])msg.obj;
                    modifysos(sos);
                    break;
                // item clicked in the settings list
                case Constant.DeviceSetClick:
                    DeviceSetVO deviceSetVO=(DeviceSetVO)msg.obj;
                    // Dispatch is by the display string set in initView; a name with no case falls
                    // through silently.
                    switch (deviceSetVO.getName()){
                        case "设备信息":
                            startActivity(new Intent(DeviceSetActivity.this,DeviceInfoActivity.class));
                            break;
                        case "电话簿":
                            startActivity(new Intent(DeviceSetActivity.this,TelBookActivity.class));
                            break;
                        case "亲情/sos号码":
                            // SOS numbers and positioning mode open no screen: these fetch the
                            // current values first and then show a dialog.
                            getsoscode();
                            break;
                        case "闹钟设置":
                           startActivity(new Intent(DeviceSetActivity.this,DeviceAlarmActivity.class));
                            break;
                        case "围栏设置":
                            startActivity(new Intent(DeviceSetActivity.this,FencingActivity.class));
                            break;
                        case "定位模式":
                            getworkmode();
                            break;
                        case "定时开关机":
                            startActivity(new Intent(DeviceSetActivity.this,TimerPowerActivity.class));
                            break;

                    }

                    break;
                // save pressed in the work mode dialog
                case Constant.ChOOSE_WORK_MODE:
                    // The save Message carries no value, so the mode comes from the static
                    // worktype last written by the picker dialog.
                    setWorkmode(worktype);
                    break;

            }
        }
    };

//关机
    @OnClick(com.example.hehe.mymapdemo.R.id.activity_device_set_power_off)
    public void poweroff(){
        // Sends a GET with no parameters; the outcome is shown only as a toast, with the server's
        // response text on error.
        HashMap<String, Object> params = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/poweroff", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object tag) {
                Toast.makeText(DeviceSetActivity.this,"关机成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerError(String response, int errorCode) {
                Toast.makeText(DeviceSetActivity.this,response,Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Builds, but does not show, a dialog that cannot be cancelled, with up to three phone fields.
     * On firmware "SG" all three fields show and sos[i] fills field i; on other firmware fields 2
     * and 3 are hidden and only the first is filled. Save posts what=17 with the current field
     * texts and cancel posts what=18 with the dialog; both then dismiss. A null sos leaves every
     * field empty.
     */
    public static Dialog createSosDialog(Context context, final Handler handlerFinal, String[] sos) {
        final Dialog dialog = new Dialog(context, com.example.hehe.mymapdemo.R.style.customdialog);// 创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(com.example.hehe.mymapdemo.R.layout.dialog_sos_ask, null);
        TextView sosask = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_hint);
        final EditText phone1 =(EditText)layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_phone1_edit);
        final EditText phone2=(EditText) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_phone2_edit);
        final EditText phone3=(EditText)layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_phone3_edit);
        TextView tel2=(TextView)layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_phone2);
        TextView tel3=(TextView)layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_phone3);
        // The same firmware check runs again on save, so the array sent has as many entries as
        // there are visible fields.
        if (MainApplication.getInstance().getCurrentDevice().getFirVersion().equals("SG")){
            EditText[] editTexts={phone1,phone2,phone3};
            if (sos!=null){
                for (int i = 0; i <sos.length ; i++) {
                    // An entry that is a single space is shown as an empty field rather than as a
                    // space.
                    if (sos[i].equals(" ")){
                        editTexts[i].setText("");
                    }else {
                        editTexts[i].setText(sos[i]);
                    }
                }
            }

        }else {
            tel2.setVisibility(View.GONE);
            tel3.setVisibility(View.GONE);
            phone2.setVisibility(View.GONE);
            phone3.setVisibility(View.GONE);
            // Only phone1 remains visible. The hint is replaced with the dial-until-answered text
            // inside the loop, so it changes only when sos has at least one entry; an empty array
            // keeps the layout's hint.
            EditText[] editTexts={phone1};
            if (sos!=null){
                for (int i = 0; i <sos.length ; i++) {
                    editTexts[i].setText(sos[i]);
                    sosask.setText("孩子长按设备,发送求救电话，会拨打以下号码，直到有人接听为止。");
                }
            }
        }
        final TextView cancel = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_cancel);
        final TextView save = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_save);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 18;
                message.obj = dialog;
                // No case in the activity's handler matches 18, so on this screen cancel amounts
                // to the dismiss.
                handlerFinal.sendMessage(message);
                dialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field texts are sent as typed, empty ones included: on "SG" with only phone1 set
                // to 123, newsos is {"123", "", ""}.
                String[] newsos= MainApplication.getInstance().getCurrentDevice().getFirVersion().equals("SG")? new String[]{phone1.getText().toString(), phone2.getText().toString(), phone3.getText().toString()}: (new String[]{phone1.getText().toString()});
                Message msg =new Message();
                msg.what = 17;
                msg.obj=newsos;
                handlerFinal.sendMessage(msg);
                dialog.dismiss();
            }
        });

        // Back presses and taps outside cannot close it; only the two buttons do.
        dialog.setCancelable(false);


        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        return dialog;
    }
    /**
     * GETs the stored numbers, copies the phones list into a String[] and opens the SOS dialog
     * with it; that dialog's save then reaches modifysos through mHandler with what=17.
     */
    public void getsoscode(){
        HashMap<String, Object> params = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/sos", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object tag) {
                SOSVO sosvo=new Gson().fromJson(response,SOSVO.class);
                // The array is pre-sized to the list, so toArray fills and returns this same
                // array.
                String[] sos=new String[sosvo.getData().getPhones().size()];
                sos =sosvo.getData().getPhones().toArray(sos);

                // Built inside the success callback, so the dialog opens only after a successful
                // fetch; a server error shows a toast instead.
                sosdia=createSosDialog(DeviceSetActivity.this,mHandler,sos);
                sosdia.show();
            }

            @Override
            public void onServerError(String response, int errorCode) {
                Toast.makeText(DeviceSetActivity.this,response,Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * POSTs the mode under parameter workMode; from the picker it is 1, 2 or 3, or whatever value
     * the server sent if no option was tapped.
     */
    private void setWorkmode(int workMode){
        HashMap<String, Object> params = new HashMap<>();
        params.put("workMode",workMode);
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/workmode", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object tag) {
                Toast.makeText(DeviceSetActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerError(String response, int errorCode) {
                Toast.makeText(DeviceSetActivity.this,response,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Serializes the whole array with Gson into one JSON string stored under parameter sos; for
     * example {"123", "", ""} becomes ["123","",""]. A server error shows a fixed failure toast,
     * not the server's text.
     */
    private void modifysos(String[] sos){
        HashMap<String, Object> params = new HashMap<>();
        Gson gson= new Gson();
        String body= gson.toJson(sos);
        params.put("sos",body);
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/sos", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object tag) {
                SOSVO sosvo=new Gson().fromJson(response,SOSVO.class);
                String[] sos=new String[sosvo.getData().getPhones().size()];
                sos =sosvo.getData().getPhones().toArray(sos);
                Toast.makeText(DeviceSetActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerError(String response, int errorCode) {
                Toast.makeText(DeviceSetActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Builds, but does not show, a three-option picker that cannot be cancelled, where the chosen
     * option shows the check icon and the other two show the oval. It first copies type into the
     * static worktype, so saving without tapping an option sends the server's current mode back.
     * Each option tap rewrites worktype and swaps the icons. Save posts Constant.ChOOSE_WORK_MODE
     * with no payload; cancel posts 18 with the dialog.
     */
    public static Dialog createWorktypeDialog(Context context, final Handler handlerFinal, int type) {
        worktype=type;
        final Dialog dialog = new Dialog(context, com.example.hehe.mymapdemo.R.style.customdialog);// 创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(com.example.hehe.mymapdemo.R.layout.dialog_loc_mod, null);
        final ImageView normalchoose = (ImageView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_loc_mod_normal_choose);
        final ImageView savechoose = (ImageView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_loc_mod_save_choose);
        final ImageView flowerchoose = (ImageView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_loc_mod_flower_choose);
        RelativeLayout normalTextLayout = (RelativeLayout) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_loc_mod_normal_text_layout);
        RelativeLayout saveTextLayout = (RelativeLayout) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_loc_mod_save_text_layout);
        RelativeLayout flowerTextLayout = (RelativeLayout) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_loc_mod_flower_text_layout);

        // A type other than 1 to 3 leaves the icons as the layout defines them, while worktype
        // still holds that value.
        switch (type){
            case 1:
                normalchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.alarm_choose_xxhdpi);
                savechoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                flowerchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                break;
            case 2:
                normalchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                savechoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.alarm_choose_xxhdpi);
                flowerchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                break;
            case 3:
                normalchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                savechoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                flowerchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.alarm_choose_xxhdpi);
                break;
        }


        // Row-to-mode mapping is normal 1, save 2, flower 3, the same as in the switch above; each
        // tap sets all three icons so only one looks selected.
        flowerTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                worktype=3;
                flowerchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.alarm_choose_xxhdpi);
                savechoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                normalchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
            }
        });

        saveTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                worktype=2;
                flowerchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                savechoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.alarm_choose_xxhdpi);
                normalchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
            }
        });

        normalTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                worktype=1;
                flowerchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                savechoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.oval_xxhdpi);
                normalchoose.setImageResource(com.example.hehe.mymapdemo.R.mipmap.alarm_choose_xxhdpi);
            }
        });

        // These button ids share their names with the SOS dialog's buttons and are looked up in
        // dialog_loc_mod.
        final TextView cancel = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_cancel);
        final TextView save = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_save);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 18;
                message.obj = dialog;
                handlerFinal.sendMessage(message);
                dialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No obj is attached; the handler reads the static worktype instead.
                Message msg =new Message();
                msg.what = Constant.ChOOSE_WORK_MODE;
                handlerFinal.sendMessage(msg);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);


        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        return dialog;
    }
    /**
     * GETs the current mode and opens the picker with it preselected; the picker's save then
     * reaches setWorkmode through mHandler.
     */
    public void getworkmode(){
        HashMap<String, Object> params = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/workmode", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object tag) {
                WorkModeVO workModeVO=new Gson().fromJson(response,WorkModeVO.class);
                 workdia=createWorktypeDialog(DeviceSetActivity.this,mHandler,workModeVO.getData().getWorkMode());
                workdia.show();
            }

            @Override
            public void onServerError(String response, int errorCode) {
                Toast.makeText(DeviceSetActivity.this,response,Toast.LENGTH_SHORT).show();
            }
        });
    }

}
