/*
 * Fills the five view fields of TutorialBannerView from their layout ids and clears them again on
 * unbind. The constructor looks up each view under source and casts it to the field's type. unbind
 * nulls target before clearing the fields, so a second call fails.
 */
package com.solsator.fitzero.ui.module.main.training.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class TutorialBannerView_ViewBinding implements Unbinder {
  private TutorialBannerView target;

  @UiThread
  public TutorialBannerView_ViewBinding(TutorialBannerView target) {
    // The banner itself is used as the root to search for its views.
    this(target, target);
  }

  @UiThread
  public TutorialBannerView_ViewBinding(TutorialBannerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type; the description string names
    // the field in that error.
    target.mIvTutorialBanner = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_banner, "field 'mIvTutorialBanner'", ExImageView.class);
    target.mTvTutorialName = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_name, "field 'mTvTutorialName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvTutorialTag = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_tag, "field 'mIvTutorialTag'", ImageView.class);
    target.mTvTutorialOperation = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_operation, "field 'mTvTutorialOperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialBannerView target = this.target;
    // A second unbind throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, bind methods such as bindLesson would throw NullPointerException.
    target.mIvTutorialBanner = null;
    target.mTvTutorialName = null;
    target.mTvDesc = null;
    target.mIvTutorialTag = null;
    target.mTvTutorialOperation = null;
  }
}
