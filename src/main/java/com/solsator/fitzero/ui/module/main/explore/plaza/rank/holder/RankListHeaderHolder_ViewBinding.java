/*
 * Looks up RankListHeaderHolder's month TextView when the holder is bound and clears it on unbind.
 * Because target is nulled on the first unbind, a second call throws.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class RankListHeaderHolder_ViewBinding implements Unbinder {
  private RankListHeaderHolder target;

  @UiThread
  public RankListHeaderHolder_ViewBinding(RankListHeaderHolder target, View source) {
    this.target = target;

    // Throws if total_rank_month is missing or is not a TextView.
    target.mTotalRankMonth = Utils.findRequiredViewAsType(source, R.id.total_rank_month, "field 'mTotalRankMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalRankMonth = null;
  }
}
