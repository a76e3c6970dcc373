/*
 * Draws one contribute-ranking row. It relies on RankListBaseHolder for the shared fields, adds a
 * formatted contribution count, tags the images layout with a source label, and opens the user's
 * profile when the row is tapped. The item is saved in mData during binding so that the click
 * handler can read its uid later.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.contribute.holder;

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

/**
 * 贡献榜的item样式
 */
public class RankListContributeHolder extends RankListBaseHolder {

    @BindView(R.id.contribute_rank_count)
    TextView mContributeRankCount;

    /**
     * Set only on a non-null bind, so a later null bind leaves the previous item in place for
     * clicks.
     */
    private RankList mData;

    public RankListContributeHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static RankListContributeHolder created(Context context, ViewGroup parent) {
        return new RankListContributeHolder(
                LayoutInflater.from(context).inflate(R.layout.item_rank_list_contribute, parent, false));
    }

    @Override
    public void onBind(RankList data) {
        if (data != null) {
            mData = data;
            // The base holder binds the common fields before the contribute-specific text is
            // added.
            super.onBind(data);

            // The count is turned into text and filled into the rank_contribute_text format; a
            // count of 12 fills the placeholder with "12".
            String contribute = String.format(GlobalConfig.getString(itemView.getContext(), R.string.rank_contribute_text), String.valueOf(data.getCount()));
            mContributeRankCount.setText(contribute);
            // 用于计算点击头像，用户名称等时，from_where 字段的值
            mRankListImagesLayout.setFromWhere("排行榜 - 贡献榜");
        }
    }

    @OnClick(R.id.item_rank_list)
    public void onRankListItemClic() {
        // Until a non-null item has been bound, tapping the row does nothing.
        if (mData != null) {
            ProfileActivity.start(itemView.getContext(), mData.getUid());
        }
    }
}
