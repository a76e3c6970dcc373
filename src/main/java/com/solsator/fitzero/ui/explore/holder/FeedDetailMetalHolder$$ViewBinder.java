/*
 * Connects each view field of a FeedDetailMetalHolder to the view with the matching id in its
 * layout, and clears those fields again. bind finds eleven required views through the Finder,
 * casts each one to its field's type, and attaches a debounced click listener to the follow view
 * that calls the holder's itemClick. unbind nulls the same eleven fields so the holder stops
 * referencing its views.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.FollowView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

/**
 * T is bounded by FeedDetailMetalHolder, so the same lookups also serve any subclass of that
 * holder.
 */
public class FeedDetailMetalHolder$$ViewBinder<T extends FeedDetailMetalHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id used here must exist in the inflated layout. castView then converts the found View
    // to the field's declared type and reports the same description if the type does not match.
    view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    view = finder.findRequiredView(source, R.id.feed_detail_medal_image, "field 'mFeedDetailMedalImage'");
    target.mFeedDetailMedalImage = finder.castView(view, R.id.feed_detail_medal_image, "field 'mFeedDetailMedalImage'");
    view = finder.findRequiredView(source, R.id.feed_medal_des, "field 'mFeedMedalDes'");
    target.mFeedMedalDes = finder.castView(view, R.id.feed_medal_des, "field 'mFeedMedalDes'");
    view = finder.findRequiredView(source, R.id.feed_medal_rank, "field 'mFeedMedalRank'");
    target.mFeedMedalRank = finder.castView(view, R.id.feed_medal_rank, "field 'mFeedMedalRank'");
    view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    view = finder.findRequiredView(source, R.id.feed_detail_medal_card, "field 'mFeedDetailMedalCard'");
    target.mFeedDetailMedalCard = finder.castView(view, R.id.feed_detail_medal_card, "field 'mFeedDetailMedalCard'");
    view = finder.findRequiredView(source, R.id.feed_detail_from_where_icon, "field 'mFeedDetailFromWhereIcon'");
    target.mFeedDetailFromWhereIcon = finder.castView(view, R.id.feed_detail_from_where_icon, "field 'mFeedDetailFromWhereIcon'");
    view = finder.findRequiredView(source, R.id.feed_detail_from_where_text, "field 'mFeedDetailFromWhereText'");
    target.mFeedDetailFromWhereText = finder.castView(view, R.id.feed_detail_from_where_text, "field 'mFeedDetailFromWhereText'");
    view = finder.findRequiredView(source, R.id.feed_detail_from_where_title, "field 'mFeedDetailFromWhereTitle'");
    target.mFeedDetailFromWhereTitle = finder.castView(view, R.id.feed_detail_from_where_title, "field 'mFeedDetailFromWhereTitle'");
    // The description names both the field and itemClick because this one view is stored in a
    // field and also acts as the click source.
    view = finder.findRequiredView(source, R.id.feed_detail_follow, "field 'mFeedDetailFollow' and method 'itemClick'");
    target.mFeedDetailFollow = finder.castView(view, R.id.feed_detail_follow, "field 'mFeedDetailFollow'");
    // DebouncingOnClickListener ignores further clicks until its posted reset has run, so a burst
    // of quick taps reaches itemClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the follow view.
    target.mFeedDetailAvatar = null;
    target.mFeedDetailUsername = null;
    target.mFeedDetailMedalImage = null;
    target.mFeedMedalDes = null;
    target.mFeedMedalRank = null;
    target.mFeedDetailTime = null;
    target.mFeedDetailMedalCard = null;
    target.mFeedDetailFromWhereIcon = null;
    target.mFeedDetailFromWhereText = null;
    target.mFeedDetailFromWhereTitle = null;
    target.mFeedDetailFollow = null;
  }
}
