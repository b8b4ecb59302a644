/*
 * Fills GroupchatFragment's teacher list, group list and list-text fields from the inflated view,
 * and sets them back to null on unbind. findRequiredViewAsType fails at once when an id is
 * missing, so initView never sees these as null after binding. unbind can run once; a second call
 * throws because target has already been cleared.
 */
package com.example.hehe.mymapdemo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class GroupchatFragment_ViewBinding implements Unbinder {
  private GroupchatFragment target;

  @UiThread
  public GroupchatFragment_ViewBinding(GroupchatFragment target, View source) {
    this.target = target;

    target.teacherlist = Utils.findRequiredViewAsType(source, R.id.fragment_teacher_list, "field 'teacherlist'", RecyclerView.class);
    target.grouplistslist = Utils.findRequiredViewAsType(source, R.id.fragment_group_list, "field 'grouplistslist'", RecyclerView.class);
    target.listtext = Utils.findRequiredViewAsType(source, R.id.fragment_group_list_text, "field 'listtext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the bindings were already cleared, so the call fails instead of clearing
    // them again.
    GroupchatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherlist = null;
    target.grouplistslist = null;
    target.listtext = null;
  }
}
