/*
 * Copies the password screen's eight view fields from a source view into SetNewPwdActivity and
 * sends clicks on next_btn to nextbtn through a debouncing listener. The one-argument constructor
 * searches the activity's decor view. unbind clears the target and every bound field, then
 * detaches the listener from next_btn and drops that view.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  /**
   * Kept only so unbind can remove the click listener set on next_btn.
   */
  private View nextBtnView;

  @UiThread
  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
    // Needs the activity's layout already set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPwdActivity_ViewBinding(final SetNewPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.phonenum = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_set_new_pwd_phonenum, "field 'phonenum'", TextView.class);
    target.newpwdtext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.phone_view, "field 'newpwdtext'", EditText.class);
    target.comfirmpwd = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_comfirmpwd_edit, "field 'comfirmpwd'", EditText.class);
    target.oldpwd = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.old_pwd, "field 'oldpwd'", EditText.class);
    target.pwdlayout = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.old_pwd_layout, "field 'pwdlayout'", RelativeLayout.class);
    target.parenthint = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.phone_view_parent_hint, "field 'parenthint'", TextView.class);
    view = Utils.findRequiredView(source, com.example.hehe.mymapdemo.R.id.next_btn, "method 'nextbtn'");
    nextBtnView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not send two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextbtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // The first call nulls target, so any later call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.phonenum = null;
    target.newpwdtext = null;
    target.comfirmpwd = null;
    target.oldpwd = null;
    target.pwdlayout = null;
    target.parenthint = null;

    // Removing the listener drops its reference to the activity along with the stored view.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
