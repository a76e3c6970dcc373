/*
 * Extends the feed detail adapter for video pages by registering item builders for two data
 * classes. Feed items render through the video content builder, and related recommendation data
 * through its own builder. Registration runs in the constructor after the base setup.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.video;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.RelatedRecommendData;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.builder.RelatedRecommendItemBuilder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.builder.VideoFeedBaseContentItemBuilder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailAdapter;

public class VideoFeedDetailAdapter extends FeedDetailAdapter {

    public VideoFeedDetailAdapter() {
        super();

        registerFeedType();
        registerRelatedRecommendType();
    }


    private void registerFeedType() {
        register(FeedTimeLineItemModelWrapper.class, new VideoFeedBaseContentItemBuilder());
    }

    private void registerRelatedRecommendType() {
        register(RelatedRecommendData.class, new RelatedRecommendItemBuilder());
    }
}
