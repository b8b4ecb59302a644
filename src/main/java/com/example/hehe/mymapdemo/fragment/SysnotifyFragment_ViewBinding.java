/*
 * Looks up the six views that a SysnotifyFragment binds with @BindView in a source view and
 * assigns them to its fields. unbind clears them again and may run only once.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class SysnotifyFragment_ViewBinding implements Unbinder {
  private SysnotifyFragment target;

  @UiThread
  public SysnotifyFragment_ViewBinding(SysnotifyFragment target, View source) {
    this.target = target;

    // downline is found without a type check because the field is a plain View; each of the other
    // lookups also checks the view's class.
    target.downline = Utils.findRequiredView(source, R.id.downline, "field 'downline'");
    // The title and back-button ids come from the com.zhongdouyun.scard R class, matching the
    // annotations on the fragment.
    target.titletext = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titletext'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'nodata'", LinearLayout.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.addimg = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'addimg'", ImageView.class);
    target.syslistview = Utils.findRequiredViewAsType(source, R.id.fragment_sysnotify_listview, "field 'syslistview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysnotifyFragment target = this.target;
    // A null target means unbind already ran, and the exception stops a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downline = null;
    target.titletext = null;
    target.nodata = null;
    target.backbtn = null;
    target.addimg = null;
    target.syslistview = null;
  }
}
