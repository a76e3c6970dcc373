/*
 * Binds the shared header views of the feed detail view and hooks up its two click actions. bind
 * looks up ten views by id and stores each in the target's field. It gives the avatar and the
 * delete button debounced listeners that call feedAvatarClick and onDelClick; these are virtual
 * calls, so a subclass override runs instead. unbind clears the same ten fields but leaves the
 * listeners attached to the views.
 */
package com.solsator.fitzero.ui.feed.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class FeedDetailBaseView$$ViewBinder<T extends FeedDetailBaseView> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run on the whole hierarchy after the content view has been added, so an id may come
   * from the base layout or from the subclass content.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, which is why the message names both.
    // A missing id throws here.
    view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar' and method 'feedAvatarClick'");
    target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedAvatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    view = finder.findRequiredView(source, R.id.feed_detail_user_desc, "field 'mFeedDetailUserDesc'");
    target.mFeedDetailUserDesc = finder.castView(view, R.id.feed_detail_user_desc, "field 'mFeedDetailUserDesc'");
    view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    view = finder.findRequiredView(source, R.id.feed_detail_from_where_icon, "field 'mFeedDetailFromWhereIcon'");
    target.mFeedDetailFromWhereIcon = finder.castView(view, R.id.feed_detail_from_where_icon, "field 'mFeedDetailFromWhereIcon'");
    view = finder.findRequiredView(source, R.id.feed_detail_from_where_text, "field 'mFeedDetailFromWhereText'");
    target.mFeedDetailFromWhereText = finder.castView(view, R.id.feed_detail_from_where_text, "field 'mFeedDetailFromWhereText'");
    view = finder.findRequiredView(source, R.id.feed_detail_from_where_title, "field 'mFeedDetailFromWhereTitle'");
    target.mFeedDetailFromWhereTitle = finder.castView(view, R.id.feed_detail_from_where_title, "field 'mFeedDetailFromWhereTitle'");
    view = finder.findRequiredView(source, R.id.feed_detail_follow, "field 'mFeedDetailFollow'");
    target.mFeedDetailFollow = finder.castView(view, R.id.feed_detail_follow, "field 'mFeedDetailFollow'");
    view = finder.findRequiredView(source, R.id.del_btn, "field 'mDelBtn' and method 'onDelClick'");
    target.mDelBtn = finder.castView(view, R.id.del_btn, "field 'mDelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDelClick();
      }
    });
    // This is the same view that initView already holds in container, so both fields refer to one
    // FrameLayout.
    view = finder.findRequiredView(source, R.id.feed_detail_container, "field 'feedDetailContainer'");
    target.feedDetailContainer = finder.castView(view, R.id.feed_detail_container, "field 'feedDetailContainer'");
  }

  @Override public void unbind(T target) {
    target.mFeedDetailAvatar = null;
    target.mFeedDetailUsername = null;
    target.mFeedDetailUserDesc = null;
    target.mFeedDetailTime = null;
    target.mFeedDetailFromWhereIcon = null;
    target.mFeedDetailFromWhereText = null;
    target.mFeedDetailFromWhereTitle = null;
    target.mFeedDetailFollow = null;
    target.mDelBtn = null;
    target.feedDetailContainer = null;
  }
}
