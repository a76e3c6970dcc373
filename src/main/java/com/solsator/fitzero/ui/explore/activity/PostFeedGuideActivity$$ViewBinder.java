/*
 * Binds PostFeedGuideActivity's header text, footer text and feed list to fields and attaches a
 * debounced click listener on the OK button that calls onClickOK. unbind clears the three fields.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class PostFeedGuideActivity$$ViewBinder<T extends PostFeedGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_guide_header, "field 'mTvGuideHeader'");
    target.mTvGuideHeader = finder.castView(view, R.id.tv_guide_header, "field 'mTvGuideHeader'");
    view = finder.findRequiredView(source, R.id.tv_guide_footer, "field 'mTvGuideFooter'");
    target.mTvGuideFooter = finder.castView(view, R.id.tv_guide_footer, "field 'mTvGuideFooter'");
    view = finder.findRequiredView(source, R.id.rv_guide_feeds, "field 'mRvGuideFeeds'");
    target.mRvGuideFeeds = finder.castView(view, R.id.rv_guide_feeds, "field 'mRvGuideFeeds'");
    // The OK button is bound only for its click handler, so no field holds it and unbind leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClickOK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickOK();
      }
    });
  }

  /**
   * Only the three stored fields are cleared, and the OK button's listener stays attached.
   */
  @Override public void unbind(T target) {
    target.mTvGuideHeader = null;
    target.mTvGuideFooter = null;
    target.mRvGuideFeeds = null;
  }
}
