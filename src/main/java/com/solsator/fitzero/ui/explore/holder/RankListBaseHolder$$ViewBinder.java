/*
 * Binds the six views shared by every rank-list row into the base holder's fields and clears them
 * on unbind. The contribution and popularity binders extend this one and call super first, so
 * these fields are set before a subclass binds its own count label and row click. Each required
 * lookup fails with an error naming the field if the id is missing from the inflated layout or the
 * view has another type.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RankListBaseHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.RankListBaseHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRankListRankBg = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_rank_bg, "field 'mRankListRankBg'"), R.id.rank_list_rank_bg, "field 'mRankListRankBg'");
    target.mRankListAvatar = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_avatar, "field 'mRankListAvatar'"), R.id.rank_list_avatar, "field 'mRankListAvatar'");
    target.mRankListUsername = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_username, "field 'mRankListUsername'"), R.id.rank_list_username, "field 'mRankListUsername'");
    target.mItemRankList = finder.castView((View) finder.findRequiredView(source, R.id.item_rank_list, "field 'mItemRankList'"), R.id.item_rank_list, "field 'mItemRankList'");
    target.mRankListRanking = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_ranking, "field 'mRankListRanking'"), R.id.rank_list_ranking, "field 'mRankListRanking'");
    target.mRankListImagesLayout = finder.castView((View) finder.findRequiredView(source, R.id.rank_list_images_layout, "field 'mRankListImagesLayout'"), R.id.rank_list_images_layout, "field 'mRankListImagesLayout'");
  }

  /**
   * Subclass unbinders call this before nulling their own fields.
   */
  @Override public void unbind(T target) {
    target.mRankListRankBg = null;
    target.mRankListAvatar = null;
    target.mRankListUsername = null;
    target.mItemRankList = null;
    target.mRankListRanking = null;
    target.mRankListImagesLayout = null;
  }
}
