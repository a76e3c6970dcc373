/*
 * Binds BlogThemeView's image and two text fields by id, and routes image clicks to
 * onClickBlogThemeImage through a debouncing listener. unbind clears the three fields again.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

// Generated code from Butter Knife. Do not modify!
public class BlogThemeView$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.widget.BlogThemeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so all three views
    // are mandatory.
    view = finder.findRequiredView(source, R.id.fv_plaza_blog_theme_image, "field 'mFvPlazaBlogThemeImage' and method 'onClickBlogThemeImage'");
    target.mFvPlazaBlogThemeImage = finder.castView(view, R.id.fv_plaza_blog_theme_image, "field 'mFvPlazaBlogThemeImage'");
    // The debouncing listener drops rapid repeat taps before they reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBlogThemeImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_plaza_blog_theme_name, "field 'mTvPlazaBlogThemeName'");
    target.mTvPlazaBlogThemeName = finder.castView(view, R.id.tv_plaza_blog_theme_name, "field 'mTvPlazaBlogThemeName'");
    view = finder.findRequiredView(source, R.id.tv_plaza_blog_theme_amount, "field 'mTvPlazaBlogThemeAmount'");
    target.mTvPlazaBlogThemeAmount = finder.castView(view, R.id.tv_plaza_blog_theme_amount, "field 'mTvPlazaBlogThemeAmount'");
  }

  /**
   * Nulls the references so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mFvPlazaBlogThemeImage = null;
    target.mTvPlazaBlogThemeName = null;
    target.mTvPlazaBlogThemeAmount = null;
  }
}
