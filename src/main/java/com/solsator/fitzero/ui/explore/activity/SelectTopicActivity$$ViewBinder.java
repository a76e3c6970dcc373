/*
 * Binds a SelectTopicActivity: bind stores the theme_list_view view in mThemeListView and forwards
 * clicks on iv_title_back to onBackClick, which takes no view argument, while unbind clears only
 * mThemeListView.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SelectTopicActivity$$ViewBinder<T extends SelectTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.theme_list_view, "field 'mThemeListView'");
    target.mThemeListView = finder.castView(view, R.id.theme_list_view, "field 'mThemeListView'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * The back listener set in bind is not removed here, so it keeps its reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.mThemeListView = null;
  }
}
