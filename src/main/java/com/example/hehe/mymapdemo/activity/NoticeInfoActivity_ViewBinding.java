/*
 * Connects NoticeInfoActivity's annotated fields to views under a root view and routes clicks on
 * the attachment row to checkforadded. unbind reverses this once, nulling each field and removing
 * the click listener.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrichtext.XRichText;

import com.example.hehe.mymapdemo.R;

public class NoticeInfoActivity_ViewBinding implements Unbinder {
    private NoticeInfoActivity target;
    /**
     * Kept only so unbind can detach the click listener from the attachment row.
     */
    private View addedView;

    @UiThread
    public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeInfoActivity_ViewBinding(final NoticeInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.contenttext = Utils.findRequiredViewAsType(source, R.id.acitivity_home_work_info_content, "field 'contenttext'", XRichText.class);
        target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
        target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
        target.infotype = Utils.findRequiredViewAsType(source, R.id.acitivity_home_work_info_type, "field 'infotype'", TextView.class);
        target.comfirmbtn = Utils.findRequiredViewAsType(source, R.id.acitivity_home_work_info_comfirmbtn, "field 'comfirmbtn'", TextView.class);
        target.receiver = Utils.findRequiredViewAsType(source, R.id.acitivity_home_work_info_receive, "field 'receiver'", TextView.class);
        target.infodata = Utils.findRequiredViewAsType(source, R.id.acitivity_home_work_info_data, "field 'infodata'", TextView.class);
        View view;
        // Found once as a plain View so the same instance serves as the added field and the click
        // source.
        view = Utils.findRequiredView(source, R.id.acitivity_home_work_info_added, "field 'added' and method 'checkforadded'");
        target.added = Utils.castView(view, R.id.acitivity_home_work_info_added, "field 'added'", RelativeLayout.class);
        addedView = view;
        // ButterKnife's debouncing listener ignores a rapid repeat click before calling
        // checkforadded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkforadded();
            }
        });
        target.titletext = Utils.findRequiredViewAsType(source, R.id.acitivity_home_work_info_more_titlle, "field 'titletext'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NoticeInfoActivity target = this.target;
        // A second unbind call fails here because the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contenttext = null;
        target.titileview = null;
        target.backbtn = null;
        target.infotype = null;
        target.comfirmbtn = null;
        target.receiver = null;
        target.infodata = null;
        target.added = null;
        target.titletext = null;

        // Removing the listener drops the row's reference to the activity held through the
        // captured target.
        addedView.setOnClickListener(null);
        addedView = null;
    }
}
