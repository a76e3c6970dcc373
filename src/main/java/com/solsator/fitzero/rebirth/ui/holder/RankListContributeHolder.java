/*
 * Row of the contribution ranking. On top of the shared row, it stores the bound RankList, shows
 * its count through a formatted string resource and gives the image strip a source label. Tapping
 * the row logs an analytics event with the ranking and opens that user's profile.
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

/**
 * 排行榜列表贡献榜holder
 */
public class RankListContributeHolder extends RankListBaseHolder {
    @Bind(R.id.contribute_rank_count)
    TextView mContributeRankCount;
    /**
     * Set only by a non-null bind; taps before that do nothing.
     */
    private RankList rankItem;

    public RankListContributeHolder(@NonNull View itemView) {
        super(itemView);
        // Binds the base class's fields as well as this one, because the base constructor binds
        // nothing.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Object item) {
        bindRankList((RankList) item);
    }

    public static RankListContributeHolder create(Context context, ViewGroup parent) {
        return new RankListContributeHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list_contribute, parent, false));
    }

    @Override
    public void bindRankList(RankList item) {
        if (item != null) {
            rankItem = item;
            super.bindRankList(item);
            // The count is turned into text and passed to the resource's format; a count of 12,
            // for example, fills its placeholder with "12".
            String contribute = String.format(ResourceUtils.getString(R.string.rank_contribute_text), String.valueOf(item.getCount()));
            mContributeRankCount.setText(contribute);
            // Set on every bind, after the parent has already handed the images to the strip.
            mRankListImagesLayout.setFromWhere("排行榜 - 贡献榜");
        }
    }

    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        if (rankItem != null) {
            // The event value is the ranking as text, for example "5".
            Analytics.getInstance().trackEvent(itemView.getContext(), "leaderboard_popular_list_item_click", String.valueOf(rankItem.getRanking()));
            ProfileFragment2.launch(itemView.getContext(), rankItem.getUid());
        }
    }
}
