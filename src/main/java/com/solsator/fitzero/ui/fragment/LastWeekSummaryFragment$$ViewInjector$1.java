package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the update-training-schedule button. Debouncing drops rapid repeat clicks, so
 * the bus event is posted once per tap.
 */
class LastWeekSummaryFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final LastWeekSummaryFragment$$ViewInjector injector;
    final LastWeekSummaryFragment target;
    
    LastWeekSummaryFragment$$ViewInjector$1(final LastWeekSummaryFragment$$ViewInjector injector, final LastWeekSummaryFragment target) {
        super();
        this.injector = injector;
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.updateTrainingSchedule();
    }
}
