/*
 * ButterKnife binder for ProfileItemView. bind looks up three required TextViews by id in source
 * and casts each into its field on the target, failing with the quoted field name if an id is
 * missing. unbind sets all three fields to null.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ProfileItemView$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.widget.ProfileItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named mTvProfileItemName is filled from the tv_profile_item_title id.
    view = finder.findRequiredView(source, R.id.tv_profile_item_title, "field 'mTvProfileItemName'");

        target.mTvProfileItemName = finder.castView(view, R.id.tv_profile_item_title, "field 'mTvProfileItemName'");
    view = finder.findRequiredView(source, R.id.tv_profile_item_desc, "field 'mTvProfileItemDesc'");

        target.mTvProfileItemDesc = finder.castView(view, R.id.tv_profile_item_desc, "field 'mTvProfileItemDesc'");
    view = finder.findRequiredView(source, R.id.tv_profile_item_num, "field 'mTvProfileItemNum'");

        target.mTvProfileItemNum = finder.castView(view, R.id.tv_profile_item_num, "field 'mTvProfileItemNum'");
  }

  @Override public void unbind(T target) {

        target.mTvProfileItemName = null;

        target.mTvProfileItemDesc = null;

        target.mTvProfileItemNum = null;

  }
}
