/*
 * Wires ApplyCertFragment's views and click handlers into its fields and clears them again. bind
 * looks up each view by id through the given finder, casts it to the field's type and stores it on
 * the target. Two views, the back button and the apply area, also get debouncing click listeners
 * that call the fragment's back and applyAuthClick methods. unbind must follow bind when the views
 * go away, so the fragment keeps no stale view references.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ApplyCertFragment$$ViewBinder<T extends ApplyCertFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the two views that need both a field and a click listener, because the
        // listener is set on the found view itself.
        View view;
        // findRequiredView is used for every id, so a layout that lacks any of these ids fails
        // binding here instead of leaving a null field; the description string appears in that
        // failure message.
        view = finder.findRequiredView(source, R.id.title_bar_back, "field 'mTitleBarBack' and method 'back'");
        target.mTitleBarBack = finder.castView(view, R.id.title_bar_back, "field 'mTitleBarBack'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
        // back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mBgAvatar = finder.castView(finder.findRequiredView(source, R.id.bg_avatar, "field 'mBgAvatar'"), R.id.bg_avatar, "field 'mBgAvatar'");
        target.mTvHaveAvatar = finder.castView(finder.findRequiredView(source, R.id.tv_have_avatar, "field 'mTvHaveAvatar'"), R.id.tv_have_avatar, "field 'mTvHaveAvatar'");
        target.mTvFansCount = finder.castView(finder.findRequiredView(source, R.id.tv_follower_count, "field 'mTvFansCount'"), R.id.tv_follower_count, "field 'mTvFansCount'");
        target.mTvStoryCount = finder.castView(finder.findRequiredView(source, R.id.tv_story_count, "field 'mTvStoryCount'"), R.id.tv_story_count, "field 'mTvStoryCount'");
        target.mTopBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'"), R.id.top_bar, "field 'mTopBar'");
        target.mFlAuthHead = finder.castView(finder.findRequiredView(source, R.id.fl_auth_head, "field 'mFlAuthHead'"), R.id.fl_auth_head, "field 'mFlAuthHead'");
        target.mTvPrivilegeTip = finder.castView(finder.findRequiredView(source, R.id.tv_privilege_tip, "field 'mTvPrivilegeTip'"), R.id.tv_privilege_tip, "field 'mTvPrivilegeTip'");
        target.mTvAuthTip = finder.castView(finder.findRequiredView(source, R.id.tv_auth_tip, "field 'mTvAuthTip'"), R.id.tv_auth_tip, "field 'mTvAuthTip'");
        target.mIvCertApplyV = finder.castView(finder.findRequiredView(source, R.id.iv_cert_apply_v, "field 'mIvCertApplyV'"), R.id.iv_cert_apply_v, "field 'mIvCertApplyV'");
        target.mTvApplyAuth = finder.castView(finder.findRequiredView(source, R.id.tv_apply_auth, "field 'mTvApplyAuth'"), R.id.tv_apply_auth, "field 'mTvApplyAuth'");
        view = finder.findRequiredView(source, R.id.vg_apply_auth, "field 'mVgApplyAuth' and method 'applyAuthClick'");
        target.mVgApplyAuth = finder.castView(view, R.id.vg_apply_auth, "field 'mVgApplyAuth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.applyAuthClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners set in bind stay attached to the views.
        target.mTitleBarBack = null;
        target.mTitle = null;
        target.mBgAvatar = null;
        target.mTvHaveAvatar = null;
        target.mTvFansCount = null;
        target.mTvStoryCount = null;
        target.mTopBar = null;
        target.mFlAuthHead = null;
        target.mTvPrivilegeTip = null;
        target.mTvAuthTip = null;
        target.mIvCertApplyV = null;
        target.mTvApplyAuth = null;
        target.mVgApplyAuth = null;
    }
}
