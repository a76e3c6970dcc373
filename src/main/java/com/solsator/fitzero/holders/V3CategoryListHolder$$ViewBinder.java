/*
 * Looks up the nine views of a category list item by id and assigns them to V3CategoryListHolder's
 * fields. Every view except the root is cast to its declared widget type, and unbind nulls all
 * nine fields. No click listeners are set here, because the holder registers itself as the root's
 * listener in populate.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
@SuppressWarnings("all")
public class V3CategoryListHolder$$ViewBinder<T extends V3CategoryListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root field is a plain View, so it needs no cast. A missing id makes findRequiredView
    // throw with the description naming the field.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.img_background, "field 'mImgBackground'");
    target.mImgBackground = finder.castView(view, R.id.img_background, "field 'mImgBackground'");
    view = finder.findRequiredView(source, R.id.img_tag, "field 'mImgTag'");
    target.mImgTag = finder.castView(view, R.id.img_tag, "field 'mImgTag'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.level_view, "field 'mLevelView'");
    // The layout's level_view must be a RatingBar, or castView fails with a message naming
    // mLevelView.
    target.mLevelView = finder.castView(view, R.id.level_view, "field 'mLevelView'");
    view = finder.findRequiredView(source, R.id.tv_enrolling_count, "field 'mTvEnrollingCount'");
    target.mTvEnrollingCount = finder.castView(view, R.id.tv_enrolling_count, "field 'mTvEnrollingCount'");
    view = finder.findRequiredView(source, R.id.btn_is_enrolling, "field 'mBtnIsEnrolling'");
    target.mBtnIsEnrolling = finder.castView(view, R.id.btn_is_enrolling, "field 'mBtnIsEnrolling'");
  }

  /**
   * After this call the holder no longer refers to its views; a new bind call fills the fields
   * again.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mImgBackground = null;
    target.mImgTag = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvLevel = null;
    target.mLevelView = null;
    target.mTvEnrollingCount = null;
    target.mBtnIsEnrolling = null;
  }
}
