/*
 * Binds LastWeekSummaryFragment's views and click handlers once a ButterKnife Finder can search a
 * root object. inject looks up two required views by id, casts them and stores them in the
 * target's fields, then puts debounced click listeners on two more views that call the target's
 * updateTrainingSchedule and dismiss methods. reset clears only the two stored view fields.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LastWeekSummaryFragment$$ViewInjector<T extends LastWeekSummaryFragment> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        // The quoted description goes with each lookup and cast, so a missing view or a wrong view
        // type can be reported by field name.
        target.mTrainingScheduleValue = (TextView)finder.castView((View)finder.findRequiredView(source, 2131689731, "field 'mTrainingScheduleValue'"), 2131689731, "field 'mTrainingScheduleValue'");
        target.mTrainingResult = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131689732, "field 'mTrainingResult'"), 2131689732, "field 'mTrainingResult'");
        ((View)finder.findRequiredView(source, 2131689733, "method 'updateTrainingSchedule'")).setOnClickListener(new UpdateTrainingScheduleClickListener(this, target));
        ((View)finder.findRequiredView(source, 2131689730, "method 'dismiss'")).setOnClickListener(new DismissClickListener(this, target));
    }
    
    /**
     * The click listeners stay on the views; only the field references are cleared, so the
     * fragment stops holding the views.
     */
    @Override
    public void reset(final T target) {
        target.mTrainingScheduleValue = null;
        target.mTrainingResult = null;
    }
    
    static class UpdateTrainingScheduleClickListener extends DebouncingOnClickListener {
        final LastWeekSummaryFragment$$ViewInjector injector;
        final LastWeekSummaryFragment target;
    
        UpdateTrainingScheduleClickListener(final LastWeekSummaryFragment$$ViewInjector injector, final LastWeekSummaryFragment target) {
            super();
            this.injector = injector;
            this.target = target;
        }
    
        /**
         * Called by the debouncing base class in place of onClick once a click is accepted.
         */
        @Override
        public void doClick(final View view) {
            this.target.updateTrainingSchedule();
        }
    }
    
    static class DismissClickListener extends DebouncingOnClickListener {
        final LastWeekSummaryFragment$$ViewInjector injector;
        final LastWeekSummaryFragment target;
    
        DismissClickListener(final LastWeekSummaryFragment$$ViewInjector injector, final LastWeekSummaryFragment target) {
            super();
            this.injector = injector;
            this.target = target;
        }
    
        @Override
        public void doClick(final View view) {
            this.target.dismiss();
        }
    }
}
