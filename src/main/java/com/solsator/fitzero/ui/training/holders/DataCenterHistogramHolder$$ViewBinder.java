/*
 * Connects DataCenterHistogramHolder to its layout. bind fills the root layout, histogram view and
 * training-time text fields from source and sends clicks on the root to the holder's onClick.
 * unbind sets the three fields back to null.
 */
package com.solsator.fitzero.ui.training.holders;

import android.view.View;

import com.solsator.fitzero.R;

public class DataCenterHistogramHolder$$ViewBinder<T extends com.solsator.fitzero.ui.training.holders.DataCenterHistogramHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click listener, because the root layout is both
        // stored and clickable.
        view = finder.findRequiredView(source, R.id.ll_holder_root_view, "field 'mLlHolderRootView' and method 'onClick'");
        target.mLlHolderRootView = finder.castView(view, R.id.ll_holder_root_view, "field 'mLlHolderRootView'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, so onClick runs once for a
        // quick burst of taps.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.hv_training_log, "field 'mHvTrainingLog'");
        target.mHvTrainingLog = finder.castView(view, R.id.hv_training_log, "field 'mHvTrainingLog'");
        view = finder.findRequiredView(source, R.id.tv_training_time, "field 'mTvTrainingTime'");
        target.mTvTrainingTime = finder.castView(view, R.id.tv_training_time, "field 'mTvTrainingTime'");
    }

    @Override
    public void unbind(T target) {
        target.mLlHolderRootView = null;
        target.mHvTrainingLog = null;
        target.mTvTrainingTime = null;
    }
}
