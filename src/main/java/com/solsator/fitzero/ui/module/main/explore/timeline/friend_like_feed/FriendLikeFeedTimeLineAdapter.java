/*
 * Adapter for the friend-liked feed grid. Every item view comes from DoubleRowFeedHolder.create,
 * and binding is handed to the holder's own onBind. Each holder is registered on the event bus
 * while its view is attached to the window and unregistered when it detaches.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.friend_like_feed;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.holder.DoubleRowFeedHolder;

public class FriendLikeFeedTimeLineAdapter extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> {
    public FriendLikeFeedTimeLineAdapter() {
        // Passes 0 to the base constructor. Item views are not inflated from a layout id here,
        // because onCreateDefViewHolder builds them itself.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedTimeLineItemModelWrapper item) {
        // Binding happens only when the created holder is a BaseHolder. Any other holder type is
        // left unbound.
        if (holder instanceof BaseHolder) {
            ((BaseHolder) holder).onBind(item);

        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return DoubleRowFeedHolder.create(parent);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The holder only receives bus events while it is on screen.
        BusUtils.register(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Each attach registers the holder and each detach unregisters it, so recycled or
        // off-screen holders stop receiving events.
        BusUtils.unregister(holder);

    }
}
