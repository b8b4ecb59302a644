/*
 * Connects SelectTeacherActivity's four view fields, including the RecyclerView and the confirm
 * button, to views looked up by id, and clears them on unbind. The one-argument constructor
 * searches the activity's decor view, and the two-argument one searches any given root.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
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

import com.zhongdouyun.scard.R;

public class SelectTeacherActivity_ViewBinding implements Unbinder {
  private SelectTeacherActivity target;

  @UiThread
  public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target, View source) {
    this.target = target;

    target.titileview = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backbtn'", ImageView.class);
    target.teacherview = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_select_teacher_list, "field 'teacherview'", RecyclerView.class);
    target.nextbtn = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.title_next_btn, "field 'nextbtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeacherActivity target = this.target;
    // Bindings can be cleared once; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a second call hits the check above.
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.teacherview = null;
    target.nextbtn = null;
  }
}
