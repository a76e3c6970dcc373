/*
 * Shows the hot recommendation row, a FeedHotRecommendItemView built in code from the parent's
 * context. Binding passes the item's mFeeds list to that view.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solsator.fitzero.data.bean.vo.HotRecommendData;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.MultiTypeViewHolder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.FeedHotRecommendItemView;

/**
 * 猜你喜欢的Builder
 */

public class HotRecommendItemBuilder extends BaseItemBuilder<HotRecommendData> {

    @NonNull
    @Override
    protected MultiTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Built in code rather than inflated, so the holder's itemView is this widget itself.
        FeedHotRecommendItemView feedHotRecommendItemView = new FeedHotRecommendItemView(parent.getContext());
        return new MultiTypeViewHolder(feedHotRecommendItemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull MultiTypeViewHolder holder, @NonNull HotRecommendData item) {
        // The cast holds because onCreateViewHolder is the only place this binder's holders are
        // made.
        FeedHotRecommendItemView feedHotRecommendItemView = (FeedHotRecommendItemView) holder.itemView;
        feedHotRecommendItemView.bindData(item.mFeeds);
    }

}
