/*
 * Connects StudentInfoActivity to its layout. The constructor finds each required view and stores
 * it in the activity's field, then gives four views debounced click listeners that call the
 * activity's handlers. unbind undoes this by nulling the fields and detaching those listeners, and
 * may succeed only once per binding.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class StudentInfoActivity_ViewBinding implements Unbinder {
  private StudentInfoActivity target;

  /**
   * Each of these view fields keeps a view that was given a click listener, so unbind can remove
   * the listener later.
   */
  private View view2131296968;

  private View view2131296584;

  private View view2131296910;

  private View view2131296426;

  @UiThread
  public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
    // With no explicit root, the search runs over the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentInfoActivity_ViewBinding(final StudentInfoActivity target, View source) {
    this.target = target;

    View view;
    target.studenticon = Utils.findRequiredViewAsType(source, R.id.activity_student_info_img, "field 'studenticon'", ImageView.class);
    target.studentname = Utils.findRequiredViewAsType(source, R.id.activity_student_info_name, "field 'studentname'", TextView.class);
    target.infodata = Utils.findRequiredViewAsType(source, R.id.activity_student_info_data, "field 'infodata'", TextView.class);
    target.studentid = Utils.findRequiredViewAsType(source, R.id.fragment_more_studentidname, "field 'studentid'", TextView.class);
    target.classname = Utils.findRequiredViewAsType(source, R.id.fragment_more_studentclassname, "field 'classname'", TextView.class);
    target.imei = Utils.findRequiredViewAsType(source, R.id.fragment_more_imeiname, "field 'imei'", TextView.class);
    // The back button is looked up once and serves both the backBtn field and the clickBack
    // listener; the lookup throws if the id is not in the layout.
    view = Utils.findRequiredView(source, com.zhongdouyun.scard.R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = Utils.castView(view, com.zhongdouyun.scard.R.id.img_back, "field 'backBtn'", ImageView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titleView'", TextView.class);
    target.seximg = Utils.findRequiredViewAsType(source, R.id.activity_student_info_name_sex, "field 'seximg'", ImageView.class);
    // The photo layout, the IMEI row and the unbind button only get listeners; no activity field
    // keeps them.
    view = Utils.findRequiredView(source, R.id.activity_student_info_img_layout, "method 'tostudentinfoset'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tostudentinfoset(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_more_imei, "method 'toimei'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toimei(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bindstudent_dsbind, "method 'clickdisbind'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickdisbind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentInfoActivity target = this.target;
    // Clearing target right after this check makes a second call throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studenticon = null;
    target.studentname = null;
    target.infodata = null;
    target.studentid = null;
    target.classname = null;
    target.imei = null;
    target.backBtn = null;
    target.titleView = null;
    target.seximg = null;

    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
