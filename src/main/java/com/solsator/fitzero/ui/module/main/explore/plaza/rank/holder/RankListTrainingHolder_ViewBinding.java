/*
 * Binds RankListTrainingHolder's fields to views in its item layout and routes taps on
 * item_rank_list to onRankListItemClic. It is created when the holder's constructor calls
 * ButterKnife.bind. unbind undoes everything: it nulls each field, then detaches the click
 * listener.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;

public class RankListTrainingHolder_ViewBinding implements Unbinder {
  /**
   * Nulling this on unbind marks the bindings as cleared and guards against a repeat call.
   */
  private RankListTrainingHolder target;

  /**
   * Kept apart from target's fields so unbind can still remove the listener after those fields are
   * nulled.
   */
  private View itemRankListView;

  @UiThread
  public RankListTrainingHolder_ViewBinding(final RankListTrainingHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch fails at holder creation.
    target.mRankListRank = Utils.findRequiredViewAsType(source, R.id.rank_list_training, "field 'mRankListRank'", TextView.class);
    target.mRankListRankBg = Utils.findRequiredViewAsType(source, R.id.rank_list_rank_bg, "field 'mRankListRankBg'", RelativeLayout.class);
    target.mRankListAvatar = Utils.findRequiredViewAsType(source, R.id.rank_list_avatar, "field 'mRankListAvatar'", AvatarView.class);
    target.mRankListUsername = Utils.findRequiredViewAsType(source, R.id.rank_list_username, "field 'mRankListUsername'", TextView.class);
    target.mRankListTrainingMinute = Utils.findRequiredViewAsType(source, R.id.rank_list_training_minute, "field 'mRankListTrainingMinute'", TextView.class);
    target.mRankListCount = Utils.findRequiredViewAsType(source, R.id.rank_list_count, "field 'mRankListCount'", TextView.class);
    target.mTrainingRankProgress = Utils.findRequiredViewAsType(source, R.id.training_rank_progress, "field 'mTrainingRankProgress'", ProgressBar.class);
    View view;
    // One lookup serves both the mItemRankList field and the click handler: the view is found once
    // and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.item_rank_list, "field 'mItemRankList' and method 'onRankListItemClic'");
    target.mItemRankList = Utils.castView(view, R.id.item_rank_list, "field 'mItemRankList'", LinearLayout.class);
    itemRankListView = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap opens the
    // profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankListItemClic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListTrainingHolder target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankListRank = null;
    target.mRankListRankBg = null;
    target.mRankListAvatar = null;
    target.mRankListUsername = null;
    target.mRankListTrainingMinute = null;
    target.mRankListCount = null;
    target.mTrainingRankProgress = null;
    target.mItemRankList = null;

    // Detaching the listener drops the view's reference to the holder through the click callback.
    itemRankListView.setOnClickListener(null);
    itemRankListView = null;
  }
}
