/*
 * Wires the punch story row's views and taps to its holder for ButterKnife. bind first runs the
 * base holder's binder, then looks up each required view in source. It stores the typed views on
 * the holder and attaches click listeners that call jumpTopicList, jumpFeedDetail or share. unbind
 * runs the base unbind and then clears the fields this class set.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import com.solsator.fitzero.R;

public class FeedTimeLinePunchStoryHolder$$ViewBinder<T extends com.solsator.fitzero.holders.FeedTimeLinePunchStoryHolder> extends com.solsator.fitzero.holders.FeedTimeLineBaseHolder$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and castView throws
    // when the view has another type; the quoted text names the field or method in that error.
    view = finder.findRequiredView(source, R.id.punchStoryPicImageView, "field 'mPunchStoryPicImageView'");
    target.mPunchStoryPicImageView = finder.castView(view, R.id.punchStoryPicImageView, "field 'mPunchStoryPicImageView'");
    // The sticker name view is both a field and a click target, so the same view is cast into the
    // field and then gets a listener.
    view = finder.findRequiredView(source, R.id.stickerNameTextView, "field 'mStickerNameTextView' and method 'jumpTopicList'");
    target.mStickerNameTextView = finder.castView(view, R.id.stickerNameTextView, "field 'mStickerNameTextView'");
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier one is still
    // pending, so a fast double tap does not open the topic list twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.jumpTopicList();
        }
      });
    view = finder.findRequiredView(source, R.id.punchStoryContentRichTextView, "field 'mPunchStoryContentRichTextView' and method 'jumpFeedDetail'");
    target.mPunchStoryContentRichTextView = finder.castView(view, R.id.punchStoryContentRichTextView, "field 'mPunchStoryContentRichTextView'");
    // The content text and the root row both call jumpFeedDetail, so a tap on the text or anywhere
    // else on the row opens the same detail page.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.jumpFeedDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    target.mFeedTimeLinePunchTextView = finder.castView(view, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
    view = finder.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mSpace = finder.castView(view, R.id.space, "field 'mSpace'");
    view = finder.findRequiredView(source, R.id.stickerNameLinearLayout, "field 'mStickerNameLinearLayout'");
    target.mStickerNameLinearLayout = finder.castView(view, R.id.stickerNameLinearLayout, "field 'mStickerNameLinearLayout'");
    view = finder.findRequiredView(source, R.id.punchStoryContentLinearLayout, "field 'mPunchStoryContentLinearLayout'");
    target.mPunchStoryContentLinearLayout = finder.castView(view, R.id.punchStoryContentLinearLayout, "field 'mPunchStoryContentLinearLayout'");
    // rootViewLinearLayout and shareLinearLayout are looked up only to attach listeners; no holder
    // field receives them, so unbind has nothing to clear for them.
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
   * Nulls every field that bind set in this class so the holder stops referencing the views; the
   * click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPunchStoryPicImageView = null;
    target.mStickerNameTextView = null;
    target.mPunchStoryContentRichTextView = null;
    target.mFeedTimeLinePunchTextView = null;
    target.mSpace = null;
    target.mStickerNameLinearLayout = null;
    target.mPunchStoryContentLinearLayout = null;
  }
}
