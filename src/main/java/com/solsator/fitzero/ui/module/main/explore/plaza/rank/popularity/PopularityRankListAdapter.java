/*
 * Binds RankList entries to popularity-rank rows. RankListPopularityHolder.created builds each
 * row's holder, and convert passes each item to that holder's onBind, which does all the view
 * work.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.popularity;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.popularity.holder.RankListPopularityHolder;

public class PopularityRankListAdapter extends RecyclerViewBaseAdapter<RankList, BaseViewHolder> {

    public PopularityRankListAdapter() {
        // The layout id is 0 because onCreateDefViewHolder inflates each row itself.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return RankListPopularityHolder.created(parent.getContext(), parent);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankList data) {
        // This cast relies on onCreateDefViewHolder producing this holder type.
        RankListPopularityHolder itemRankListPopularityHolder = (RankListPopularityHolder) holder;
        itemRankListPopularityHolder.onBind(data);
    }
}
