/*
 * Binds a StickerThemeSelectorActivity. bind fills five view fields (the photo container, sticker
 * group tab strip and pager, repo button and main container) and sends clicks on the repo button,
 * back icon and continue text to one shared onClick. unbind sets the five fields to null.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class StickerThemeSelectorActivity$$ViewBinder<T extends StickerThemeSelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_edit_container, "field 'mPhotoContainer'");
    target.mPhotoContainer = finder.castView(view, R.id.photo_edit_container, "field 'mPhotoContainer'");
    view = finder.findRequiredView(source, R.id.sticker_group_tab, "field 'mStickerGroupTab'");
    target.mStickerGroupTab = finder.castView(view, R.id.sticker_group_tab, "field 'mStickerGroupTab'");
    view = finder.findRequiredView(source, R.id.sticker_group_vp, "field 'mStickerGroupVp'");
    target.mStickerGroupVp = finder.castView(view, R.id.sticker_group_vp, "field 'mStickerGroupVp'");
    // The repo button is both stored and given a click listener, so one lookup serves the field
    // and the method, and its description names both for the lookup's error message.
    view = finder.findRequiredView(source, R.id.sticker_repo_btn, "field 'mStickerRepoBtn' and method 'onClick'");
    target.mStickerRepoBtn = finder.castView(view, R.id.sticker_repo_btn, "field 'mStickerRepoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_container, "field 'mMainContainer'");
    target.mMainContainer = finder.castView(view, R.id.main_container, "field 'mMainContainer'");
    // The back icon and continue text are not kept in fields; onClick receives the clicked view
    // and must branch on its id.
    view = finder.findRequiredView(source, R.id.photo_edit_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_edit_tv_continue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners attached in bind stay on their views after this.
   */
  @Override
  public void unbind(T target) {
    target.mPhotoContainer = null;
    target.mStickerGroupTab = null;
    target.mStickerGroupVp = null;
    target.mStickerRepoBtn = null;
    target.mMainContainer = null;
  }
}
