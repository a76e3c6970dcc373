/*
 * Connects RankListPopularityHolder to its row views. The constructor runs the base binding, looks
 * up the count TextView and wires the row's click to onRankListItemClic, and unbind undoes each
 * step.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.popularity.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.base.RankListBaseHolder_ViewBinding;

public class RankListPopularityHolder_ViewBinding extends RankListBaseHolder_ViewBinding {
  private RankListPopularityHolder target;

  private View itemRankListView;

  @UiThread
  public RankListPopularityHolder_ViewBinding(final RankListPopularityHolder target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is absent from the inflated row.
    target.mPopularityRankCount = Utils.findRequiredViewAsType(source, R.id.popularity_rank_count, "field 'mPopularityRankCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_rank_list, "method 'onRankListItemClic'");
    itemRankListView = view;
    // The debouncing listener ignores repeat taps in the same frame, so onRankListItemClic does
    // not open the profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankListItemClic();
      }
    });
  }

  @Override
  public void unbind() {
    RankListPopularityHolder target = this.target;
    // A second unbind throws instead of clearing twice. The row listener is removed before
    // super.unbind clears the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopularityRankCount = null;

    itemRankListView.setOnClickListener(null);
    itemRankListView = null;

    super.unbind();
  }
}
