/*
 * Shows one row of the training-minutes leaderboard. bindData casts the item, and bindRankList
 * fills in the avatar, name, minutes and rank, highlights the signed-in user, and styles the top
 * three rows. It also sizes the progress bar against the first-place minutes kept in preferences.
 * That maximum is written only when the rank 1 row binds but is read by every row, so bars reflect
 * first place only after a rank 1 row has bound at least once. A tap logs the ranking and opens
 * the user's profile.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.solsator.fitzero.util.PreferencesUtils;

public class RankListTrainingHolder extends BaseViewHolder {

    @Bind(R.id.rank_list_training)
    TextView mRankListRank;
    @Bind(R.id.rank_list_rank_bg)
    RelativeLayout mRankListRankBg;
    @Bind(R.id.rank_list_avatar)
    AvatarView mRankListAvatar;
    @Bind(R.id.rank_list_username)
    TextView mRankListUsername;
    @Bind(R.id.rank_list_training_minute)
    TextView mRankListTrainingMinute;
    @Bind(R.id.rank_list_count)
    TextView mRankListCount;
    @Bind(R.id.training_rank_progress)
    ProgressBar mTrainingRankProgress;
    @Bind(R.id.item_rank_list)
    LinearLayout mItemRankList;

    /**
     * Item from the most recent bind, including null. The click handler reads it.
     */
    private RankList rankList;

    @Override
    public void bindData(Object data) {
        bindRankList((RankList) data);
    }

    public RankListTrainingHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static RankListTrainingHolder create(Context context, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rank_list_training, container, false);
        return new RankListTrainingHolder(view);
    }

    public void bindRankList(RankList rankList) {
        this.rankList = rankList;
        // The unit label is set before the null check, so it is in place even when the item is
        // null.
        mRankListCount.setText("分钟");
        if (rankList != null) {
            mRankListAvatar.loadAvatar(rankList.getAvatar(), 0);
            mRankListAvatar.setMedalType(rankList.getMedalType());
            mRankListTrainingMinute.setText(String.valueOf(rankList.getCount()));
            mRankListUsername.setText(rankList.getUsername());
            // The signed-in user's row gets a red name. A ranking of 0 or below is shown as a dash
            // instead of a number, so ranking 7 shows NO.7 and ranking 0 shows the dash.
            if (AccountManager.isCurrentUser(rankList.getUid())) {
                mRankListUsername.setTextColor(itemView.getResources().getColor(R.color.red_ec5540));
                String str = "——";
                if (rankList.getRanking() > 0) {
                    str = "NO." + String.valueOf(rankList.getRanking());
                }
                mRankListRank.setText(str);
            } else {
                mRankListUsername.setTextColor(itemView.getResources().getColor(R.color.main2_333333));
                String str = "NO." + String.valueOf(rankList.getRanking());
                mRankListRank.setText(str);
            }

            // Rankings 1 to 3 get white rank text, a per-place background and the highlighted bar
            // drawable. Every other value, including 0 and negatives, gets the plain style. Both
            // branches set the colours because a reused holder would otherwise keep an earlier
            // top-three style.
            if (rankList.getRanking() > 3 || rankList.getRanking() <= 0) {
                mRankListRank.setTextColor(itemView.getResources().getColor(R.color.main3_4d4d4d));
                mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.general8_ffffff));
                mTrainingRankProgress.setProgressDrawable(itemView.getResources().getDrawable(R.drawable.progress_training_rank_list_other));
            } else {
                mTrainingRankProgress.setProgressDrawable(itemView.getResources().getDrawable(R.drawable.progress_training_rank_list));
                mRankListRank.setTextColor(itemView.getResources().getColor(R.color.general8_ffffff));
                switch (rankList.getRanking()) {
                    // The first-place row stores its minutes in preferences as the bar maximum
                    // shared by all rows.
                    case 1:
                        //设置最大进度条
                        PreferencesUtils.putInt("rank_progress_max", rankList.getCount());
                        mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_a28556));
                        break;
                    case 2:
                        mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_5b5b5b));
                        break;
                    case 3:
                        mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.bag_92553b));
                        break;
                }
            }
            // Each bar is drawn as count over the stored maximum: if first place had 120 minutes,
            // a row with 60 is half full. Before any first-place row has bound, the default
            // maximum is 0. The stored value persists across binds and is replaced only when the
            // next first-place row binds.
            mTrainingRankProgress.setMax(PreferencesUtils.getInt("rank_progress_max", 0));
            mTrainingRankProgress.setProgress(rankList.getCount());
        }
    }

    /**
     * Does nothing when the last bind passed null. Otherwise it logs the ranking as the label and
     * opens that user's profile.
     */
    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        if (rankList != null) {
            Analytics.getInstance().trackEventWithLabel(itemView.getContext(), "leaderboard_training_list_item_click", String.valueOf(rankList.getRanking()));
            ProfileFragment2.launch(itemView.getContext(), rankList.getUid());
        }
    }

}
