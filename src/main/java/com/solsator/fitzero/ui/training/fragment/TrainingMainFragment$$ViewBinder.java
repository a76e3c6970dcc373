/*
 * Binds the training home layout's views to the fragment's fields and forwards their clicks to its
 * handler methods. bind looks up each id in source and casts it when the field is narrower than
 * View. Where a handler exists it attaches a debouncing listener that calls the matching method on
 * the target. Two ids both lead to jumpToAddTraining. rl_add_training_container and iv_search get
 * a listener but no field. unbind nulls the twelve fields set here but leaves the listeners on the
 * views.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.BadgeView;
import com.solsator.fitzero.ui.widget.RiseNumberTextView;
import com.solsator.fitzero.ui.widget.view.FriendRankButton;

public class TrainingMainFragment$$ViewBinder<T extends TrainingMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.cl_training_root, "field 'mClTrainingRoot'");
    target.mClTrainingRoot = finder.castView(view, R.id.cl_training_root, "field 'mClTrainingRoot'");
    view = finder.findRequiredView(source, R.id.tv_total_training_min, "field 'mTotalMinTv'");
    target.mTotalMinTv = finder.castView(view, R.id.tv_total_training_min, "field 'mTotalMinTv'");
    view = finder.findRequiredView(source, R.id.ib_add_training, "field 'mAddTrainingBtn' and method 'jumpToAddTraining'");
    // The field is declared as plain View, so no cast is needed.
    target.mAddTrainingBtn = view;
    // A debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToAddTraining();
      }
    });
    view = finder.findRequiredView(source, R.id.view_badge, "field 'mBadgeView'");
    target.mBadgeView = finder.castView(view, R.id.view_badge, "field 'mBadgeView'");
    view = finder.findRequiredView(source, R.id.friend_rank_btn, "field 'mFriendRankBtn' and method 'jumpToFriendRank'");
    // The cast result goes to the typed field, while the listener below is set on the same view
    // object through the untyped local.
    target.mFriendRankBtn = finder.castView(view, R.id.friend_rank_btn, "field 'mFriendRankBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToFriendRank();
      }
    });
    // The header is bound and made clickable so a tap can switch the pager to the data tab.
    view = finder.findRequiredView(source, R.id.title_header, "field 'mTitleHeader' and method 'onHeaderClick'");
    target.mTitleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tl_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tl_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tablayout_container, "field 'mTablayoutContainer'");
    target.mTablayoutContainer = view;
    view = finder.findRequiredView(source, R.id.iv_running, "field 'mIvRunning' and method 'jumpToRunning'");
    target.mIvRunning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToRunning();
      }
    });
    // This container has no field and shares jumpToAddTraining with ib_add_training, so a tap on
    // either one takes the same branch.
    view = finder.findRequiredView(source, R.id.rl_add_training_container, "method 'jumpToAddTraining'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToAddTraining();
      }
    });
    // Search is wired by listener only; the fragment keeps no reference to this view.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'jumpToSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToSearch();
      }
    });
  }

  /**
   * Only fields are cleared, which is why fragment code that can run later (posted tasks,
   * presenter callbacks) null-checks these views.
   */
  @Override
  public void unbind(T target) {
    target.mClTrainingRoot = null;
    target.mTotalMinTv = null;
    target.mAddTrainingBtn = null;
    target.mBadgeView = null;
    target.mFriendRankBtn = null;
    target.mTitleHeader = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mTablayoutContainer = null;
    target.mIvRunning = null;
  }
}
