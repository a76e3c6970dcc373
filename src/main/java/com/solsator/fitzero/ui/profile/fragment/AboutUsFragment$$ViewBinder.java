/*
 * Binds AboutUsFragment's views: the version label is found and stored, while the logo only gets a
 * debounced click listener calling onLogoViewClick and is never kept in a field.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.currentVersion, "field 'mCurrentVersion'");
    target.mCurrentVersion = (TextView) finder.castView(view, R.id.currentVersion, "field 'mCurrentVersion'");
    view = (View) finder.findRequiredView(source, R.id.logo, "method 'onLogoViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogoViewClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only this field is cleared because the logo view was never stored on target.
    target.mCurrentVersion = null;
  }
}
