/*
 * Adapter for training-rank rows. Like the popularity adapter, it builds RankListTrainingHolder
 * rows itself and hands each item to the holder's onBind.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank.training;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.holder.RankListTrainingHolder;

public class TrainingRankListAdapter extends RecyclerViewBaseAdapter<RankList, BaseViewHolder> {

    public TrainingRankListAdapter() {
        // The layout id is 0 because onCreateDefViewHolder supplies each row's view.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return RankListTrainingHolder.created(parent.getContext(), parent);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankList data) {
        // This cast depends on onCreateDefViewHolder returning this holder type.
        RankListTrainingHolder itemRankListTrainingHolder = (RankListTrainingHolder) holder;
        itemRankListTrainingHolder.onBind(data);
    }
}
