/*
 * Wires the plain text row to its holder for ButterKnife. After the base binder runs, bind stores
 * the rich text view in mText and wires the root row to jumpFeedDetail and the share row to share.
 * unbind clears mText after the base unbind.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import com.solsator.fitzero.R;

public class FeedTimeLineTextHolder$$ViewBinder<T extends com.solsator.fitzero.holders.FeedTimeLineTextHolder> extends com.solsator.fitzero.holders.FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id or a view that is not the field's type makes these calls throw, with mText
    // named in the message.
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    // The root row's debouncing listener drops a tap that arrives while an earlier one is still
    // pending.
    view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.jumpFeedDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.shareLinearLayout, "method 'share'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.share();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mText = null;
  }
}
