/*
 * Fills TeacherGroupChatActivity's title text and back image fields from its view tree, and unbind
 * nulls them again so the activity no longer holds those views.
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

public class TeacherGroupChatActivity_ViewBinding implements Unbinder {
  private TeacherGroupChatActivity target;

  @UiThread
  public TeacherGroupChatActivity_ViewBinding(TeacherGroupChatActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherGroupChatActivity_ViewBinding(TeacherGroupChatActivity target, View source) {
    this.target = target;

    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherGroupChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind reaches the null check and throws.
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
  }
}
