/*
 * Wires the text punch row to its holder for ButterKnife. After the base binder runs, bind casts
 * the rich text view and the punch summary view into the holder's fields. It also wires the text
 * block, the whole row and the share row to the holder's methods. unbind reverses the two field
 * assignments.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import com.solsator.fitzero.R;

public class FeedTimeLinePunchTextHolder$$ViewBinder<T extends com.solsator.fitzero.holders.FeedTimeLinePunchTextHolder> extends com.solsator.fitzero.holders.FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView and castView throw when the id is missing or the view type differs, naming
    // the field from the quoted text.
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    target.mFeedTimeLinePunchTextView = finder.castView(view, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    // The text block and the root row both call jumpFeedDetail, so a tap on either opens the same
    // detail page. The debouncing listener drops a tap that lands while an earlier one is pending.
    view = finder.findRequiredView(source, R.id.punchTextLinearLayout, "method 'jumpFeedDetail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.jumpFeedDetail();
        }
      });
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

  /**
   * Only the two fields are cleared, because the views wired only for clicks were never stored.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mText = null;
    target.mFeedTimeLinePunchTextView = null;
  }
}
