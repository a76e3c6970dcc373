/*
 * Connects the image and caption fields of an ExpandSquareFrescoView to the child views with
 * matching ids under the given source, and sets both fields back to null on unbind.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ExpandSquareFrescoView$$ViewBinder<T extends ExpandSquareFrescoView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws rather than returning null when the id is absent, so a layout
		// lacking either child fails here at bind time instead of on first use.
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
