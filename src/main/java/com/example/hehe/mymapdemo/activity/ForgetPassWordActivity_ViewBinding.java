/*
 * Connects ForgetPassWordActivity to its layout. It fills seven view fields from ids under a root
 * view, and routes clicks on the send-code view to sendcode(View) and clicks on the next button to
 * nextbtn(). The send-code view is both a bound field and a click source, so one lookup serves
 * both. unbind nulls every field, detaches both listeners, and throws if called twice.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
    private ForgetPassWordActivity target;

    /**
     * These two views are stored here so unbind can detach their listeners after the target fields
     * are cleared.
     */
    private View sendcodeView;
    private View nextBtnView;
    @UiThread
    public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
        // The decor view is used as the root so lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
        this.target = target;

        View view;
        target.varification = Utils.findRequiredViewAsType(source, R.id.verificationeditText, "field 'varification'", EditText.class);
        target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
        target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
        // One required lookup serves both the field and the click; castView then checks that the
        // view is a TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.activity_new_regedit_sendverlidatecode, "field 'sendcode' and method 'sendcode'");
        target.sendcode = Utils.castView(view, R.id.activity_new_regedit_sendverlidatecode, "field 'sendcode'", TextView.class);
        sendcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through because sendcode takes a View parameter.
                target.sendcode(p0);
            }
        });
        target.phoneview = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneview'", EditText.class);
        target.accountlayout = Utils.findRequiredViewAsType(source, R.id.activity_accountname_layout, "field 'accountlayout'", RelativeLayout.class);
        target.accountname = Utils.findRequiredViewAsType(source, R.id.activity_comfirmpwd_accountnametext, "field 'accountname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'nextbtn'");
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // nextbtn takes no arguments, so the clicked view is not passed on.
                target.nextbtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPassWordActivity target = this.target;
        // The guard makes a second unbind fail loudly instead of calling setOnClickListener on
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.varification = null;
        target.titileview = null;
        target.backbtn = null;
        target.sendcode = null;
        target.phoneview = null;
        target.accountlayout = null;
        target.accountname = null;

        // Detaching the listeners drops the references to the activity that the anonymous classes
        // captured.
        sendcodeView.setOnClickListener(null);
        sendcodeView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
