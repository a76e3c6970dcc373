/*
 * Fills the six view fields of RankListBaseHolder from the row view by id and nulls them on
 * unbind. The holder's constructor calls ButterKnife.bind, which is how this binding runs.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.widget.FeedImagesLayout;
import com.solsator.fitzero.ui.widget.AvatarView;

public class RankListBaseHolder_ViewBinding implements Unbinder {
  private RankListBaseHolder target;

  @UiThread
  public RankListBaseHolder_ViewBinding(RankListBaseHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is of another class, with the
    // field name in the message. These assignments run in a different order from the holder's
    // field declarations, which has no effect.
    target.mRankListImagesLayout = Utils.findRequiredViewAsType(source, R.id.rank_list_images_layout, "field 'mRankListImagesLayout'", FeedImagesLayout.class);
    target.mRankListRankBg = Utils.findRequiredViewAsType(source, R.id.rank_list_rank_bg, "field 'mRankListRankBg'", RelativeLayout.class);
    target.mRankListAvatar = Utils.findRequiredViewAsType(source, R.id.rank_list_avatar, "field 'mRankListAvatar'", AvatarView.class);
    target.mRankListUsername = Utils.findRequiredViewAsType(source, R.id.rank_list_username, "field 'mRankListUsername'", TextView.class);
    target.mItemRankList = Utils.findRequiredViewAsType(source, R.id.item_rank_list, "field 'mItemRankList'", LinearLayout.class);
    target.mRankListRanking = Utils.findRequiredViewAsType(source, R.id.rank_list_ranking, "field 'mRankListRanking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListBaseHolder target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so a repeated call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing drops the holder's references to the row views.
    target.mRankListImagesLayout = null;
    target.mRankListRankBg = null;
    target.mRankListAvatar = null;
    target.mRankListUsername = null;
    target.mItemRankList = null;
    target.mRankListRanking = null;
  }
}
