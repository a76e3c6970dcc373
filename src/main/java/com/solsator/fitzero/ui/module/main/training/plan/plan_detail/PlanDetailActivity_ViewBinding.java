/*
 * Connects PlanDetailActivity's fields to the views in its layout and routes clicks on the first
 * action image, the done button and the back arrow to target.onClick. It also loads one scroll
 * distance and three drawables at bind time. The three click views are kept in their own fields so
 * that unbind can detach their listeners after it nulls the target's fields. A second unbind
 * throws.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AlphaChangeTitleView;
import com.solsator.fitzero.ui.widget.EmptyView;

public class PlanDetailActivity_ViewBinding implements Unbinder {
  private PlanDetailActivity target;

  /**
   * These references exist only so unbind can remove the listeners; the back arrow has no target
   * field of its own.
   */
  private View viewActionImage1;

  private View viewBtnDone;

  private View viewTitleIvBack;

  @UiThread
  public PlanDetailActivity_ViewBinding(PlanDetailActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanDetailActivity_ViewBinding(final PlanDetailActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", AlphaChangeTitleView.class);
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTvText'", TextView.class);
    View view;
    // The raw view is fetched once and used twice: cast for the field, and kept uncast for the
    // listener. The message names both the field and the handler for the error case.
    view = Utils.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1' and method 'onClick'");
    target.mActionImage1 = Utils.castView(view, R.id.action_image_1, "field 'mActionImage1'", ImageView.class);
    viewActionImage1 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActionImage2 = Utils.findRequiredViewAsType(source, R.id.action_image_2, "field 'mActionImage2'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Unlike the other fields, mPlanStartTime is bound as a plain View, with no type check.
    target.mPlanStartTime = Utils.findRequiredView(source, R.id.plan_start_time, "field 'mPlanStartTime'");
    target.mSyncToCalendarCb = Utils.findRequiredViewAsType(source, R.id.cb_sync_to_system_calendar, "field 'mSyncToCalendarCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onClick'");
    target.mBtnDone = Utils.castView(view, R.id.btn_done, "field 'mBtnDone'", TextView.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mBottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'mBottomShadow'");
    // The back arrow gets only a click handler, so only viewTitleIvBack refers to it.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    viewTitleIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimension returns the unrounded float pixel value, which suits a scroll range compared
    // against offsets.
    target.mScrollChangeRange = res.getDimension(R.dimen.dimen_100);
    target.mCollapseDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_collapse);
    target.mExpandDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_expand);
    target.mLockIcon = ContextCompat.getDrawable(context, R.drawable.ic_locked);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTvText = null;
    target.mActionImage1 = null;
    target.mActionImage2 = null;
    target.mRecyclerView = null;
    target.mPlanStartTime = null;
    target.mSyncToCalendarCb = null;
    target.mBtnDone = null;
    target.mEmptyView = null;
    target.mBottomShadow = null;

    // The anonymous listeners capture target, so they are cleared to stop the views from keeping
    // the activity reachable after unbind.
    viewActionImage1.setOnClickListener(null);
    viewActionImage1 = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewTitleIvBack.setOnClickListener(null);
    viewTitleIvBack = null;
  }
}
