/*
 * Connects ExpandTabLayout to its inflated children. bind looks up the choose_view and
 * expandtab_view ids in the source and casts them into the target's two fields. It fails with the
 * quoted field name if either id is missing.
 */
package com.solsator.fitzero.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ExpandTabLayout$$ViewBinder<T extends ExpandTabLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mChooseView = finder.castView((View) finder.findRequiredView(source, R.id.choose_view, "field 'mChooseView'"), R.id.choose_view, "field 'mChooseView'");
    target.mExpandTabView = finder.castView((View) finder.findRequiredView(source, R.id.expandtab_view, "field 'mExpandTabView'"), R.id.expandtab_view, "field 'mExpandTabView'");
  }

  /**
   * Clears both references so the target no longer holds its child views.
   */
  @Override public void unbind(T target) {
    target.mChooseView = null;
    target.mExpandTabView = null;
  }
}
