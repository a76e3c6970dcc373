/*
 * Fills item_hot_search rows from HotSearch entries: the name goes into the text view, and a flag
 * is shown only for entries marked new.
 */
package com.solsator.fitzero.ui.module.search.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.config.HotSearch;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

public class HotSearchAdapter extends RecyclerViewBaseAdapter<HotSearch, BaseViewHolder> {

    public HotSearchAdapter() {
        super(R.layout.item_hot_search);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HotSearch hotSearch) {
        viewHolder.setText(R.id.tv_hot_words, hotSearch.getName());

        View newFlag = viewHolder.getView(R.id.tv_flag);
        if (hotSearch.isNew()) {
            newFlag.setVisibility(View.VISIBLE);
        } else {
            // The else branch is needed because recycled rows keep the last visibility. INVISIBLE
            // keeps the flag's space in the layout, so the row's layout stays the same whether or
            // not an entry is new.
            newFlag.setVisibility(View.INVISIBLE);
        }
    }
}
