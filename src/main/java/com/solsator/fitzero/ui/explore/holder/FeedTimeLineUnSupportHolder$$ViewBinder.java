/*
 * Binds the rich text view of the unsupported-type holder after the base feed fields, and clears
 * it in unbind after the base fields.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedTimeLineUnSupportHolder$$ViewBinder<T extends FeedTimeLineUnSupportHolder>
        extends FeedTimeLineBaseHolder$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // Fails with the quoted description when rtv_unSupport is missing or is not a
        // RichTextView.
        target.mRtvUnSupport = (RichTextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.rtv_unSupport, "field 'mRtvUnSupport'"),
                R.id.rtv_unSupport, "field 'mRtvUnSupport'"
        );
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRtvUnSupport = null;
    }
}
