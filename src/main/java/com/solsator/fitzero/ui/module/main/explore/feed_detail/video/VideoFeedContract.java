/*
 * Extends the feed detail contract for video feeds. It adds view callbacks that hide the detail
 * views and show related videos, and presenter operations that load a related video's detail and
 * the related video list.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.video;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailContract;

import java.util.List;

public interface VideoFeedContract extends FeedDetailContract {

    interface View extends FeedDetailContract.View {

        void hideFeedDetailViews();

        void showRelatedRecommendVideo(List<FeedTimeLineItemModelWrapper> data);

    }


    abstract class Presenter extends FeedDetailContract.Presenter<VideoFeedContract.View> {

        public abstract void fetchRelatedRecommendVideoFeedDetail();

        public abstract void fetchRelatedRecommendVideoData();

    }

}
