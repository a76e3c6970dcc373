/*
 * Adapts Topic items to rows built by TopicHolder rather than from a layout resource, and binds
 * each item through the holder's onBind.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.holder.TopicHolder;

public class HotTopicsAdapter extends RecyclerViewBaseAdapter<Topic, BaseViewHolder> {

    public HotTopicsAdapter() {
        // The layout id 0 is never inflated, because createBaseViewHolder ignores layoutResId.
        super(0);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return TopicHolder.create(parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic item) {
        // convert binds only TopicHolder instances; any other holder type is left unbound.
        if (helper instanceof TopicHolder) {
            ((TopicHolder) helper).onBind(item);
        }
    }
}
