/*
 * Extends the base alert binder. After the base fields are bound, it looks up the punch text view
 * and the comment text view by id and stores them on the holder; unbind clears the base fields
 * first, then these two. Both ids must exist in the inflated layout, or findRequiredView fails
 * with the field named in its description string.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertListPunchTextHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.AlertListPunchTextHolder>
        extends com.solsator.fitzero.ui.explore.holder.AlertListBaseHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binding runs first so the shared alert views are set before these two.
        super.bind(finder, target, source);

        View view;
        // This id is the same one the punch-only binder uses, so the punch part of both layouts is
        // bound the same way.
        view = finder.findRequiredView(source, R.id.alert_feed_punch_textView, "field 'mAlertFeedPunchTextView'");
        target.mAlertFeedPunchTextView = finder.castView(view, R.id.alert_feed_punch_textView,
                "field 'mAlertFeedPunchTextView'");
        view = finder.findRequiredView(source, R.id.alert_feed_text_comment, "field 'mAlertFeedTextComment'");
        target.mAlertFeedTextComment = finder.castView(view, R.id.alert_feed_text_comment,
                "field 'mAlertFeedTextComment'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mAlertFeedPunchTextView = null;
        target.mAlertFeedTextComment = null;
    }
}
