/*
 * Binds the header's single month label by id into mTotalRankMonth, failing with that field's name
 * if the layout lacks it; unbind clears it.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RankListHeaderHolder$$ViewBinder<T extends RankListHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.total_rank_month, "field 'mTotalRankMonth'");
        target.mTotalRankMonth = finder.castView(view, R.id.total_rank_month, "field 'mTotalRankMonth'");
    }

    @Override
    public void unbind(T target) {
        target.mTotalRankMonth = null;
    }
}
