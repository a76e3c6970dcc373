/*
 * Binds the video holder's six views by id after the base bindings. It attaches two debounced
 * click listeners: the root layout calls jumpFeedDetail and the cover container calls openVideo
 * with the clicked view. unbind nulls the target and each bound field, removes both listeners and
 * then calls the base unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class FeedTimeLineVideoHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
  private FeedTimeLineVideoHolder target;

  /**
   * Each click view is kept in its own field so unbind can remove exactly the listener it set.
   */
  private View view2131297521;

  private View view2131297518;

  @UiThread
  public FeedTimeLineVideoHolder_ViewBinding(final FeedTimeLineVideoHolder target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for both click views, so each must be saved to its field before the
    // local is reassigned.
    View view;
    target.mImgVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mImgVideoCover'", ExImageView.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'mTvVideoDesc'", TextView.class);
    target.mTvVideoTag = Utils.findRequiredViewAsType(source, R.id.label, "field 'mTvVideoTag'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTime'", TextView.class);
    target.mViewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mViewCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpFeedDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_cover_container, "method 'openVideo'");
    view2131297518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because openVideo takes its context from it.
        target.openVideo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedTimeLineVideoHolder target = this.target;
    // target serves as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVideoCover = null;
    target.mTvVideoTitle = null;
    target.mTvVideoDesc = null;
    target.mTvVideoTag = null;
    target.mTvTime = null;
    target.mViewCountTv = null;

    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131297518.setOnClickListener(null);
    view2131297518 = null;

    // The base fields are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
