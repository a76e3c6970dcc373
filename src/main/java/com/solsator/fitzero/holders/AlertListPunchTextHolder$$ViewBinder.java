/*
 * Binds the punch text view and the comment text view of the punch-with-text holder after the base
 * fields, and nulls both in unbind once the base binder has run. A missing id or a view of the
 * wrong type makes bind fail with the quoted field name.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;

public class AlertListPunchTextHolder$$ViewBinder<T extends AlertListPunchTextHolder> extends AlertListBaseHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.alert_feed_punch_textView, "field 'mAlertFeedPunchTextView'");
        target.mAlertFeedPunchTextView = finder.castView(view, R.id.alert_feed_punch_textView, "field 'mAlertFeedPunchTextView'");
        view = finder.findRequiredView(source, R.id.alert_feed_text_comment, "field 'mAlertFeedTextComment'");
        target.mAlertFeedTextComment = finder.castView(view, R.id.alert_feed_text_comment, "field 'mAlertFeedTextComment'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // Nulling both fields lets the old row views go once the holder is unbound.
        target.mAlertFeedPunchTextView = null;
        target.mAlertFeedTextComment = null;
    }
}
