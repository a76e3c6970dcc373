/*
 * Shows one RankList row: avatar, username, a "NO.n" rank badge and an optional strip of images.
 * The constructor binds the views and sets the rank font once per holder. onBind then sets the
 * texts, colors and image visibility for each row, so a reused holder shows the new row's data.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.base;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.widget.FeedImagesLayout;
import com.solsator.fitzero.ui.widget.AvatarView;

public class RankListBaseHolder extends BaseHolder<RankList> {

        /**
         * Public, unlike the other fields, so code outside the holder can reach the image strip.
         */
        @BindView(R.id.rank_list_images_layout)
        public FeedImagesLayout mRankListImagesLayout;

        @BindView(R.id.rank_list_rank_bg)
        RelativeLayout mRankListRankBg;

        @BindView(R.id.rank_list_avatar)
        AvatarView mRankListAvatar;

        @BindView(R.id.rank_list_username)
        TextView mRankListUsername;

        @BindView(R.id.rank_list_ranking)
        TextView mRankListRanking;

        @BindView(R.id.item_rank_list)
        LinearLayout mItemRankList;

        public RankListBaseHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The font is set once here and not in onBind, since it is the same for every row.
            mRankListRanking.setTypeface(FontUtils.getDinCondensedBold(itemView.getContext()));
        }

        @Override
        public void onBind(RankList data) {
            mRankListAvatar.setUser(data.getUid(), data.getAvatar(), data.getVerify());
            mRankListUsername.setText(data.getUsername());
            // A ranking of 7 gives "NO.7".
            String rankNumber = "NO." + String.valueOf(data.getRanking());
            mRankListRanking.setText(rankNumber);


            // Ranks 1 to 3 get white text on a background specific to the rank; higher ranks fall
            // to the else branch.
            if (data.getRanking() <= 3) {
                mRankListRanking.setTextColor(itemView.getResources().getColor(R.color.general8_ffffff));
                switch (data.getRanking()) {
                    case 1:
                        mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_a28556));
                        break;
                    case 2:
                        mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_5b5b5b));
                        break;
                    case 3:
                        mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_92553b));
                        break;
                    default:
                        break;
                }
            }else{
                // Both colors are reset here because a recycled holder may still carry a top-three
                // background and white text.
                mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.background_color1));
                mRankListRanking.setTextColor(itemView.getResources().getColor(R.color.text_common));
            }

            // The image strip is shown only for a non-null, non-empty list; otherwise GONE removes
            // its space from the row.
            if(data.getImages() != null && data.getImages().size() > 0){
                mRankListImagesLayout.setVisibility(View.VISIBLE);
                mRankListImagesLayout.setImageData(data.getImages());
            }else{
                mRankListImagesLayout.setVisibility(View.GONE);
            }
        }
    }
