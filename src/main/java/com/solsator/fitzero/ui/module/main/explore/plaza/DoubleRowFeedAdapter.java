/*
 * Feeds a two-column grid where each item's feed type picks its holder: types 20 and 21 get ad
 * holders and every other type gets a regular feed holder. The holder binds its own data. One
 * header holder is kept so it can be told when its view enters or leaves the window. Every holder
 * is registered on the event bus only while attached.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.holder.DoubleRowAdHolder;
import com.solsator.fitzero.ui.module.main.explore.plaza.holder.DoubleRowFeedHolder;

public class DoubleRowFeedAdapter extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> {

    private BaseHolder mHeaderHolder;

    public DoubleRowFeedAdapter() {
        // Layout id 0 is passed because holders inflate their own views in onCreateDefViewHolder.
        super(0);
    }

    public void addHeader(BaseHolder holder) {
        // A null holder is ignored, which leaves any earlier header in place.
        if (holder != null) {
            this.mHeaderHolder = holder;
            addHeaderView(holder.itemView);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedTimeLineItemModelWrapper item) {
        // Holders that are not BaseHolder are left unbound.
        if (helper instanceof BaseHolder) {
            ((BaseHolder) helper).onBind(item);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getFeedType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 20:
            case 21:
                return DoubleRowAdHolder.create(parent, viewType);
            default:
                return DoubleRowFeedHolder.create(parent);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // This is paired with unregister on detach, so a holder that has scrolled off screen gets
        // no bus events.
        BusUtils.register(holder);
        // 273 is the item view type of the header layout
        if (holder.getItemViewType() == 273 && mHeaderHolder != null) {
            mHeaderHolder.attachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        BusUtils.unregister(holder);
        if (holder.getItemViewType() == 273 && mHeaderHolder != null) {
            mHeaderHolder.detachedFromWindow();
        }
    }
}
