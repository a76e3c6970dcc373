/*
 * Lists ReadItem search results, one SearchBlogView per row. Each row view is made in code with
 * vertical padding, and each bind re-renders the view with the row's item.
 */
package com.solsator.fitzero.ui.module.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.search.widget.SearchBlogView;

public class SearchBlogListAdapter extends RecyclerViewBaseAdapter<ReadItem, BaseViewHolder> {


    /**
     * Vertical padding in pixels, from 7.5dp, worked out once at construction and used for every
     * row.
     */
    private int padding;

    public SearchBlogListAdapter(Context context) {
        // Layout id 0 is passed because the row view is built in code, not inflated.
        super(0);
        padding = DisplayUtils.dp2px(context, 7.5f);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        SearchBlogView itemView = new SearchBlogView(parent.getContext());
        itemView.setPadding(0, padding, 0, padding);

        return new BaseViewHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ReadItem readItem) {
        // The cast holds because onCreateDefViewHolder always wraps a SearchBlogView.
        SearchBlogView itemView = (SearchBlogView) viewHolder.itemView;
        itemView.render(readItem);
    }
}
