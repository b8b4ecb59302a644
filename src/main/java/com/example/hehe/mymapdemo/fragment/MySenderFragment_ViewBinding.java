/*
 * Connects MySenderFragment's notice list field to its view by id, and clears it again on unbind.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class MySenderFragment_ViewBinding implements Unbinder {
  private MySenderFragment target;

  @UiThread
  public MySenderFragment_ViewBinding(MySenderFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no fragment_my_sender RecyclerView.
    target.mysenderlist = Utils.findRequiredViewAsType(source, R.id.fragment_my_sender, "field 'mysenderlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySenderFragment target = this.target;
    // A second unbind throws, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mysenderlist = null;
  }
}
