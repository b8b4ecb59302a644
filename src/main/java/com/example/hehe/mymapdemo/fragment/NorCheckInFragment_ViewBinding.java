/*
 * Looks up every view that NorCheckInFragment marks with @BindView and writes it into the
 * fragment's fields, then clears those fields again in unbind. Each lookup is required: a missing
 * id makes ButterKnife's Utils throw during binding, and the message names the field. The title
 * text and back button are found through the com.zhongdouyun.scard R class, the rest through this
 * package's R, matching the fragment's annotations.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

/**
 * Binds NorCheckInFragment's title bar, search panel and result views; clicks are wired in code.
 */
public class NorCheckInFragment_ViewBinding implements Unbinder {
  private NorCheckInFragment target;

  @UiThread
  public NorCheckInFragment_ViewBinding(NorCheckInFragment target, View source) {
    this.target = target;

    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.morebtn = Utils.findRequiredViewAsType(source, R.id.txt_title_more, "field 'morebtn'", ImageView.class);
    target.sertchlayout = Utils.findRequiredViewAsType(source, R.id.activity_check_in_sertch_layout, "field 'sertchlayout'", RelativeLayout.class);
    target.checkinclass = Utils.findRequiredViewAsType(source, R.id.fragment_nor_check_in_class, "field 'checkinclass'", TextView.class);
    target.starttext = Utils.findRequiredViewAsType(source, R.id.fragment_nor_check_in_starttext, "field 'starttext'", TextView.class);
    target.endtext = Utils.findRequiredViewAsType(source, R.id.fragment_nor_check_in_endtext, "field 'endtext'", TextView.class);
    target.studentname = Utils.findRequiredViewAsType(source, R.id.fragment_nor_check_in_name, "field 'studentname'", EditText.class);
    target.sertchbtn = Utils.findRequiredViewAsType(source, R.id.activity_check_in_sertchbtn, "field 'sertchbtn'", Button.class);
    // alllayout only hosts the child fragment, so it is found as a plain View with no cast.
    target.alllayout = Utils.findRequiredView(source, R.id.fragment_nor_check_in_all, "field 'alllayout'");
    target.singlelist = Utils.findRequiredViewAsType(source, R.id.fragment_nor_check_in_singlelist, "field 'singlelist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NorCheckInFragment target = this.target;
    // A second unbind throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the guard above catches repeated calls; every view field is then
    // nulled, so the fragment keeps no views once its layout is gone.
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.morebtn = null;
    target.sertchlayout = null;
    target.checkinclass = null;
    target.starttext = null;
    target.endtext = null;
    target.studentname = null;
    target.sertchbtn = null;
    target.alllayout = null;
    target.singlelist = null;
  }
}
