package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the close button. It routes through the fragment's dismiss override, so the
 * same path is taken as a programmatic dismiss.
 */
class LastWeekSummaryFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final LastWeekSummaryFragment$$ViewInjector injector;
    final LastWeekSummaryFragment target;
    
    LastWeekSummaryFragment$$ViewInjector$2(final LastWeekSummaryFragment$$ViewInjector injector, final LastWeekSummaryFragment target) {
        super();
        this.injector = injector;
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.dismiss();
    }
}
