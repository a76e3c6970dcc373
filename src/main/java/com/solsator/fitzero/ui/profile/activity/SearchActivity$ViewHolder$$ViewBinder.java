/*
 * Binds the eleven views of one SearchActivity.ViewHolder row with no listeners. Each id is found
 * under source and cast to its field's type. The exceptions are line and the first three fields,
 * which are handled as the comments below describe. unbind nulls all eleven fields.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class SearchActivity$ViewHolder$$ViewBinder<T extends SearchActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every id here is required, so a row layout that omits any one of them fails in bind rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.username, "field 'userName'");
    target.userName = finder.castView(view, R.id.username, "field 'userName'");
    // The generic id ll feeds userInfoLayout, so a change to that layout id has to match here.
    view = finder.findRequiredView(source, R.id.ll, "field 'userInfoLayout'");
    target.userInfoLayout = finder.castView(view, R.id.ll, "field 'userInfoLayout'");
    view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
    target.signature = finder.castView(view, R.id.signature, "field 'signature'");
    // The four image slots are bound individually and also through their container, user_images.
    // That gives the holder both per-image and whole-group references.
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
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is assigned without castView, so any view at this id is accepted.
    target.line = view;
    view = finder.findRequiredView(source, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'");
    // The follow control is bound last. Order doesn't matter here, because no listener depends on
    // another field.
    target.mViewRecommendItemFollow = finder.castView(view, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'");
  }

  @Override public void unbind(T target) {
    // All eleven fields are nulled, matching bind one for one.
    target.avatarView = null;
    target.userName = null;
    target.userInfoLayout = null;
    target.signature = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.images = null;
    target.line = null;
    target.mViewRecommendItemFollow = null;
  }
}
