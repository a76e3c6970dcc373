/*
 * Popularity-ranking row that adds a formatted popularity count to the shared rank row and opens
 * the user's profile on tap. Its fields and click are bound by the base constructor's
 * ButterKnife.bind call, which selects the binder matching this runtime class.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.res.ResourceUtils;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;

public class RankListPopularityHolder extends RankListBaseHolder {

    @Bind(R.id.popularity_rank_count) TextView mPopularityRankCount;

    /**
     * Rank from the last bind with a non-null value. The click handler reads its uid.
     */
    private RankList rankList;

    public RankListPopularityHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static RankListPopularityHolder create(Context context, ViewGroup parent) {
        return new RankListPopularityHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list_popularity, parent, false));
    }

    @Override
    public void bindData(Object data) {
        bindRank((RankList) data);
    }

    @Override
    public void bindRank(RankList rank) {
        // A null rank leaves the views and the stored rank unchanged, so the row keeps showing
        // what it showed before.
        if (rank != null) {
            this.rankList = rank;
            super.bindRank(rank);
            // The count is passed as a string into the rank_popularity_text format, so that
            // resource needs a string placeholder.
            String popularity = String.format(ResourceUtils.getString(R.string.rank_popularity_text), String.valueOf(rank.getCount()));
            mPopularityRankCount.setText(popularity);
            mRankListImagesLayout.setFromWhere("排行榜 - 人气榜");
        }
    }

    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        if (rankList != null) {
            ProfileActivity.start(itemView.getContext(), rankList.getUid());
        }
    }
}
