/*
 * Binds FeedDetailTextHolder's views for ButterKnife. bind lets the base binder fill the inherited
 * fields first. It then finds three required views by id, casts them into the holder's fields and
 * gives the avatar a debounced click that calls onAvatarClick. unbind clears the same three fields
 * after the base ones.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedDetailTextHolder$$ViewBinder<T extends FeedDetailTextHolder> extends FeedDetailBaseHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so every id
    // used here must exist in the inflated row.
    view = finder.findRequiredView(source, R.id.feed_detail_text_comment, "field 'mFeedDetailTextComment'");
    target.mFeedDetailTextComment = finder.castView(view, R.id.feed_detail_text_comment, "field 'mFeedDetailTextComment'");
    view = finder.findRequiredView(source, R.id.feed_detail_punch, "field 'mFeedDetailPunch'");
    target.mFeedDetailPunch = finder.castView(view, R.id.feed_detail_punch, "field 'mFeedDetailPunch'");
    view = finder.findRequiredView(source, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    target.mFeedDetailPunchTextView = finder.castView(view, R.id.feed_detail_punch_textView, "field 'mFeedDetailPunchTextView'");
    // The avatar view is looked up only to attach its listener and is kept in no field, so unbind
    // leaves it alone.
    view = finder.findRequiredView(source, R.id.feed_detail_avatar, "method 'onAvatarClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onAvatarClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mFeedDetailTextComment = null;
    target.mFeedDetailPunch = null;
    target.mFeedDetailPunchTextView = null;
  }
}
