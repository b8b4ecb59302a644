/*
 * Binds ConVersationActivity's title text and back button from a source view, and nulls both in
 * unbind.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhongdouyun.scard.R;

public class ConVersationActivity_ViewBinding implements Unbinder {
  private ConVersationActivity target;

  @UiThread
  public ConVersationActivity_ViewBinding(ConVersationActivity target) {
    // Without an explicit source, looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConVersationActivity_ViewBinding(ConVersationActivity target, View source) {
    this.target = target;

    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConVersationActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
  }
}
