/*
 * Finds the two title TextViews and the scrolling user strip and stores them on the
 * PlazaTarentoHolder; unbind nulls them. No click listeners are bound here.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PlazaTarentoHolder$$ViewBinder<T extends PlazaTarentoHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout missing any of these ids makes findRequiredView throw, naming the field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_plaza_tarento_title, "field 'mTvPlazaTarentoTitle'");
    target.mTvPlazaTarentoTitle = finder.castView(view, R.id.tv_plaza_tarento_title, "field 'mTvPlazaTarentoTitle'");
    view = finder.findRequiredView(source, R.id.tv_plaza_selected_title, "field 'mTvPlazaSelectedTitle'");
    target.mTvPlazaSelectedTitle = finder.castView(view, R.id.tv_plaza_selected_title, "field 'mTvPlazaSelectedTitle'");
    view = finder.findRequiredView(source, R.id.suv_plaza_tarento, "field 'mSuvPlazaTarento'");
    target.mSuvPlazaTarento = finder.castView(view, R.id.suv_plaza_tarento, "field 'mSuvPlazaTarento'");
  }

  @Override public void unbind(T target) {
    target.mTvPlazaTarentoTitle = null;
    target.mTvPlazaSelectedTitle = null;
    target.mSuvPlazaTarento = null;
  }
}
