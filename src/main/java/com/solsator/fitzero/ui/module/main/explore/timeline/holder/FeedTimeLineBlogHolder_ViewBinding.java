/*
 * Extends the base binding for blog cards. The super constructor binds the shared views first,
 * then this binding attaches a debounced click handler on the card content that calls
 * onCardContentClick and binds the FeedBlogView. unbind clears the blog-only fields and listener,
 * then hands over to the base unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedBlogView;

public class FeedTimeLineBlogHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
  /**
   * Kept separately from the base binding's target because it has the subclass type, which is
   * needed to reach the blog-only fields.
   */
  private FeedTimeLineBlogHolder target;

  private View layoutCardContentView;

  @UiThread
  public FeedTimeLineBlogHolder_ViewBinding(final FeedTimeLineBlogHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fetched as a plain View because it both fills mLayoutCardContent and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_card_content, "field 'mLayoutCardContent' and method 'onCardContentClick'");
    target.mLayoutCardContent = Utils.castView(view, R.id.layout_card_content, "field 'mLayoutCardContent'", LinearLayout.class);
    layoutCardContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the handler can use its context to start the
        // activity.
        target.onCardContentClick(p0);
      }
    });
    target.mFbvFeedTimeLineBlogView = Utils.findRequiredViewAsType(source, R.id.fbv_feed_time_line_blog_view, "field 'mFbvFeedTimeLineBlogView'", FeedBlogView.class);
  }

  @Override
  public void unbind() {
    FeedTimeLineBlogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCardContent = null;
    target.mFbvFeedTimeLineBlogView = null;

    layoutCardContentView.setOnClickListener(null);
    layoutCardContentView = null;

    // Called last; the base unbind checks its own target, so it still throws if the base bindings
    // were already cleared.
    super.unbind();
  }
}
