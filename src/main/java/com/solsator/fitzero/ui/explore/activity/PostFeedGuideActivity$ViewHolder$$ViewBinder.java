/*
 * Binds a PostFeedGuideActivity.ViewHolder's title and its three image views found by id under
 * source, and clears both fields on unbind.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class PostFeedGuideActivity$ViewHolder$$ViewBinder<T extends PostFeedGuideActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The list order follows the ids, so fv_image_1, fv_image_2 and fv_image_3 sit at indexes 0, 1
    // and 2. All three are required, and a missing one makes bind fail before mFvImages is
    // assigned.
    target.mFvImages = ButterKnife.Finder.listOf(
        finder.<ExImageView>findRequiredView(source, R.id.fv_image_1, "field 'mFvImages'"), 
        finder.<ExImageView>findRequiredView(source, R.id.fv_image_2, "field 'mFvImages'"), 
        finder.<ExImageView>findRequiredView(source, R.id.fv_image_3, "field 'mFvImages'")
        );
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mFvImages = null;
  }
}
