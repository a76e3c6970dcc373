/*
 * Fills the shared part of a ranked user row from a RankList: an avatar with medal, the username,
 * a "NO." rank label coloured for the top three, and an optional image strip. bindData casts its
 * item and forwards it to bindRankList, which subclasses extend. The constructor does not bind
 * views, so a subclass must bind them first, as RankListContributeHolder does in its constructor.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.model.response.RankList;
import com.solsator.fitzero.rebirth.ui.view.AroundUserImageLayout;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class RankListBaseHolder extends BaseViewHolder {
    @Bind(R.id.rank_list_rank_bg)
    RelativeLayout mRankListRankBg;
    @Bind(R.id.rank_list_avatar)
    AvatarView mRankListAvatar;
    @Bind(R.id.rank_list_username)
    TextView mRankListUsername;
    @Bind(R.id.item_rank_list)
    LinearLayout mItemRankList;
    @Bind(R.id.rank_list_ranking)
    TextView mRankListRanking;
    @Bind(R.id.rank_list_images_layout)
    AroundUserImageLayout mRankListImagesLayout;

    public RankListBaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object item) {
        bindRankList((RankList) item);
    }


    public void bindRankList(RankList rankList) {
        // There is no null check, so a null rankList throws here; RankListContributeHolder checks
        // for null before calling this.
        mRankListAvatar.setAvatar(rankList.getAvatar(), 0);
        mRankListAvatar.setMedalType(rankList.getMedalType());
        mRankListUsername.setText(rankList.getUsername());
        String ranking = "NO." + String.valueOf(rankList.getRanking());
        mRankListRanking.setText(ranking);
        // Every ranking of 3 or less, including 0 or negatives, gets white text, but only 1, 2 and
        // 3 change the background. Ranking 0, for example, keeps whatever background the reused
        // view had.
        if (rankList.getRanking() <= 3) {
            mRankListRanking.setTextColor(itemView.getResources().getColor(R.color.general8_ffffff));
            switch (rankList.getRanking()) {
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
            // Both the background and the text colour are reset, so a reused view that showed a
            // top-three row is fully restored.
            mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_fafafa));
            mRankListRanking.setTextColor(itemView.getResources().getColor(R.color.main3_4d4d4d));
        }

        // A null or empty list hides the strip with GONE, which also removes its space from the
        // layout.
        if (rankList.getImages() != null && rankList.getImages().size() > 0) {
            mRankListImagesLayout.setVisibility(View.VISIBLE);
            mRankListImagesLayout.setImageData(rankList.getImages());
        } else {
            mRankListImagesLayout.setVisibility(View.GONE);
        }
    }

}
