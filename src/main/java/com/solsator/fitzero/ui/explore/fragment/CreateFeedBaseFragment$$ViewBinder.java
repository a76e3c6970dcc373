/*
 * Connects the fragment's declared view fields and handlers to the inflated layout. bind looks up
 * each required view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. For interactive views it also attaches a listener that calls the
 * matching target method. unbind clears the same thirteen fields that bind sets, so the fragment
 * keeps no view references after teardown.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * Generic over T so it also binds subclasses of the fragment; the bound fields have no access
 * modifier, which is why this binder sits in the same package as the fragment.
 */
public class CreateFeedBaseFragment$$ViewBinder<T extends CreateFeedBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener is attached to
    // the same view object that was just cast and stored.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field and method so the failure message points at what was being
    // bound.
    view = finder.findRequiredView(source, R.id.ll_post_feed_root, "field 'mLlPostFeedRoot' and method 'onRootViewClick'");
    target.mLlPostFeedRoot = finder.castView(view, R.id.ll_post_feed_root, "field 'mLlPostFeedRoot'");
    // The debouncing listener suppresses rapid repeated clicks, so a fast double tap on back, post
    // or a picker button reaches the target handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
    // Views with no handler are found and cast in a single expression, with no listener attached.
    target.mViewUpload = finder.castView(finder.findRequiredView(source, R.id.view_upload, "field 'mViewUpload'"), R.id.view_upload, "field 'mViewUpload'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvPostFeedTitle = finder.castView(finder.findRequiredView(source, R.id.tv_post_feed_title, "field 'mTvPostFeedTitle'"), R.id.tv_post_feed_title, "field 'mTvPostFeedTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_finish, "field 'mTvTitlePost' and method 'onPostCilck'");
    target.mTvTitlePost = finder.castView(view, R.id.tv_title_finish, "field 'mTvTitlePost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostCilck();
      }
    });
    target.mEtText = finder.castView(finder.findRequiredView(source, R.id.et_text_post, "field 'mEtText'"), R.id.et_text_post, "field 'mEtText'");
    view = finder.findRequiredView(source, R.id.iv_post_feed_image, "field 'mIvFeedImage' and method 'onAddImageClick'");
    target.mIvFeedImage = finder.castView(view, R.id.iv_post_feed_image, "field 'mIvFeedImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddImageClick();
      }
    });
    target.mVuPunchText = finder.castView(finder.findRequiredView(source, R.id.vu_punch_text, "field 'mVuPunchText'"), R.id.vu_punch_text, "field 'mVuPunchText'");
    target.mFlPostFeedExtraBgRoot = finder.castView(finder.findRequiredView(source, R.id.fl_post_feed_extra_bg_root, "field 'mFlPostFeedExtraBgRoot'"), R.id.fl_post_feed_extra_bg_root, "field 'mFlPostFeedExtraBgRoot'");
    // The privacy checkbox gets an OnCheckedChangeListener instead of a debounced click listener,
    // so every state change reaches onCheckedPrivacy, including programmatic setChecked calls. The
    // new state is not passed, and the handler reads it back from the field.
    view = finder.findRequiredView(source, R.id.cb_post_feed_privacy, "field 'mCbPostFeedPrivacy' and method 'onCheckedPrivacy'");
    target.mCbPostFeedPrivacy = finder.castView(view, R.id.cb_post_feed_privacy, "field 'mCbPostFeedPrivacy'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onCheckedPrivacy();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_post_feed_add_tags, "field 'mIvPostFeedAddTags' and method 'onClickAddTags'");
    target.mIvPostFeedAddTags = finder.castView(view, R.id.iv_post_feed_add_tags, "field 'mIvPostFeedAddTags'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddTags();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_post_feed_at_users, "field 'mIvPostFeedAtUsers' and method 'onClickAtUsers'");
    target.mIvPostFeedAtUsers = finder.castView(view, R.id.iv_post_feed_at_users, "field 'mIvPostFeedAtUsers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAtUsers();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post_feed_in_location, "field 'mTvPostFeedInLocation' and method 'onClickLocation'");
    target.mTvPostFeedInLocation = finder.castView(view, R.id.tv_post_feed_in_location, "field 'mTvPostFeedInLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocation();
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mLlPostFeedRoot = null;
    target.mViewUpload = null;
    target.mIvTitleBack = null;
    target.mTvPostFeedTitle = null;
    target.mTvTitlePost = null;
    target.mEtText = null;
    target.mIvFeedImage = null;
    target.mVuPunchText = null;
    target.mFlPostFeedExtraBgRoot = null;
    target.mCbPostFeedPrivacy = null;
    target.mIvPostFeedAddTags = null;
    target.mIvPostFeedAtUsers = null;
    target.mTvPostFeedInLocation = null;
  }
}
