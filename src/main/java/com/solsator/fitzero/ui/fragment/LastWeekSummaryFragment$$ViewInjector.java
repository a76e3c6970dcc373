package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LastWeekSummaryFragment$$ViewInjector<T extends LastWeekSummaryFragment> implements ButterKnife.Injector<T>
{
    /**
     * findRequiredView fails if a view with the given id is absent, and castView fails if it has
     * the wrong type. The quoted names appear only in those errors.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        target.mTrainingScheduleValue = (TextView)finder.castView((View)finder.findRequiredView(source, 2131689731, "field 'mTrainingScheduleValue'"), 2131689731, "field 'mTrainingScheduleValue'");
        target.mTrainingResult = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131689732, "field 'mTrainingResult'"), 2131689732, "field 'mTrainingResult'");
        ((View)finder.findRequiredView(source, 2131689733, "method 'updateTrainingSchedule'")).setOnClickListener(new LastWeekSummaryFragment$$ViewInjector$1(this, target));
        ((View)finder.findRequiredView(source, 2131689730, "method 'dismiss'")).setOnClickListener(new LastWeekSummaryFragment$$ViewInjector$2(this, target));
    }
    
    /**
     * Only the two fields are cleared. The click listeners stay attached to the views, which are
     * discarded with the dialog.
     */
    @Override
    public void reset(final T target) {
        target.mTrainingScheduleValue = null;
        target.mTrainingResult = null;
    }
}
