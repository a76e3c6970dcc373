/*
 * Contribution-ranking row that adds a formatted contribution count to the shared rank row and
 * opens the user's profile on tap. Its fields and click are bound by the base constructor's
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

public class RankListContributeHolder extends RankListBaseHolder {

    @Bind(R.id.contribute_rank_count) TextView mContributeRankCount;

    /**
     * Rank from the last bind with a non-null value. The click handler reads its uid.
     */
    private RankList rankList;

    public RankListContributeHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static RankListContributeHolder create(Context context, ViewGroup parent) {
        return new RankListContributeHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list_contribute, parent, false));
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
            // The count is passed as a string into the rank_contribute_text format, so that
            // resource needs a string placeholder.
            String contributeContext = String.format(ResourceUtils.getString(R.string.rank_contribute_text), String.valueOf(rank.getCount()));
            mContributeRankCount.setText(contributeContext);
            mRankListImagesLayout.setFromWhere("排行榜 - 贡献榜");
        }
    }

    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        if (rankList != null) {
            ProfileActivity.start(itemView.getContext(), rankList.getUid());
        }
    }
}
