/*
 * Fills the nine view fields of a V3CategoryListHolder from an inflated item layout and clears
 * them again. bind looks up each id through the ButterKnife finder, which fails when a required
 * view is missing, and casts each view to the field's declared type. unbind sets the same nine
 * fields to null so the holder stops referencing those views.
 */
package com.solsator.fitzero.ui.training.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class V3CategoryListHolder$$ViewBinder<T extends V3CategoryListHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mRootView is declared as a plain View, so it is assigned without castView. Every other field
    // goes through castView, which reports the given field description if the view's type does not
    // match.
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
    target.mLevelView = finder.castView(view, R.id.level_view, "field 'mLevelView'");
    view = finder.findRequiredView(source, R.id.tv_enrolling_count, "field 'mTvEnrollingCount'");
    target.mTvEnrollingCount = finder.castView(view, R.id.tv_enrolling_count, "field 'mTvEnrollingCount'");
    view = finder.findRequiredView(source, R.id.btn_is_enrolling, "field 'mBtnIsEnrolling'");
    target.mBtnIsEnrolling = finder.castView(view, R.id.btn_is_enrolling, "field 'mBtnIsEnrolling'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled. Any use of them after this and before the next bind
    // meets null.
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
