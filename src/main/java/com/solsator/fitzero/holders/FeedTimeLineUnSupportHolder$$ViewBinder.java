/*
 * Wires the unsupported-type row to its holder for ButterKnife. After the base binder runs, bind
 * looks up rtv_unSupport and casts it into mRtvUnSupport. unbind clears that field after the base
 * unbind. No click listeners are attached here.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import com.solsator.fitzero.R;

public class FeedTimeLineUnSupportHolder$$ViewBinder<T extends com.solsator.fitzero.holders.FeedTimeLineUnSupportHolder> extends com.solsator.fitzero.holders.FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Throws when rtv_unSupport is missing from the layout or is not the field's type.
    view = finder.findRequiredView(source, R.id.rtv_unSupport, "field 'mRtvUnSupport'");
    target.mRtvUnSupport = finder.castView(view, R.id.rtv_unSupport, "field 'mRtvUnSupport'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRtvUnSupport = null;
  }
}
