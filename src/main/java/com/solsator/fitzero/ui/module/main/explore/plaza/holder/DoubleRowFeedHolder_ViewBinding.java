/*
 * Connects a DoubleRowFeedHolder to the views of its inflated layout. The constructor looks up
 * each required view by id and stores it in the holder's fields. It routes clicks on six views to
 * the holder's handler methods, then reads a color and a string from the source view's resources.
 * unbind may run once after construction: it nulls the holder's view fields and detaches each
 * click listener it attached, using the view references this class keeps for that purpose.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.module.main.explore.widget.LikeButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public class DoubleRowFeedHolder_ViewBinding implements Unbinder {
  private DoubleRowFeedHolder target;

  /**
   * Each of these six references exists only so unbind can remove the click listener it set; views
   * without a handler are not kept here.
   */
  private View viewFeedUserAvatar;

  private View viewFeedUserName;

  private View viewFeedText;

  private View viewFeedLikeBtn;

  private View viewFeedLookDetail;

  private View viewFeedRoot;

  @UiThread
  public DoubleRowFeedHolder_ViewBinding(final DoubleRowFeedHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted description names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.feed_user_avatar, "field 'mFeedUserAvatar' and method 'onClickAvatar'");
    target.mFeedUserAvatar = Utils.castView(view, R.id.feed_user_avatar, "field 'mFeedUserAvatar'", AvatarView.class);
    viewFeedUserAvatar = view;
    // The anonymous listener captures the final target parameter, so each listener holds a
    // reference to the holder until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // The name view calls the same onClickAvatar handler as the avatar, so tapping either one
    // behaves identically.
    view = Utils.findRequiredView(source, R.id.feed_user_name, "field 'mFeedUserName' and method 'onClickAvatar'");
    target.mFeedUserName = Utils.castView(view, R.id.feed_user_name, "field 'mFeedUserName'", TextView.class);
    viewFeedUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // These four views only get a field assignment; findRequiredViewAsType both finds and casts,
    // throwing if the id is missing or the view has another type.
    target.mFeedFirstShow = Utils.findRequiredViewAsType(source, R.id.feed_first_show, "field 'mFeedFirstShow'", ImageView.class);
    target.mFeedRank = Utils.findRequiredViewAsType(source, R.id.feed_rank, "field 'mFeedRank'", ImageView.class);
    target.mFeedImage = Utils.findRequiredViewAsType(source, R.id.feed_image, "field 'mFeedImage'", DoubleClickLikeImageView.class);
    target.mFeedImageTag = Utils.findRequiredViewAsType(source, R.id.feed_image_tag, "field 'mFeedImageTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feed_text, "field 'mFeedText' and method 'onClickText'");
    target.mFeedText = Utils.castView(view, R.id.feed_text, "field 'mFeedText'", TextView.class);
    viewFeedText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_like_btn, "field 'mFeedLikeBtn' and method 'onClickLike'");
    target.mFeedLikeBtn = Utils.castView(view, R.id.feed_like_btn, "field 'mFeedLikeBtn'", LikeButton.class);
    viewFeedLikeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_look_detail, "field 'mFeedLookDetail' and method 'onClickLookDetail'");
    target.mFeedLookDetail = Utils.castView(view, R.id.feed_look_detail, "field 'mFeedLookDetail'", FrameLayout.class);
    viewFeedLookDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookDetail();
      }
    });
    target.mFeedLookDetailText = Utils.findRequiredViewAsType(source, R.id.feed_look_detail_text, "field 'mFeedLookDetailText'", TextView.class);
    // The root view is looked up only for its click handler; the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.feed_root, "method 'onClickRoot'");
    viewFeedRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });

    // The color and string come from the context of source, so they follow that view's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTextColor = ContextCompat.getColor(context, R.color.text_des);
    target.mArticleStr = res.getString(R.string.article);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleRowFeedHolder target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedUserAvatar = null;
    target.mFeedUserName = null;
    target.mFeedFirstShow = null;
    target.mFeedRank = null;
    target.mFeedImage = null;
    target.mFeedImageTag = null;
    target.mFeedText = null;
    target.mFeedLikeBtn = null;
    target.mFeedLookDetail = null;
    target.mFeedLookDetailText = null;

    // Removing the listeners before dropping the references stops the views from keeping the
    // holder alive through the captured target.
    viewFeedUserAvatar.setOnClickListener(null);
    viewFeedUserAvatar = null;
    viewFeedUserName.setOnClickListener(null);
    viewFeedUserName = null;
    viewFeedText.setOnClickListener(null);
    viewFeedText = null;
    viewFeedLikeBtn.setOnClickListener(null);
    viewFeedLikeBtn = null;
    viewFeedLookDetail.setOnClickListener(null);
    viewFeedLookDetail = null;
    viewFeedRoot.setOnClickListener(null);
    viewFeedRoot = null;
  }
}
