/*
 * Binds the text holder's views by id into its fields, and connects the avatar view to the
 * holder's onAvatarClick through a debouncing click listener. unbind sets the fields back to null.
 * If any id is missing, findRequiredView fails and the quoted text names the field.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class FeedDetailTextHolder$$ViewBinder<T extends FeedDetailTextHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one lookup serves both of
    // them.
    view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar' and method 'onAvatarClick'");
    target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    // A DebouncingOnClickListener ignores rapid repeat taps, so a double tap on the avatar does
    // not launch the profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAvatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    view = finder.findRequiredView(source, R.id.feed_detail_text_comment, "field 'mFeedDetailTextComment'");
    target.mFeedDetailTextComment = finder.castView(view, R.id.feed_detail_text_comment, "field 'mFeedDetailTextComment'");
    view = finder.findRequiredView(source, R.id.feed_detail_punch, "field 'mFeedDetailPunch'");
    target.mFeedDetailPunch = finder.castView(view, R.id.feed_detail_punch, "field 'mFeedDetailPunch'");
    view = finder.findRequiredView(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    target.mFeedDetailPunchTextView = finder.castView(view, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    view = finder.findRequiredView(source, R.id.feed_detail_is_selected, "field 'mFeedDetailIsSelected'");
    target.mFeedDetailIsSelected = finder.castView(view, R.id.feed_detail_is_selected, "field 'mFeedDetailIsSelected'");
  }

  /**
   * Only the fields are cleared here. The avatar's click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mFeedDetailAvatar = null;
    target.mFeedDetailUsername = null;
    target.mFeedDetailTime = null;
    target.mFeedDetailTextComment = null;
    target.mFeedDetailPunch = null;
    target.mFeedDetailPunchTextView = null;
    target.mFeedDetailIsSelected = null;
  }
}
