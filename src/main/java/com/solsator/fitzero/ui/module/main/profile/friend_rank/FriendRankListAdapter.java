/*
 * Lists friend ranking entries: it builds a RankListTrainingHolder for every view type and binds
 * each RankList item to it.
 */
package com.solsator.fitzero.ui.module.main.profile.friend_rank;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.holder.RankListTrainingHolder;

public class FriendRankListAdapter extends RecyclerViewBaseAdapter<RankList, BaseViewHolder> {
    public FriendRankListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankList item) {
        // The check holds for every holder this adapter creates; a holder of any other type is
        // left unbound.
        if (holder instanceof RankListTrainingHolder) {
            ((RankListTrainingHolder) holder).onBind(item);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return RankListTrainingHolder.created(parent.getContext(), parent);
    }
}
