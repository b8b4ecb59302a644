/*
 * Copies the choose-list screen's RecyclerView, title text and back image from a source view into
 * the activity's fields, and unbind nulls them again. The one-argument constructor uses the
 * activity's decor view as the source. No click listeners are set here, because the activity
 * attaches the back listener itself.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class SendHomeWorkChooseCourceActivity_ViewBinding implements Unbinder {
  private SendHomeWorkChooseCourceActivity target;

  @UiThread
  public SendHomeWorkChooseCourceActivity_ViewBinding(SendHomeWorkChooseCourceActivity target) {
    // The layout must already be set on the window for these lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendHomeWorkChooseCourceActivity_ViewBinding(SendHomeWorkChooseCourceActivity target,
      View source) {
    this.target = target;

    target.classlist = Utils.findRequiredViewAsType(source, R.id.activity_send_class_list, "field 'classlist'", RecyclerView.class);
    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendHomeWorkChooseCourceActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classlist = null;
    target.titileview = null;
    target.backbtn = null;
  }
}
