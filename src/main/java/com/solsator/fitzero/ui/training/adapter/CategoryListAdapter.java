/*
 * Binds each course row by handing its view and data to a fresh V3CategoryListHolder. It wires the
 * row's tap to an optional LoadMoreListener, and adds and removes footers through the base
 * adapter.
 */
package com.solsator.fitzero.ui.training.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.adapter.LoadMoreListener;
import com.solsator.fitzero.ui.training.holders.V3CategoryListHolder;

/**
 * Course cards, each bound by V3CategoryListHolder; a tap goes to the listener set. Footer views
 * (the "no more" note) follow the rows.
 */
public class CategoryListAdapter extends BaseFeedAdapter<CategoryV3.DataEntity, BaseViewHolder> {

    private LoadMoreListener<CategoryV3.DataEntity> mListener;

    public CategoryListAdapter() {
        super(R.layout.item_v3category_list);
    }

    public void setOnItemClickListener(LoadMoreListener<CategoryV3.DataEntity> listener) {
        mListener = listener;
    }

    public void addFooter(View footer) {
        addFooterView(footer);
    }

    public void removeFooter(View footer) {
        removeFooterView(footer);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CategoryV3.DataEntity item) {
        new V3CategoryListHolder(helper.itemView, null).populate(item);
        // The listener is read at bind time, so setting it later only affects rows bound
        // afterwards. Header rows are subtracted so the reported position indexes the data, e.g.
        // adapter position 3 with one header reports 2.
        helper.itemView.setOnClickListener(mListener == null ? null
                : v -> mListener.onItemClick(v, helper.getAdapterPosition() - getHeaderLayoutCount(), item));
    }
}
