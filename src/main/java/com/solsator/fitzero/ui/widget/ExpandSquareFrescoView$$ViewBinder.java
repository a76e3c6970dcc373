/*
 * Binds an ExpandSquareFrescoView's image and text children by id into its fields, with
 * findRequiredView failing if either is missing from the inflated layout. unbind clears both
 * fields.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ExpandSquareFrescoView$$ViewBinder<T extends ExpandSquareFrescoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast to the field's declared type, and the quoted string names
    // the field in any error.
    view = finder.findRequiredView(source, R.id.sfv_expand_square_fresco_view, "field 'mSfvExpandSquareFrescoView'");
    target.mSfvExpandSquareFrescoView = finder.castView(view, R.id.sfv_expand_square_fresco_view, "field 'mSfvExpandSquareFrescoView'");
    view = finder.findRequiredView(source, R.id.tv_expand_square_fresco_view, "field 'mTvExpandSquareFrescoView'");
    target.mTvExpandSquareFrescoView = finder.castView(view, R.id.tv_expand_square_fresco_view, "field 'mTvExpandSquareFrescoView'");
  }

  @Override public void unbind(T target) {
    target.mSfvExpandSquareFrescoView = null;
    target.mTvExpandSquareFrescoView = null;
  }
}
