/*
 * Lists SearchVideoModel results, one SearchVideoView per row. Each row view is made in code with
 * the same vertical padding, and each bind re-renders the view with the row's video.
 */
package com.solsator.fitzero.ui.module.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.SearchVideoModel;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.search.widget.SearchVideoView;

public class SearchVideoListAdapter extends RecyclerViewBaseAdapter<SearchVideoModel, BaseViewHolder> {

    /**
     * Vertical padding in pixels, from 7.5dp, worked out once from the context passed to the
     * constructor.
     */
    private int padding;

    public SearchVideoListAdapter(Context context) {
        // Layout id 0 is passed because the row view is built in code, not inflated.
        super(0);
        padding = DisplayUtils.dp2px(context, 7.5f);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        SearchVideoView itemView = new SearchVideoView(parent.getContext());
        // Only the top and bottom are padded; the left and right are set to 0.
        itemView.setPadding(0, padding, 0, padding);

        return new BaseViewHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SearchVideoModel videoFeed) {
        // The cast holds because onCreateDefViewHolder always wraps a SearchVideoView.
        SearchVideoView itemView = (SearchVideoView) viewHolder.itemView;
        itemView.render(videoFeed);
    }
}
