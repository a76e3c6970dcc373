/*
 * Shows the related recommendation row on a video detail page. The row is a
 * FeedRelatedRecommendItemView created in code from the parent's context. Binding passes the
 * item's mVideos list to it, and the view does the rendering.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solsator.fitzero.data.bean.vo.RelatedRecommendData;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.MultiTypeViewHolder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.FeedRelatedRecommendItemView;

/**
 * 视频详情页，相关推荐 Builder
 */
public class RelatedRecommendItemBuilder extends BaseItemBuilder<RelatedRecommendData> {

    @NonNull
    @Override
    protected MultiTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The widget is the holder's itemView, so binding can cast it back.
        FeedRelatedRecommendItemView feedRelatedRecommendItemView = new FeedRelatedRecommendItemView(parent.getContext());
        return new MultiTypeViewHolder(feedRelatedRecommendItemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull MultiTypeViewHolder holder, @NonNull RelatedRecommendData item) {
        // The cast holds because this binder's holders are only made in onCreateViewHolder above.
        FeedRelatedRecommendItemView feedRelatedRecommendItemView = (FeedRelatedRecommendItemView) holder.itemView;
        feedRelatedRecommendItemView.bindData(item.mVideos);
    }
}
