/*
 * Binds a SingleStudentScoreFragment's fields to views found by id in a source view and wires two
 * click handlers: the hide view calls hidethisview with the clicked view, and the search button
 * calls sertchbtn. unbind reverses this once by nulling the fields and removing both listeners; a
 * second call throws.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class SingleStudentScoreFragment_ViewBinding implements Unbinder {
  private SingleStudentScoreFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners; only the hide view is also
   * stored on the target.
   */
  private View view7f0900bf;

  private View view7f0900c3;

  @UiThread
  public SingleStudentScoreFragment_ViewBinding(final SingleStudentScoreFragment target,
      View source) {
    this.target = target;

    View view;
    target.studentname = Utils.findRequiredViewAsType(source, R.id.activity_check_in_datatext, "field 'studentname'", EditText.class);
    target.sertchlayout = Utils.findRequiredViewAsType(source, R.id.activity_check_in_sertch_layout, "field 'sertchlayout'", RelativeLayout.class);
    target.classtext = Utils.findRequiredViewAsType(source, R.id.activity_check_in_class, "field 'classtext'", TextView.class);
    target.scorelist = Utils.findRequiredViewAsType(source, R.id.activity_check_in_scorelist, "field 'scorelist'", RecyclerView.class);
    // The description names both the field and the method, so the error for a missing view covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.activity_check_in_hideview, "field 'hideview' and method 'hidethisview'");
    target.hideview = Utils.castView(view, R.id.activity_check_in_hideview, "field 'hideview'", ImageView.class);
    view7f0900bf = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hidethisview(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_check_in_sertchbtn, "method 'sertchbtn'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sertchbtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleStudentScoreFragment target = this.target;
    // The target is cleared first, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentname = null;
    target.sertchlayout = null;
    target.classtext = null;
    target.scorelist = null;
    target.hideview = null;

    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
