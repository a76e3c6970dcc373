/*
 * Binds the text holder's single comment view after the base binder and clears it after the base
 * unbind. bind fails and names the field when the id is missing or the view is not a TextView.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertListTextHolder$$ViewBinder<T extends AlertListTextHolder> extends AlertListBaseHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.alert_feed_text_comment, "field 'mAlertFeedTextComment'");
        target.mAlertFeedTextComment = finder.castView(view, R.id.alert_feed_text_comment, "field 'mAlertFeedTextComment'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mAlertFeedTextComment = null;
    }
}
