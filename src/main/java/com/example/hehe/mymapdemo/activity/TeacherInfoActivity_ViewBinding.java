/*
 * Binds TeacherInfoActivity's nine view fields to views in its layout and clears them again in
 * unbind. Each lookup is required: a missing id or a view of another class throws at once, with
 * the field named in the message, so the layout must contain every id listed here. unbind can
 * succeed only once per binding.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.widget.CircleImageView;
import com.zhongdouyun.scard.R;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  private TeacherInfoActivity target;

  @UiThread
  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
    // Searches from the decor view of the activity's window, which holds the content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backBtn'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleView'", TextView.class);
    // The avatar must be a CircleImageView; a plain ImageView with this id would fail the type
    // check.
    target.icon = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_teacher_icon, "field 'icon'", CircleImageView.class);
    target.infojob = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_teacher_info_job, "field 'infojob'", TextView.class);
    target.cource = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_teacher_info_cource, "field 'cource'", TextView.class);
    target.teltext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_teacher_info_tel_text, "field 'teltext'", TextView.class);
    target.sextext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_teacher_info_sex_text, "field 'sextext'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_teacher_info_content, "field 'content'", TextView.class);
    target.phonetext = Utils.findRequiredViewAsType(source, com.example.hehe.mymapdemo.R.id.activity_teacher_info_phone_text, "field 'phonetext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second unbind throw above instead of clearing
    // again.
    this.target = null;

    target.backBtn = null;
    target.titleView = null;
    target.icon = null;
    target.infojob = null;
    target.cource = null;
    target.teltext = null;
    target.sextext = null;
    target.content = null;
    target.phonetext = null;
  }
}
