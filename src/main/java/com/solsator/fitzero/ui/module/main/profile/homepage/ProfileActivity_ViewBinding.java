/*
 * Binds ProfileActivity's views, click handlers and resource values to ids in its layout, and
 * later undoes those bindings. The constructor looks up each required view under a root view and
 * stores it in the activity's fields, which must not be private because they are set directly.
 * Clickable views get debouncing listeners that call back into the activity, and they are also
 * kept in this object's own fields. unbind() uses those fields to detach the listeners and then
 * nulls the activity's view fields. The constructor must run before unbind(), and unbind() may run
 * only once.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object and call unbind() when
 * its views should be released.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as the sign that bindings were
   * already cleared.
   */
  private ProfileActivity target;

  /**
   * Each clickable view is held here as well as in the activity, so unbind() can still remove its
   * listener after the activity's fields are nulled; the one for profile_medals_root is held only
   * here.
   */
  private View view2131297392;
  private View view2131297391;
  private View view2131297393;
  private View view2131297379;
  private View view2131297394;
  private View view2131297390;
  private View view2131297380;
  private View view2131297384;
  private View view2131297387;
  private View view2131297388;
  private View view2131297402;
  private View view2131297400;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or a view of the wrong class, makes the lookup throw at once, so
   * a layout change shows up as a crash when binding rather than later as a null field.
   */
  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one call; the quoted description only feeds the error message.
    target.mProfileAppBar = Utils.findRequiredViewAsType(source, R.id.profile_app_bar, "field 'mProfileAppBar'", AppBarLayout.class);
    // Found untyped first because the same view is cast into a field and also given a listener;
    // the description names both for the error text.
    view = Utils.findRequiredView(source, R.id.profile_header_image, "field 'mProfileHeaderImage' and method 'onClickHeaderImage'");
    target.mProfileHeaderImage = Utils.castView(view, R.id.profile_header_image, "field 'mProfileHeaderImage'", ExImageView.class);
    // Kept for unbind(), which must clear this listener.
    view2131297392 = view;
    // The anonymous listener holds the final target, so the view keeps the activity reachable
    // until unbind() removes the listener; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_header_back, "field 'mProfileHeaderBack' and method 'onClickBack'");
    target.mProfileHeaderBack = Utils.castView(view, R.id.profile_header_back, "field 'mProfileHeaderBack'", ImageView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_header_more, "field 'mProfileheaderMore' and method 'onClickMore'");
    target.mProfileheaderMore = Utils.castView(view, R.id.profile_header_more, "field 'mProfileheaderMore'", ImageView.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    target.mProfileCollapsingRoot = Utils.findRequiredViewAsType(source, R.id.profile_collapsing_root, "field 'mProfileCollapsingRoot'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_avatar, "field 'mProfileAvatar' and method 'onClickAvatar'");
    target.mProfileAvatar = Utils.castView(view, R.id.profile_avatar, "field 'mProfileAvatar'", AvatarView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.mProfileUsername = Utils.findRequiredViewAsType(source, R.id.profile_username, "field 'mProfileUsername'", TextView.class);
    // Passes the clicked view on, so one handler can tell the idols and fans views apart.
    view = Utils.findRequiredView(source, R.id.profile_idols, "field 'mProfileIdols' and method 'onClickIdols'");
    target.mProfileIdols = Utils.castView(view, R.id.profile_idols, "field 'mProfileIdols'", TextView.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIdols(p0);
      }
    });
    // Fans shares onClickIdols with idols; the handler receives this view as p0.
    view = Utils.findRequiredView(source, R.id.profile_fans, "field 'mProfileFans' and method 'onClickIdols'");
    target.mProfileFans = Utils.castView(view, R.id.profile_fans, "field 'mProfileFans'", TextView.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIdols(p0);
      }
    });
    target.mProfileOperation = Utils.findRequiredViewAsType(source, R.id.profile_operation, "field 'mProfileOperation'", FollowButton.class);
    target.mProfileDesc1 = Utils.findRequiredViewAsType(source, R.id.profile_desc1, "field 'mProfileDesc1'", TextView.class);
    target.mProfileDesc2 = Utils.findRequiredViewAsType(source, R.id.profile_desc2, "field 'mProfileDesc2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_certification, "field 'mProfileCertification' and method 'onClickCertification'");
    target.mProfileCertification = Utils.castView(view, R.id.profile_certification, "field 'mProfileCertification'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCertification();
      }
    });
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.mProfileTrainingRoot = Utils.findRequiredView(source, R.id.profile_training_root, "field 'mProfileTrainingRoot'");
    target.mProfileTrainingMinutes = Utils.findRequiredViewAsType(source, R.id.profile_training_minutes, "field 'mProfileTrainingMinutes'", TextView.class);
    target.mProfileTrainingPunchTotal = Utils.findRequiredViewAsType(source, R.id.profile_training_punch_total, "field 'mProfileTrainingPunchTotal'", TextView.class);
    target.mProfileTrainingPunchKeep = Utils.findRequiredViewAsType(source, R.id.profile_training_punch_keep, "field 'mProfileTrainingPunchKeep'", TextView.class);
    target.mProfileMedalsCount = Utils.findRequiredViewAsType(source, R.id.profile_medals_count, "field 'mProfileMedalsCount'", TextView.class);
    // A second back control that runs the same onClickBack as the header back button.
    view = Utils.findRequiredView(source, R.id.profile_dynamic_back, "field 'mProfileDynamicBack' and method 'onClickBack'");
    target.mProfileDynamicBack = Utils.castView(view, R.id.profile_dynamic_back, "field 'mProfileDynamicBack'", ImageView.class);
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mProfileDynamicTitle = Utils.findRequiredViewAsType(source, R.id.profile_dynamic_title, "field 'mProfileDynamicTitle'", TextView.class);
    target.mProfileDynamicContent = Utils.findRequiredViewAsType(source, R.id.profile_dynamic_content, "field 'mProfileDynamicContent'", TextView.class);
    // The icon and the text below both call onClickDynamicSwitch with the clicked view, so either
    // one triggers the switch.
    view = Utils.findRequiredView(source, R.id.profile_dynamic_switch_icon, "field 'mProfileDynamicSwitchIcon' and method 'onClickDynamicSwitch'");
    target.mProfileDynamicSwitchIcon = Utils.castView(view, R.id.profile_dynamic_switch_icon, "field 'mProfileDynamicSwitchIcon'", ImageView.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDynamicSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_dynamic_switch_text, "field 'mProfileDynamicSwitchText' and method 'onClickDynamicSwitch'");
    target.mProfileDynamicSwitchText = Utils.castView(view, R.id.profile_dynamic_switch_text, "field 'mProfileDynamicSwitchText'", TextView.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDynamicSwitch(p0);
      }
    });
    target.mProfileDynamicPager = Utils.findRequiredViewAsType(source, R.id.profile_dynamic_pager, "field 'mProfileDynamicPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.profile_post, "field 'mProfilePost' and method 'onClickPost'");
    target.mProfilePost = Utils.castView(view, R.id.profile_post, "field 'mProfilePost'", ImageView.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPost();
      }
    });
    // Only a click is bound here and no activity field is set, so the activity can reach this view
    // only through the layout.
    view = Utils.findRequiredView(source, R.id.profile_medals_root, "method 'onClickMedals'");
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMedals();
      }
    });
    // The list order is fixed as medal_1 to medal_4, so index 0 is profile_medal_1; each lookup is
    // required, so all four must exist.
    target.mMedalViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.profile_medal_1, "field 'mMedalViews'", ExImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile_medal_2, "field 'mMedalViews'", ExImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile_medal_3, "field 'mMedalViews'", ExImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.profile_medal_4, "field 'mMedalViews'", ExImageView.class));

    // Resource values are read once from the root view's context, using the configuration current
    // at bind time; unbind() does not clear them because they hold no view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color the same way on old and new API levels.
    target.mNumberTextColor = ContextCompat.getColor(context, R.color.main2_333333);
    // getDimensionPixelSize converts the dimension to whole pixels, so these sizes are integers
    // ready for setTextSize in pixel units.
    target.mLargeNumberTextSize = res.getDimensionPixelSize(R.dimen.text_size_50);
    target.mMidNumberTextSize = res.getDimensionPixelSize(R.dimen.text_size_25);
    target.mLocationIcon = ContextCompat.getDrawable(context, R.drawable.ic_location_small_white);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call throws instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the object counts as unbound from this point.
    this.target = null;

    // Drops the activity's references to views so they are not used after unbinding.
    target.mProfileAppBar = null;
    target.mProfileHeaderImage = null;
    target.mProfileHeaderBack = null;
    target.mProfileheaderMore = null;
    target.mProfileCollapsingRoot = null;
    target.mProfileAvatar = null;
    target.mProfileUsername = null;
    target.mProfileIdols = null;
    target.mProfileFans = null;
    target.mProfileOperation = null;
    target.mProfileDesc1 = null;
    target.mProfileDesc2 = null;
    target.mProfileCertification = null;
    target.mProfileTrainingRoot = null;
    target.mProfileTrainingMinutes = null;
    target.mProfileTrainingPunchTotal = null;
    target.mProfileTrainingPunchKeep = null;
    target.mProfileMedalsCount = null;
    target.mProfileDynamicBack = null;
    target.mProfileDynamicTitle = null;
    target.mProfileDynamicContent = null;
    target.mProfileDynamicSwitchIcon = null;
    target.mProfileDynamicSwitchText = null;
    target.mProfileDynamicPager = null;
    target.mProfilePost = null;
    target.mMedalViews = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener
    // before the field is nulled.
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
  }
}
