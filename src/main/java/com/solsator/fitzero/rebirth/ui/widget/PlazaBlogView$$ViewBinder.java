/*
 * ButterKnife binder for PlazaBlogView. bind finds the title TextView and the root LinearLayout by
 * id in source and casts them into the target's fields. unbind sets those fields back to null.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PlazaBlogView$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.widget.PlazaBlogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.tv_plaza_blog_title, "field 'mTvPlazaBlogTitle'");

        target.mTvPlazaBlogTitle = finder.castView(view, R.id.tv_plaza_blog_title, "field 'mTvPlazaBlogTitle'");
    view = finder.findRequiredView(source, R.id.ll_plaza_blog_root, "field 'mLlPlazaBlogRoot'");

        target.mLlPlazaBlogRoot = finder.castView(view, R.id.ll_plaza_blog_root, "field 'mLlPlazaBlogRoot'");
  }

  @Override public void unbind(T target) {

        target.mTvPlazaBlogTitle = null;

        target.mLlPlazaBlogRoot = null;

  }
}
