/*
 * Binds the title, description and number text views of a ProfileItemView, and nulls them on
 * unbind. Each view is required: a layout lacking one of the three ids makes findRequiredView fail
 * at bind time rather than leave a null field.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ProfileItemView$$ViewBinder<T extends ProfileItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_profile_item_title, "field 'mTvProfileItemName'");
        target.mTvProfileItemName = finder.castView(view, R.id.tv_profile_item_title, "field 'mTvProfileItemName'");
        view = finder.findRequiredView(source, R.id.tv_profile_item_desc, "field 'mTvProfileItemDesc'");
        target.mTvProfileItemDesc = finder.castView(view, R.id.tv_profile_item_desc, "field 'mTvProfileItemDesc'");
        view = finder.findRequiredView(source, R.id.tv_profile_item_num, "field 'mTvProfileItemNum'");
        target.mTvProfileItemNum = finder.castView(view, R.id.tv_profile_item_num, "field 'mTvProfileItemNum'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the view references, so any setter called after this hits a
        // null field.
        target.mTvProfileItemName = null;
        target.mTvProfileItemDesc = null;
        target.mTvProfileItemNum = null;
    }
}
