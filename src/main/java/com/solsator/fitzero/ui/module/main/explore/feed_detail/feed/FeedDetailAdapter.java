/*
 * Registers which item builder renders each data class in the feed detail list. The constructor
 * registers the empty-view and recommend-like builders. The feed item builder and the
 * hot-recommend builder are added only when the caller invokes registerFeedType and
 * registerHotRecommendType.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.feed;

import android.support.v4.app.FragmentManager;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.EmptyViewData;
import com.solsator.fitzero.data.bean.vo.HotRecommendData;
import com.solsator.fitzero.data.bean.vo.RecommendLikeData;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.FeedBaseMultiTypeAdapter;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.builder.EmptyViewItemBuilder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.builder.HotRecommendItemBuilder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.builder.RecommendLikeItemBuilder;

public class FeedDetailAdapter extends FeedBaseMultiTypeAdapter {

    public FeedDetailAdapter() {
        super();
        registerViewTypes();
    }

    public void registerViewTypes() {
        register(EmptyViewData.class, new EmptyViewItemBuilder());
        register(RecommendLikeData.class, new RecommendLikeItemBuilder());
    }

    /**
     * feedType, eventName and fragmentManager are handed to a new FeedDetailQueryItemBuilder. The
     * effect of registering FeedTimeLineItemModelWrapper more than once depends on
     * FeedBaseMultiTypeAdapter.register.
     */
    public void registerFeedType(int feedType, String eventName, FragmentManager fragmentManager){
        register(FeedTimeLineItemModelWrapper.class, new FeedDetailQueryItemBuilder(feedType, eventName, fragmentManager));
    }

    public void registerHotRecommendType(){
        register(HotRecommendData.class, new HotRecommendItemBuilder());
    }
}
