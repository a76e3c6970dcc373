/*
 * Extends the base alert binder. After the base fields are bound, it looks up the punch text view
 * by id and stores it on the holder, and unbind clears the base fields and then that one field.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertListPunchHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.AlertListPunchHolder>
        extends com.solsator.fitzero.ui.explore.holder.AlertListBaseHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binding runs first so the shared alert views are set before the punch view.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.alert_feed_punch_textView, "field 'mAlertFeedPunchTextView'");
        target.mAlertFeedPunchTextView = finder.castView(view, R.id.alert_feed_punch_textView,
                "field 'mAlertFeedPunchTextView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mAlertFeedPunchTextView = null;
    }
}
