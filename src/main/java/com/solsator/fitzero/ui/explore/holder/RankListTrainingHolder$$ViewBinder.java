/*
 * Binds the views of a training rank-list row onto a RankListTrainingHolder's fields. bind looks
 * up each view by id in the source, casts it to its field's type and stores it. It also sends
 * clicks on the row container to the holder's onRankListItemClic. unbind clears the same eight
 * fields so the holder keeps no view references.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class RankListTrainingHolder$$ViewBinder<T extends RankListTrainingHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time; the quoted
    // string only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.rank_list_training, "field 'mRankListRank'");
    target.mRankListRank = finder.castView(view, R.id.rank_list_training, "field 'mRankListRank'");
    view = finder.findRequiredView(source, R.id.rank_list_rank_bg, "field 'mRankListRankBg'");
    target.mRankListRankBg = finder.castView(view, R.id.rank_list_rank_bg, "field 'mRankListRankBg'");
    view = finder.findRequiredView(source, R.id.rank_list_avatar, "field 'mRankListAvatar'");
    target.mRankListAvatar = finder.castView(view, R.id.rank_list_avatar, "field 'mRankListAvatar'");
    view = finder.findRequiredView(source, R.id.rank_list_username, "field 'mRankListUsername'");
    target.mRankListUsername = finder.castView(view, R.id.rank_list_username, "field 'mRankListUsername'");
    view = finder.findRequiredView(source, R.id.rank_list_training_minute, "field 'mRankListTrainingMinute'");
    target.mRankListTrainingMinute = finder.castView(view, R.id.rank_list_training_minute, "field 'mRankListTrainingMinute'");
    view = finder.findRequiredView(source, R.id.rank_list_count, "field 'mRankListCount'");
    target.mRankListCount = finder.castView(view, R.id.rank_list_count, "field 'mRankListCount'");
    view = finder.findRequiredView(source, R.id.training_rank_progress, "field 'mTrainingRankProgress'");
    target.mTrainingRankProgress = finder.castView(view, R.id.training_rank_progress, "field 'mTrainingRankProgress'");
    // The row container is both stored as a field and given the click handler; the debouncing
    // listener filters rapid repeated clicks before calling the holder.
    view = finder.findRequiredView(source, R.id.item_rank_list, "field 'mItemRankList' and method 'onRankListItemClic'");
    target.mItemRankList = finder.castView(view, R.id.item_rank_list, "field 'mItemRankList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRankListItemClic();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Sets every field bound above back to null, in the same order they were bound.
    target.mRankListRank = null;
    target.mRankListRankBg = null;
    target.mRankListAvatar = null;
    target.mRankListUsername = null;
    target.mRankListTrainingMinute = null;
    target.mRankListCount = null;
    target.mTrainingRankProgress = null;
    target.mItemRankList = null;
  }
}
