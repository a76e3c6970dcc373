/*
 * ButterKnife binding that, after the base binding runs, finds the four header views in source by
 * id and assigns them to the fragment's fields. unbind nulls those fields and then unbinds the
 * base.
 */
package com.solsator.fitzero.ui.module.main.profile.friend_rank;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;
import com.solsator.fitzero.ui.widget.AvatarView;

public class FriendRankListFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
  private FriendRankListFragment target;

  @UiThread
  public FriendRankListFragment_ViewBinding(FriendRankListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws when a view is missing or has another type; the quoted text names the field in the
    // error.
    target.mRankingTrend = Utils.findRequiredViewAsType(source, R.id.ranking_trend, "field 'mRankingTrend'", ImageView.class);
    target.mRankListRankSelf = Utils.findRequiredViewAsType(source, R.id.rank_list_rank_self, "field 'mRankListRankSelf'", TextView.class);
    target.mRankListAvatarSelf = Utils.findRequiredViewAsType(source, R.id.rank_list_avatar_self, "field 'mRankListAvatarSelf'", AvatarView.class);
    target.mRankListTrainingMinuteSelf = Utils.findRequiredViewAsType(source, R.id.rank_list_training_minute_self, "field 'mRankListTrainingMinuteSelf'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendRankListFragment target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankingTrend = null;
    target.mRankListRankSelf = null;
    target.mRankListAvatarSelf = null;
    target.mRankListTrainingMinuteSelf = null;

    super.unbind();
  }
}
