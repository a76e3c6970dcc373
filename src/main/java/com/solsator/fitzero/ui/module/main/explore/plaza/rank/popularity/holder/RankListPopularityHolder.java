/*
 * Row holder for the popularity ranking. onBind lets RankListBaseHolder fill the shared row views,
 * then writes the formatted popularity count and tags the image strip with its click source. The
 * bound item is kept in mData so that a tap on the row can open that user's profile.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.popularity.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.base.RankListBaseHolder;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;

public class RankListPopularityHolder extends RankListBaseHolder {

    @BindView(R.id.popularity_rank_count) TextView mPopularityRankCount;

    private RankList mData;

    public RankListPopularityHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static RankListPopularityHolder created(Context context, ViewGroup parent) {
        return new RankListPopularityHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list_popularity, parent, false));
    }

    @Override
    public void onBind(RankList data) {
        // A null item leaves both the row and mData as they were.
        if (data == null) return;
        mData = data;
        super.onBind(data);
        // The count is converted to a string and placed into the resource format; for example, a
        // count of 42 fills the format's slot with "42".
        String text = String.format(
                GlobalConfig.getString(itemView.getContext(), R.string.rank_popularity_text),
                String.valueOf(data.getCount())
        );
        mPopularityRankCount.setText(text);
        // 需要告诉单击统计数据的来源
        mRankListImagesLayout.setFromWhere("排行榜 - 人气榜");
    }

    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        // mData is null until the first non-null onBind, so taps on an unbound row do nothing.
        if (mData != null) {
            ProfileActivity.start(itemView.getContext(), mData.getUid());
        }
    }

}
