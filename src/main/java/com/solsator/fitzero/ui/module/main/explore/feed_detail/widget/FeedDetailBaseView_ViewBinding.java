/*
 * Connects a FeedDetailBaseView to its layout. The constructor looks up ten required child views
 * by id and stores them in the target's fields. It attaches debounced click listeners to the
 * avatar and the delete button, which call feedAvatarClick and onDelClick. It also loads three
 * strings from resources into the target. unbind undoes the view wiring and can run only once per
 * binding.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public class FeedDetailBaseView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private FeedDetailBaseView target;

  /**
   * Kept separately from the target's field so that unbind can still remove the listener after
   * that field is nulled.
   */
  private View feedAvatarView;

  private View delBtnView;

  @UiThread
  public FeedDetailBaseView_ViewBinding(FeedDetailBaseView target) {
    // The view serves as its own source, so ids are looked up in its own inflated hierarchy.
    this(target, target);
  }

  @UiThread
  public FeedDetailBaseView_ViewBinding(final FeedDetailBaseView target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source or the view has the wrong type, the lookup throws; the
    // quoted description names the field in that error.
    target.mFeedDetailUserDesc = Utils.findRequiredViewAsType(source, R.id.feed_detail_user_desc, "field 'mFeedDetailUserDesc'", LinearLayout.class);
    // The avatar is looked up once as a plain View, so the same object feeds both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar' and method 'feedAvatarClick'");
    target.mFeedDetailAvatar = Utils.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'", AvatarView.class);
    feedAvatarView = view;
    // The debouncing listener folds rapid repeated taps into one feedAvatarClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedAvatarClick();
      }
    });
    target.mFeedDetailUsername = Utils.findRequiredViewAsType(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'", TextView.class);
    target.mFeedDetailTime = Utils.findRequiredViewAsType(source, R.id.feed_detail_time, "field 'mFeedDetailTime'", TextView.class);
    target.mFeedDetailFromWhereIcon = Utils.findRequiredViewAsType(source, R.id.feed_detail_from_where_icon, "field 'mFeedDetailFromWhereIcon'", ImageView.class);
    target.mFeedDetailFromWhereText = Utils.findRequiredViewAsType(source, R.id.feed_detail_from_where_text, "field 'mFeedDetailFromWhereText'", TextView.class);
    target.mFeedDetailFromWhereTitle = Utils.findRequiredViewAsType(source, R.id.feed_detail_from_where_title, "field 'mFeedDetailFromWhereTitle'", LinearLayout.class);
    target.mFeedDetailFollow = Utils.findRequiredViewAsType(source, R.id.feed_detail_follow, "field 'mFeedDetailFollow'", FollowButton.class);
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'mDelBtn' and method 'onDelClick'");
    target.mDelBtn = Utils.castView(view, R.id.del_btn, "field 'mDelBtn'", TextView.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick();
      }
    });
    target.mFeedDetailContainer = Utils.findRequiredViewAsType(source, R.id.feed_detail_container, "field 'mFeedDetailContainer'", FrameLayout.class);
    // Strings are resolved from the source view's context, so they follow that context's current
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mExperienceShareStr = res.getString(R.string.experience_share);
    target.mSelectedRecommendStr = res.getString(R.string.selected_recommend);
    target.mOnlyYourselfVisibleStr = res.getString(R.string.only_yourself_visible);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailBaseView target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the three resource strings stay on the target.
    target.mFeedDetailUserDesc = null;
    target.mFeedDetailAvatar = null;
    target.mFeedDetailUsername = null;
    target.mFeedDetailTime = null;
    target.mFeedDetailFromWhereIcon = null;
    target.mFeedDetailFromWhereText = null;
    target.mFeedDetailFromWhereTitle = null;
    target.mFeedDetailFollow = null;
    target.mDelBtn = null;
    target.mFeedDetailContainer = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the target is no
    // longer reachable through the avatar and delete views.
    feedAvatarView.setOnClickListener(null);
    feedAvatarView = null;

    delBtnView.setOnClickListener(null);
    delBtnView = null;
  }
}
