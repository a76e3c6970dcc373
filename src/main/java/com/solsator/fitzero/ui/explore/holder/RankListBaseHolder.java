/*
 * Shared row for the ranking lists. It shows a user's avatar, name, rank number and an optional
 * photo strip, and colours the rank cell by position. The constructor binds the views and sets a
 * condensed font on the rank label. Subclasses reuse bindRank and add their own count text and
 * click handling.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.FontUtils;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.FeedImagesLayout;

public class RankListBaseHolder extends BaseHolder {

    @Bind(R.id.rank_list_rank_bg) RelativeLayout mRankListRankBg;
    @Bind(R.id.rank_list_ranking) TextView mRankListRanking;
    @Bind(R.id.rank_list_avatar) AvatarView mRankListAvatar;
    @Bind(R.id.rank_list_username) TextView mRankListUsername;
    @Bind(R.id.rank_list_images_layout) FeedImagesLayout mRankListImagesLayout;
    @Bind(R.id.item_rank_list) LinearLayout mItemRankList;

    public RankListBaseHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This must come after ButterKnife.bind, because the rank label field is null until
        // binding runs.
        mRankListRanking.setTypeface(FontUtils.getTypeface(itemView.getContext(), "fonts/din_condensed_bold.ttf"));
    }

    @Override
    public void bindData(Object data) {
        bindRank((RankList) data);
    }

    public void bindRank(RankList rank) {
        mRankListAvatar.setUser(rank.getUid(), rank.getAvatar(), rank.getVerify());
        mRankListUsername.setText(rank.getUsername());
        // A ranking of 12 shows "NO.12".
        String rankStr = "NO." + String.valueOf(rank.getRanking());
        mRankListRanking.setText(rankStr);
        // Ranks 1, 2 and 3 get white text on a colour specific to each rank. Any rank above 3
        // resets both the background and the text colour. A recycled row needs this reset because
        // it may still carry top-three styling.
        if (rank.getRanking() <= 3) {
            mRankListRanking.setTextColor(itemView.getResources().getColor(R.color.general8_ffffff));
            switch (rank.getRanking()) {
                case 1:
                    mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_a28556));
                    break;
                case 2:
                    mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_5b5b5b));
                    break;
                case 3:
                    mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_92553b));
                    break;
            }
        } else {
            mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.background_color1));
            mRankListRanking.setTextColor(itemView.getResources().getColor(R.color.text_common));
        }

        // A null or empty image list hides the strip with GONE, so the row collapses. Otherwise
        // the strip receives the list.
        if (rank.getImages() != null && rank.getImages().size() > 0) {
            mRankListImagesLayout.setVisibility(View.VISIBLE);
            mRankListImagesLayout.setImageData(rank.getImages());
        } else {
            mRankListImagesLayout.setVisibility(View.GONE);
        }
    }
}
