/*
 * Shows a student's name, sex and birthday from the incoming value object and lets the user change
 * the latter two through a list dialog and a date picker. Both pickers funnel into modify, which
 * sends one field per request through putWithoutProgress. The on-screen text changes only once the
 * server accepts the value; modify then flags RESULT_OK and broadcasts an EventBusVO carrying the
 * given code.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.StudentInfoVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the student passed as extra "itemvo": sex and birthday, each saved at once. After a save
 * it posts MODYFI_STUDENT_SEX (121) or MODYFI_STUDENT_BIRTHDAY (118) so StudentInfoActivity
 * reloads.
 */
public class EditStudentInfoActivity extends BaseActivity {
    /**
     * Kept as fields because modify's callback writes the saved text into them.
     */
    private TextView sextext;
    private TextView birthdaytext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_student_info);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("编辑学生信息");
        sextext = (TextView) findViewById(R.id.activity_edit_student_info_sex);
        birthdaytext = (TextView) findViewById(R.id.activity_edit_student_info_birthday);
        // Without the extra, or with null data, the labels keep their layout text, yet edits can
        // still be saved.
        StudentInfoVO itemvo = (StudentInfoVO) getIntent().getSerializableExtra("itemvo");
        if (itemvo != null && itemvo.getData() != null) {
            ((TextView) findViewById(R.id.activity_edit_student_info_name)).setText(itemvo.getData().getName());
            // Any sex value other than 1, including 0 or an unset field, shows as 女.
            sextext.setText(itemvo.getData().getSex() == 1 ? "男" : "女");
            // Shows only the first ten characters, dropping a time part after the date; a value
            // shorter than ten is not shown at all.
            if (itemvo.getData().getBirthday() != null && itemvo.getData().getBirthday().length() >= 10) {
                birthdaytext.setText(itemvo.getData().getBirthday().substring(0, 10));
            }
        }
        findViewById(R.id.activity_edit_student_info_sex_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item order fixes the code sent: which is the tapped index, 0 for 男 and 1 for
                // 女.
                new AlertDialog.Builder(EditStudentInfoActivity.this).setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 1 is a boy, 2 a girl
                        modify("sex", which + 1, which == 0 ? "男" : "女", sextext, Constant.MODYFI_STUDENT_SEX);
                    }
                }).show();
            }
        });
        findViewById(R.id.activity_edit_student_info_birthday_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, not on the stored birthday.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(EditStudentInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months count from 0, hence month + 1; month 0 and day 5 give
                        // the suffix -01-05.
                        String date = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
                        modify("birthday", date, date, birthdaytext, Constant.MODYFI_STUDENT_BIRTHDAY);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Saves one field; on success shows the new text and posts what.
     */
    private void modify(String key, Object value, final String shown, final TextView view, final int what) {
        // The value is an Integer for sex and a String for birthday, which is why it is typed
        // Object.
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/student/info", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                Toast.makeText(EditStudentInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                view.setText(shown);
                // Each successful save sets RESULT_OK again; a failure leaves the earlier result
                // as it was.
                setResult(RESULT_OK);
                EventBusVO vo = new EventBusVO();
                vo.what = what;
                EventBus.getDefault().post(vo);
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(EditStudentInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
