/*
 * Wires CustomActivity's title, back, icon, name-entry and confirm-button fields to views found
 * under a root view, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, so the lookups succeed only once the layout is in the window; unbind() may
 * then be called once.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class CustomActivity_ViewBinding implements Unbinder {
  private CustomActivity target;

  @UiThread
  public CustomActivity_ViewBinding(CustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomActivity_ViewBinding(CustomActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the title and back ids
    // come from the imported R, the other three from the fully qualified one.
    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.usericon = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_custom_usericon, "field 'usericon'", ImageView.class);
    target.enterrolename = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_custom_enterrolename, "field 'enterrolename'", EditText.class);
    target.custombtn = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_custom_ok, "field 'custombtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomActivity target = this.target;
    // The first call clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.usericon = null;
    target.enterrolename = null;
    target.custombtn = null;
  }
}
