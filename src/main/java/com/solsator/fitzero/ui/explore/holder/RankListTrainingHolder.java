/*
 * Shows one row of a training-minutes ranking, filling avatar, name, minute count, rank label and
 * a progress bar from a RankList. Colours mark the current user and the top three ranks. The bar's
 * maximum comes from a preference that only the rank-1 row writes, so the top row must be bound
 * before the others for their bars to scale against it; until then the stored max is 0 or whatever
 * was last written. Tapping the row opens the ranked user's profile.
 */
package com.solsator.fitzero.ui.explore.holder;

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
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.FontUtils;
import com.solsator.fitzero.common.util.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;

public class RankListTrainingHolder extends BaseHolder {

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
     * Kept so the click handler knows which user to open; null until bindRank runs, or after null
     * is bound.
     */
    private RankList rankList;

    @Override
    public void bind(Object data) {
        // The data must be a RankList or null; any other type throws ClassCastException.
        bindRank((RankList) data);
    }

    public RankListTrainingHolder(@NonNull View itemView) {
        super(itemView);
        // Must run before the font is set, since mRankListRank is null until bound.
        ButterKnife.bind(this, itemView);
        mRankListRank.setTypeface(FontUtils.getTypeface(itemView.getContext(), "fonts/din_condensed_bold.ttf"));
    }

    public static RankListTrainingHolder create(Context context, ViewGroup viewGroup) {
        return new RankListTrainingHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list_training, viewGroup, false));
    }

    public void bindRank(RankList rankList) {
        this.rankList = rankList;
        // The unit label is set even when rankList is null; the other views then keep whatever an
        // earlier bind left in them.
        mRankListCount.setText("分钟");
        if (rankList != null) {
            mRankListAvatar.setAvatar(rankList.getUid(), rankList.getAvatar(), rankList.getVerify());
            mRankListTrainingMinute.setText(String.valueOf(rankList.getCount()));
            mRankListUsername.setText(rankList.getUsername());
            if (AccountManager.isCurrentUser(rankList.getUid())) {
                mRankListUsername.setTextColor(itemView.getResources().getColor(R.color.main_red));
                // Only the current user's row shows "--" for a rank of 0 or below, e.g. ranking 0
                // gives "--" while ranking 7 gives "NO.7".
                String rankStr = rankList.getRanking() > 0 ? "NO." + String.valueOf(rankList.getRanking()) : "--";
                mRankListRank.setText(rankStr);
            } else {
                mRankListUsername.setTextColor(itemView.getResources().getColor(R.color.main2_333333));
                String rankStr = "NO." + String.valueOf(rankList.getRanking());
                mRankListRank.setText(rankStr);
            }

            // Ranks 1 to 3 get white text, a per-rank background colour and the top progress
            // drawable; every other rank, including 0 and negatives, gets the plain style.
            if ((rankList.getRanking() > 3) || (rankList.getRanking() <= 0)) {
                mRankListRank.setTextColor(itemView.getResources().getColor(R.color.text_common));
                mRankListRankBg.setBackgroundColor(itemView.getResources().getColor(R.color.general8_ffffff));
                mTrainingRankProgress.setProgressDrawable(itemView.getResources().getDrawable(R.drawable.progress_training_rank_list_other));
            } else {
                mTrainingRankProgress.setProgressDrawable(itemView.getResources().getDrawable(R.drawable.progress_training_rank_list));
                mRankListRank.setTextColor(itemView.getResources().getColor(R.color.general8_ffffff));
                switch (rankList.getRanking()) {
                    case 1:
                        // Rank 1's count becomes the shared maximum for every row's bar, e.g. a
                        // leader with 120 minutes makes a row with 60 show half full.
                        PreferencesUtils.getExitRemovePreferences().putInt("rank_progress_max", rankList.getCount());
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
            // With a stored max of 0, because no rank-1 row has been bound yet, the progress is
            // clamped to 0 and the bar shows empty.
            mTrainingRankProgress.setMax(PreferencesUtils.getExitRemovePreferences().getInt("rank_progress_max", 0));
            mTrainingRankProgress.setProgress(rankList.getCount());
        }
    }

    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        // Does nothing if no rank data was bound.
        if (rankList != null) {
            ProfileActivity.start(itemView.getContext(), rankList.getUid());
        }
    }
}
