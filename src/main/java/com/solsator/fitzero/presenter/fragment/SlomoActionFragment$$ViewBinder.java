/*
 * Binds the fragment's view fields and listeners to the views in its inflated layout and releases
 * them again. bind looks up each id in source, casts it to the field's type and stores it on
 * target. Clickable and touchable views get listeners that forward straight to target.onClick or
 * target.onTouch. unbind nulls every field bind set, so it must run after bind for the same target
 * and before that target's views are reused.
 */
package com.solsator.fitzero.presenter.fragment;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * Typed to SlomoActionFragment so that it can write the fragment's package-private fields
 * directly.
 */
public class SlomoActionFragment$$ViewBinder<T extends com.solsator.fitzero.presenter.fragment.SlomoActionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView or findOptionalView, and the quoted text names the field or
   * method that needed the view; ButterKnife uses it in the exception it throws when a required id
   * is absent.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_name, "field 'actionNameTv'");
    target.actionNameTv = finder.castView(view, R.id.tv_action_name, "field 'actionNameTv'");
    // The video view is bound as a field and also gets a touch listener, so touches reach the
    // fragment's onTouch.
    view = finder.findRequiredView(source, R.id.videoView_lessonaction, "field 'videoView' and method 'onTouch'");
    target.videoView = finder.castView(view, R.id.videoView_lessonaction, "field 'videoView'");
    // The listener returns the fragment's result unchanged; because onTouch always returns true,
    // the video view consumes every touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeView' and method 'onClick'");
    target.closeView = finder.castView(view, R.id.iv_close, "field 'closeView'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap triggers a single onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.progressBar_action_download, "field 'downloadProgressBar'");
    target.downloadProgressBar = finder.castView(view, R.id.progressBar_action_download, "field 'downloadProgressBar'");
    view = finder.findRequiredView(source, R.id.progressBar_action_play, "field 'playProgressBar'");
    target.playProgressBar = finder.castView(view, R.id.progressBar_action_play, "field 'playProgressBar'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'playStateIv' and method 'onClick'");
    target.playStateIv = finder.castView(view, R.id.iv_image, "field 'playStateIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_nowifi, "field 'noWifiIv'");
    target.noWifiIv = finder.castView(view, R.id.iv_nowifi, "field 'noWifiIv'");
    view = finder.findRequiredView(source, R.id.tv_remind_text, "field 'remindTv' and method 'onClick'");
    target.remindTv = finder.castView(view, R.id.tv_remind_text, "field 'remindTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_continue, "field 'continueTv' and method 'onClick'");
    target.continueTv = finder.castView(view, R.id.tv_continue, "field 'continueTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // topLayer, nextBtn, nextBtnLarge, prevBtn and prevBtnLarge are stored as plain View with no
    // cast, because those fields are declared as View.
    view = finder.findRequiredView(source, R.id.topLayer, "field 'toplayer' and method 'onClick'");
    target.toplayer = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // findOptionalView allows this id to be missing from the layout, leaving videolayout null; the
    // fragment checks it before resizing the video area.
    view = finder.findOptionalView(source, R.id.videoLayout, null);
    target.videolayout = view;
    view = finder.findRequiredView(source, R.id.iv_preview_img, "field 'previewIv'");
    target.previewIv = finder.castView(view, R.id.iv_preview_img, "field 'previewIv'");
    view = finder.findRequiredView(source, R.id.progressBar_prepare, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.progressBar_prepare, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'expandView'");
    target.expandView = finder.castView(view, R.id.iv_expand, "field 'expandView'");
    // The landscape title is a ViewStub that may be absent, so it goes through the optional lookup
    // before the cast.
    view = finder.findOptionalView(source, R.id.vs_lanscape_title, null);
    target.lanscapeTitle = finder.castView(view, R.id.vs_lanscape_title, "field 'lanscapeTitle'");
    view = finder.findRequiredView(source, R.id.iv_next_action, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_next_action_large, "field 'nextBtnLarge' and method 'onClick'");
    target.nextBtnLarge = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_prev_action, "field 'prevBtn' and method 'onClick'");
    target.prevBtn = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_prev_action_large, "field 'prevBtnLarge' and method 'onClick'");
    target.prevBtnLarge = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findOptionalView(source, R.id.layout, null);
    target.layout = view;
    view = finder.findOptionalView(source, R.id.slomo_layout, null);
    target.slomoLayout = view;
    // The list repeats ids already bound above, in the same order as the fragment's @Bind array,
    // so that one call can hide all the overlay views together.
    target.views = ButterKnife.Finder.listOf(
      finder.<View>findRequiredView(source, R.id.progressBar_action_download, "field 'views'"),
      finder.<View>findRequiredView(source, R.id.iv_image, "field 'views'"),
      finder.<View>findRequiredView(source, R.id.iv_nowifi, "field 'views'"),
      finder.<View>findRequiredView(source, R.id.tv_remind_text, "field 'views'"),
      finder.<View>findRequiredView(source, R.id.tv_continue, "field 'views'"),
      finder.<View>findRequiredView(source, R.id.progressBar_prepare, "field 'views'"),
      finder.<View>findRequiredView(source, R.id.iv_preview_img, "field 'views'"),
      finder.<View>findRequiredView(source, R.id.layout, "field 'views'"),
      finder.<View>findRequiredView(source, R.id.iv_next_action_large, "field 'views'"),
      finder.<View>findRequiredView(source, R.id.iv_prev_action_large, "field 'views'"));
  }

  /**
   * Clears every field set in bind, including the optional ones and the views list; afterwards the
   * fragment must not touch its views until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.actionNameTv = null;
    target.videoView = null;
    target.closeView = null;
    target.downloadProgressBar = null;
    target.playProgressBar = null;
    target.playStateIv = null;
    target.noWifiIv = null;
    target.remindTv = null;
    target.continueTv = null;
    target.toplayer = null;
    target.videolayout = null;
    target.previewIv = null;
    target.loadingView = null;
    target.expandView = null;
    target.lanscapeTitle = null;
    target.nextBtn = null;
    target.nextBtnLarge = null;
    target.prevBtn = null;
    target.prevBtnLarge = null;
    target.layout = null;
    target.slomoLayout = null;
    target.views = null;
  }
}
