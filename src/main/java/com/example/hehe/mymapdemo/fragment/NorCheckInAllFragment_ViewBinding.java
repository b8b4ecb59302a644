/*
 * Connects NorCheckInAllFragment's check-in list field to its RecyclerView by id and releases it
 * on unbind.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class NorCheckInAllFragment_ViewBinding implements Unbinder {
  private NorCheckInAllFragment target;

  @UiThread
  public NorCheckInAllFragment_ViewBinding(NorCheckInAllFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks fragment_nor_check_in_all_list.
    target.alllist = Utils.findRequiredViewAsType(source, R.id.fragment_nor_check_in_all_list, "field 'alllist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NorCheckInAllFragment target = this.target;
    // Calling unbind twice throws because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alllist = null;
  }
}
