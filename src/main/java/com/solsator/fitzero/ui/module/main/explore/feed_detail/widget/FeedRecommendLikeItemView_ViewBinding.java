/*
 * Connects a FeedRecommendLikeItemView to its layout. The constructor fills seven view fields by
 * id and sets mAvatarSize from a dimension resource in pixels. The recommend and like rows get
 * debounced listeners that both call the target's onClick with the tapped view, so onClick tells
 * them apart by id. unbind clears the view fields and removes both listeners, and it can run once.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class FeedRecommendLikeItemView_ViewBinding implements Unbinder {
  private FeedRecommendLikeItemView target;

  /**
   * Row views are held here so unbind can detach their listeners after the target fields are
   * nulled.
   */
  private View recommView;

  private View likeView;

  @UiThread
  public FeedRecommendLikeItemView_ViewBinding(FeedRecommendLikeItemView target) {
    // The view looks up ids within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public FeedRecommendLikeItemView_ViewBinding(final FeedRecommendLikeItemView target, View source) {
    this.target = target;

    View view;
    target.mFeedDetailRecomms = Utils.findRequiredViewAsType(source, R.id.feed_detail_recomms, "field 'mFeedDetailRecomms'", LinearLayout.class);
    target.mFeedDetailRecommCount = Utils.findRequiredViewAsType(source, R.id.feed_detail_recomm_count, "field 'mFeedDetailRecommCount'", TextView.class);
    // Looked up once as a View and then cast, so the field and the listener share the same object.
    view = Utils.findRequiredView(source, R.id.feed_detail_recomm, "field 'mFeedDetailRecomm' and method 'onClick'");
    target.mFeedDetailRecomm = Utils.castView(view, R.id.feed_detail_recomm, "field 'mFeedDetailRecomm'", LinearLayout.class);
    recommView = view;
    // Passes the clicked view through so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFeedDetailLikes = Utils.findRequiredViewAsType(source, R.id.feed_detail_likes, "field 'mFeedDetailLikes'", LinearLayout.class);
    target.mFeedDetailLikeCount = Utils.findRequiredViewAsType(source, R.id.feed_detail_like_count, "field 'mFeedDetailLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_detail_like, "field 'mFeedDetailLike' and method 'onClick'");
    target.mFeedDetailLike = Utils.castView(view, R.id.feed_detail_like, "field 'mFeedDetailLike'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to whole pixels, which the avatar-fitting
    // arithmetic uses.
    target.mAvatarSize = context.getResources().getDimensionPixelSize(R.dimen.user_icon_gamma);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedRecommendLikeItemView target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedDetailRecomms = null;
    target.mFeedDetailRecommCount = null;
    target.mFeedDetailRecomm = null;
    target.mFeedDetailLikes = null;
    target.mFeedDetailLikeCount = null;
    target.mFeedDetailLike = null;
    target.mRootView = null;

    // Detaching the listeners drops their references to the target.
    recommView.setOnClickListener(null);
    recommView = null;

    likeView.setOnClickListener(null);
    likeView = null;
  }
}
