/*
 * Binds the fragment's optional retry container and its item margin, read in pixels, when the view
 * is created. unbind clears the view reference and then the parent's bindings.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.base;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;

public class FeedTimeLineBaseFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
  private FeedTimeLineBaseFragment target;

  @UiThread
  public FeedTimeLineBaseFragment_ViewBinding(FeedTimeLineBaseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRetryCommentLinearLayout = Utils.findOptionalViewAsType(source, R.id.retryCommentLinearLayout, "field 'mRetryCommentLinearLayout'", LinearLayout.class);

    Context context = source.getContext();
    // getDimensionPixelSize gives an integer pixel size. The int field is not reset on unbind.
    target.mFeedTimeLineMargin = context.getResources().getDimensionPixelSize(R.dimen.feed_time_line_item_margin);
  }

  @Override
  public void unbind() {
    FeedTimeLineBaseFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetryCommentLinearLayout = null;

    super.unbind();
  }
}
