/*
 * Connects the settings screen's views to a SettingsFragment. bind finds each required view in
 * source, casts it into the matching field on the target and attaches a listener. Nine rows and
 * the logout text forward clicks to one onClick(View) handler, the photo checkbox reports changes
 * to onSavePhotoToAlbumChange, and the version label only gets stored. unbind nulls all twelve
 * fields that bind set.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures the final target rather
        // than view, so handlers always reach the fragment bound here.
        View view;
        // The description string names the field and method and is what the finder reports if the
        // view is missing or of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.ll_punch_alert, "field 'mLlPunchAlert' and method 'onClick'");
        target.mLlPunchAlert = (LinearLayout) finder.castView(view, R.id.ll_punch_alert, "field 'mLlPunchAlert'");
        // Every click listener here passes the clicked view to the same target.onClick, so the
        // fragment tells rows apart only by v.getId(); a new row wired this way needs a matching
        // case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Same pattern as above: the cache row is stored and its clicks go to onClick.
        view = (View) finder.findRequiredView(source, R.id.ll_cache_manager, "field 'mLlCacheManager' and method 'onClick'");
        target.mLlCacheManager = (LinearLayout) finder.castView(view, R.id.ll_cache_manager, "field 'mLlCacheManager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The account row follows the same lookup, cast and shared-click pattern.
        view = (View) finder.findRequiredView(source, R.id.ll_account_manager, "field 'mLlAccountManager' and method 'onClick'");
        target.mLlAccountManager = (LinearLayout) finder.castView(view, R.id.ll_account_manager, "field 'mLlAccountManager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The new-message row is wired the same way, ending in onClick.
        view = (View) finder.findRequiredView(source, R.id.ll_new_message_alert, "field 'mLlNewMessageAlert' and method 'onClick'");
        target.mLlNewMessageAlert = (LinearLayout) finder.castView(view, R.id.ll_new_message_alert, "field 'mLlNewMessageAlert'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The checkbox gets a checked-change listener instead of a click listener, so any change
        // in state reaches onSavePhotoToAlbumChange, whether it comes from a tap or from
        // setChecked.
        view = (View) finder.findRequiredView(source, R.id.cb_save_photo_to_album, "field 'mCbSavePhotoToAlbum' and method 'onSavePhotoToAlbumChange'");
        target.mCbSavePhotoToAlbum = (CheckBox) finder.castView(view, R.id.cb_save_photo_to_album, "field 'mCbSavePhotoToAlbum'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onSavePhotoToAlbumChange(isChecked);
            }
        });

        // The certification row only forwards the click; the analytics event for it is sent in the
        // fragment.
        view = (View) finder.findRequiredView(source, R.id.ll_solsator_coach_certification, "field 'mLlSolsatorCoachCertification' and method 'onClick'");
        target.mLlSolsatorCoachCertification = (LinearLayout) finder.castView(view, R.id.ll_solsator_coach_certification, "field 'mLlSolsatorCoachCertification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The share row is wired the same way and is handled in onClick.
        view = (View) finder.findRequiredView(source, R.id.ll_recommended_solsator_to_friends, "field 'mLlRecommendedSolsatorToFriends' and method 'onClick'");
        target.mLlRecommendedSolsatorToFriends = (LinearLayout) finder.castView(view, R.id.ll_recommended_solsator_to_friends, "field 'mLlRecommendedSolsatorToFriends'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The about row uses the same shared click handler.
        view = (View) finder.findRequiredView(source, R.id.ll_about_me, "field 'mLlAboutMe' and method 'onClick'");
        target.mLlAboutMe = (LinearLayout) finder.castView(view, R.id.ll_about_me, "field 'mLlAboutMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The update-check row also goes through onClick.
        view = (View) finder.findRequiredView(source, R.id.ll_check_update, "field 'mLlCheckUpdate' and method 'onClick'");
        target.mLlCheckUpdate = (LinearLayout) finder.castView(view, R.id.ll_check_update, "field 'mLlCheckUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The feedback row's click likewise ends in onClick.
        view = (View) finder.findRequiredView(source, R.id.ll_feedback, "field 'mLlFeedback' and method 'onClick'");
        target.mLlFeedback = (LinearLayout) finder.castView(view, R.id.ll_feedback, "field 'mLlFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Logout is a TextView, not a row, but it is wired through the same onClick.
        view = (View) finder.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
        target.mTvLogout = (TextView) finder.castView(view, R.id.tv_logout, "field 'mTvLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The version label gets no listener; it is only stored for the fragment to fill in.
        target.mTvAppVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_app_version, "field 'mTvAppVersion'"), R.id.tv_app_version, "field 'mTvAppVersion'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the same twelve fields in the same order as bind, including the
        // listener-free version label, so any newly bound field must be nulled here too.
        target.mLlPunchAlert = null;
        target.mLlCacheManager = null;
        target.mLlAccountManager = null;
        target.mLlNewMessageAlert = null;
        target.mCbSavePhotoToAlbum = null;
        target.mLlSolsatorCoachCertification = null;
        target.mLlRecommendedSolsatorToFriends = null;
        target.mLlAboutMe = null;
        target.mLlCheckUpdate = null;
        target.mLlFeedback = null;
        target.mTvLogout = null;
        target.mTvAppVersion = null;
    }
}
