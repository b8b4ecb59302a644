/*
 * Assigns LoginActivity's title bar, role tabs and input fields. It attaches debounced click
 * listeners that call choosetype for both tabs, login for the sign-in button and forgetpwd for the
 * forgot link. The four clicked views are also kept here, so unbind can clear their listeners
 * after nulling the activity's fields. unbind works once and throws on a second call.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

/**
 * Binds LoginActivity's title bar, the parent/teacher tabs, the two input fields, and the login
 * and forgot-password clicks.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the listener; the two tab views also land in the activity's own
   * fields, the button and link do not.
   */
  private View view7f0900a1;

  private View view7f0900a2;

  private View view7f0900a3;

  private View view7f0900a4;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view as source covers every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Title and back views get no listener, so unbind only nulls them.
    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    // Both tabs call choosetype with the clicked view, whose id picks the role.
    view = Utils.findRequiredView(source, R.id.activity_login_parent, "field 'parenttab' and method 'choosetype'");
    target.parenttab = Utils.castView(view, R.id.activity_login_parent, "field 'parenttab'", TextView.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosetype(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_teacher, "field 'teachertab' and method 'choosetype'");
    target.teachertab = Utils.castView(view, R.id.activity_login_teacher, "field 'teachertab'", TextView.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosetype(p0);
      }
    });
    target.accounttext = Utils.findRequiredViewAsType(source, R.id.activity_login_account, "field 'accounttext'", EditText.class);
    target.pwdtext = Utils.findRequiredViewAsType(source, R.id.activity_login_pwd, "field 'pwdtext'", EditText.class);
    // login reads the fields itself, so its listener passes nothing.
    view = Utils.findRequiredView(source, R.id.activity_login_btn, "method 'login'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_forget, "method 'forgetpwd'");
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetpwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.parenttab = null;
    target.teachertab = null;
    target.accounttext = null;
    target.pwdtext = null;

    // Removing listeners drops the references they hold to the activity through target.
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
  }
}
