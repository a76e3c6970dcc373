/*
 * Row of the friends ranking, showing the rank number, an avatar with medal, the username and a
 * minute count. bindRankList stores the item and chooses colours and a background selector by
 * ranking and by whether the row belongs to the signed-in user. A tap logs an analytics event with
 * the ranking and opens that user's profile. Views are bound in the constructor, before any bind
 * call.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.model.response.RankList;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class RankListFriendHolder extends BaseViewHolder {
    @Bind(R.id.rank_list_count)
    TextView mRankListCount;
    @Bind(R.id.rank_list_rank)
    TextView mRankListRank;
    @Bind(R.id.rank_list_avatar)
    AvatarView mRankListAvatar;
    @Bind(R.id.rank_list_username)
    TextView mRankListUsername;
    @Bind(R.id.item_rank_list)
    LinearLayout mItemRankList;
    @Bind(R.id.rank_list_training_minute)
    TextView mRankListTrainingMinute;
    /**
     * Set only by a non-null bind; onRankListItemClic does nothing until then.
     */
    private RankList rankItem;

    public RankListFriendHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Object item) {
        bindRankList((RankList) item);
    }

    public static RankListFriendHolder create(Context context, ViewGroup parent) {
        return new RankListFriendHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list_friend, parent, false));
    }

    public void bindRankList(RankList item) {
        if (item != null) {
            rankItem = item;
            // The unit label is the same fixed text on every row.
            mRankListCount.setText("分钟");
            // The test is strict less-than: rankings 0, 1 and 2 get the red top styling, while
            // ranking 3 falls to the else branch with the ordinary colours.
            if (item.getRanking() < 3) {
                mRankListRank.setTextColor(itemView.getResources().getColor(R.color.red_d50000));
                mRankListTrainingMinute.setTextColor(itemView.getResources().getColor(R.color.red_d50000));
                itemView.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.rank_item_top_bg_selector));
            } else {
                // The own-row background applies only outside the top group; a current user ranked
                // 1, for example, keeps the top background.
                if (AccountManager.isCurrentUser(item.getUid())) {
                    itemView.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.rank_item_self_bg_selector));
                } else {
                    // The next line replaces this colour, since both calls set the same view
                    // background.
                    itemView.setBackgroundColor(itemView.getResources().getColor(R.color.bag_fafafa));
                    itemView.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.rank_item_oth_bg_selector));
                }
                // Resetting both colours restores rows reused from a top-ranked item.
                mRankListRank.setTextColor(itemView.getResources().getColor(R.color.main2_333333));
                mRankListTrainingMinute.setTextColor(itemView.getResources().getColor(R.color.main2_333333));
            }
            mRankListRank.setText(String.valueOf(item.getRanking()));
            mRankListAvatar.setAvatar(item.getAvatar(), 0);
            mRankListAvatar.setMedalType(item.getMedalType());
            mRankListUsername.setText(item.getUsername());
            mRankListTrainingMinute.setText(String.valueOf(item.getCount()));
        }
    }

    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        if (rankItem != null) {
            // The event value is the ranking as text, for example "1".
            Analytics.getInstance().trackEvent(itemView.getContext(), "leaderboard_friends_list_item_click", String.valueOf(rankItem.getRanking()));
            ProfileFragment2.launch(itemView.getContext(), rankItem.getUid());
        }
    }
}
