/*
 * Fills a 24-hour time picker, a label and seven day boxes from the alarm being edited, or leaves
 * them at their defaults for a new alarm. On save it builds a new alarm object from the views and
 * encodes the boxes as a seven-character string of 1s and 0s. It then returns that alarm to the
 * calling screen.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.AlarmsVO;

/**
 * Adds an alarm, or edits the one passed as extra "item": time, label and repeat days. Saving
 * returns RESULT_OK with the alarm as extra "alarm"; DeviceAlarmActivity sends the list.
 */
public class AddAlarmActivity extends BaseActivity {
    /**
     * Sunday first, matching the order of the characters in recall.
     */
    private final int[] dayids = {R.id.activity_add_alarm_day0, R.id.activity_add_alarm_day1, R.id.activity_add_alarm_day2,
            R.id.activity_add_alarm_day3, R.id.activity_add_alarm_day4, R.id.activity_add_alarm_day5, R.id.activity_add_alarm_day6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alarm);
        // An absent extra means a new alarm; this also chooses the title and the status set on
        // save.
        final AlarmsVO.DataBean.AlarmBean item = (AlarmsVO.DataBean.AlarmBean) getIntent().getSerializableExtra("item");
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText(item == null ? "添加闹钟" : "编辑闹钟");
        final TimePicker timePicker = (TimePicker) findViewById(R.id.activity_add_alarm_time);
        final EditText label = (EditText) findViewById(R.id.activity_add_alarm_label);
        timePicker.setIs24HourView(true);
        if (item != null) {
            timePicker.setHour(item.getHour());
            timePicker.setMinute(item.getMinute());
            label.setText(item.getLabel());
            // Stops at the shorter of the seven boxes and the recall string, and checks nothing
            // when recall is null; "0111110" checks the second to sixth boxes and leaves both ends
            // clear.
            for (int i = 0; i < dayids.length && item.getRecall() != null && i < item.getRecall().length(); i++) {
                ((CheckBox) findViewById(dayids[i])).setChecked(item.getRecall().charAt(i) == '1');
            }
        }
        findViewById(R.id.activity_add_alarm_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlarmsVO.DataBean.AlarmBean alarm = new AlarmsVO.DataBean.AlarmBean();
                alarm.setHour(timePicker.getHour());
                alarm.setMinute(timePicker.getMinute());
                alarm.setLabel(label.getText().toString());
                StringBuilder recall = new StringBuilder();
                for (int id : dayids) {
                    // Always seven characters in dayids order, so the string read back on the next
                    // edit lines up with the same boxes.
                    recall.append(((CheckBox) findViewById(id)).isChecked() ? '1' : '0');
                }
                alarm.setRecall(recall.toString());
                // a new alarm starts switched on, an edited one keeps its switch
                alarm.setStatus(item == null ? 1 : item.getStatus());
                setResult(RESULT_OK, new Intent().putExtra("alarm", alarm));
                finish();
            }
        });
    }
}
