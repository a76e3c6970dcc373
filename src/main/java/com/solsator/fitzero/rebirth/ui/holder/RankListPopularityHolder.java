/*
 * Shows one row of the popularity leaderboard. The factory inflates the row layout and the
 * constructor binds its views. bindData casts the item to RankList and passes it to bindRankList,
 * which lets the base class fill the shared parts and then adds the formatted count and a source
 * label for the image strip. The row tap reads the stored item to log the ranking and open that
 * user's profile.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.model.response.RankList;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;

public class RankListPopularityHolder extends RankListBaseHolder{

    @Bind(R.id.popularity_rank_count)
    TextView mPopularityRankCount;

    /**
     * Last non-null item bound. It stays null until such an item arrives, and until then taps do
     * nothing.
     */
    private RankList rankList;

    @Override
    public void bindData(Object data) {
        bindRankList((RankList) data);
    }

    public RankListPopularityHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static RankListPopularityHolder create(Context context, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rank_list_popularity, container, false);
        return new RankListPopularityHolder(view);
    }

    @Override
    public void bindRankList(RankList rankList) {
        // A null item is ignored, so the row keeps showing what it held before and the previously
        // stored item is kept.
        if (rankList != null) {
            this.rankList = rankList;
            super.bindRankList(rankList);
            // The count is turned into text and substituted into the resource format, so a count
            // of 12 fills the placeholder with "12".
            String str = String.format(ResourceUtils.getString(R.string.rank_popularity_text), String.valueOf(rankList.getCount()));
            mPopularityRankCount.setText(str);
            mRankListImagesLayout.setFromWhere("排行榜 - 人气榜");
        }
    }

    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        if (rankList != null) {
            // The analytics label is the ranking as text, for example "5" for fifth place.
            Analytics.getInstance().trackEventWithLabel(itemView.getContext(), "leaderboard_popular_list_item_click", String.valueOf(rankList.getRanking()));
            ProfileFragment2.launch(itemView.getContext(), rankList.getUid());
        }
    }
}
