/*
 * Stores the profile screen's views in ProfileActivity: app bar, header, avatar, name, idol and
 * fan entries, description lines, training figures, medals, the dynamic section with its pager,
 * and the post button. Eleven views get debounced click listeners that call eight activity
 * methods. The header back and dynamic back both call onClickBack. Idols and fans share
 * onClickIdols, and the switch icon and switch text share onClickDynamicSwitch; both shared
 * methods receive the tapped view. The four medal images are looked up last and stored together as
 * one list. unbind sets every field to null, the list included.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ProfileActivity$$ViewBinder<T extends com.solsator.fitzero.ui.profile.activity.ProfileActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first view that is missing or of the wrong type. An exception partway
   * through leaves every field after that one unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_app_bar, "field 'mProfileAppBar'");
    target.mProfileAppBar = finder.castView(view, R.id.profile_app_bar, "field 'mProfileAppBar'");
    view = finder.findRequiredView(source, R.id.profile_header_image, "field 'mProfileHeaderImage' and method 'onClickHeaderImage'");
    target.mProfileHeaderImage = finder.castView(view, R.id.profile_header_image, "field 'mProfileHeaderImage'");
    // Every listener in this method comes from DebouncingOnClickListener and shares one enabled
    // flag. After any of the eleven views is tapped, taps on all of them are ignored until the
    // main thread's next posted message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickHeaderImage();
      }
    });
    // This is one of two views whose click calls onClickBack; profile_dynamic_back is the other,
    // so the method cannot tell which of them was tapped.
    view = finder.findRequiredView(source, R.id.profile_header_back, "field 'mProfileHeaderBack' and method 'onClickBack'");
    target.mProfileHeaderBack = finder.castView(view, R.id.profile_header_back, "field 'mProfileHeaderBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_collapsing_root, "field 'mProfileCollapsingRoot'");
    target.mProfileCollapsingRoot = finder.castView(view, R.id.profile_collapsing_root, "field 'mProfileCollapsingRoot'");
    view = finder.findRequiredView(source, R.id.profile_avatar, "field 'mProfileAvatar' and method 'onClickAvatar'");
    target.mProfileAvatar = finder.castView(view, R.id.profile_avatar, "field 'mProfileAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_username, "field 'mProfileUsername'");
    target.mProfileUsername = finder.castView(view, R.id.profile_username, "field 'mProfileUsername'");
    // Idols and fans both call onClickIdols and pass the tapped view. For example, tapping the
    // fans view passes the view with id profile_fans, and the method can branch on that id.
    view = finder.findRequiredView(source, R.id.profile_idols, "field 'mProfileIdols' and method 'onClickIdols'");
    target.mProfileIdols = finder.castView(view, R.id.profile_idols, "field 'mProfileIdols'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickIdols(v);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_fans, "field 'mProfileFans' and method 'onClickIdols'");
    target.mProfileFans = finder.castView(view, R.id.profile_fans, "field 'mProfileFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickIdols(v);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_operation, "field 'mProfileOperation'");
    target.mProfileOperation = finder.castView(view, R.id.profile_operation, "field 'mProfileOperation'");
    view = finder.findRequiredView(source, R.id.profile_desc1, "field 'mProfileDesc1'");
    target.mProfileDesc1 = finder.castView(view, R.id.profile_desc1, "field 'mProfileDesc1'");
    view = finder.findRequiredView(source, R.id.profile_desc2, "field 'mProfileDesc2'");
    target.mProfileDesc2 = finder.castView(view, R.id.profile_desc2, "field 'mProfileDesc2'");
    view = finder.findRequiredView(source, R.id.profile_certification, "field 'mProfileCertification' and method 'onClickCertification'");
    target.mProfileCertification = finder.castView(view, R.id.profile_certification, "field 'mProfileCertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickCertification();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_training_root, "field 'mProfileTrainingRoot'");
    target.mProfileTrainingRoot = finder.castView(view, R.id.profile_training_root, "field 'mProfileTrainingRoot'");
    view = finder.findRequiredView(source, R.id.profile_training_minutes, "field 'mProfileTrainingMinutes'");
    target.mProfileTrainingMinutes = finder.castView(view, R.id.profile_training_minutes, "field 'mProfileTrainingMinutes'");
    view = finder.findRequiredView(source, R.id.profile_training_punch_total, "field 'mProfileTrainingPunchTotal'");
    target.mProfileTrainingPunchTotal = finder.castView(view, R.id.profile_training_punch_total, "field 'mProfileTrainingPunchTotal'");
    view = finder.findRequiredView(source, R.id.profile_training_punch_keep, "field 'mProfileTrainingPunchKeep'");
    target.mProfileTrainingPunchKeep = finder.castView(view, R.id.profile_training_punch_keep, "field 'mProfileTrainingPunchKeep'");
    view = finder.findRequiredView(source, R.id.profile_medals_root, "field 'mProfileMedalsRoot' and method 'onClickMedals'");
    target.mProfileMedalsRoot = finder.castView(view, R.id.profile_medals_root, "field 'mProfileMedalsRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMedals();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_medals_count, "field 'mProfileMedalsCount'");
    target.mProfileMedalsCount = finder.castView(view, R.id.profile_medals_count, "field 'mProfileMedalsCount'");
    view = finder.findRequiredView(source, R.id.profile_dynamic_root, "field 'mProfileDynamicRoot'");
    target.mProfileDynamicRoot = finder.castView(view, R.id.profile_dynamic_root, "field 'mProfileDynamicRoot'");
    // This second onClickBack binding is on the dynamic section's own back view. Its behaviour is
    // the same as the header back, because no view is passed.
    view = finder.findRequiredView(source, R.id.profile_dynamic_back, "field 'mProfileDynamicBack' and method 'onClickBack'");
    target.mProfileDynamicBack = finder.castView(view, R.id.profile_dynamic_back, "field 'mProfileDynamicBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_dynamic_title, "field 'mProfileDynamicTitle'");
    target.mProfileDynamicTitle = finder.castView(view, R.id.profile_dynamic_title, "field 'mProfileDynamicTitle'");
    view = finder.findRequiredView(source, R.id.profile_dynamic_content, "field 'mProfileDynamicContent'");
    target.mProfileDynamicContent = finder.castView(view, R.id.profile_dynamic_content, "field 'mProfileDynamicContent'");
    // The icon and the text of the dynamic switch both call onClickDynamicSwitch with the tapped
    // view. Tapping either one therefore starts the same switch logic.
    view = finder.findRequiredView(source, R.id.profile_dynamic_switch_icon, "field 'mProfileDynamicSwitchIcon' and method 'onClickDynamicSwitch'");
    target.mProfileDynamicSwitchIcon = finder.castView(view, R.id.profile_dynamic_switch_icon, "field 'mProfileDynamicSwitchIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickDynamicSwitch(v);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_dynamic_switch_text, "field 'mProfileDynamicSwitchText' and method 'onClickDynamicSwitch'");
    target.mProfileDynamicSwitchText = finder.castView(view, R.id.profile_dynamic_switch_text, "field 'mProfileDynamicSwitchText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickDynamicSwitch(v);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_dynamic_pager, "field 'mProfileDynamicPager'");
    target.mProfileDynamicPager = finder.castView(view, R.id.profile_dynamic_pager, "field 'mProfileDynamicPager'");
    view = finder.findRequiredView(source, R.id.profile_post, "field 'mProfilePost' and method 'onClickPost'");
    target.mProfilePost = finder.castView(view, R.id.profile_post, "field 'mProfilePost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickPost();
      }
    });
    // The four medal views are collected in order, so index 0 holds profile_medal_1 and index 3
    // holds profile_medal_4. They are not checked through castView; the ExImageView type argument
    // is an unchecked generic cast. A view of another type would only throw ClassCastException
    // when an element is later used as an ExImageView. The lookup throws if any of the four ids is
    // missing.
    target.mProfileMedals = ButterKnife.Finder.listOf(
        finder.<ExImageView>findRequiredView(source, R.id.profile_medal_1, "field 'mProfileMedals'"),
        finder.<ExImageView>findRequiredView(source, R.id.profile_medal_2, "field 'mProfileMedals'"),
        finder.<ExImageView>findRequiredView(source, R.id.profile_medal_3, "field 'mProfileMedals'"),
        finder.<ExImageView>findRequiredView(source, R.id.profile_medal_4, "field 'mProfileMedals'"));
  }

  /**
   * All twenty-seven fields are cleared, including the medal list, in the order bind fills them.
   * The listeners stay on their views, so the activity must not run handlers that read these
   * fields after this call.
   */
  @Override public void unbind(T target) {
    target.mProfileAppBar = null;
    target.mProfileHeaderImage = null;
    target.mProfileHeaderBack = null;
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
    target.mProfileMedalsRoot = null;
    target.mProfileMedalsCount = null;
    target.mProfileDynamicRoot = null;
    target.mProfileDynamicBack = null;
    target.mProfileDynamicTitle = null;
    target.mProfileDynamicContent = null;
    target.mProfileDynamicSwitchIcon = null;
    target.mProfileDynamicSwitchText = null;
    target.mProfileDynamicPager = null;
    target.mProfilePost = null;
    target.mProfileMedals = null;
  }
}
