/*
 * Extends the base holder's binding with RankListContributeHolder's count view and row click. The
 * superclass constructor binds first, then the count TextView is looked up and a debouncing
 * listener routes taps on item_rank_list to onRankListItemClic. unbind reverses these steps before
 * delegating to super.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.contribute.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.base.RankListBaseHolder_ViewBinding;

public class RankListContributeHolder_ViewBinding extends RankListBaseHolder_ViewBinding {
  private RankListContributeHolder target;

  /**
   * The clicked row view is kept here so unbind can detach its listener.
   */
  private View itemRankListView;

  @UiThread
  public RankListContributeHolder_ViewBinding(final RankListContributeHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView, so a mismatch fails when
    // the holder is created.
    target.mContributeRankCount = Utils.findRequiredViewAsType(source, R.id.contribute_rank_count, "field 'mContributeRankCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_rank_list, "method 'onRankListItemClic'");
    itemRankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankListItemClic();
      }
    });
  }

  @Override
  public void unbind() {
    RankListContributeHolder target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContributeRankCount = null;

    itemRankListView.setOnClickListener(null);
    itemRankListView = null;

    // This subclass clears its own bindings first, then lets the base binding clear the shared
    // fields.
    super.unbind();
  }
}
