/*
 * Shows one bound device's details (a QR code of its IMEI, type, firmware, check-in code, and
 * editable name, phone and registration code) and lets the user save edits, switch device, set a
 * check-in code or unbind all. Details come from the record cached under Constant.DEIVCEINFO, or
 * from the /device endpoint when none is cached, and that fetch also refills the cache. Dialogs
 * built here never call the server: their buttons post messages to mHander, which dispatches by
 * message code to the request methods. Each successful change refetches the device and redraws it.
 * The qrcodes and regiestcodetext fields carry dialog input on to onActivityResult and modifyimei.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.hehe.mymapdemo.meta.DeviceinfoVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.zxing.CommonScanActivity;
import com.example.hehe.mymapdemo.zxing.encode.EncodingHandler;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.zhongdouyun.scard.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class DeviceInfoActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;

    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_deviceimg)
    ImageView qrcode;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_deviceimeitext)
    TextView imeitext;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_devicetypetext)
    TextView devicetytext;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_devicecheckintext)
    TextView checkincode;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_deviceversiontext)
    TextView firvison;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_devicelocationcodetext)
    TextView locationcode;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_devicenametext)
    EditText deivcename;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_devicephonetext)
    EditText devicephone;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_changedevice)
    TextView changelocationdevice;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_addcheckin)
    TextView changecheckin;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_device_info_deviceregcodetext)
    EditText regcodetext;
    /**
     * Last device record shown; taken from the cache in initDate or replaced by each /device
     * response.
     */
    private DeviceinfoVO deviceinfoVO;
    /**
     * Entry box of the switch-device dialog; null until createUpdateOrAddDialog has run, and
     * replaced by each new dialog, so a scan result always lands in the latest one.
     */
    private EditText qrcodes;
    /**
     * Registration code typed in the switch-device dialog, stored when its confirm button is
     * pressed and sent by modifyimei along with the new IMEI.
     */
    private String regiestcodetext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the colour is already in place when the base class's
        // onCreate runs.
        setColorres(com.example.hehe.mymapdemo.R.color.white);
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_device_info);
        // initView reads the bound view fields, so it runs only after the layout has been set.
        initView();
    }

    private void initView() {
        inittile();
        initDate();
    }

    private void initDate() {
        // Without a cached device record (the settings page opens this screen without loading
        // one), the record is fetched and the fields are drawn when it arrives.
        deviceinfoVO = getDeviceInfo();
        // A cached record whose data section is null is treated the same as no record at all.
        if (deviceinfoVO != null && deviceinfoVO.getData() != null) {
            create2Code(deviceinfoVO.getData().getImei());
        } else {
            updatadeviceinfo();
            return;
        }
        imeitext.setText(deviceinfoVO.getData().getImei());
        devicetytext.setText(MainApplication.getInstance().getDeviceManifast().getName());
        // The type label gets the white-card manifest name appended only when the current device's
        // firmware is exactly "SG" and the record has a non-empty RFID; for example, names "W" and
        // "C" give "W+C".
        if (MainApplication.getInstance().getCurrentDevice().getFirVersion().equals("SG") && !deviceinfoVO.getData().getRfid().isEmpty()) {
            devicetytext.setText(MainApplication.getInstance().getDeviceManifast().getName() + "+" + MainApplication.getInstance().getDeviceManifast("WHITE_CARD").getName());
        }
        firvison.setText(deviceinfoVO.getData().getFirVersion());
        // The location code field shows the IMEI, the same value as the IMEI field.
        locationcode.setText(deviceinfoVO.getData().getImei());
        checkincode.setText(deviceinfoVO.getData().getRfid());
        deivcename.setText(deviceinfoVO.getData().getDeviceName());
        devicephone.setText(deviceinfoVO.getData().getPhone());
        // Concatenating with an empty string turns the code into text whatever its type.
        regcodetext.setText("" + deviceinfoVO.getData().getRegCode());
        // The check-in button is hidden only when the device manifest's function list marks both
        // IMEI and RFID as 1.
        if (MainApplication.getInstance().getDeviceManifast().getFuncList().getImei() == 1 && MainApplication.getInstance().getDeviceManifast().getFuncList().getRfid() == 1) {
            changecheckin.setVisibility(View.GONE);
        }
    }

    private void inittile() {
        titileview.setText("设备信息");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceInfoActivity.this.finish();
            }
        });

    }

    /**
     * Returns whatever is stored under Constant.DEIVCEINFO, cast to DeviceinfoVO; a null entry
     * passes the cast and reaches initDate's null check.
     */
    public DeviceinfoVO getDeviceInfo() {
        return (DeviceinfoVO) DataStoreOpt.getInstance().getDataStore(Constant.DEIVCEINFO);
    }

    /**
     * Encodes the content as a QR code bitmap and shows it; on either encoding exception it prints
     * the trace, leaves the image view unchanged and returns null.
     */
    private Bitmap create2Code(String Content) {
        Bitmap qrbitmap = null;
        try {
            qrbitmap = EncodingHandler.create2Code(Content, 396);
            qrcode.setImageBitmap(qrbitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return qrbitmap;
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_deviceinfo_savebtn)
    public void savephone(View view) {
        // Sends name, phone and registration code from the edit boxes as a PUT to /device/info; on
        // success it refetches the device only to refresh the cache, since the fields already hold
        // what was typed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceName", deivcename.getText());
        map.put("phone", devicephone.getText());
        map.put("regCode", regcodetext.getText());
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/info", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object data1) {
                Toast.makeText(DeviceInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                getdeviceinfo();
            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {
                Toast.makeText(DeviceInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refreshes the cached device record from /device without touching the views; a server error
     * is ignored and the old cache stays.
     */
    private void getdeviceinfo() {
        HashMap<String, Object> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object data1) {
                deviceinfoVO = new Gson().fromJson(data, DeviceinfoVO.class);
                // The store entry is created first when missing, then overwritten with the new
                // record.
                if (DataStoreOpt.getInstance().getDataStore(Constant.DEIVCEINFO) == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.DEIVCEINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.DEIVCEINFO, deviceinfoVO);
            }


            @Override
            public void onServerError(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * Fetches the device, writes it to the cache, then redraws the fields.
     */
    private void updatadeviceinfo() {
        HashMap<String, Object> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object data1) {
                deviceinfoVO = new Gson().fromJson(data, DeviceinfoVO.class);
                if (DataStoreOpt.getInstance().getDataStore(Constant.DEIVCEINFO) == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.DEIVCEINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.DEIVCEINFO, deviceinfoVO);
                create2Code(deviceinfoVO.getData().getImei());
                imeitext.setText(deviceinfoVO.getData().getImei());
                // Here the type label comes from the IMEI and RFID, not the device manifest. An
                // IMEI starting with "00000" gives the white-card label and one starting with "f"
                // the virtual-device label. Otherwise it gives the watch label, plus the
                // check-in-card label when the RFID is non-empty. The prefix tests come first, so
                // IMEI "f12…" with an RFID shows only the virtual-device label.
                if (deviceinfoVO.getData().getImei().startsWith("00000")) {
                    devicetytext.setText("白卡");
                } else if (deviceinfoVO.getData().getImei().startsWith("f")) {
                    devicetytext.setText("虚拟设备");
                } else if (deviceinfoVO.getData().getRfid().isEmpty()) {
                    devicetytext.setText("定位手表");
                } else {
                    devicetytext.setText("定位手表" + "+" + "考勤卡");
                }
                firvison.setText(deviceinfoVO.getData().getFirVersion());
                locationcode.setText(deviceinfoVO.getData().getImei());
                checkincode.setText(deviceinfoVO.getData().getRfid());
                deivcename.setText(deviceinfoVO.getData().getDeviceName());
                devicephone.setText(deviceinfoVO.getData().getPhone());
                regcodetext.setText("" + deviceinfoVO.getData().getRegCode());
            }

            // Errors are ignored, so the views keep whatever they showed before.
            @Override
            public void onServerError(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * Created while the activity is built, so it runs on that thread's looper, where the toasts
     * and view updates of the request methods belong. Code 0x12, sent by both dialogs' cancel
     * buttons, has no case and only reaches the base handler.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.CHECKINCODE:
                    String text = (String) msg.obj;
                    // A null entry is skipped, but an empty string still reaches modifycheckcode.
                    if (text != null) {
                        modifycheckcode(text);
                    }
                    break;
                case 0x11:
                    // The unbind confirmation reuses code 0x11 and is recognised only by its exact
                    // prompt text.
                    switch ((String) msg.obj) {
                        case "确定要解绑该设备么？":
                            unbindall();
                            return;
                    }
                    // Any other text is the IMEI or serial from the switch-device dialog; an empty
                    // entry is ignored.
                    String text1 = (String) msg.obj;
                    if (!text1.isEmpty()) {
                        modifyimei(text1);
                    }
                    break;

            }

        }
    };

    /**
     * Builds the switch-device dialog: confirm posts 0x11 with the entry's text to handlerFinal,
     * and cancel posts 0x12 with the dialog itself. Its entry box is kept in qrcodes, so
     * onActivityResult can write a scan result into it.
     */
    public Dialog createUpdateOrAddDialog(final Context context, final Handler handlerFinal) {
        final Dialog dialog = new Dialog(context, com.example.hehe.mymapdemo.R.style.customdialog);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(
                com.example.hehe.mymapdemo.R.layout.dialog_updateorbind_ask, null);

        View scanerlayout = layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_updataorbind_qrscaner);
        qrcodes = (EditText) layout.findViewById(com.example.hehe.mymapdemo.R.id.activity_custom_enterrolename);
        TextView cancel = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_cancel);
        TextView viewReview = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_save);
        final EditText regiestcode = (EditText) layout.findViewById(com.example.hehe.mymapdemo.R.id.activity_custom_registcode);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0x12;
                msg.obj = dialog;
                handlerFinal.sendMessage(msg);
                dialog.dismiss();
            }
        });

        viewReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0x11;
                msg.obj = qrcodes.getText().toString();
                // Stored before the message is sent, so modifyimei finds the registration code
                // when the handler runs.
                regiestcodetext = regiestcode.getText().toString();
                handlerFinal.sendMessage(msg);
                dialog.dismiss();
            }
        });

        scanerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommonScanActivity.class);
                intent.putExtra(Constant.REQUEST_SCAN_MODE, Constant.REQUEST_SCAN_MODE_ALL_MODE);
                // Request code 0 is the one onActivityResult matches to fill qrcodes.
                startActivityForResult(intent, 0);

            }
        });

        // Not cancelable, so back presses and outside taps leave it open; only its buttons close
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * Builds the check-in code dialog; confirm posts Constant.CHECKINCODE with the entered code,
     * and cancel posts 0x12 with the dialog.
     */
    public Dialog createcheckinDialog(final Context context, final Handler handlerFinal) {
        final Dialog dialog = new Dialog(context, com.example.hehe.mymapdemo.R.style.customdialog);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(
                com.example.hehe.mymapdemo.R.layout.dialog_checkin_ask, null);


        TextView cancel = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_cancel);
        TextView viewReview = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_normal_ask_save);
        // This local EditText shadows the checkincode view field, so the code sent is the dialog's
        // entry, not the displayed value.
        final EditText checkincode = (EditText) layout.findViewById(com.example.hehe.mymapdemo.R.id.activity_custom_checkin_code);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0x12;
                msg.obj = dialog;
                handlerFinal.sendMessage(msg);
                dialog.dismiss();
            }
        });

        viewReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = Constant.CHECKINCODE;
                msg.obj = checkincode.getText().toString();
                handlerFinal.sendMessage(msg);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_device_info_changedevice)
    public void changedevice(View view) {
        createUpdateOrAddDialog(this, mHander).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan leaves the entry box unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The scanner returns its decoded text in the "data" extra.
                    String bandcode = data.getStringExtra("data");
                    qrcodes.setText(bandcode);
                    break;

            }
        }
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_device_info_addcheckin)
    public void addcheckin() {
        createcheckinDialog(this, mHander).show();
    }

    /**
     * PUTs the new IMEI or serial to /student/imei with the registration code saved from the
     * dialog. On success it redraws from a fresh fetch and sets RESULT_OK for the activity that
     * started this one.
     */
    private void modifyimei(String imei) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("imeiOrSeria", imei);
        map.put("regCode", regiestcodetext);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/student/imei", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object data1) {
                Toast.makeText(DeviceInfoActivity.this, "切换设备成功", Toast.LENGTH_SHORT).show();
                updatadeviceinfo();
                DeviceInfoActivity.this.setResult(RESULT_OK);

            }


            @Override
            public void onServerError(String errorMsg, int errorCode) {
                Toast.makeText(DeviceInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * PUTs the entered check-in code to /student/rfid, then redraws from a fresh fetch on success.
     */
    private void modifycheckcode(String text) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("rfid", text);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/student/rfid", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object data1) {
                Toast.makeText(DeviceInfoActivity.this, "切换设备成功", Toast.LENGTH_SHORT).show();
                updatadeviceinfo();
            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {
                Toast.makeText(DeviceInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(com.example.hehe.mymapdemo.R.id.activity_device_info_unbindall)
    public void unbindcomfirm() {
        final Dialog unbindingdialog = CmnUi.createNormalAskDialog2(this, mHander, "确定要解绑该设备么？");
        unbindingdialog.show();
    }

    /**
     * POSTs to /student/unbindall with no parameters; on success it reloads the user and opens the
     * home page, and server errors are ignored.
     */
    public void unbindall() {
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/student/unbindall", null, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object data1) {
                Toast.makeText(DeviceInfoActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                getUserInfo();
            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * Fetches /user and writes it to the store under Constant.USERINFO, creating the entry first
     * when the application has no user yet, then starts HomePageActivity.
     */
    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object data1) {
                UserVO userVO = new Gson().fromJson(data, UserVO.class);
                if (MainApplication.getInstance().getUser_2() == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO, userVO);
                DeviceInfoActivity.this.startActivity(new Intent(DeviceInfoActivity.this, HomePageActivity.class));
            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {
                Toast.makeText(DeviceInfoActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
