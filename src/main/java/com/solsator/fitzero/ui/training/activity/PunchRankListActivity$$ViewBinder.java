/*
 * Binds the rank tab and view pager of PunchRankListActivity to its fields and sends back-button
 * clicks to the activity's onClick.
 */
package com.solsator.fitzero.ui.training.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PunchRankListActivity$$ViewBinder<T extends PunchRankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_tab, "field 'mRankTab'");
    target.mRankTab = finder.castView(view, R.id.rank_tab, "field 'mRankTab'");
    view = finder.findRequiredView(source, R.id.rank_view_pager, "field 'mRankViewPager'");
    target.mRankViewPager = finder.castView(view, R.id.rank_view_pager, "field 'mRankViewPager'");
    // The back button is not stored in a field. It only gets a debounced listener, which calls
    // onClick without passing the view.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick();
          }
        });
  }

  /**
   * Only the two fields are nulled; the back button's listener still holds the target.
   */
  @Override public void unbind(T target) {
    target.mRankTab = null;
    target.mRankViewPager = null;
  }
}
