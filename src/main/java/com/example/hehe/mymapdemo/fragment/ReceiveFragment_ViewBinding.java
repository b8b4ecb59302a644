/*
 * Binds ReceiveFragment's receiverlist field to the RecyclerView with id fragment_receiver in the
 * given view, and clears the field again on unbind. A second unbind throws IllegalStateException
 * because the target reference is already null.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class ReceiveFragment_ViewBinding implements Unbinder {
  private ReceiveFragment target;

  @UiThread
  public ReceiveFragment_ViewBinding(ReceiveFragment target, View source) {
    this.target = target;

    target.receiverlist = Utils.findRequiredViewAsType(source, R.id.fragment_receiver, "field 'receiverlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiverlist = null;
  }
}
