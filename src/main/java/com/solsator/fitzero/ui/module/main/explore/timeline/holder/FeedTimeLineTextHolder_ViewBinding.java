/*
 * Binds the text holder's rich text and location views on top of the base holder's bindings, and
 * sends root-layout clicks to jumpFeedDetail. unbind undoes this work, nulls the target first and
 * calls the base unbind last.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedTimeLineTextHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
  private FeedTimeLineTextHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131297521;

  @UiThread
  public FeedTimeLineTextHolder_ViewBinding(final FeedTimeLineTextHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", RichTextView.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
    View view = Utils.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
    view2131297521 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap calls jumpFeedDetail
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpFeedDetail();
      }
    });
  }

  @Override
  public void unbind() {
    FeedTimeLineTextHolder target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so any second call throws
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mTimelineShowLocationView = null;

    view2131297521.setOnClickListener(null);
    view2131297521 = null;

    // The base bindings are cleared after this class's own, the reverse of the constructor, which
    // binds the base first.
    super.unbind();
  }
}
