/*
 * Fills an ExpandTabLayout's choose view and expand-tab view fields by id, with findRequiredView
 * failing on a missing view, and nulls both in unbind.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ExpandTabLayout$$ViewBinder<T extends ExpandTabLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_view, "field 'mChooseView'");
    target.mChooseView = finder.castView(view, R.id.choose_view, "field 'mChooseView'");
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'mExpandTabView'");
    target.mExpandTabView = finder.castView(view, R.id.expandtab_view, "field 'mExpandTabView'");
  }

  /**
   * Only the two fields are cleared; the views stay in the hierarchy.
   */
  @Override public void unbind(T target) {
    target.mChooseView = null;
    target.mExpandTabView = null;
  }
}
