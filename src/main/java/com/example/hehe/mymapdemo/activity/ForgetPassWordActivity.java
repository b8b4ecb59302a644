/*
 * Password-reset screen. The user enters a phone number and taps send, which checks the length,
 * starts a 60-second countdown and posts the number. The user then enters the code and taps next,
 * which posts phone and code to /user/auth. On success it opens SetNewPwdActivity with the phone
 * number, plus a flag and the account name when the app type is not "parent". Any non-null
 * "isteacher" extra shows the account row and makes the account name required. The isSending flag
 * is set by sendcode and cleared by TimeCounter, and blocks a new send while a countdown runs.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassWordActivity extends BaseActivity {

    @BindView(R.id.verificationeditText)
    EditText varification;

    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;

    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;

    @BindView(R.id.activity_new_regedit_sendverlidatecode)
    TextView sendcode;

    /**
     * True from a send tap until the countdown ends in TimeCounter.onFinish; while it is true,
     * further taps on send do nothing.
     */
    private boolean isSending = false;
    /**
     * The countdown currently running; a new one is created only when isSending is false.
     */
    private TimeCounter timeCounter;

    @BindView(R.id.phone_view)
    EditText phoneview;

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * A copy of the phone text taken when verification starts, so the success callback forwards
     * the number that was sent even if the field changes meanwhile.
     */
    private String phonenum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initView();


    }



    private void initView(){
        inittitle();
        // Any non-null extra, even an empty string, shows the account row; otherwise the row keeps
        // the visibility set in the layout.
        if (getIntent().getStringExtra("isteacher")!=null){
            accountlayout.setVisibility(View.VISIBLE);
        }
    }

    private void inittitle(){
        titileview.setText("忘记密码");
        backbtn.setOnClickListener((view)->{
            finish();
        });
    }

    @OnClick(R.id.next_btn)
    public void nextbtn(){
        // The code field is checked first; the account name is checked only when the "isteacher"
        // extra is present, and only for being empty.
        if (varification.getText().toString().length()==0){
            Toast.makeText(ForgetPassWordActivity.this,"验证码尚未填写",Toast.LENGTH_SHORT).show();
        }else{
            if (getIntent().getStringExtra("isteacher")!=null){
                if (accountname.getText().toString().isEmpty()){
                    Toast.makeText(ForgetPassWordActivity.this,"请输入账号",Toast.LENGTH_SHORT).show();
                    return;
                }
                varifycode();
            }else{
                varifycode();
            }
        }
    }

    private void varifycode(){
        Map<String,String> map=new HashMap<>();
        map.put("phone",phoneview.getText().toString());
        phonenum=phoneview.getText().toString();
        map.put("code",varification.getText().toString());
        // The URL is BASE_URL, then APP_TYPE, then the path; for example, APP_TYPE "parent" gives
        // BASE_URL + "parent/user/auth".
        postWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/user/auth", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                Log.d("onRequestSuccess", "onRequestSuccess: "+data);
                // The branch depends on Constant.APP_TYPE, not on the "isteacher" extra: any type
                // other than "parent" adds the flag "sss" and the account name text.
                if (!Constant.APP_TYPE.equals("parent")){
                    startActivity(new Intent(ForgetPassWordActivity.this,SetNewPwdActivity.class).putExtra("phonenum",phonenum).putExtra("isteacher","sss").putExtra("account",accountname.getText().toString()));
                }else{
                    startActivity(new Intent(ForgetPassWordActivity.this,SetNewPwdActivity.class).putExtra("phonenum",phonenum));
                }

            }

            // A server error is only logged; the user stays on this screen and sees no message.
            @Override
            public void onServerError(String error, int code) {
                Log.d("onRequestSuccess", "onRequestSuccess: "+error);
            }
        });
    }




    /**
     * Posts only the phone number to the same /user/auth path that verification uses; the result
     * is only logged, and the countdown runs whatever the outcome.
     */
    private void getphonecode(){
        Map<String,String> map=new HashMap<>();
        map.put("phone",phoneview.getText().toString());
        postWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/user/auth", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String data, Object response) {
                Log.d("onRequestSuccess", "onRequestSuccess: "+data);
            }

            @Override
            public void onServerError(String error, int code) {
                Log.d("onRequestSuccess", "onRequestSuccess: "+error);
            }
        });
    }

    /**
     * A countdown that shows the seconds left on the send view at each tick and puts back the
     * resend text, colour and background when it ends.
     */
    class TimeCounter extends CountDownTimer {
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /**
         * Integer division rounds down: 59500 ms left shows "59秒后重发", and 999 ms left shows
         * "0秒后重发".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // 每隔countDownInterval毫秒会回调一次onTick()方法
            sendcode.setText(millisUntilFinished / 1000 + "秒后重发");
            sendcode.setTextColor(Color.WHITE);
            sendcode.setBackgroundResource(R.drawable.bg_send_sending_verlidatecode_corner);
        }

        @Override
        public void onFinish() {
            // Clearing isSending here is the only way sending is allowed again, so a new countdown
            // can start only after this runs.
            isSending = false;
            sendcode.setEnabled(true);
            sendcode.setText("重新发送");
            // An ARGB int with alpha 0xff, so the restored text colour is fully opaque.
            sendcode.setTextColor(0xffdcb900);
            sendcode.setBackgroundResource(R.drawable.bg_send_verlidatecode_corner);
        }
    }

    @OnClick(R.id.activity_new_regedit_sendverlidatecode)
    public void sendcode(View view){
        // Only the length is checked: fewer than 11 characters is rejected, and 11 or more passes
        // whatever the characters are.
        if (phoneview.getText().toString().length()<11){
            Toast.makeText(this,"你输入电话号码有误",Toast.LENGTH_SHORT).show();
        }else{
            if (!isSending) {
                // 60000 ms with a 1000 ms interval gives about one tick per second for a minute;
                // the countdown and the flag are set before the request is sent.
                timeCounter = new TimeCounter(60000, 1000);
                timeCounter.start();
                isSending = true;
                getphonecode();
            }
        }
    }

    /**
     * These two fields are bound by the generated binding like the ones at the top, and are read
     * only when the "isteacher" extra is present.
     */
    @BindView(R.id.activity_accountname_layout)
    RelativeLayout accountlayout;
    @BindView(R.id.activity_comfirmpwd_accountnametext)
    EditText accountname;
}
