/*
 * Binds the views of StudentAskForlistActivity by resource id into its annotated fields and clears
 * them again on unbind.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class StudentAskForlistActivity_ViewBinding implements Unbinder {
    private StudentAskForlistActivity target;

    @UiThread
    public StudentAskForlistActivity_ViewBinding(StudentAskForlistActivity target) {
        // Uses the window's decor view as the root when searching for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentAskForlistActivity_ViewBinding(StudentAskForlistActivity target, View source) {
        this.target = target;

        // Fails at bind time if a view is missing or of another type. The message names the field,
        // for example "field 'askforlist'".
        target.askforlist = Utils.findRequiredViewAsType(source, R.id.activity_student_ask_for_list, "field 'askforlist'", RecyclerView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backBtn'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titleView'", TextView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.activity_home_work_list_refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'nodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentAskForlistActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any repeated call hit the check above.
        this.target = null;

        target.askforlist = null;
        target.backBtn = null;
        target.titleView = null;
        target.refreshlayout = null;
        target.nodata = null;
    }
}
