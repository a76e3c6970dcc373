/*
 * Binds the recommend-follow holder's four views and sends clicks on the root layout and the title
 * to the holder's single onClick. It implements Unbinder directly with no base binding, so unbind
 * clears only these fields and listeners.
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
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.ScrollingRecommendFollowView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.SlideToSeeMoreLayout;

public class FeedTimelineRecommendFollowHolder_ViewBinding implements Unbinder {
  private FeedTimelineRecommendFollowHolder target;

  private View view2131297219;

  private View view2131296717;

  @UiThread
  public FeedTimelineRecommendFollowHolder_ViewBinding(final FeedTimelineRecommendFollowHolder target,
      View source) {
    this.target = target;

    View view;
    target.mScrollingRecommendFollowView = Utils.findRequiredViewAsType(source, R.id.scrolling_recommend_follow_view, "field 'mScrollingRecommendFollowView'", ScrollingRecommendFollowView.class);
    target.mSlideToSeeMoreLayout = Utils.findRequiredViewAsType(source, R.id.slide_to_see_more_layout, "field 'mSlideToSeeMoreLayout'", SlideToSeeMoreLayout.class);
    // The root layout is both a field and a click source. It is found once as a plain view, cast
    // to LinearLayout for the field, and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_root_view, "field 'mLlRootView' and method 'onClick'");
    target.mLlRootView = Utils.castView(view, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlSlideToSeeMore = Utils.findRequiredViewAsType(source, R.id.fl_slide_to_see_more, "field 'mFlSlideToSeeMore'", FrameLayout.class);
    // The title has no field, so only its view is saved, so that its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.hdt_title, "method 'onClick'");
    view2131296717 = view;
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
    FeedTimelineRecommendFollowHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollingRecommendFollowView = null;
    target.mSlideToSeeMoreLayout = null;
    target.mLlRootView = null;
    target.mFlSlideToSeeMore = null;

    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
