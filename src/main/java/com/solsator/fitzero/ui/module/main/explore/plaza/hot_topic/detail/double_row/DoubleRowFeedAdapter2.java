/*
 * Binds feed items into the two-column grid of the topic detail page. Each holder gets the
 * adapter's fromWhere tag before its data. Holders are on the event bus only while they are
 * attached to the window.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail.double_row;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.holder.DoubleRowFeedHolder;

/**
 * @描述 话题详情页面的双排 Feed 流的 Adapter
 */
public class DoubleRowFeedAdapter2 extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> {

    /**
     * Given once in the constructor and handed to every holder in convert, so all cards in one
     * list share the same tag.
     */
    private String mFromWhere;

    public DoubleRowFeedAdapter2(String fromWhere) {
        // Passes 0 as the layout id; views are built by onCreateDefViewHolder through
        // DoubleRowFeedHolder.create instead.
        super(0);
        this.mFromWhere = fromWhere;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        // Holders of any other type are left unbound.
        if (baseViewHolder instanceof DoubleRowFeedHolder) {
            ((DoubleRowFeedHolder) baseViewHolder).setFromWhere(mFromWhere);
            ((DoubleRowFeedHolder) baseViewHolder).onBind(feedTimeLineItemModelWrapper);
        }
    }

    @Override
    protected DoubleRowFeedHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return DoubleRowFeedHolder.create(parent);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Registering on attach and unregistering on detach keeps the bus calls paired, so only
        // holders currently on screen receive events.
        BusUtils.register(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        BusUtils.unregister(holder);
    }

}
