/*
 * Wires a recommended-user card holder to the views of its inflated layout and later detaches it
 * again. The constructor looks up each required view under the source root and stores it in the
 * holder's fields; Utils fails if a view is missing or has the wrong type. The three thumbnail
 * views and the delete icon also get click listeners that forward to the holder's onClick(View)
 * and onClickDel(). Those four views are kept in fields here so that unbind can remove their
 * listeners. unbind may be called only once after construction.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class ScrollingRecommendFollowView$UserAdapter$UserHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ScrollingRecommendFollowView.UserAdapter.UserHolder target;

  /**
   * Views kept only so that unbind can clear their click listeners: the three thumbnails here and
   * in the next two fields, then the delete icon.
   */
  private View view2131296876;

  private View view2131296877;

  private View view2131296878;

  private View view2131296818;

  @UiThread
  public ScrollingRecommendFollowView$UserAdapter$UserHolder_ViewBinding(
      final ScrollingRecommendFollowView.UserAdapter.UserHolder target, View source) {
    this.target = target;

    // Reused for each clickable view. It is looked up untyped first so that one instance can be
    // cast into the field, stored for unbind and given a listener.
    View view;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTrainingMinutes = Utils.findRequiredViewAsType(source, R.id.tv_training_minutes, "field 'mTvTrainingMinutes'", FontTextView.class);
    target.mTvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_follower_count, "field 'mTvFollowerCount'", FontTextView.class);
    target.mTvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'mTvSelectedCount'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_recommend_user_image1, "field 'mIvRecommendUserImage1' and method 'onClick'");
    target.mIvRecommendUserImage1 = Utils.castView(view, R.id.iv_recommend_user_image1, "field 'mIvRecommendUserImage1'", ExImageView.class);
    view2131296876 = view;
    // Passes the clicked view on, so the holder's single handler can tell the three thumbnails
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommend_user_image2, "field 'mIvRecommendUserImage2' and method 'onClick'");
    target.mIvRecommendUserImage2 = Utils.castView(view, R.id.iv_recommend_user_image2, "field 'mIvRecommendUserImage2'", ExImageView.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recommend_user_image3, "field 'mIvRecommendUserImage3' and method 'onClick'");
    target.mIvRecommendUserImage3 = Utils.castView(view, R.id.iv_recommend_user_image3, "field 'mIvRecommendUserImage3'", ExImageView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onClickDel'");
    target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    view2131296818 = view;
    // The delete icon calls the no-argument handler, which works from the holder's adapter
    // position rather than from the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
    target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.follow_view, "field 'mFollowButton'", FollowButton.class);
    target.mLlTrainingMinutes = Utils.findRequiredViewAsType(source, R.id.ll_training_minutes, "field 'mLlTrainingMinutes'", LinearLayout.class);
    target.mLlFollowerCount = Utils.findRequiredViewAsType(source, R.id.ll_follower_count, "field 'mLlFollowerCount'", LinearLayout.class);
    target.mLlSelectedCount = Utils.findRequiredViewAsType(source, R.id.ll_selected_count, "field 'mLlSelectedCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind throws
    // IllegalStateException instead of clearing the holder twice.
    ScrollingRecommendFollowView.UserAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mTvUserName = null;
    target.mTvTrainingMinutes = null;
    target.mTvFollowerCount = null;
    target.mTvSelectedCount = null;
    target.mIvRecommendUserImage1 = null;
    target.mIvRecommendUserImage2 = null;
    target.mIvRecommendUserImage3 = null;
    target.mIvDel = null;
    target.mFollowButton = null;
    target.mLlTrainingMinutes = null;
    target.mLlFollowerCount = null;
    target.mLlSelectedCount = null;

    // Removing the listeners means these views no longer reference the holder; the stored view
    // references are then dropped.
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
