/*
 * Fills ConversationFragment's no-data layout field from the inflated view and sets it back to
 * null on unbind. A missing id makes binding fail at once, and a second unbind throws because
 * target is already cleared.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    target.nodatalayout = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'nodatalayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodatalayout = null;
  }
}
