/*
 * Wires the text alert holder's rich comment view on top of the base alert holder's views, and
 * clears that reference on unbind.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.CommentRichTextView;

public class AlertListTextHolder$$ViewBinder<T extends AlertListTextHolder> extends AlertListBaseHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Base views are bound first. A missing or wrongly typed comment view then fails here,
        // with the quoted field name in the message.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.alert_feed_text_comment, "field 'mAlertFeedTextComment'");
        target.mAlertFeedTextComment = finder.castView(view, R.id.alert_feed_text_comment, "field 'mAlertFeedTextComment'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mAlertFeedTextComment = null;
    }
}
