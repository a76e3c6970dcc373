/*
 * Wires a ProfileFragment to its inflated layout. bind looks up each view by resource id through
 * the given Finder, stores it in the fragment's matching field, and attaches click listeners that
 * forward to the fragment's handler methods. A view with a handler is fetched once and used for
 * both its field and its listener. The five feed cells are fetched twice: once per cell for its
 * listener, and once more to build the ordered list field. unbind clears every field that bind
 * set, which is what the fragment's null checks in its asynchronous callbacks test for.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * T lets the same binder serve ProfileFragment subclasses. The field writes rely on package
 * access, which this class has by sharing the fragment's package.
 */
public class ProfileFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.ProfileFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws an IllegalStateException naming the description text when the id is
   * not found in source. castView fails the same way when the view is not of the field's type. So
   * a layout missing any of these ids fails here at bind time rather than later through a null
   * field. The description strings exist only for those messages.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSrlProfileRefreshRoot = finder.castView((View) finder.findRequiredView(source, R.id.srl_profile_refresh_root, "field 'mSrlProfileRefreshRoot'"), R.id.srl_profile_refresh_root, "field 'mSrlProfileRefreshRoot'");
    // One lookup serves both the field and the click listener. That is why the description names
    // both bindings: an error message then points at every use of this id.
    View view1 = (View) finder.findRequiredView(source, R.id.iv_profile_back, "field 'mIvProfileBack' and method 'onClickBack'");
    target.mIvProfileBack = finder.castView(view1, R.id.iv_profile_back, "field 'mIvProfileBack'");
    // DebouncingOnClickListener keeps an enabled flag shared by all its instances. It clears the
    // flag on a handled click and posts a reset to the view. Any click on any such listener before
    // that reset runs is dropped, so a fast double tap calls onClickBack once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The listener captures target, and it stays attached after unbind, so a later click still
        // reaches the fragment.
        target.onClickBack();
      }
    });
    // The bind prompt is routed to onClickBind, which hides it before opening another screen.
    View view2 = (View) finder.findRequiredView(source, R.id.tv_profile_bind, "field 'mTvProfileBind' and method 'onClickBind'");
    target.mTvProfileBind = finder.castView(view2, R.id.tv_profile_bind, "field 'mTvProfileBind'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBind();
      }
    });
    View view3 = (View) finder.findRequiredView(source, R.id.fv_profile_avatar, "field 'mFvProfileAvatar' and method 'onClickAvatar'");
    target.mFvProfileAvatar = finder.castView(view3, R.id.fv_profile_avatar, "field 'mFvProfileAvatar'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // Plain display fields with no handler are found and cast in a single expression.
    target.mTvProfileUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_user_name, "field 'mTvProfileUserName'"), R.id.tv_profile_user_name, "field 'mTvProfileUserName'");
    target.mTvProfileLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_location, "field 'mTvProfileLocation'"), R.id.tv_profile_location, "field 'mTvProfileLocation'");
    target.mTvProfileSignature = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_signature, "field 'mTvProfileSignature'"), R.id.tv_profile_signature, "field 'mTvProfileSignature'");
    View view4 = (View) finder.findRequiredView(source, R.id.tv_profile_operation, "field 'mTvProfileOperation' and method 'onClickOperation'");
    target.mTvProfileOperation = finder.castView(view4, R.id.tv_profile_operation, "field 'mTvProfileOperation'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOperation();
      }
    });
    target.mTvProfileTrainingMinutes = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_training_minutes, "field 'mTvProfileTrainingMinutes'"), R.id.tv_profile_training_minutes, "field 'mTvProfileTrainingMinutes'");
    target.mTvProfileTrainingCalories = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_training_calories, "field 'mTvProfileTrainingCalories'"), R.id.tv_profile_training_calories, "field 'mTvProfileTrainingCalories'");
    target.mTvProfileTrainingPunchDays = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_training_punch_days, "field 'mTvProfileTrainingPunchDays'"), R.id.tv_profile_training_punch_days, "field 'mTvProfileTrainingPunchDays'");
    target.mLlProfileTrainingRoot = finder.castView((View) finder.findRequiredView(source, R.id.ll_profile_training_root, "field 'mLlProfileTrainingRoot'"), R.id.ll_profile_training_root, "field 'mLlProfileTrainingRoot'");
    target.mTvProfileCertification = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile_certification, "field 'mTvProfileCertification'"), R.id.tv_profile_certification, "field 'mTvProfileCertification'");
    View view5 = (View) finder.findRequiredView(source, R.id.ptv_profile_activity, "field 'mPtvProfileActivity' and method 'onClickProfileActivity'");
    target.mPtvProfileActivity = finder.castView(view5, R.id.ptv_profile_activity, "field 'mPtvProfileActivity'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickProfileActivity();
      }
    });
    View view6 = (View) finder.findRequiredView(source, R.id.ptv_profile_dynamic, "field 'mPtvProfileDynamic' and method 'onClickDynamic'");
    target.mPtvProfileDynamic = finder.castView(view6, R.id.ptv_profile_dynamic, "field 'mPtvProfileDynamic'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDynamic();
      }
    });
    // The feed strip's container gets its own listener but calls the same onClickDynamic as the
    // dynamic entry above, so tapping either opens the same screen.
    View view7 = (View) finder.findRequiredView(source, R.id.ll_profile_dynamic_feeds, "field 'mLlProfileDynamicFeeds' and method 'onClickDynamic'");
    target.mLlProfileDynamicFeeds = finder.castView(view7, R.id.ll_profile_dynamic_feeds, "field 'mLlProfileDynamicFeeds'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDynamic();
      }
    });
    View view8 = (View) finder.findRequiredView(source, R.id.fl_profile_feed_more, "field 'mFlProfileFeedMore' and method 'onClickFeedMore'");
    target.mFlProfileFeedMore = finder.castView(view8, R.id.fl_profile_feed_more, "field 'mFlProfileFeedMore'");
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeedMore();
      }
    });
    View view9 = (View) finder.findRequiredView(source, R.id.ptv_profile_idols, "field 'mPtvProfileIdols' and method 'onClickIdols'");
    target.mPtvProfileIdols = finder.castView(view9, R.id.ptv_profile_idols, "field 'mPtvProfileIdols'");
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickIdols();
      }
    });
    View view10 = (View) finder.findRequiredView(source, R.id.ptv_profile_fans, "field 'mPtvProfileFans' and method 'onClickFans'");
    target.mPtvProfileFans = finder.castView(view10, R.id.ptv_profile_fans, "field 'mPtvProfileFans'");
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFans();
      }
    });
    View view11 = (View) finder.findRequiredView(source, R.id.ptv_profile_favorites, "field 'mPtvProfileFavorites' and method 'onClickFavorites'");
    target.mPtvProfileFavorites = finder.castView(view11, R.id.ptv_profile_favorites, "field 'mPtvProfileFavorites'");
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFavorites();
      }
    });
    View view12 = (View) finder.findRequiredView(source, R.id.ptv_profile_add_friends, "field 'mPtvProfileAddFriends' and method 'onClickAddFriends'");
    target.mPtvProfileAddFriends = finder.castView(view12, R.id.ptv_profile_add_friends, "field 'mPtvProfileAddFriends'");
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAddFriends();
      }
    });
    View view13 = (View) finder.findRequiredView(source, R.id.ptv_profile_settings, "field 'mPtvProfileSettings' and method 'onClickSettings'");
    target.mPtvProfileSettings = finder.castView(view13, R.id.ptv_profile_settings, "field 'mPtvProfileSettings'");
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSettings();
      }
    });
    View view14 = (View) finder.findRequiredView(source, R.id.view_profile_fragment_follow, "field 'mViewProfileFragmentFollow' and method 'onClickFollow'");
    target.mViewProfileFragmentFollow = finder.castView(view14, R.id.view_profile_fragment_follow, "field 'mViewProfileFragmentFollow'");
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    // The background image has no handler; the fragment only loads a cover into it.
    target.mProfileBackgroundIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_profile_background, "field 'mProfileBackgroundIv'"), R.id.iv_profile_background, "field 'mProfileBackgroundIv'");
    // The feed cells have no single field. This lookup exists only for the listener, so the
    // description names just the method.
    View view15 = (View) finder.findRequiredView(source, R.id.fv_profile_feed_1, "method 'onClickFeeds'");
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam passes the clicked view to onClickFeeds as a SquareFrescoView. If it is
        // another type, it fails with the method and parameter position in the message. The
        // fragment then finds which cell was tapped by its position in mFvProfileFeeds. These
        // listeners also keep finder for this call.
        target.onClickFeeds(finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>castParam(p0, "doClick", 0, "onClickFeeds", 0));
      }
    });
    View view16 = (View) finder.findRequiredView(source, R.id.fv_profile_feed_2, "method 'onClickFeeds'");
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeeds(finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>castParam(p0, "doClick", 0, "onClickFeeds", 0));
      }
    });
    View view17 = (View) finder.findRequiredView(source, R.id.fv_profile_feed_3, "method 'onClickFeeds'");
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeeds(finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>castParam(p0, "doClick", 0, "onClickFeeds", 0));
      }
    });
    View view18 = (View) finder.findRequiredView(source, R.id.fv_profile_feed_4, "method 'onClickFeeds'");
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeeds(finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>castParam(p0, "doClick", 0, "onClickFeeds", 0));
      }
    });
    View view19 = (View) finder.findRequiredView(source, R.id.fv_profile_feed_5, "method 'onClickFeeds'");
    view19.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeeds(finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>castParam(p0, "doClick", 0, "onClickFeeds", 0));
      }
    });
    // The list keeps the ids in order, feed_1 to feed_5 at index 0 to 4. Because findRequiredView
    // never returns null, all five cells are present. ProfileFragment.showFeeds and onClickFeeds
    // both depend on a cell's index equalling the index of its feed in the loaded list.
    target.mFvProfileFeeds = ButterKnife.Finder.listOf(
        finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>findRequiredView(source, R.id.fv_profile_feed_1, "field 'mFvProfileFeeds'"), 
        finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>findRequiredView(source, R.id.fv_profile_feed_2, "field 'mFvProfileFeeds'"), 
        finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>findRequiredView(source, R.id.fv_profile_feed_3, "field 'mFvProfileFeeds'"), 
        finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>findRequiredView(source, R.id.fv_profile_feed_4, "field 'mFvProfileFeeds'"), 
        finder.<com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView>findRequiredView(source, R.id.fv_profile_feed_5, "field 'mFvProfileFeeds'"));
  }

  /**
   * Only fields are cleared; the click listeners stay on the views and still hold target. The
   * fragment's callbacks that test mSrlProfileRefreshRoot, mFvProfileAvatar and similar fields for
   * null rely on this clearing to skip view updates after the views are gone.
   */
  public void unbind(T target) {
    target.mSrlProfileRefreshRoot = null;
    target.mIvProfileBack = null;
    target.mTvProfileBind = null;
    target.mFvProfileAvatar = null;
    target.mTvProfileUserName = null;
    target.mTvProfileLocation = null;
    target.mTvProfileSignature = null;
    target.mTvProfileOperation = null;
    target.mTvProfileTrainingMinutes = null;
    target.mTvProfileTrainingCalories = null;
    target.mTvProfileTrainingPunchDays = null;
    target.mLlProfileTrainingRoot = null;
    target.mTvProfileCertification = null;
    target.mPtvProfileActivity = null;
    target.mPtvProfileDynamic = null;
    target.mLlProfileDynamicFeeds = null;
    target.mFlProfileFeedMore = null;
    target.mPtvProfileIdols = null;
    target.mPtvProfileFans = null;
    target.mPtvProfileFavorites = null;
    target.mPtvProfileAddFriends = null;
    target.mPtvProfileSettings = null;
    target.mViewProfileFragmentFollow = null;
    target.mProfileBackgroundIv = null;
    // Clearing the list drops the last references the fragment holds to the five feed cells, which
    // have no fields of their own.
    target.mFvProfileFeeds = null;
  }
}
