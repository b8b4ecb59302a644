/*
 * Looks up six required views of TeacherSelectActivity under a root view and writes them into the
 * activity's fields; unbind nulls the same six fields. No listeners are attached, so this object
 * keeps only the target reference.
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
import com.example.hehe.mymapdemo.widget.WaveSideBarView;

/**
 * Fills TeacherSelectActivity's bound view fields from activity_teacher_select and clears them again
 * on unbind.
 */
public class TeacherSelectActivity_ViewBinding implements Unbinder {
  private TeacherSelectActivity target;

  @UiThread
  public TeacherSelectActivity_ViewBinding(TeacherSelectActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherSelectActivity_ViewBinding(TeacherSelectActivity target, View source) {
    this.target = target;

    // Back and title ids come from the com.zhongdouyun.scard R class; any missing id or wrong view
    // type throws during construction.
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.nextbtn = Utils.findRequiredViewAsType(source, R.id.title_next_btn, "field 'nextbtn'", TextView.class);
    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.addresslist = Utils.findRequiredViewAsType(source, R.id.activity_addresslist_list, "field 'addresslist'", RecyclerView.class);
    target.chooseall = Utils.findRequiredViewAsType(source, R.id.activity_choose_student_chooseall, "field 'chooseall'", ImageView.class);
    target.mSideBarview = Utils.findRequiredViewAsType(source, R.id.activity_teacher_sidebar, "field 'mSideBarview'", WaveSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSelectActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backbtn = null;
    target.nextbtn = null;
    target.titileview = null;
    target.addresslist = null;
    target.chooseall = null;
    target.mSideBarview = null;
  }
}
