/*
 * A feed item for the stream adapter. It returns view type 0 and creates a new MediaFeedHolder
 * factory on each call, which pairs the item with its view holder.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.fitzero.rebirth.ui.holder.MediaFeedHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.model.StreamItem;

public class MediaFeed extends BaseFeed implements StreamItem {


    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new MediaFeedHolder.MediaFeedFactory();
    }
}
