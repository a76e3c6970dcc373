/*
 * Binds the header's month label into its field and clears it on unbind. A missing id makes
 * binding fail with an error that names the field.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RankListHeaderHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.RankListHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTotalRankMonth = finder.castView((View) finder.findRequiredView(source, R.id.total_rank_month, "field 'mTotalRankMonth'"), R.id.total_rank_month, "field 'mTotalRankMonth'");
  }

  @Override public void unbind(T target) {
    target.mTotalRankMonth = null;
  }
}
