/*
 * Binds the four view fields of TotalRankListFragment from its root view by id, and clears them
 * again on unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class TotalRankListFragment_ViewBinding implements Unbinder {
  private TotalRankListFragment target;

  @UiThread
  public TotalRankListFragment_ViewBinding(TotalRankListFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout and names the field in the
    // message; the AsType variants also check the view's class.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTotalRankListTabs = Utils.findRequiredViewAsType(source, R.id.total_rank_list_tabs, "field 'mTotalRankListTabs'", TabLayout.class);
    target.mTitleIvBack = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    target.mTotalRankListPager = Utils.findRequiredViewAsType(source, R.id.total_rank_list_pager, "field 'mTotalRankListPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalRankListFragment target = this.target;
    // unbind works only once: target is cleared first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed layout.
    target.mTitleBar = null;
    target.mTotalRankListTabs = null;
    target.mTitleIvBack = null;
    target.mTotalRankListPager = null;
  }
}
