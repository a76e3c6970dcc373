package com.solsator.fitzero.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * List adapter of the paged screens: the screen replaces the rows with setData on a refresh and
 * appends the next page with addData; header views come before the rows. A row tap goes to the
 * LoadMoreListener with the row's data position and item.
 */
public abstract class BaseFeedAdapter<M, K extends BaseViewHolder> extends BaseQuickAdapter<M, K> {

    public BaseFeedAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public void setLoadMoreListener(final LoadMoreListener<M> listener) {
        setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(view, position, getItem(position));
            }
        });
    }

    /**
     * A null list empties the adapter.
     */
    public void setData(List<M> data) {
        setNewData(data);
    }

    public int getHeaderViewCount() {
        return getHeaderLayoutCount();
    }
}
