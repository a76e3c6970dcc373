/*
 * Binds the header views of a FeedDetailBaseHolder. bind looks up each view by id in source, casts
 * it to the field's type and stores it in the target, then wires the avatar and follow views to
 * the holder's click methods; unbind clears the same fields. The description string passed with
 * each lookup names the field, and the method where there is one, for the error raised when a
 * required view is absent.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.FollowView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class FeedDetailBaseHolder$$ViewBinder<T extends FeedDetailBaseHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar' and method 'feedAvatarClick'");
    target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    // Debouncing listeners suppress rapid repeated clicks, so a quick double tap runs
    // feedAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedAvatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    view = finder.findRequiredView(source, R.id.feed_detail_from_where_icon, "field 'mFeedDetailFromWhereIcon'");
    target.mFeedDetailFromWhereIcon = finder.castView(view, R.id.feed_detail_from_where_icon, "field 'mFeedDetailFromWhereIcon'");
    view = finder.findRequiredView(source, R.id.feed_detail_from_where_text, "field 'mFeedDetailFromWhereText'");
    target.mFeedDetailFromWhereText = finder.castView(view, R.id.feed_detail_from_where_text, "field 'mFeedDetailFromWhereText'");
    view = finder.findRequiredView(source, R.id.feed_detail_from_where_title, "field 'mFeedDetailFromWhereTitle'");
    target.mFeedDetailFromWhereTitle = finder.castView(view, R.id.feed_detail_from_where_title, "field 'mFeedDetailFromWhereTitle'");
    // The follow view is both stored in a field and made to call itemClick when clicked.
    view = finder.findRequiredView(source, R.id.feed_detail_follow, "field 'mFeedDetailFollow' and method 'itemClick'");
    target.mFeedDetailFollow = finder.castView(view, R.id.feed_detail_follow, "field 'mFeedDetailFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFeedDetailAvatar = null;
    target.mFeedDetailUsername = null;
    target.mFeedDetailTime = null;
    target.mFeedDetailFromWhereIcon = null;
    target.mFeedDetailFromWhereText = null;
    target.mFeedDetailFromWhereTitle = null;
    target.mFeedDetailFollow = null;
  }
}
