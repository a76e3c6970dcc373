/*
 * Wires the sticker selector screen's views into fields of its activity. Taps on the sticker
 * library button, the title action button and the back button all go to the activity's single
 * onClick(View), which receives the tapped view. unbind clears every field and removes each
 * listener, and it can run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.widget.InteractPhotoContainer;
import com.solsator.fitzero.ui.widget.NonScrolledViewPager;

public class StickerThemeSelectorActivity_ViewBinding implements Unbinder {
  private StickerThemeSelectorActivity target;

  /**
   * These views are kept here so unbind can remove their listeners; the back button has no
   * activity field at all.
   */
  private View mStickerRepoBtnView;
  private View mContinueBtnView;
  private View mBackBtnView;

  @UiThread
  public StickerThemeSelectorActivity_ViewBinding(StickerThemeSelectorActivity target) {
    // Looking views up in the decor view requires the content view to be set already, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerThemeSelectorActivity_ViewBinding(final StickerThemeSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPhotoContainer = Utils.findRequiredViewAsType(source, R.id.photo_edit_container, "field 'mPhotoContainer'", InteractPhotoContainer.class);
    target.mStickerGroupTab = Utils.findRequiredViewAsType(source, R.id.sticker_group_tab, "field 'mStickerGroupTab'", TabLayout.class);
    target.mStickerGroupVp = Utils.findRequiredViewAsType(source, R.id.sticker_group_vp, "field 'mStickerGroupVp'", NonScrolledViewPager.class);
    view = Utils.findRequiredView(source, R.id.sticker_repo_btn, "field 'mStickerRepoBtn' and method 'onClick'");
    // castView checks that the found view is a TextView and fails with a message naming the field.
    target.mStickerRepoBtn = Utils.castView(view, R.id.sticker_repo_btn, "field 'mStickerRepoBtn'", TextView.class);
    mStickerRepoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so that one handler can serve all three buttons.
        target.onClick(p0);
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_action, "field 'mContinueBtn' and method 'onClick'");
    target.mContinueBtn = Utils.castView(view, R.id.tv_title_action, "field 'mContinueBtn'", TextView.class);
    mContinueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerThemeSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields turns a repeat unbind into the exception above.
    this.target = null;

    target.mPhotoContainer = null;
    target.mStickerGroupTab = null;
    target.mStickerGroupVp = null;
    target.mStickerRepoBtn = null;
    target.mMainContainer = null;
    target.mTitleTv = null;
    target.mContinueBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    mStickerRepoBtnView.setOnClickListener(null);
    mStickerRepoBtnView = null;
    mContinueBtnView.setOnClickListener(null);
    mContinueBtnView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
