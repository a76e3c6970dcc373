/*
 * Binds FeedTimeLineSubModuleBaseHolder's views. It finds each required view by id, casts it into
 * the holder's fields, and attaches debounced click listeners to the title and the root. Both
 * listeners call the same target.onClick with the clicked view. unbind nulls the fields and
 * detaches both listeners, and a second call throws. @CallSuper on unbind requires subclass
 * bindings that override it to call this version.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimelineSubModuleView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.SlideToSeeMoreLayout;
import com.solsator.fitzero.ui.module.main.explore.widget.HorizontalDoubleTextView;

public class FeedTimeLineSubModuleBaseHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared to null by unbind to mark the bindings as gone.
   */
  private FeedTimeLineSubModuleBaseHolder target;

  private View view2131296717;

  private View view2131297219;

  @UiThread
  public FeedTimeLineSubModuleBaseHolder_ViewBinding(
      final FeedTimeLineSubModuleBaseHolder target, View source) {
    this.target = target;

    View view;
    // The title needs both a field and a click handler, so it is found once, cast into the field
    // and reused as the listener's view.
    view = Utils.findRequiredView(source, R.id.hdt_title, "field 'mHdtTitle' and method 'onClick'");
    target.mHdtTitle = Utils.castView(view, R.id.hdt_title, "field 'mHdtTitle'", HorizontalDoubleTextView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Throws if the id is missing or the view has a different class, so a layout mismatch fails
    // here during binding.
    target.mFeedTimelineSubModuleView = Utils.findRequiredViewAsType(source, R.id.scrolling_friend_liked_feeds_view, "field 'mFeedTimelineSubModuleView'", FeedTimelineSubModuleView.class);
    target.mFlSlideToSeeMore = Utils.findRequiredViewAsType(source, R.id.fl_slide_to_see_more, "field 'mFlSlideToSeeMore'", FrameLayout.class);
    target.mSlideToSeeMoreLayout = Utils.findRequiredViewAsType(source, R.id.slide_to_see_more_layout, "field 'mSlideToSeeMoreLayout'", SlideToSeeMoreLayout.class);
    // The root gets the same onClick handler as the title; the handler tells them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.ll_root_view, "field 'mLlRootView' and method 'onClick'");
    target.mLlRootView = Utils.castView(view, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTimeLineSubModuleBaseHolder target = this.target;
    // A second call finds target null and throws instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHdtTitle = null;
    target.mFeedTimelineSubModuleView = null;
    target.mFlSlideToSeeMore = null;
    target.mSlideToSeeMoreLayout = null;
    target.mLlRootView = null;

    // Detaching the listeners drops the views' references to the holder through the anonymous
    // listeners.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
  }
}
