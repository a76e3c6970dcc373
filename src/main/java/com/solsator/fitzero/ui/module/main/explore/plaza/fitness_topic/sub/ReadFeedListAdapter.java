/*
 * Adapts featured read feed items to ReadFeedHolder views and passes each holder a label flag that
 * is fixed when the adapter is built.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic.sub;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.read.holder.ReadFeedHolder;

public class ReadFeedListAdapter extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> {

    private boolean mShowLable;

    /**
     * The no-argument form hides labels.
     */
    public ReadFeedListAdapter() {
        this(false);
    }

    public ReadFeedListAdapter(boolean isShowLable){
        super(R.layout.item_feed_video_type);

        this.mShowLable = isShowLable;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Holders come from ReadFeedHolder.create instead of being built by the base class, which
        // is how the label flag reaches each holder.
        return ReadFeedHolder.create(parent, mShowLable);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedTimeLineItemModelWrapper data) {
        // Only ReadFeedHolder instances are bound; any other holder is left as it is.
        if (holder instanceof ReadFeedHolder) {
            ((ReadFeedHolder) holder).onBind(data);
        }
    }
}
