/*
 * Binds the score fragment's views: the constructor finds each required view by id, assigns it to
 * the fragment's field, and connects the hide icon and the search button to hidethisview and
 * sertchbtn through debouncing listeners. unbind reverses this and may run only once.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;
import com.kelin.scrollablepanel.library.ScrollablePanel;

public class AllStudentScoreFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private AllStudentScoreFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0900bf;

  private View view7f0900c3;

  @UiThread
  public AllStudentScoreFragment_ViewBinding(final AllStudentScoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.activity_check_in_hideview, "field 'hideview' and method 'hidethisview'");
    target.hideview = Utils.castView(view, R.id.activity_check_in_hideview, "field 'hideview'", ImageView.class);
    view7f0900bf = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hidethisview(p0);
      }
    });
    target.sertchlayout = Utils.findRequiredViewAsType(source, R.id.activity_check_in_sertch_layout, "field 'sertchlayout'", RelativeLayout.class);
    target.examname = Utils.findRequiredViewAsType(source, R.id.activity_check_in_datatext, "field 'examname'", TextView.class);
    target.examlists = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'examlists'", ScrollablePanel.class);
    target.classtext = Utils.findRequiredViewAsType(source, R.id.activity_check_in_class, "field 'classtext'", TextView.class);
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
    AllStudentScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hideview = null;
    target.sertchlayout = null;
    target.examname = null;
    target.examlists = null;
    target.classtext = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
