/*
 * Wires a recommended-user card holder to its inflated layout for ButterKnife. bind looks up each
 * of the thirteen views by resource id in source, casts it to the type of the holder's field and
 * stores it there. It also attaches debounced click listeners that forward to the holder's onClick
 * for the three story images and to onClickDel for the delete icon. unbind nulls the same thirteen
 * fields, so the holder's view references are only valid between the two calls.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * T is bounded by UserHolder so that its package-private fields can be assigned directly, which
 * works because this class sits in the same package as the holder.
 */
public class ScrollingRecommendFollowView$UserAdapter$UserHolder$$ViewBinder<T extends ScrollingRecommendFollowView.UserAdapter.UserHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are found inside source, which here is the holder's itemView; target is
   * final because the anonymous click listeners capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the description string when the id is
    // absent, so a layout missing any of these ids breaks binding when the holder is created
    // rather than later through a null field.
    view = finder.findRequiredView(source, R.id.avatar_view, "field 'mAvatarView'");
    target.mAvatarView = finder.castView(view, R.id.avatar_view, "field 'mAvatarView'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_training_minutes, "field 'mTvTrainingMinutes'");
    target.mTvTrainingMinutes = finder.castView(view, R.id.tv_training_minutes, "field 'mTvTrainingMinutes'");
    view = finder.findRequiredView(source, R.id.tv_follower_count, "field 'mTvFollowerCount'");
    target.mTvFollowerCount = finder.castView(view, R.id.tv_follower_count, "field 'mTvFollowerCount'");
    view = finder.findRequiredView(source, R.id.tv_selected_count, "field 'mTvSelectedCount'");
    target.mTvSelectedCount = finder.castView(view, R.id.tv_selected_count, "field 'mTvSelectedCount'");
    // The description names both the field and the click method because one view serves both: it
    // is stored first, then the same instance receives the listener.
    view = finder.findRequiredView(source, R.id.iv_recommend_user_image1, "field 'mIvRecommendUserImage1' and method 'onClick'");
    target.mIvRecommendUserImage1 = finder.castView(view, R.id.iv_recommend_user_image1, "field 'mIvRecommendUserImage1'");
    // DebouncingOnClickListener drops rapid repeat clicks; the clicked view is passed on so
    // onClick can switch on its id to pick the story.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_recommend_user_image2, "field 'mIvRecommendUserImage2' and method 'onClick'");
    target.mIvRecommendUserImage2 = finder.castView(view, R.id.iv_recommend_user_image2, "field 'mIvRecommendUserImage2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_recommend_user_image3, "field 'mIvRecommendUserImage3' and method 'onClick'");
    target.mIvRecommendUserImage3 = finder.castView(view, R.id.iv_recommend_user_image3, "field 'mIvRecommendUserImage3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The delete icon forwards to onClickDel without an argument, since that method takes no view.
    view = finder.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onClickDel'");
    target.mIvDel = finder.castView(view, R.id.iv_del, "field 'mIvDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickDel();
        }
      });
    // The remaining four views are bound as fields only; the follow button's taps are reported
    // through its own listener, which bindUser sets.
    view = finder.findRequiredView(source, R.id.follow_view, "field 'mFollowButton'");
    target.mFollowButton = finder.castView(view, R.id.follow_view, "field 'mFollowButton'");
    view = finder.findRequiredView(source, R.id.ll_training_minutes, "field 'mLlTrainingMinutes'");
    target.mLlTrainingMinutes = finder.castView(view, R.id.ll_training_minutes, "field 'mLlTrainingMinutes'");
    view = finder.findRequiredView(source, R.id.ll_follower_count, "field 'mLlFollowerCount'");
    target.mLlFollowerCount = finder.castView(view, R.id.ll_follower_count, "field 'mLlFollowerCount'");
    view = finder.findRequiredView(source, R.id.ll_selected_count, "field 'mLlSelectedCount'");
    target.mLlSelectedCount = finder.castView(view, R.id.ll_selected_count, "field 'mLlSelectedCount'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still hold
   * a reference to target.
   */
  @Override public void unbind(T target) {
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
  }
}
