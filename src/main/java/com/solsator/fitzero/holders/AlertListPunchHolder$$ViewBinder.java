/*
 * Binds and clears the punch holder's one punch text view, after the base binder in both
 * directions. bind fails and names the field if the id is absent or the view is not a
 * FeedTimeLinePunchTextView.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;

public class AlertListPunchHolder$$ViewBinder<T extends AlertListPunchHolder> extends AlertListBaseHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.alert_feed_punch_textView, "field 'mAlertFeedPunchTextView'");
        target.mAlertFeedPunchTextView = finder.castView(view, R.id.alert_feed_punch_textView, "field 'mAlertFeedPunchTextView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mAlertFeedPunchTextView = null;
    }
}
