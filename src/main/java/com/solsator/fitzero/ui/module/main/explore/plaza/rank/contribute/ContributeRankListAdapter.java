/*
 * Feeds RankList items to a RecyclerView, building every row as a RankListContributeHolder and
 * handing each item to that holder's onBind.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.contribute;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.contribute.holder.RankListContributeHolder;

/**
 * 排行榜，贡献榜
 */
public class ContributeRankListAdapter extends RecyclerViewBaseAdapter<RankList, BaseViewHolder> {

    public ContributeRankListAdapter() {
        // No layout id is given here because onCreateDefViewHolder inflates the row itself.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return RankListContributeHolder.created(parent.getContext(), parent);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankList item) {
        // The cast holds because onCreateDefViewHolder only ever returns RankListContributeHolder
        // instances.
        RankListContributeHolder rankListHolder = (RankListContributeHolder) holder;
        rankListHolder.onBind(item);
    }
}
