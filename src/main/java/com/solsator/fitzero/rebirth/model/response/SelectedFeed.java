/*
 * A feed item for the stream adapter, with view type 105. It adds one long, read from the
 * "reced_at" key and returned by getSelectedAt.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.rebirth.ui.holder.SelectedFeedHolder;
import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.model.StreamItem;

public class SelectedFeed extends BaseFeed implements StreamItem {

    /**
     * Stays 0 when "reced_at" is absent. The unit of the stored number is not defined here.
     */
    @SerializedName("reced_at")
    private long mSelectedAt;

    public long getSelectedAt() {
        return mSelectedAt;
    }

    @Override
    public int getViewType() {
        return 105;
    }

    @Override
    public StreamAdapter.ViewHolderFactory getViewHolderFactory() {
        return new SelectedFeedHolder.HolderFactory();
    }
}
