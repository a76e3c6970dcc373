/*
 * Binds the puzzle photo-picker screen's views, click handlers and pixel sizes onto a
 * PuzzleSelectPicActivity, and unbind undoes the view and click bindings. The one-argument
 * constructor uses the window's decor view as the root for lookups. The two-argument constructor
 * finds each required view by id, stores it in the activity's field, and sends debounced clicks on
 * the start and back views to onStartClick and onBackClick. The two clickable views are also kept
 * here so unbind can detach their listeners, and unbind may run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PuzzleSelectPicActivity_ViewBinding implements Unbinder {
  private PuzzleSelectPicActivity target;

  /**
   * Held only so unbind can clear the listeners set on these views.
   */
  private View actionText1View;
  private View titleIvBackView;

  @UiThread
  public PuzzleSelectPicActivity_ViewBinding(PuzzleSelectPicActivity target) {
    // The activity's content must already be set, because every lookup goes through the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PuzzleSelectPicActivity_ViewBinding(final PuzzleSelectPicActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    // This view is both a field and a click target, so it is fetched once as a View and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.action_text_1, "field 'mActionText1' and method 'onStartClick'");
    target.mActionText1 = Utils.castView(view, R.id.action_text_1, "field 'mActionText1'", TextView.class);
    actionText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    target.mFloderTab = Utils.findRequiredViewAsType(source, R.id.gallery_floder_tab, "field 'mFloderTab'", TabLayout.class);
    target.mVpImages = Utils.findRequiredViewAsType(source, R.id.gallery_floder_images, "field 'mVpImages'", ViewPager.class);
    target.mSelectedPicListView = Utils.findRequiredViewAsType(source, R.id.selected_pic_list_view, "field 'mSelectedPicListView'", RecyclerView.class);
    // The back view has no field on the activity, so only this reference and its listener exist.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onBackClick'");
    titleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });

    // Dimensions are turned into pixel sizes once, at bind time. Unbind leaves these int fields as
    // they are.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mHeight = res.getDimensionPixelSize(R.dimen.dimen_25);
    target.mPadding = res.getDimensionPixelSize(R.dimen.dimen_10);
    target.mTextSize = res.getDimensionPixelSize(R.dimen.text_size_13);
  }

  @Override
  @CallSuper
  public void unbind() {
    PuzzleSelectPicActivity target = this.target;
    // A second call throws, because the target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTvText = null;
    target.mActionText1 = null;
    target.mFloderTab = null;
    target.mVpImages = null;
    target.mSelectedPicListView = null;

    actionText1View.setOnClickListener(null);
    actionText1View = null;
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}
