/*
 * Connects RunningFeedDetailView's annotated fields to views in a source hierarchy after the
 * FeedDetailBaseView binding runs. It also attaches the trace image's click handler. unbind nulls
 * the fields, removes that listener, and then delegates to the parent binding. Each lookup fails
 * with an exception when a required view is missing or has the wrong type.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class RunningFeedDetailView_ViewBinding extends FeedDetailBaseView_ViewBinding {
  /**
   * Null after unbind; a second unbind detects this null and throws.
   */
  private RunningFeedDetailView target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View showRunningDataView;

  @UiThread
  public RunningFeedDetailView_ViewBinding(RunningFeedDetailView target) {
    this(target, target);
  }

  @UiThread
  public RunningFeedDetailView_ViewBinding(final RunningFeedDetailView target, View source) {
    // The parent binding runs before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mHeartbeatView = Utils.findRequiredViewAsType(source, R.id.feed_detail_image, "field 'mHeartbeatView'", DoubleClickLikeImageView.class);
    target.mFeedDetailImageText = Utils.findRequiredViewAsType(source, R.id.feed_detail_image_text, "field 'mFeedDetailImageText'", RichTextView.class);
    target.mImageDetailSpaceTop = Utils.findRequiredViewAsType(source, R.id.image_detail_space_top, "field 'mImageDetailSpaceTop'", Space.class);
    target.mImageDetailSpaceBetween = Utils.findRequiredViewAsType(source, R.id.image_detail_space_between, "field 'mImageDetailSpaceBetween'", Space.class);
    target.mImageDetailSpaceBottom = Utils.findRequiredViewAsType(source, R.id.image_detail_space_bottom, "field 'mImageDetailSpaceBottom'", Space.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
    target.mIvRunningExperience = Utils.findRequiredViewAsType(source, R.id.iv_running_experience, "field 'mIvRunningExperience'", ImageView.class);
    target.mTvRunningDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_running_data_info, "field 'mTvRunningDataInfo'", TextView.class);
    // The view is looked up untyped because it serves as both a field and a click target. castView
    // then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_running_trace_img, "field 'mIvRunningTraceImg' and method 'showRunningData'");
    target.mIvRunningTraceImg = Utils.castView(view, R.id.iv_running_trace_img, "field 'mIvRunningTraceImg'", ImageView.class);
    showRunningDataView = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks. It forwards the
    // remaining clicks to showRunningData on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRunningData(p0);
      }
    });
    target.mTvRunningPunchCount = Utils.findRequiredViewAsType(source, R.id.tv_running_punch_count, "field 'mTvRunningPunchCount'", TextView.class);
  }

  @Override
  public void unbind() {
    RunningFeedDetailView target = this.target;
    // A repeated unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeartbeatView = null;
    target.mFeedDetailImageText = null;
    target.mImageDetailSpaceTop = null;
    target.mImageDetailSpaceBetween = null;
    target.mImageDetailSpaceBottom = null;
    target.mTimelineShowLocationView = null;
    target.mIvRunningExperience = null;
    target.mTvRunningDataInfo = null;
    target.mIvRunningTraceImg = null;
    target.mTvRunningPunchCount = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the cleared target.
    showRunningDataView.setOnClickListener(null);
    showRunningDataView = null;

    // The parent fields are released last.
    super.unbind();
  }
}
