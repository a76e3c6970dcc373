/*
 * Adapter with a single view type that renders feed timeline items through RectUserReadHolder.
 * Each item is passed as it is to the holder's onBind.
 */
package com.solsator.fitzero.ui.module.main.read.recommend;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.read.holder.RectUserReadHolder;

public class RecUserReadAdapter extends RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> {

    public RecUserReadAdapter() {
        // Layout 0 is passed because RectUserReadHolder.create inflates its own row layout.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedTimeLineItemModelWrapper data) {
        if (baseViewHolder instanceof BaseHolder) {
            ((BaseHolder) baseViewHolder).onBind(data);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder.
        return RectUserReadHolder.create(parent);
    }
}
