/*
 * Sets a new password, either after a reset (no "type" extra) or as a change that also needs the
 * old password (any "type" extra). nextbtn checks that both new-password fields are filled and
 * equal, and for teachers that an account came with the intent. It then calls modyfypwd, which
 * sends a PUT to /user/password. On success, a change refreshes the stored user info through
 * getUserInfo before closing, while a reset opens the login screen. Intent extras are read again
 * at each step; only the account name is kept in a field.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.zhongdouyun.scard.R;

import java.util.HashMap;

public class SetNewPwdActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_set_new_pwd_phonenum)
    TextView phonenum;
    @BindView(com.example.hehe.mymapdemo.R.id.phone_view)
    EditText newpwdtext;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_comfirmpwd_edit)
    EditText comfirmpwd;
    @BindView(com.example.hehe.mymapdemo.R.id.phone_view_parent_hint)
    TextView parenthint;
    @BindView(com.example.hehe.mymapdemo.R.id.old_pwd)
    EditText oldpwd;
    @BindView(com.example.hehe.mymapdemo.R.id.old_pwd_layout)
    RelativeLayout pwdlayout;
    /**
     * Set only when the "isteacher" extra is present, otherwise null.
     */
    private String accountname;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_set_new_pwd);
        initView();
    }

    private void initView() {
        inittitle();
        // Any non-null "type" value marks a change of a known password, so the old-password row is
        // shown.
        if (getIntent().getStringExtra("type") != null){
            pwdlayout.setVisibility(View.VISIBLE);
        }
        // Teachers get their account from the intent instead of typing it, and the parent hint is
        // hidden.
        if (getIntent().getStringExtra("isteacher") !=  null){
            parenthint.setVisibility(View.INVISIBLE);
            accountname = getIntent().getStringExtra("account");
        }
    }

    private void inittitle() {
        phonenum.setText("手机号 :" + getIntent().getStringExtra("phonenum"));
        titileview.setText("设置新密码");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.next_btn)
    public void nextbtn() {
        // The empty check comes before the equality check, because two blank fields are equal and
        // would otherwise pass.
        if (comfirmpwd.getText().toString().isEmpty() || newpwdtext.getText().toString().isEmpty()) {
            Toast.makeText(SetNewPwdActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!comfirmpwd.getText().toString().equals(newpwdtext.getText().toString())){
            Toast.makeText(SetNewPwdActivity.this, "俩次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getIntent().getStringExtra("isteacher") != null) {
            // The account comes only from the intent, so a missing or empty extra stops here with
            // a toast and no request.
            if (accountname == null || accountname.isEmpty()) {
                Toast.makeText(SetNewPwdActivity.this, "请输入账号", Toast.LENGTH_SHORT).show();
            } else {
                modyfypwd();
            }

        }else {
            modyfypwd();
        }
    }

    private void modyfypwd() {
        HashMap params = new HashMap();
        if (getIntent().getStringExtra("type") != null){
            // This old-password check runs inside modyfypwd, so it only happens after nextbtn's
            // checks have passed.
            if (oldpwd.getText().toString().isEmpty()){
                Toast.makeText(SetNewPwdActivity.this, "请输入旧密码", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("password ", oldpwd.getText().toString());
        }
        if (getIntent().getStringExtra("isteacher") != null){
            params.put("account", accountname);
        }
        // For example, a teacher changing a password sends the old password, the account and
        // newPassword. A plain reset sends only newPassword.
        params.put("newPassword", newpwdtext.getText().toString());
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/password", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String json, Object object) {
                Toast.makeText(SetNewPwdActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
                // Uses the same "type" flag as initView: a change refreshes the user and closes,
                // while a reset goes back to login.
                if (getIntent().getStringExtra("type") != null){
                    getUserInfo();
                }else {
                    startActivity(new Intent(SetNewPwdActivity.this, LoginActivity.class));
                    finish();
                }

            }

            @Override
            public void onServerError(String msg, int code) {
                // The server's message is shown as is, and the screen stays open for another try.
                Toast.makeText(SetNewPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getUserInfo() {
        HashMap params = new HashMap();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String json, Object object) {
                UserVO userVO = new Gson().fromJson(json, UserVO.class);
                // When getUser_2 returns null, the USERINFO store is created first. It is then
                // updated with the parsed user in either case.
                if (MainApplication.getInstance().getUser_2() == null) {
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO, "Object");
                }
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO, userVO);
                // The screen closes only after the refresh succeeds. If it fails, onServerError
                // does nothing and the screen stays open.
                finish();
            }

            @Override
            public void onServerError(String msg, int code) {

            }
        });
    }
}
