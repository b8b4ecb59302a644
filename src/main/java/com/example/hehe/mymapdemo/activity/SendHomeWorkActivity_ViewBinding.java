/*
 * Copies views found by id in a source view into SendHomeWorkActivity's fields, and sends clicks
 * on the class, content and course layouts to the activity's layoutclass, content and layoutcourse
 * methods. The one-argument constructor uses the activity's window decor view as the source, and
 * the two-argument constructor does all the lookups. The three clickable views are kept here so
 * that unbind can detach their listeners later. unbind can run only once: it nulls the activity's
 * fields and listeners, and a second call throws IllegalStateException.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

import jp.wasabeef.richeditor.RichEditor;

public class SendHomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Null afterwards means the bindings are already cleared.
   */
  private SendHomeWorkActivity target;

  /**
   * layoutClassView, contentView and courseView are kept only so unbind can remove the click
   * listeners set on them.
   */
  private View layoutClassView;

  private View contentView;

  private View courseView;

  @UiThread
  public SendHomeWorkActivity_ViewBinding(SendHomeWorkActivity target) {
    // Searches the whole window, so the activity's layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendHomeWorkActivity_ViewBinding(final SendHomeWorkActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error that ButterKnife raises when a
    // required view is missing or has the wrong type.
    target.confirmbtn = Utils.findRequiredViewAsType(source, R.id.title_next_btn, "field 'confirmbtn'", TextView.class);
    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.courcehint = Utils.findRequiredViewAsType(source, R.id.txt_course_hint, "field 'courcehint'", TextView.class);
    target.layouttitle = Utils.findRequiredViewAsType(source, R.id.activity_send_layout_titile, "field 'layouttitle'", RelativeLayout.class);
    target.titileedit = Utils.findRequiredViewAsType(source, R.id.activity_send_layout_titile_edit, "field 'titileedit'", EditText.class);
    target.course = Utils.findRequiredViewAsType(source, R.id.txt_course, "field 'course'", TextView.class);
    target.classname = Utils.findRequiredViewAsType(source, R.id.activity_send_home_class_name, "field 'classname'", TextView.class);
    target.editcontent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editcontent'", RichEditor.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.homework_gridview, "field 'gridview'", GridView.class);
    // layout_class is both a field and a click target. It is found once as a plain View, then cast
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_class, "field 'layoutclass' and method 'layoutclass'");
    target.layoutclass = Utils.castView(view, R.id.layout_class, "field 'layoutclass'", RelativeLayout.class);
    layoutClassView = view;
    // The debouncing listener drops clicks that follow too quickly, so a fast double tap calls
    // layoutclass once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutclass();
      }
    });
    // layout_content and layout_course have no field, so only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.layout_content, "method 'content'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.content();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_course, "method 'layoutcourse'");
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutcourse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendHomeWorkActivity target = this.target;
    // target was copied to a local and is cleared next, so a repeated unbind fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmbtn = null;
    target.titileview = null;
    target.backbtn = null;
    target.courcehint = null;
    target.layouttitle = null;
    target.titileedit = null;
    target.course = null;
    target.classname = null;
    target.editcontent = null;
    target.gridview = null;
    target.layoutclass = null;

    // Listeners are removed as well, because each anonymous listener still holds the activity.
    layoutClassView.setOnClickListener(null);
    layoutClassView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    courseView.setOnClickListener(null);
    courseView = null;
  }
}
