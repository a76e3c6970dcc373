/*
 * Butter Knife view binder for the login base activity. bind() looks up three required views in
 * the source and casts them into the target's fields. The back view also gets a debounced click
 * listener that calls target.back(). unbind() clears the same three fields. The description
 * strings appear in the error raised when a required view is missing.
 */
package com.solsator.fitzero.rebirth.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class BaseLoginAndSignupAndForgetActivity$$ViewBinder<T extends BaseLoginAndSignupAndForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in a local variable because it serves twice: for the field and for
    // the click listener.
    view = finder.findRequiredView(source, R.id.fl_title_bar_back, "field 'mFlTitleBarBack' and method 'back'");
    target.mFlTitleBarBack = finder.castView(view, R.id.fl_title_bar_back, "field 'mFlTitleBarBack'");
    // The debouncing listener drops rapid repeat clicks, so back() cannot run several times from
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitleBarText = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_text, "field 'mTvTitleBarText'"), R.id.tv_title_bar_text, "field 'mTvTitleBarText'");
    target.mLlTitleBar = finder.castView(finder.findRequiredView(source, R.id.ll_title_bar, "field 'mLlTitleBar'"), R.id.ll_title_bar, "field 'mLlTitleBar'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the target from holding views after unbinding.
    target.mFlTitleBarBack = null;
    target.mTvTitleBarText = null;
    target.mLlTitleBar = null;
  }
}
