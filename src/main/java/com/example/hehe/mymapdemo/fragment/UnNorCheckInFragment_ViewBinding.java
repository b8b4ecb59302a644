/*
 * Fills UnNorCheckInFragment's view fields. The constructor looks each id up under the given root
 * view and stores the typed view in the matching field, and unbind clears them all.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, naming the field in
 * its message, so a layout lacking one of these ids fails at bind time. unbind may run only once.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class UnNorCheckInFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind, which nulls it so that a repeated call can be detected.
   */
  private UnNorCheckInFragment target;

  @UiThread
  public UnNorCheckInFragment_ViewBinding(UnNorCheckInFragment target, View source) {
    this.target = target;

    target.checkinlist = Utils.findRequiredViewAsType(source, R.id.activity_check_in_checklist, "field 'checkinlist'", RecyclerView.class);
    target.sertchlayout = Utils.findRequiredViewAsType(source, R.id.activity_check_in_sertch_layout, "field 'sertchlayout'", RelativeLayout.class);
    // These two ids resolve through a different R class from the rest, matching the fragment's own
    // annotations.
    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.morebtn = Utils.findRequiredViewAsType(source, R.id.txt_title_more, "field 'morebtn'", ImageView.class);
    target.checkinclass = Utils.findRequiredViewAsType(source, R.id.fragment_un_nor_check_in_class, "field 'checkinclass'", TextView.class);
    target.starttext = Utils.findRequiredViewAsType(source, R.id.fragment_un_nor_check_in_starttext, "field 'starttext'", TextView.class);
    target.endtext = Utils.findRequiredViewAsType(source, R.id.fragment_un_nor_check_in_endtext, "field 'endtext'", TextView.class);
    target.checkinsertchbtn = Utils.findRequiredViewAsType(source, R.id.activity_check_in_sertchbtn, "field 'checkinsertchbtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnNorCheckInFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references into the destroyed view tree.
    target.checkinlist = null;
    target.sertchlayout = null;
    target.titileview = null;
    target.backbtn = null;
    target.morebtn = null;
    target.checkinclass = null;
    target.starttext = null;
    target.endtext = null;
    target.checkinsertchbtn = null;
  }
}
