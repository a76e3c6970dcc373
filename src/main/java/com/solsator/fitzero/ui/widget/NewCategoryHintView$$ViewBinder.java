/*
 * Binds the badge and hint views of a NewCategoryHintView by id, and nulls them on unbind.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;

import com.solsator.fitzero.R;

public class NewCategoryHintView$$ViewBinder<T extends com.solsator.fitzero.ui.widget.NewCategoryHintView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id or wrong view type fails with the quoted field
        // name.
        view = finder.findRequiredView(source, R.id.view_badge, "field 'mViewBadge'");
        target.mViewBadge = finder.castView(view, R.id.view_badge, "field 'mViewBadge'");
        view = finder.findRequiredView(source, R.id.view_hint, "field 'mViewHint'");
        target.mViewHint = finder.castView(view, R.id.view_hint, "field 'mViewHint'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields releases the inflated views from the target.
        target.mViewBadge = null;
        target.mViewHint = null;
    }
}
