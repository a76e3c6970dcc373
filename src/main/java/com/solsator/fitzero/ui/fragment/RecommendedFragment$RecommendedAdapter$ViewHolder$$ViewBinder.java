/*
 * Fills the fields of one recommended-list row holder from that row's view. bind looks up each
 * child by id and assigns it to the matching holder field, casting it to the field's declared
 * type. unbind sets every one of those eleven fields back to null. The holder's constructor binds
 * right after inflating the row, so the fields are set before getView reads them.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class RecommendedFragment$RecommendedAdapter$ViewHolder$$ViewBinder<T extends RecommendedFragment.RecommendedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the text argument names the field so that a missing id is reported
    // by name. The row layout must therefore contain every one of these ids.
    view = finder.findRequiredView(source, R.id.ll, "field 'userInfoLayout'");
    target.userInfoLayout = finder.castView(view, R.id.ll, "field 'userInfoLayout'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
    target.signature = finder.castView(view, R.id.signature, "field 'signature'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.user_images, "field 'images'");
    target.images = finder.castView(view, R.id.user_images, "field 'images'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    // mLine is declared as a plain View, so the found view is assigned without a cast.
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'");
    target.mViewRecommendItemFollow = finder.castView(view, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'");
  }

  @Override public void unbind(T target) {
    target.userInfoLayout = null;
    target.avatar = null;
    target.username = null;
    target.signature = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.images = null;
    target.mLine = null;
    target.mViewRecommendItemFollow = null;
  }
}
