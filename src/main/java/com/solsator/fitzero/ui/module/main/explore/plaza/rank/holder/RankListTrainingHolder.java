/*
 * Draws one row of the training-minutes ranking: avatar, name, minutes, rank label, and a progress
 * bar. The first-place row writes its count into preferences under "rank_progress_max", and every
 * row reads that value back as its bar maximum. Bar lengths are therefore correct only after a
 * rank-1 row has been bound, and until then they use 0 or a stale value. Tapping a row opens that
 * user's profile using the saved item.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;

/**
 * 今日训练item布局
 */

public class RankListTrainingHolder extends BaseHolder<RankList> {

    /**
     * Shows the rank label; the constructor gives it a condensed bold font.
     */
    @BindView(R.id.rank_list_training)
    TextView mRankListRank;
    @BindView(R.id.rank_list_rank_bg)
    RelativeLayout mRankListRankBg;
    @BindView(R.id.rank_list_avatar)
    AvatarView mRankListAvatar;
    @BindView(R.id.rank_list_username)
    TextView mRankListUsername;
    @BindView(R.id.rank_list_training_minute)
    TextView mRankListTrainingMinute;
    @BindView(R.id.item_rank_list)
    LinearLayout mItemRankList;
    @BindView(R.id.training_rank_progress)
    ProgressBar mTrainingRankProgress;
    @BindView(R.id.rank_list_count)
    TextView mRankListCount;
    /**
     * Overwritten on every bind, including with null, which turns the row click into a no-op.
     */
    private RankList mData;

    public RankListTrainingHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mRankListRank.setTypeface(FontUtils.getDinCondensedBold(itemView.getContext()));
    }

    public static RankListTrainingHolder created(Context context, ViewGroup parent) {
        return new RankListTrainingHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list_training, parent, false));
    }

    @Override
    public void onBind(RankList data) {
        mData = data;
        // The unit label is set before the null check, so even an empty row shows "分钟".
        mRankListCount.setText("分钟");
        if (data != null) {
            mRankListAvatar.setUser(data.getUid(), data.getAvatar(), data.getVerify());
            mRankListTrainingMinute.setText(String.valueOf(data.getCount()));
            mRankListUsername.setText(data.getUsername());
            // The current user's own row gets a red name. A non-positive ranking shows "--"
            // instead of a number: ranking 0 gives "--", and ranking 5 gives "NO.5".
            if (LoggedInUser.isLoggedInUser(data.getUid())) {
                mRankListUsername.setTextColor(itemView.getResources().getColor(R.color.main_red));
                String num = data.getRanking()>0?"NO."+String.valueOf(data.getRanking()):"--";
                mRankListRank.setText(num);
            } else {
                mRankListUsername.setTextColor(itemView.getResources().getColor(R.color.main2_333333));
                // Other users always get "NO." plus the ranking, so a ranking of 0 here shows
                // "NO.0".
                String num = "NO." + String.valueOf(data.getRanking());
                mRankListRank.setText(num);
            }
            // Only rankings 1 to 3 get the top-rank bar drawable and white text. Zero, negative,
            // and larger rankings fall to the else branch.
            if (data.getRanking() <= 3&&data.getRanking()>0) {
                mTrainingRankProgress.setProgressDrawable(itemView.getResources().getDrawable(R.drawable.progress_training_rank_list));
                mRankListRank.setTextColor(itemView.getResources().getColor(R.color.general8_ffffff));
                switch (data.getRanking()) {
                    case 1: //排名第一的，设置进度条的最大值
                        // Only the first-place row stores its count as the shared bar maximum; a
                        // first place with 120 minutes stores 120.
                        PreferencesUtils.getExitRemovePreferences().putInt("rank_progress_max", data.getCount());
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
                // Recycled views may still carry medal colours, so this branch resets the text
                // colour, the background to white, and the bar drawable.
                mRankListRank.setTextColor(itemView.getResources().getColor(R.color.text_common));
                mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.general8_ffffff));
                mTrainingRankProgress.setProgressDrawable(itemView.getResources().getDrawable(R.drawable.progress_training_rank_list_other));
            }
            // Defaults to 0 when no first-place count is stored. With a maximum of 120, a count of
            // 60 fills half the bar; a count above the maximum is clamped by ProgressBar to a full
            // bar.
            mTrainingRankProgress.setMax(PreferencesUtils.getExitRemovePreferences().getInt("rank_progress_max", 0));
            mTrainingRankProgress.setProgress(data.getCount());
        }
    }

    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        // Does nothing when the last bind was null.
        if(mData==null){
		    return;
	    }
        ProfileActivity.start(itemView.getContext(), mData.getUid());
    }
}
