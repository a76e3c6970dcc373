/*
 * Connects a TopicDetailActivity to its views: app bar, topic header, expandable description, tab
 * bar, view pager and post button. Each required view is looked up, cast, and stored in an
 * activity field. Clickable views also get a debouncing listener that forwards to an activity
 * method, and the view is kept in a private field. Several views share a handler: both back
 * buttons call onClickBack, both share buttons call onClickShare, and the switch icon and switch
 * text both call onClickSwitch. unbind nulls every activity field and detaches each listener, and
 * it may run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.ExpandTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TabTextView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. unbind nulls it, so a later call can detect that the binding is
   * already cleared.
   */
  private TopicDetailActivity target;

  /**
   * Each private View field holds a view with a click listener so unbind can remove it. The
   * title-bar back and share views have no activity field, so these fields are their only
   * references.
   */
  private View view2131297731;

  private View view2131297732;

  private View view2131297733;

  private View view2131297735;

  private View view2131297734;

  private View view2131297736;

  private View view2131297730;

  private View view2131297738;

  private View view2131297739;

  /**
   * This convenience constructor binds against the window's decor view, so lookups search the
   * activity's whole view tree.
   */
  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain field lookups come first. None of them attaches a listener, so none needs a private
    // View field.
    target.mTopicAppBar = Utils.findRequiredViewAsType(source, R.id.topic_app_bar, "field 'mTopicAppBar'", AppBarLayout.class);
    target.mTopicCollapsingRoot = Utils.findRequiredViewAsType(source, R.id.topic_collapsing_root, "field 'mTopicCollapsingRoot'", CollapsingToolbarLayout.class);
    target.mTopicTitleText = Utils.findRequiredViewAsType(source, R.id.topic_title_text, "field 'mTopicTitleText'", TextView.class);
    target.mTopicBackgroundImage = Utils.findRequiredViewAsType(source, R.id.topic_background_image, "field 'mTopicBackgroundImage'", ExImageView.class);
    target.mTopicDetailImage = Utils.findRequiredViewAsType(source, R.id.topic_detail_image, "field 'mTopicDetailImage'", ExImageView.class);
    target.mTopicDetailTitle = Utils.findRequiredViewAsType(source, R.id.topic_detail_title, "field 'mTopicDetailTitle'", TextView.class);
    target.mTopicDetailUsersCount = Utils.findRequiredViewAsType(source, R.id.topic_detail_users_count, "field 'mTopicDetailUsersCount'", TextView.class);
    target.mTopicDetailTag = Utils.findRequiredViewAsType(source, R.id.topic_detail_tag, "field 'mTopicDetailTag'", TextView.class);
    target.mTopicDetailTagAward = Utils.findRequiredViewAsType(source, R.id.topic_detail_tag_award, "field 'mTopicDetailTagAward'", ImageView.class);
    target.mTopicDetailTagNew = Utils.findRequiredViewAsType(source, R.id.topic_detail_tag_new, "field 'mTopicDetailTagNew'", TextView.class);
    target.mTopicDescRoot = Utils.findRequiredViewAsType(source, R.id.topic_desc_root, "field 'mTopicDescRoot'", ExpandTextView.class);
    // mTopicDesc and mTopicExpandBtn are looked up directly from source by their own ids. They are
    // separate from the mTopicDescRoot lookup above.
    target.mTopicDesc = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mTopicDesc'", RichTextView.class);
    target.mTopicExpandBtn = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'mTopicExpandBtn'", TextView.class);
    // Lookup, cast and listener setup happen together. The description names both field and method
    // so a failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.topic_tab_bar_back, "field 'mTopicTabBarBack' and method 'onClickBack'");
    target.mTopicTabBarBack = Utils.castView(view, R.id.topic_tab_bar_back, "field 'mTopicTabBarBack'", ImageView.class);
    view2131297731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tab-bar back and the title back both reach onClickBack with no argument.
        target.onClickBack();
      }
    });
    target.mTopicTabBarTabs = Utils.findRequiredViewAsType(source, R.id.topic_tab_bar_tabs, "field 'mTopicTabBarTabs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.topic_tab_bar_hot, "field 'mTopicTabBarHot' and method 'onClickTabHot'");
    target.mTopicTabBarHot = Utils.castView(view, R.id.topic_tab_bar_hot, "field 'mTopicTabBarHot'", TabTextView.class);
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The hot and new tabs pass the clicked view to their handlers.
        target.onClickTabHot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_tab_bar_new, "field 'mTopicTabBarNew' and method 'onClickTabNew'");
    target.mTopicTabBarNew = Utils.castView(view, R.id.topic_tab_bar_new, "field 'mTopicTabBarNew'", TabTextView.class);
    view2131297733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabNew(p0);
      }
    });
    // The switch icon and the switch text below both call onClickSwitch with the clicked view. The
    // handler receives whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.topic_tab_bar_switch_icon, "field 'mTopicTabBarSwitchIcon' and method 'onClickSwitch'");
    target.mTopicTabBarSwitchIcon = Utils.castView(view, R.id.topic_tab_bar_switch_icon, "field 'mTopicTabBarSwitchIcon'", ImageView.class);
    view2131297735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_tab_bar_share, "field 'mTopicTabBarShare' and method 'onClickShare'");
    target.mTopicTabBarShare = Utils.castView(view, R.id.topic_tab_bar_share, "field 'mTopicTabBarShare'", ImageView.class);
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like onClickBack, onClickShare takes no view argument, so the tab-bar and title share
        // buttons look the same to it.
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_tab_bar_switch_text, "field 'mTopicTabBarSwitchText' and method 'onClickSwitch'");
    target.mTopicTabBarSwitchText = Utils.castView(view, R.id.topic_tab_bar_switch_text, "field 'mTopicTabBarSwitchText'", TextView.class);
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwitch(p0);
      }
    });
    target.mTopicViewPager = Utils.findRequiredViewAsType(source, R.id.topic_view_pager, "field 'mTopicViewPager'", ViewPager.class);
    // The post button is both a field and a click target; onClickPost receives the view.
    view = Utils.findRequiredView(source, R.id.topic_post, "field 'mTopicPost' and method 'onClickPost'");
    target.mTopicPost = Utils.castView(view, R.id.topic_post, "field 'mTopicPost'", TextView.class);
    view2131297730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPost(p0);
      }
    });
    // Bound only for clicks, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.topic_title_back, "method 'onClickBack'");
    view2131297738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_title_share, "method 'onClickShare'");
    view2131297739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A repeated unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared through the local copy of target, before any listeners are
    // detached.
    target.mTopicAppBar = null;
    target.mTopicCollapsingRoot = null;
    target.mTopicTitleText = null;
    target.mTopicBackgroundImage = null;
    target.mTopicDetailImage = null;
    target.mTopicDetailTitle = null;
    target.mTopicDetailUsersCount = null;
    target.mTopicDetailTag = null;
    target.mTopicDetailTagAward = null;
    target.mTopicDetailTagNew = null;
    target.mTopicDescRoot = null;
    target.mTopicDesc = null;
    target.mTopicExpandBtn = null;
    target.mTopicTabBarBack = null;
    target.mTopicTabBarTabs = null;
    target.mTopicTabBarHot = null;
    target.mTopicTabBarNew = null;
    target.mTopicTabBarSwitchIcon = null;
    target.mTopicTabBarShare = null;
    target.mTopicTabBarSwitchText = null;
    target.mTopicViewPager = null;
    target.mTopicPost = null;

    // Detaching each listener releases the anonymous class that captures the activity. The field
    // is then nulled so the view is not kept either.
    view2131297731.setOnClickListener(null);
    view2131297731 = null;
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131297733.setOnClickListener(null);
    view2131297733 = null;
    view2131297735.setOnClickListener(null);
    view2131297735 = null;
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
    view2131297730.setOnClickListener(null);
    view2131297730 = null;
    view2131297738.setOnClickListener(null);
    view2131297738 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;
  }
}
