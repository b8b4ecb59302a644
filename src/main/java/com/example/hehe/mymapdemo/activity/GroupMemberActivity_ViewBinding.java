/*
 * Connects GroupMemberActivity to its layout. It fills four view fields from ids under a root view
 * and registers no click handlers, so unbind only nulls those fields. Here R is
 * com.example.hehe.mymapdemo.R, and the title and back ids use com.zhongdouyun.scard.R by full
 * name. Calling unbind a second time throws.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {
    private GroupMemberActivity target;

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
        // The decor view is used as the root so every id in the activity window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or of another type; the quoted field name
        // appears in that error.
        target.quitebtn = Utils.findRequiredViewAsType(source, R.id.acitivity_group_member_quite, "field 'quitebtn'", Switch.class);
        target.memberlist = Utils.findRequiredViewAsType(source, R.id.acitivity_group_member_list, "field 'memberlist'", RecyclerView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backBtn'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind fails at the guard above.
        this.target = null;

        target.quitebtn = null;
        target.memberlist = null;
        target.backBtn = null;
        target.titleView = null;
    }
}
