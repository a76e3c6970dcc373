/*
 * A feed item for the streaming list that always reports view type 0 and hands out a new
 * MediaFeedHolder factory to build its row.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.ui.holder.MediaFeedHolder;
import com.rubickcc.streaming.holder.StreamingViewHolder;
import com.rubickcc.streaming.model.StreamingItem;

public class MediaFeed extends BaseFeed implements StreamingItem {


    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public StreamingViewHolder.ViewHolderFactory getViewHolderFactory() {
        return new MediaFeedHolder.Factory();
    }
}
