/*
 * Connects a PlazaHeaderHolder to the views under a source view and tears the connection down
 * again in unbind. The constructor looks up each required view, casts it to the type of the holder
 * field it fills, and assigns it. For clickable views it also keeps the view in a private field
 * and attaches a listener that forwards to a holder method. ButterKnife's required-view lookups
 * throw if a view is missing or of the wrong type. unbind reverses the work and may run only once
 * per binding.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AutoScrollViewPager;
import com.solsator.fitzero.ui.module.main.explore.widget.HorizontalDoubleTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class PlazaHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. unbind sets this to null, which also marks the binding as cleared.
   */
  private PlazaHeaderHolder target;

  /**
   * Each private View field holds a clickable view so unbind can detach its listener. Some of
   * these views, such as the special-topic and rank entries, have no holder field, so this is
   * their only reference.
   */
  private View view2131296715;

  private View view2131297804;

  private View view2131297908;

  private View view2131297365;

  private View view2131297369;

  private View view2131297367;

  @UiThread
  public PlazaHeaderHolder_ViewBinding(final PlazaHeaderHolder target, View source) {
    this.target = target;

    View view;
    // The pager and indicator are looked up separately here; this class does not link them to each
    // other.
    target.mPlazaPublicityPagers = Utils.findRequiredViewAsType(source, R.id.plaza_publicity_pagers, "field 'mPlazaPublicityPagers'", AutoScrollViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    // One lookup fills both the field and the click target. The description names both so a lookup
    // failure reports each use.
    view = Utils.findRequiredView(source, R.id.hdt_exp, "field 'mExpShareTitle' and method 'onClickStarsLookOver'");
    target.mExpShareTitle = Utils.castView(view, R.id.hdt_exp, "field 'mExpShareTitle'", HorizontalDoubleTextView.class);
    view2131296715 = view;
    // The debouncing listener from ButterKnife swallows rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickStarsLookOver takes no argument, while the other click methods here receive the
        // clicked view p0.
        target.onClickStarsLookOver();
      }
    });
    target.mPlazaSelectedTitle = Utils.findRequiredViewAsType(source, R.id.plaza_selected_title, "field 'mPlazaSelectedTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plaza_hot_topic, "field 'mHotTopicTitle' and method 'onClickTopicMore'");
    target.mHotTopicTitle = Utils.castView(view, R.id.plaza_hot_topic, "field 'mHotTopicTitle'", HorizontalDoubleTextView.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopicMore(p0);
      }
    });
    target.mNewIv = Utils.findRequiredViewAsType(source, R.id.iv_tag_new, "field 'mNewIv'", ImageView.class);
    target.mLossFatNewIv = Utils.findRequiredViewAsType(source, R.id.iv_loss_fat_tag_new, "field 'mLossFatNewIv'", ImageView.class);
    target.mTopicNewIv = Utils.findRequiredViewAsType(source, R.id.iv_topic_tag_new, "field 'mTopicNewIv'", ImageView.class);
    target.mLiveHeaderTv = Utils.findRequiredViewAsType(source, R.id.tv_live_header, "field 'mLiveHeaderTv'", TextView.class);
    target.mLiveRv = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mLiveRv'", RecyclerView.class);
    // This view is bound only for clicks; the holder gets no field for it.
    view = Utils.findRequiredView(source, R.id.plaza_special_topic, "method 'onClickSpecialTopic'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpecialTopic(p0);
      }
    });
    // The loss-fat and challenge entries each have their own listener and forward to different
    // holder methods.
    view = Utils.findRequiredView(source, R.id.tv_loss_fat, "method 'onClickLossFat'");
    view2131297908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLossFat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_challenge, "method 'onClickLatest'");
    view2131297804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLatest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plaza_rank, "method 'onClickRank'");
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRank(p0);
      }
    });
    // listOf keeps lookup order, so index 0 is item_exp_share_one and index 1 is
    // item_exp_share_two; the same holds for mTopicViews below.
    target.mExpShareViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.item_exp_share_one, "field 'mExpShareViews'"), 
        Utils.findRequiredView(source, R.id.item_exp_share_two, "field 'mExpShareViews'"));
    target.mTopicViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.item_topic_one, "field 'mTopicViews'"), 
        Utils.findRequiredView(source, R.id.item_topic_two, "field 'mTopicViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    PlazaHeaderHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are cleared first, using the local copy of target captured above.
    target.mPlazaPublicityPagers = null;
    target.mPageIndicator = null;
    target.mExpShareTitle = null;
    target.mPlazaSelectedTitle = null;
    target.mHotTopicTitle = null;
    target.mNewIv = null;
    target.mLossFatNewIv = null;
    target.mTopicNewIv = null;
    target.mLiveHeaderTv = null;
    target.mLiveRv = null;
    target.mExpShareViews = null;
    target.mTopicViews = null;

    // Removing each listener drops the anonymous class that captures target, so these views no
    // longer keep the holder reachable.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297908.setOnClickListener(null);
    view2131297908 = null;
    view2131297804.setOnClickListener(null);
    view2131297804 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
  }
}
