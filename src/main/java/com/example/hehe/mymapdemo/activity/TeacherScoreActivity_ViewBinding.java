/*
 * Connects TeacherScoreActivity to its views with ButterKnife. The two-argument constructor finds
 * each required view under a root view, stores it in the activity's fields and attaches debounced
 * click listeners; unbind reverses both steps. The 统计 view calls scorecount with no argument.
 * allbtn and singlebtn both pass the clicked view to choosethepage, which must tell them apart by
 * that view. The three clickable views are also kept in this object so unbind can detach their
 * listeners.
 */
package com.example.hehe.mymapdemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hehe.mymapdemo.R;

/**
 * Binds TeacherScoreActivity's title bar, tabs, 统计 button and pager; the two tabs share
 * choosethepage.
 */
public class TeacherScoreActivity_ViewBinding implements Unbinder {
  private TeacherScoreActivity target;

  /**
   * Held only so unbind can remove the listeners; each is the same view object as the matching
   * activity field.
   */
  private View countView;

  private View allbtnView;

  private View singlebtnView;

  @UiThread
  public TeacherScoreActivity_ViewBinding(TeacherScoreActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this runs
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherScoreActivity_ViewBinding(final TeacherScoreActivity target, View source) {
    this.target = target;

    View view;
    // Title and back ids come from the com.zhongdouyun.scard R class, the rest from this app's R;
    // a missing id or a wrong view type throws.
    target.titileview = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.txt_title, "field 'titileview'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, com.zhongdouyun.scard.R.id.img_back, "field 'backbtn'", ImageView.class);
    target.scorelist = Utils.findRequiredViewAsType(source, R.id.activity_teacher_score_list, "field 'scorelist'", ViewPager.class);
    // One lookup serves both the field and the listener, and the description names both so an
    // error points at each.
    view = Utils.findRequiredView(source, R.id.activity_teacher_score_count, "field 'countbtn' and method 'scorecount'");
    target.countbtn = Utils.castView(view, R.id.activity_teacher_score_count, "field 'countbtn'", TextView.class);
    countView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scorecount();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teacher_score_allbtn, "field 'allbtn' and method 'choosethepage'");
    target.allbtn = Utils.castView(view, R.id.activity_teacher_score_allbtn, "field 'allbtn'", TextView.class);
    allbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosethepage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_teacher_score_singlebtn, "field 'singlebtn' and method 'choosethepage'");
    target.singlebtn = Utils.castView(view, R.id.activity_teacher_score_singlebtn, "field 'singlebtn'", TextView.class);
    singlebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosethepage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherScoreActivity target = this.target;
    // Throws on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileview = null;
    target.backbtn = null;
    target.countbtn = null;
    target.allbtn = null;
    target.singlebtn = null;
    target.scorelist = null;

    countView.setOnClickListener(null);
    countView = null;
    allbtnView.setOnClickListener(null);
    allbtnView = null;
    singlebtnView.setOnClickListener(null);
    singlebtnView = null;
  }
}
