/*
 * Connects FencingActivity to its layout. It finds the list, the title text and the back image by
 * id under a root view and stores them in the activity's fields. Clicks on the add button are
 * routed to addfencing. unbind clears those fields and the button's listener, and calling it a
 * second time throws.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class FencingActivity_ViewBinding implements Unbinder {
    private FencingActivity target;

    /**
     * Kept so that unbind can still reach the add button and detach its listener, because the
     * activity has no field for it.
     */
    private View addfencingView;

    @UiThread
    public FencingActivity_ViewBinding(FencingActivity target) {
        // The window's decor view is used as the root, so every id in the activity's whole view
        // tree can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FencingActivity_ViewBinding(final FencingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.fencinglist = Utils.findRequiredViewAsType(source, R.id.activity_fencing_list, "field 'fencinglist'", RecyclerView.class);
        target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
        target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.addfencing_btn, "method 'addfencing'");
        addfencingView = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so one tap gives one addfencing call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addfencing(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FencingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the guard above instead of
        // running again.
        this.target = null;

        target.fencinglist = null;
        target.titileview = null;
        target.backbtn = null;

        // Removing the listener drops the button's reference to the activity that the anonymous
        // class captured.
        addfencingView.setOnClickListener(null);
        addfencingView = null;
    }
}
