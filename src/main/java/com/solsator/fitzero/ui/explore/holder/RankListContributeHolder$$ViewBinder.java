/*
 * Extends the base rank binder. After the shared fields are bound, it binds the contribution count
 * label and routes taps on the whole row to onRankListItemClic. The debouncing listener drops taps
 * that arrive in quick succession, so a double tap opens only one profile.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class RankListContributeHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.RankListContributeHolder> extends RankListBaseHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.mContributeRankCount = finder.castView((View) finder.findRequiredView(source, R.id.contribute_rank_count, "field 'mContributeRankCount'"), R.id.contribute_rank_count, "field 'mContributeRankCount'");
    View view = (View) finder.findRequiredView(source, R.id.item_rank_list, "method 'onRankListItemClic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRankListItemClic();
      }
    });
  }

  /**
   * Clears the shared fields first, then the count label.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContributeRankCount = null;
  }
}
