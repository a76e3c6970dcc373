/*
 * Connects FeedTimeLinePunchStoryHolder to its layout through ButterKnife. The constructor looks
 * up the picture, rich text, punch text, spacer, text container and location views and stores them
 * in the holder. It sets the rich text view and the root row to call jumpFeedDetail. unbind clears
 * the fields, removes both listeners and then calls the superclass, which handles
 * FeedTimeLineBaseHolder's views. The superclass binding runs first on construction so the base
 * views exist before this class adds its own.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedTimeLinePunchStoryHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
  /**
   * Kept so unbind can clear the holder's fields; it is null once bindings are cleared.
   */
  private FeedTimeLinePunchStoryHolder target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View view2131297429;

  private View view2131297521;

  @UiThread
  public FeedTimeLinePunchStoryHolder_ViewBinding(final FeedTimeLinePunchStoryHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPunchStoryPicImageView = Utils.findRequiredViewAsType(source, R.id.punchStoryPicImageView, "field 'mPunchStoryPicImageView'", DoubleClickLikeImageView.class);
    // The rich text view is both a bound field and a click target, so it is looked up once as a
    // plain View, cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.punchStoryContentRichTextView, "field 'mPunchStoryContentRichTextView' and method 'jumpFeedDetail'");
    // castView throws if the view found under this id is not a RichTextView.
    target.mPunchStoryContentRichTextView = Utils.castView(view, R.id.punchStoryContentRichTextView, "field 'mPunchStoryContentRichTextView'", RichTextView.class);
    view2131297429 = view;
    // Repeat clicks are ignored until the first has been handled, so a quick double tap opens
    // detail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpFeedDetail();
      }
    });
    target.mFeedTimeLinePunchTextView = Utils.findRequiredViewAsType(source, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'", FeedTimeLinePunchTextView.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mPunchStoryContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.punchStoryContentLinearLayout, "field 'mPunchStoryContentLinearLayout'", LinearLayout.class);
    target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);
    // The root row gets its own debounced listener that calls the same jumpFeedDetail.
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
    FeedTimeLinePunchStoryHolder target = this.target;
    // A second unbind fails immediately instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPunchStoryPicImageView = null;
    target.mPunchStoryContentRichTextView = null;
    target.mFeedTimeLinePunchTextView = null;
    target.mSpace = null;
    target.mPunchStoryContentLinearLayout = null;
    target.mTimelineShowLocationView = null;

    // Both listeners are removed before the references are dropped, and the superclass is unbound
    // only after that.
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;

    super.unbind();
  }
}
