/*
 * Wires LessonTrainingResultActivity's view fields, its close-button click and a formatted string
 * resource to the views of its window. The one-argument constructor uses the activity's decor view
 * as the search root. The two-argument constructor looks up each required view by id, installs a
 * click listener that calls onCloseClick, and reads format_punch_days from resources. unbind
 * reverses the view part: it nulls the fields, removes the click listener, and throws if called
 * twice.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.training_result.widget.TrainingResultAdView;
import com.viewpagerindicator.CirclePageIndicator;

public class LessonTrainingResultActivity_ViewBinding implements Unbinder {
  private LessonTrainingResultActivity target;

  /**
   * Kept apart from target.mCloseIv so unbind can still remove the listener after the target's
   * field has been nulled.
   */
  private View mCloseIvView;

  @UiThread
  public LessonTrainingResultActivity_ViewBinding(LessonTrainingResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonTrainingResultActivity_ViewBinding(final LessonTrainingResultActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mBottomContainer'", FrameLayout.class);
    View view;
    // Looked up as a plain View first because the same view feeds both the field and the click
    // handler; the description names both for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIv' and method 'onCloseClick'");
    target.mCloseIv = Utils.castView(view, R.id.iv_close, "field 'mCloseIv'", ImageView.class);
    mCloseIvView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCloseClick();
      }
    });
    target.mPunchDaysTv = Utils.findRequiredViewAsType(source, R.id.tv_punch_days, "field 'mPunchDaysTv'", TextView.class);
    target.mTrainingResultAdView = Utils.findRequiredViewAsType(source, R.id.training_result_ad_view, "field 'mTrainingResultAdView'", TrainingResultAdView.class);

    // The format string is read once from the source view's resources at bind time; unbind leaves
    // it in place.
    Context context = source.getContext();
    target.mPunchDaysFormat = context.getResources().getString(R.string.format_punch_days);
  }

  @CallSuper
  @Override
  public void unbind() {
    LessonTrainingResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mBottomContainer = null;
    target.mCloseIv = null;
    target.mPunchDaysTv = null;
    target.mTrainingResultAdView = null;

    mCloseIvView.setOnClickListener(null);
    mCloseIvView = null;
  }
}
