/*
 * Connects the running holder's views and clicks on top of the base holder's binding. The
 * constructor first calls the base binding, then finds each required view by id and stores it,
 * cast, in the holder's fields. It also attaches debounced click listeners to the trace image and
 * the card root. unbind undoes this in reverse: it nulls the fields, detaches both listeners and
 * only then calls super.unbind. A second call throws.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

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

public final class FeedTimeLineRunningHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private FeedTimeLineRunningHolder target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View view2131296887;

  private View view2131297521;

  @UiThread
  public FeedTimeLineRunningHolder_ViewBinding(final FeedTimeLineRunningHolder target,
      View source) {
    // The base binding goes first, so the inherited views are already bound before this level
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // layout mismatches fail here rather than later.
    target.mStoryPicImageView = Utils.findRequiredViewAsType(source, R.id.storyPicImageView, "field 'mStoryPicImageView'", DoubleClickLikeImageView.class);
    target.mStoryContentRichTextView = Utils.findRequiredViewAsType(source, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'", RichTextView.class);
    target.mStoryContentTopMargin = Utils.findRequiredViewAsType(source, R.id.story_content_top_margin, "field 'mStoryContentTopMargin'", Space.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
    target.mIvRunningExperience = Utils.findRequiredViewAsType(source, R.id.iv_running_experience, "field 'mIvRunningExperience'", ImageView.class);
    target.mTvRunningDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_running_data_info, "field 'mTvRunningDataInfo'", TextView.class);
    // The trace image needs both a field and a click handler, so it is found once, cast into the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_running_trace_img, "field 'mIvRunningTraceImg' and method 'showRunningData'");
    target.mIvRunningTraceImg = Utils.castView(view, R.id.iv_running_trace_img, "field 'mIvRunningTraceImg'", ImageView.class);
    view2131296887 = view;
    // The debouncing listener filters out rapid repeat clicks before calling showRunningData with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRunningData(p0);
      }
    });
    target.mTvRunningPunchCount = Utils.findRequiredViewAsType(source, R.id.tv_running_punch_count, "field 'mTvRunningPunchCount'", TextView.class);
    // The card root has only a method binding, so it is kept only for detaching its listener
    // later.
    view = Utils.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpFeedDetail();
      }
    });
  }

  @Override
  public void unbind() {
    FeedTimeLineRunningHolder target = this.target;
    // Guards against a double unbind: once target is null, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoryPicImageView = null;
    target.mStoryContentRichTextView = null;
    target.mStoryContentTopMargin = null;
    target.mTimelineShowLocationView = null;
    target.mIvRunningExperience = null;
    target.mTvRunningDataInfo = null;
    target.mIvRunningTraceImg = null;
    target.mTvRunningPunchCount = null;

    // Removing the listeners means the views no longer hold the anonymous listeners and, through
    // them, the holder.
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;

    // Runs after this level has cleared its own fields, so the base binding tears down last.
    super.unbind();
  }
}
