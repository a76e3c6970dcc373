/*
 * Binds ExploreFragment to its layout. bind finds four required views (title bar, badge, tab
 * layout and pager), casts each into the matching field, and attaches debounced listeners so the
 * left and right title-bar buttons call onClickNotification and onClickPost. unbind nulls the four
 * fields, and the fragment's null checks on the badge and pager depend on that.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ExploreFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.ExploreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_explore_title_bar, "field 'mTbExploreTitleBar'");
    target.mTbExploreTitleBar = finder.castView(view, R.id.tb_explore_title_bar, "field 'mTbExploreTitleBar'");
    view = finder.findRequiredView(source, R.id.bv_explore_badge, "field 'mBvExploreBadge'");
    target.mBvExploreBadge = finder.castView(view, R.id.bv_explore_badge, "field 'mBvExploreBadge'");
    view = finder.findRequiredView(source, R.id.tl_explore_tab, "field 'mTlExploreTab'");
    target.mTlExploreTab = finder.castView(view, R.id.tl_explore_tab, "field 'mTlExploreTab'");
    view = finder.findRequiredView(source, R.id.vp_explore_pager, "field 'mVpExplorePager'");
    target.mVpExplorePager = finder.castView(view, R.id.vp_explore_pager, "field 'mVpExplorePager'");
    // Each click target is looked up by id in the same source view, and bind throws if the layout
    // lacks it. The debouncing listener drops rapid repeated taps.
    view = finder.findRequiredView(source, R.id.fl_title_bar_btn_left, "method 'onClickNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotification();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_title_bar_btn_right, "method 'onClickPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPost();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTbExploreTitleBar = null;
    target.mBvExploreBadge = null;
    target.mTlExploreTab = null;
    target.mVpExplorePager = null;
  }
}
