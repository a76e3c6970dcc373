/*
 * Shows the recommend-like row, a FeedRecommendLikeItemView built in code from the parent's
 * context. Binding hands the whole RecommendLikeData item to the view, unlike the other
 * recommendation builders, which pass one list field.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solsator.fitzero.data.bean.vo.RecommendLikeData;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.MultiTypeViewHolder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.FeedRecommendLikeItemView;

/**
 * 猜你喜欢
 */

public class RecommendLikeItemBuilder extends BaseItemBuilder<RecommendLikeData> {
    @NonNull
    @Override
    protected MultiTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Created directly rather than inflated; the holder's itemView is this view.
        FeedRecommendLikeItemView feedRecommendLikeItemView = new FeedRecommendLikeItemView(parent.getContext());
        return new MultiTypeViewHolder(feedRecommendLikeItemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull MultiTypeViewHolder holder, @NonNull RecommendLikeData item) {
        // The cast holds because onCreateViewHolder creates every holder of this binder with this
        // view type.
        FeedRecommendLikeItemView feedRecommendLikeItemView = (FeedRecommendLikeItemView) holder.itemView;
        feedRecommendLikeItemView.bindData(item);
    }
}
