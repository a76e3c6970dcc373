/*
 * Wires a TrainingMainFragment to its layout. The constructor looks up each required view in the
 * source hierarchy and stores it in the fragment's fields. It also installs debounced click
 * listeners that forward to the fragment's handlers, and reads one text-size dimension into the
 * fragment. Views that carry a listener are also kept in private fields here, so unbind can later
 * detach them, including the ones the fragment has no field for. unbind is meant to run once after
 * construction: it nulls the fragment's view fields and removes every listener, and a second call
 * throws.
 */
package com.solsator.fitzero.ui.module.main.training;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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
import com.solsator.fitzero.ui.module.main.training.step.widget.RiseNumberTextView;
import com.solsator.fitzero.ui.module.main.training.widget.TrainingTimelineView;
import com.solsator.fitzero.ui.widget.BadgeView;
import com.solsator.fitzero.ui.widget.ExImageView;

public class TrainingMainFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; set to null by unbind, which marks the
   * bindings as cleared.
   */
  private TrainingMainFragment target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove that
   * listener even when the fragment has no field for the view.
   */
  private View ivSearchView;

  private View ftvCalorieView;

  private View ttlView;

  private View planMenuView;

  private View llStepLayoutView;

  private View scrollHeaderView;

  private View tvCalorieUnitView;

  private View tvDataCenterView;

  @UiThread
  public TrainingMainFragment_ViewBinding(final TrainingMainFragment target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mPinHeaderView = Utils.findRequiredView(source, R.id.pin_header_view, "field 'mPinHeaderView'");
    target.mTvStepCount = Utils.findRequiredViewAsType(source, R.id.ftv_step_count, "field 'mTvStepCount'", TextView.class);
    // The search icon is both a field and a click target, so it is fetched once as a View and then
    // cast, and the listener lands on that same instance.
    View view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener drops a quick second tap; onClick takes no argument, so the clicked
    // view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mIvTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'mIvTitleBg'", ExImageView.class);
    // ftv_calorie shares onViewClicked with ttl, scroll_header_view, tv_calorie_unit and
    // tv_data_center, so the handler receives the clicked view p0 to tell the sources apart.
    view = Utils.findRequiredView(source, R.id.ftv_calorie, "field 'ftvCalorie' and method 'onViewClicked'");
    target.ftvCalorie = Utils.castView(view, R.id.ftv_calorie, "field 'ftvCalorie'", RiseNumberTextView.class);
    ftvCalorieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttl, "field 'mTtlV' and method 'onViewClicked'");
    target.mTtlV = Utils.castView(view, R.id.ttl, "field 'mTtlV'", TrainingTimelineView.class);
    ttlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlanMenuLayout = Utils.findRequiredViewAsType(source, R.id.rl_plan_menu, "field 'mPlanMenuLayout'", RelativeLayout.class);
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.bdg_menu, "field 'mBadgeView'", BadgeView.class);
    // mMenuView stays a plain View, so unlike the other fields no cast is applied.
    view = Utils.findRequiredView(source, R.id.plan_menu, "field 'mMenuView' and method 'onClickPlanMore'");
    target.mMenuView = view;
    planMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlanMore();
      }
    });
    target.mStatusBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBarView'");
    // ll_step_layout has no fragment field; only llStepLayoutView keeps it, for listener removal
    // in unbind.
    view = Utils.findRequiredView(source, R.id.ll_step_layout, "method 'onClickStepCount'");
    llStepLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStepCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scroll_header_view, "method 'onViewClicked'");
    scrollHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calorie_unit, "method 'onViewClicked'");
    tvCalorieUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_center, "method 'onViewClicked'");
    tvDataCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The dimension is resolved through the source view's context and converted to whole pixels by
    // getDimensionPixelSize.
    Context context = source.getContext();
    target.mTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_15);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a repeated unbind sees null and throws
    // instead of clearing twice.
    TrainingMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view tree be collected while the fragment
    // object lives on.
    target.mAppBarLayout = null;
    target.mPinHeaderView = null;
    target.mTvStepCount = null;
    target.mIvSearch = null;
    target.mTlTab = null;
    target.mVpPager = null;
    target.mIvTitleBg = null;
    target.ftvCalorie = null;
    target.mTtlV = null;
    target.mPlanMenuLayout = null;
    target.mBadgeView = null;
    target.mMenuView = null;
    target.mStatusBarView = null;

    // The anonymous listeners capture target, so clearing them cuts the path from the views back
    // to the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ftvCalorieView.setOnClickListener(null);
    ftvCalorieView = null;
    ttlView.setOnClickListener(null);
    ttlView = null;
    planMenuView.setOnClickListener(null);
    planMenuView = null;
    llStepLayoutView.setOnClickListener(null);
    llStepLayoutView = null;
    scrollHeaderView.setOnClickListener(null);
    scrollHeaderView = null;
    tvCalorieUnitView.setOnClickListener(null);
    tvCalorieUnitView = null;
    tvDataCenterView.setOnClickListener(null);
    tvDataCenterView = null;
  }
}
