/*
 * Shows feed timeline items in a two-column grid, picking a holder per item's message type and
 * binding each item through DataViewHolder. The adapter's data comes from whatever source was
 * passed to setItemStore, so it must be set before the base adapter asks provideDataSource for it.
 * Holders join the event bus while attached to the window and leave it on detach. The nested
 * LayoutManager reads the same kind of data source to decide which rows fill both columns.
 */
package com.solsator.fitzero.ui.explore.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.ease.adapter.list.DataListAdapter;
import com.solsator.ease.data.DataSource;
import com.solsator.ease.holder.DataViewHolder;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.explore.holder.DoubleRowAdHolder;
import com.solsator.fitzero.ui.explore.holder.DoubleRowFeedHolder;

import java.util.List;

public class DoubleRowFeedAdapter extends DataListAdapter<FeedTimeLineItemModel> {

    /**
     * Returned by provideDataSource; stays null until setItemStore is called.
     */
    private DataSource<FeedTimeLineItemModel> itemStore;
    private String feedTag;

    public DoubleRowFeedAdapter(Context context) {
        super(context);
    }

    public void setItemStore(DataSource<FeedTimeLineItemModel> itemStore) {
        this.itemStore = itemStore;
    }

    public void setFeedTag(String feedTag) {
        this.feedTag = feedTag;
    }

    /**
     * Registering on attach and unregistering on detach keeps only on-screen holders on the bus,
     * so recycled holders stop getting events.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        BusUtils.register(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        BusUtils.unregister(holder);
    }

    @NonNull
    @Override
    public DataSource<FeedTimeLineItemModel> provideDataSource() {
        return itemStore;
    }

    @Override
    public int getDataItemViewType(int position) {
        // The view type is the raw message type, and position indexes the data list directly, so
        // the switch in onCreateDataViewHolder sees message type values.
        return getItems().get(position).getMessageType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Types 20 and 21 go to the ad holder, which receives the type to tell them apart; every
        // other value, including unknown ones, gets the regular feed holder.
        switch (viewType) {
            // ad message types
            case 20:
            case 21:
                return DoubleRowAdHolder.create(parent, viewType);
            default:
                return DoubleRowFeedHolder.create(parent);
        }
    }

    /**
     * The cast assumes every holder created above is a DataViewHolder.
     */
    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, FeedTimeLineItemModel data) {
        ((DataViewHolder) holder).bind(data);
    }

    public List<FeedTimeLineItemModel> getItems() {
        return getDataSource().getData();
    }

    /**
     * 分组布局加载器, 目前固定是分为俩列
     */
    public static class LayoutManager extends GridLayoutManager {
        private final DataSource<FeedTimeLineItemModel> itemSource;
        private final int headerCount;

        public LayoutManager(Context context, DataSource<FeedTimeLineItemModel> itemSource) {
            this(context, itemSource, 0);
        }

        public LayoutManager(Context context, DataSource<FeedTimeLineItemModel> itemSource, int headerCount) {
            // Two spans per row; getSpanSize below returns 2 for a full-width item or 1 for a
            // half-width cell.
            super(context, 2);
            this.itemSource = itemSource;
            this.headerCount = headerCount;
            setSpanSizeLookup(new SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows always take the full width.
                    if (position < LayoutManager.this.headerCount) {
                        return 2;
                    }
                    // Shift past the headers to get a data index: with headerCount 1, position 3
                    // maps to item 2, which spans 2 columns if its message type is 20.
                    position -= LayoutManager.this.headerCount;
                    // A null list or an index outside it, such as a row after the data, falls back
                    // to a single column.
                    List<FeedTimeLineItemModel> source = LayoutManager.this.itemSource.getData();
                    // items of message type 20 span both columns
                    return source != null && position >= 0 && position < source.size() && source.get(position).getMessageType() == 20 ? 2 : 1;
                }
            });
        }
    }
}
