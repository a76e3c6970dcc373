/*
 * Butter Knife binding for the share activity. It looks up the title bar, pager and tab views, and
 * wires the back and share views to onClickBack and onClickShare through debouncing listeners. It
 * also copies two string resources into the activity's fields. The clickable views are held in
 * fields so unbind can detach their listeners, which drops the listeners' reference to the
 * activity.
 */
package com.solsator.fitzero.ui.module.main.training.training_result.share;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class TrainingFinishShareActivity_ViewBinding implements Unbinder {
  private TrainingFinishShareActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131296915;

  /**
   * Share action view, kept for the same reason.
   */
  private View view2131298045;

  @UiThread
  public TrainingFinishShareActivity_ViewBinding(TrainingFinishShareActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingFinishShareActivity_ViewBinding(final TrainingFinishShareActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one view serve as both the typed field and the
    // click target; a missing id throws.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClickBack'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    view2131296915 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap triggers onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_action, "field 'mTvTitleAction' and method 'onClickShare'");
    target.mTvTitleAction = Utils.castView(view, R.id.tv_title_action, "field 'mTvTitleAction'", TextView.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same debouncing applies, so one burst of taps starts a single share.
        target.onClickShare();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", RelativeLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);

    // Both strings are resolved once at bind time from the source view's context and are not
    // refreshed by this class afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTrainingFinishShareTitle = res.getString(R.string.training_finish_share_title);
    target.mTextContinue = res.getString(R.string.text_continue);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingFinishShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mTvTitleAction = null;
    target.mTitleView = null;
    target.mVpPager = null;
    target.mTlTab = null;

    // Removing the listeners drops the anonymous classes' reference to the activity; the held
    // views are used here, since the activity's fields are already null.
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
  }
}
