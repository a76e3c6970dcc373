/*
 * Binds NewCategoryHintView's two views by id and clears them again, in the ViewBinder form that
 * ButterKnife.bind looks up for that class. findRequiredView fails, quoting the field name, when
 * an id is missing from the inflated layout.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class NewCategoryHintView$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.view.NewCategoryHintView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_badge, "field 'mViewBadge'");
        target.mViewBadge = finder.castView(view, R.id.view_badge, "field 'mViewBadge'");
        view = finder.findRequiredView(source, R.id.view_hint, "field 'mViewHint'");
        target.mViewHint = finder.castView(view, R.id.view_hint, "field 'mViewHint'");
    }

    @Override
    public void unbind(T target) {
        target.mViewBadge = null;
        target.mViewHint = null;
    }
}
