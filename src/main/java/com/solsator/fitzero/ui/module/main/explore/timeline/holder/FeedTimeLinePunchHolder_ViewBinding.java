/*
 * Connects FeedTimeLinePunchHolder to its layout through ButterKnife. The constructor looks up the
 * two views the holder annotates and sets both the punch text block and the root row to call
 * jumpFeedDetail. unbind undoes this by clearing the fields and listeners. The superclass binding
 * handles FeedTimeLineBaseHolder's own views, so construction calls super first and unbind calls
 * super last.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;

public class FeedTimeLinePunchHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
  /**
   * Kept so unbind can clear the holder's fields; it is null once bindings are cleared.
   */
  private FeedTimeLinePunchHolder target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View view2131297431;

  private View view2131297521;

  @UiThread
  public FeedTimeLinePunchHolder_ViewBinding(final FeedTimeLinePunchHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails as soon as the row is bound.
    target.mFeedTimeLinePunchTextView = Utils.findRequiredViewAsType(source, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'", FeedTimeLinePunchTextView.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
    view = Utils.findRequiredView(source, R.id.punchTextLinearLayout, "method 'jumpFeedDetail'");
    view2131297431 = view;
    // DebouncingOnClickListener ignores repeat clicks until the first one has been handled, so a
    // quick double tap does not start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpFeedDetail();
      }
    });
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
    FeedTimeLinePunchHolder target = this.target;
    // A second unbind fails immediately instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedTimeLinePunchTextView = null;
    target.mTimelineShowLocationView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the holder.
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;

    super.unbind();
  }
}
