/*
 * Wires a RecommendUserLineViewFactory to one recommended-user row. The avatar and follow button
 * are found, cast into their fields and given click listeners that call jumpUserProfile and
 * followOrUnFollowUser. The name and description texts are only assigned. The factory reads none
 * of these fields until inject has run, and reset clears all four.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class FeedTimeLineRecommendFriendHolder$RecommendUserLineViewFactory$$ViewInjector<T extends FeedTimeLineRecommendFriendHolder.RecommendUserLineViewFactory> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in the local so that the same instance gets both the field assignment and
    // the click listener; castView throws if the found view is not an AvatarView.
    view = finder.findRequiredView(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView' and method 'jumpUserProfile'");
    target.mUserIconAvatarView = (AvatarView) finder.castView(view, R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.jumpUserProfile();
        }
      });
    target.mFriendNameTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.friendNameTextView, "field 'mFriendNameTextView'"), R.id.friendNameTextView, "field 'mFriendNameTextView'");
    target.mFriendDescTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.friendDescTextView, "field 'mFriendDescTextView'"), R.id.friendDescTextView, "field 'mFriendDescTextView'");
    // The local is reassigned only after the avatar's listener is attached, so each listener stays
    // bound to its own view.
    view = finder.findRequiredView(source, R.id.followUserImageButton, "field 'mFollowUserImageButton' and method 'followOrUnFollowUser'");
    target.mFollowUserImageButton = (ImageButton) finder.castView(view, R.id.followUserImageButton, "field 'mFollowUserImageButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.followOrUnFollowUser();
        }
      });
  }

  @Override
  public void reset(T target) {
    target.mUserIconAvatarView = null;
    target.mFriendNameTextView = null;
    target.mFriendDescTextView = null;
    target.mFollowUserImageButton = null;
  }
}
