/*
 * Connects each view field and click handler of a ProfileFragment to the views inside a source
 * layout. bind looks up every id through the ButterKnife finder, casts the found view to the
 * field's declared type and stores it on the target. For ids that also carry a handler, it reuses
 * the same lookup to attach a debouncing click listener that forwards to the matching target
 * method. unbind sets every field from bind back to null, and the fragment's own code checks for
 * that after asynchronous callbacks return. bind must run before any of those fields are read.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * Generic over the fragment type, so the same binder can write into the fields and call the
 * package-private handlers declared on ProfileFragment or on any subclass of it.
 */
public class ProfileFragment$$ViewBinder<T extends com.solsator.fitzero.ui.profile.fragment.ProfileFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids makes binding fail
     * with an error naming the field and method in the description string, instead of leaving a
     * null field behind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Fields without a click handler are found and cast in a single expression; the
        // description string is only used to build the error message if the lookup or cast fails.
        target.mSrlProfileRefreshRoot = finder.castView(finder.<View>findRequiredView(source, R.id.srl_profile_refresh_root, "field 'mSrlProfileRefreshRoot'"), R.id.srl_profile_refresh_root, "field 'mSrlProfileRefreshRoot'");
        View view;
        // The shared local view holds the found view so that one instance can be cast into the
        // field and also given the click listener, without a second lookup.
        view = finder.<View>findRequiredView(source, R.id.iv_profile_back, "field 'mIvProfileBack' and method 'onClickBack'");
        target.mIvProfileBack = finder.castView(view, R.id.iv_profile_back, "field 'mIvProfileBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // The listener only forwards to the fragment method. ButterKnife's debouncing base
            // class ignores further clicks, on this or any other debounced view, until a runnable
            // it posts to the clicked view has run, so a fast double tap does not open a screen
            // twice.
            @Override public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // Same pattern as the back button: one lookup, a cast into the field, then a listener that
        // calls onClickBind.
        view = finder.<View>findRequiredView(source, R.id.tv_profile_bind, "field 'mTvProfileBind' and method 'onClickBind'");
        target.mTvProfileBind = finder.castView(view, R.id.tv_profile_bind, "field 'mTvProfileBind'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickBind();
            }
        });
        // The avatar id is cast to the fragment's AvatarView field, so a mismatch between the
        // layout's widget class and the field type fails here at bind time.
        view = finder.<View>findRequiredView(source, R.id.fv_profile_avatar, "field 'mFvProfileAvatar' and method 'onClickAvatar'");
        target.mFvProfileAvatar = finder.castView(view, R.id.fv_profile_avatar, "field 'mFvProfileAvatar'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickAvatar();
            }
        });
        // Name, location and signature views are display-only, so they get no listener.
        target.mTvProfileUserName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_profile_user_name, "field 'mTvProfileUserName'"), R.id.tv_profile_user_name, "field 'mTvProfileUserName'");
        target.mTvProfileLocation = finder.castView(finder.<View>findRequiredView(source, R.id.tv_profile_location, "field 'mTvProfileLocation'"), R.id.tv_profile_location, "field 'mTvProfileLocation'");
        target.mTvProfileSignature = finder.castView(finder.<View>findRequiredView(source, R.id.tv_profile_signature, "field 'mTvProfileSignature'"), R.id.tv_profile_signature, "field 'mTvProfileSignature'");
        view = finder.<View>findRequiredView(source, R.id.tv_profile_operation, "field 'mTvProfileOperation' and method 'onClickOperation'");
        target.mTvProfileOperation = finder.castView(view, R.id.tv_profile_operation, "field 'mTvProfileOperation'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickOperation();
            }
        });
        // The training statistics fields and their container are plain lookups with no click
        // handlers.
        target.mTvProfileTrainingMinutes = finder.castView(finder.<View>findRequiredView(source, R.id.tv_profile_training_minutes, "field 'mTvProfileTrainingMinutes'"), R.id.tv_profile_training_minutes, "field 'mTvProfileTrainingMinutes'");
        target.mTvProfileTrainingCalories = finder.castView(finder.<View>findRequiredView(source, R.id.tv_profile_training_calories, "field 'mTvProfileTrainingCalories'"), R.id.tv_profile_training_calories, "field 'mTvProfileTrainingCalories'");
        target.mTvProfileTrainingPunchDays = finder.castView(finder.<View>findRequiredView(source, R.id.tv_profile_training_punch_days, "field 'mTvProfileTrainingPunchDays'"), R.id.tv_profile_training_punch_days, "field 'mTvProfileTrainingPunchDays'");
        target.mLlProfileTrainingRoot = finder.castView(finder.<View>findRequiredView(source, R.id.ll_profile_training_root, "field 'mLlProfileTrainingRoot'"), R.id.ll_profile_training_root, "field 'mLlProfileTrainingRoot'");
        target.mTvProfileCertification = finder.castView(finder.<View>findRequiredView(source, R.id.tv_profile_certification, "field 'mTvProfileCertification'"), R.id.tv_profile_certification, "field 'mTvProfileCertification'");
        // From here on, each profile item row gets both a field and a click handler named after
        // the row.
        view = finder.<View>findRequiredView(source, R.id.ptv_profile_activity, "field 'mPtvProfileActivity' and method 'onClickProfileActivity'");
        target.mPtvProfileActivity = finder.castView(view, R.id.ptv_profile_activity, "field 'mPtvProfileActivity'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickProfileActivity();
            }
        });
        view = finder.<View>findRequiredView(source, R.id.ptv_profile_dynamic, "field 'mPtvProfileDynamic' and method 'onClickDynamic'");
        target.mPtvProfileDynamic = finder.castView(view, R.id.ptv_profile_dynamic, "field 'mPtvProfileDynamic'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickDynamic();
            }
        });
        // The dynamic-images view sits between two clickable rows but gets no handler of its own
        // in this binder.
        target.mRvProfileDynamicImages = finder.castView(finder.<View>findRequiredView(source, R.id.rv_profile_dynamic_images, "field 'mRvProfileDynamicImages'"), R.id.rv_profile_dynamic_images, "field 'mRvProfileDynamicImages'");
        view = finder.<View>findRequiredView(source, R.id.ptv_profile_idols, "field 'mPtvProfileIdols' and method 'onClickIdols'");
        target.mPtvProfileIdols = finder.castView(view, R.id.ptv_profile_idols, "field 'mPtvProfileIdols'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickIdols();
            }
        });
        view = finder.<View>findRequiredView(source, R.id.ptv_profile_fans, "field 'mPtvProfileFans' and method 'onClickFans'");
        target.mPtvProfileFans = finder.castView(view, R.id.ptv_profile_fans, "field 'mPtvProfileFans'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickFans();
            }
        });
        view = finder.<View>findRequiredView(source, R.id.ptv_profile_favorites, "field 'mPtvProfileFavorites' and method 'onClickFavorites'");
        target.mPtvProfileFavorites = finder.castView(view, R.id.ptv_profile_favorites, "field 'mPtvProfileFavorites'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickFavorites();
            }
        });
        view = finder.<View>findRequiredView(source, R.id.ptv_profile_add_friends, "field 'mPtvProfileAddFriends' and method 'onClickAddFriends'");
        target.mPtvProfileAddFriends = finder.castView(view, R.id.ptv_profile_add_friends, "field 'mPtvProfileAddFriends'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickAddFriends();
            }
        });
        view = finder.<View>findRequiredView(source, R.id.ptv_profile_settings, "field 'mPtvProfileSettings' and method 'onClickSettings'");
        target.mPtvProfileSettings = finder.castView(view, R.id.ptv_profile_settings, "field 'mPtvProfileSettings'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickSettings();
            }
        });
        // The follow view is bound for every profile; showing or hiding it is left to the
        // fragment.
        view = finder.<View>findRequiredView(source, R.id.view_profile_fragment_follow, "field 'mViewProfileFragmentFollow' and method 'onClickFollow'");
        target.mViewProfileFragmentFollow = finder.castView(view, R.id.view_profile_fragment_follow, "field 'mViewProfileFragmentFollow'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickFollow();
            }
        });
        // The background view is looked up last and gets no click handler.
        target.mProfileBackgroundIv = finder.castView(finder.<View>findRequiredView(source, R.id.iv_profile_background, "field 'mProfileBackgroundIv'"), R.id.iv_profile_background, "field 'mProfileBackgroundIv'");
    }

    /**
     * Clears every field assigned in bind so that the fragment's null checks can tell its views
     * are gone; the click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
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
        target.mRvProfileDynamicImages = null;
        target.mPtvProfileIdols = null;
        target.mPtvProfileFans = null;
        target.mPtvProfileFavorites = null;
        target.mPtvProfileAddFriends = null;
        target.mPtvProfileSettings = null;
        target.mViewProfileFragmentFollow = null;
        target.mProfileBackgroundIv = null;
    }
}
