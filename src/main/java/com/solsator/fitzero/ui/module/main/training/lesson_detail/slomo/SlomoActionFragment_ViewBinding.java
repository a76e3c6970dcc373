/*
 * Wires the views of a slow-motion action screen into a SlomoActionFragment and later releases
 * them. The constructor looks up each view by id from the source view and casts it to the field's
 * type through Butter Knife's Utils. It assigns each view to the fragment, then attaches touch and
 * click listeners that forward to the fragment's onTouch and onClick. The nine views that receive
 * listeners are also kept in this object's own fields so that unbind can remove those listeners.
 * unbind must run once after the constructor, and a second call throws.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.slomo;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

/**
 * Implements Unbinder so the fragment can hold this object and call unbind when its views go away.
 */
public class SlomoActionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is how unbind detects a repeated call.
   */
  private SlomoActionFragment target;

  /**
   * Each of these keeps a view that got a listener, because unbind nulls the fragment fields first
   * and could no longer reach the view through them.
   */
  private View videoViewBound;
  private View playStateBound;
  private View remindBound;
  private View continueBound;
  private View topLayerBound;
  private View nextBound;
  private View nextLargeBound;
  private View prevBound;
  private View prevLargeBound;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public SlomoActionFragment_ViewBinding(final SlomoActionFragment target, View source) {
    this.target = target;

    target.actionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'actionNameTv'", TextView.class);
    // Looked up once as a plain View, then cast for the field, so the same object gets both the
    // field and the touch listener.
    View view = Utils.findRequiredView(source, R.id.videoView_lessonaction, "field 'videoView' and method 'onTouch'");
    target.videoView = Utils.castView(view, R.id.videoView_lessonaction, "field 'videoView'", VideoView.class);
    videoViewBound = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value is passed through, so true consumes the touch and false lets
        // the VideoView handle it as usual.
        return target.onTouch(p0, p1);
      }
    });
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_action_download, "field 'downloadProgressBar'", ProgressBar.class);
    target.playProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_action_play, "field 'playProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'playStateIv' and method 'onClick'");
    target.playStateIv = Utils.castView(view, R.id.iv_image, "field 'playStateIv'", ImageView.class);
    playStateBound = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, so a quick double tap reaches onClick once. Every clickable view
    // here shares the one onClick handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noWifiIv = Utils.findRequiredViewAsType(source, R.id.iv_nowifi, "field 'noWifiIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_remind_text, "field 'remindTv' and method 'onClick'");
    target.remindTv = Utils.castView(view, R.id.tv_remind_text, "field 'remindTv'", TextView.class);
    remindBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'continueTv' and method 'onClick'");
    target.continueTv = Utils.castView(view, R.id.tv_continue, "field 'continueTv'", TextView.class);
    continueBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topLayer, "field 'toplayer' and method 'onClick'");
    // toplayer, nextBtn and the other plain View fields need no cast, so the found view is
    // assigned directly.
    target.toplayer = view;
    topLayerBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain findViewById does no check, so videolayout is null in a layout that lacks this id.
    target.videolayout = source.findViewById(R.id.videoLayout);
    target.previewIv = Utils.findRequiredViewAsType(source, R.id.iv_preview_img, "field 'previewIv'", ExImageView.class);
    target.expandView = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'expandView'", ImageView.class);
    // An optional lookup, so lanscapeTitle is null instead of throwing when the stub is absent.
    target.lanscapeTitle = Utils.findOptionalViewAsType(source, R.id.vs_lanscape_title, "field 'lanscapeTitle'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.iv_next_action, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = view;
    nextBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_action_large, "field 'nextBtnLarge' and method 'onClick'");
    target.nextBtnLarge = view;
    nextLargeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev_action, "field 'prevBtn' and method 'onClick'");
    target.prevBtn = view;
    prevBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev_action_large, "field 'prevBtnLarge' and method 'onClick'");
    target.prevBtnLarge = view;
    prevLargeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout and slomoLayout may also come back null here, but R.id.layout is still required by
    // the views list below.
    target.layout = source.findViewById(R.id.layout);
    target.slomoLayout = source.findViewById(R.id.slomo_layout);
    // Groups nine of the views already bound above into one list so the fragment can change them
    // together; every id in it is required, so a missing one throws.
    target.views = Utils.listOf(
        Utils.findRequiredView(source, R.id.progressBar_action_download, "field 'views'"), 
        Utils.findRequiredView(source, R.id.iv_image, "field 'views'"), 
        Utils.findRequiredView(source, R.id.iv_nowifi, "field 'views'"), 
        Utils.findRequiredView(source, R.id.tv_remind_text, "field 'views'"), 
        Utils.findRequiredView(source, R.id.tv_continue, "field 'views'"), 
        Utils.findRequiredView(source, R.id.iv_preview_img, "field 'views'"), 
        Utils.findRequiredView(source, R.id.layout, "field 'views'"), 
        Utils.findRequiredView(source, R.id.iv_next_action_large, "field 'views'"), 
        Utils.findRequiredView(source, R.id.iv_prev_action_large, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    SlomoActionFragment target = this.target;
    // A second unbind call throws instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails the check above.
    this.target = null;

    target.actionNameTv = null;
    target.videoView = null;
    target.downloadProgressBar = null;
    target.playProgressBar = null;
    target.playStateIv = null;
    target.noWifiIv = null;
    target.remindTv = null;
    target.continueTv = null;
    target.toplayer = null;
    target.videolayout = null;
    target.previewIv = null;
    target.expandView = null;
    target.lanscapeTitle = null;
    target.nextBtn = null;
    target.nextBtnLarge = null;
    target.prevBtn = null;
    target.prevBtnLarge = null;
    target.layout = null;
    target.slomoLayout = null;
    target.views = null;

    // Removing the listeners drops the references their anonymous classes hold to the fragment.
    videoViewBound.setOnTouchListener(null);
    videoViewBound = null;
    playStateBound.setOnClickListener(null);
    playStateBound = null;
    remindBound.setOnClickListener(null);
    remindBound = null;
    continueBound.setOnClickListener(null);
    continueBound = null;
    topLayerBound.setOnClickListener(null);
    topLayerBound = null;
    nextBound.setOnClickListener(null);
    nextBound = null;
    nextLargeBound.setOnClickListener(null);
    nextLargeBound = null;
    prevBound.setOnClickListener(null);
    prevBound = null;
    prevLargeBound.setOnClickListener(null);
    prevLargeBound = null;
  }
}
