/*
 * Binds the leave-request activity's views and clicks to its fields and handler methods, and
 * undoes that on unbind. The constructor looks up nine required views and four clickable areas in
 * a source view and writes the views into the activity's fields. Each clickable area is also kept
 * in a field so unbind can detach its listener. Construction must happen after the activity's
 * layout is set, and unbind can succeed only once per binding object.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

public class AddAskForLeaveActivity_ViewBinding implements Unbinder {
	private AddAskForLeaveActivity target;

	private View view7f090089;

	private View view7f09008b;

	private View view7f09002f;

	private View view7f09002d;

	@UiThread
	public AddAskForLeaveActivity_ViewBinding(AddAskForLeaveActivity target) {
		// Uses the window's decor view as the root, so every id is searched across the whole
		// activity layout. A missing id makes the lookup throw, and the error message quotes the
		// field or method description.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddAskForLeaveActivity_ViewBinding(final AddAskForLeaveActivity target,
			View source) {
		this.target = target;

		View view;
		target.studentname = Utils.findRequiredViewAsType(source, R.id.activity_add_ask_for_leave_read_studentname, "field 'studentname'", TextView.class);
		// backBtn and titleView take their ids from a separate R class, not from this module's R.
		target.backBtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backBtn'", ImageView.class);
		target.titleView = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titleView'", TextView.class);
		target.okbtn = Utils.findRequiredViewAsType(source, R.id.title_next_btn, "field 'okbtn'", TextView.class);
		target.teachername = Utils.findRequiredViewAsType(source, R.id.activity_add_ask_for_leave_read_teacher_name, "field 'teachername'", TextView.class);
		target.typename = Utils.findRequiredViewAsType(source, R.id.activity_add_ask_for_leave_typename, "field 'typename'", TextView.class);
		target.starttimetext = Utils.findRequiredViewAsType(source, R.id.acitivity_add_ask_for_leave_starttime_text, "field 'starttimetext'", TextView.class);
		target.endtimetext = Utils.findRequiredViewAsType(source, R.id.acitivity_add_ask_for_leave_endtime_text, "field 'endtimetext'", TextView.class);
		target.readreason = Utils.findRequiredViewAsType(source, R.id.activity_add_ask_for_leave_read_reason, "field 'readreason'", EditText.class);
		view = Utils.findRequiredView(source, R.id.activity_add_ask_for_leave_read_teacher_layout, "method 'selectteacher'");
		view7f090089 = view;
		// The debouncing listener drops a tap that arrives before the previous one has been
		// handled, so a quick double tap opens the teacher picker once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectteacher(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_add_ask_for_leave_read_type, "method 'choosetype'");
		view7f09008b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.choosetype();
			}
		});
		// The start-time and end-time rows both call choosetime with the tapped view, so the
		// activity must tell them apart by that view.
		view = Utils.findRequiredView(source, R.id.acitivity_add_ask_for_leave_starttime, "method 'choosetime'");
		view7f09002f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.choosetime(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.acitivity_add_ask_for_leave_endtime, "method 'choosetime'");
		view7f09002d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.choosetime(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AddAskForLeaveActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.studentname = null;
		target.backBtn = null;
		target.titleView = null;
		target.okbtn = null;
		target.teachername = null;
		target.typename = null;
		target.starttimetext = null;
		target.endtimetext = null;
		target.readreason = null;

		// Removing the listeners means the click handlers no longer reference the activity after
		// unbind.
		view7f090089.setOnClickListener(null);
		view7f090089 = null;
		view7f09008b.setOnClickListener(null);
		view7f09008b = null;
		view7f09002f.setOnClickListener(null);
		view7f09002f = null;
		view7f09002d.setOnClickListener(null);
		view7f09002d = null;
	}
}
