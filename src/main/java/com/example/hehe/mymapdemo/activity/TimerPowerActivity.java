/*
 * Reads the device's power-on and power-off times from the device/powerplan endpoint into two
 * texts, lets the user overwrite either through a 24-hour time picker, and posts both back to the
 * same URL. The two texts are the shared state: getpowerplan fills them, choosethetime replaces
 * one, and savedata reads both. titileview is used right after setContentView, so the fields must
 * be filled by then.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.meta.PowerPlanVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Timed power on/off of the device (manifest flag powerPlan): shows the daily on and off times,
 * lets the user pick new ones and saves both. Views are bound by TimerPowerActivity_ViewBinding.
 */
public class TimerPowerActivity extends BaseActivity {
    TextView titileview;
    ImageView backbtn;
    /**
     * Hold the times exactly as displayed; savedata sends this text unchanged.
     */
    TextView timeontext;
    TextView timeofftext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_timer_power);
        titileview.setText("定时开关机");
        getpowerplan();
    }

    private void getpowerplan() {
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/powerplan", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                PowerPlanVO vo = new Gson().fromJson(result, PowerPlanVO.class);
                // Without data the texts are left as they are, and savedata later sends whatever
                // they show or refuses if one is empty.
                if (vo.getData() != null) {
                    timeontext.setText(vo.getData().getPowerOn());
                    timeofftext.setText(vo.getData().getPowerOff());
                }
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(TimerPowerActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both rows open a time picker; the clicked row decides which text gets the "HH:mm" result.
     */
    public void choosethetime(View v) {
        // Any view other than activity_powerontime edits the off time.
        final TextView target = v.getId() == com.example.hehe.mymapdemo.R.id.activity_powerontime ? timeontext : timeofftext;
        // The picker always opens at 7:00 in 24-hour mode, not at the time already shown.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero-padded, for example 7 and 5 become 07:05.
                target.setText(String.format("%02d:%02d", hourOfDay, minute));
            }
        }, 7, 0, true).show();
    }

    public void savedata() {
        // Both times must be non-empty; otherwise a toast appears and no request is sent.
        if (timeontext.getText().toString().isEmpty() || timeofftext.getText().toString().isEmpty()) {
            Toast.makeText(this, "请选择开关机时间", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // For example, powerOn 07:00 and powerOff 22:30 as picked.
        params.put("powerOn", timeontext.getText().toString());
        params.put("powerOff", timeofftext.getText().toString());
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/device/powerplan", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                Toast.makeText(TimerPowerActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(TimerPowerActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
