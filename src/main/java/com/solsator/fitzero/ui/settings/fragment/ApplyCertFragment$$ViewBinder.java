/*
 * Binds the certification screen's views into ApplyCertFragment's fields. The two listeners call
 * the fragment's no-argument back and applyAuthClick methods, so the clicked view itself is never
 * passed on. All other views are looked up and cast only. unbind nulls every field that bind set.
 */
package com.solsator.fitzero.ui.settings.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * The fields are written directly, so they must stay non-private in ApplyCertFragment and its
 * subclasses.
 */
public class ApplyCertFragment$$ViewBinder<T extends ApplyCertFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The explicit casts let a view of the wrong type fail inside castView, with the
        // description string in the error, instead of at a later use.
        view = (View) finder.findRequiredView(source, R.id.title_bar_back, "field 'mTitleBarBack' and method 'back'");
        target.mTitleBarBack = (ImageView) finder.castView(view, R.id.title_bar_back, "field 'mTitleBarBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view argument is not passed on, because back() takes no parameters.
                target.back();
            }
        });

        // Each of these calls nests the lookup inside the cast, since none of these views needs a
        // listener.
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mBgAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_avatar, "field 'mBgAvatar'"), R.id.bg_avatar, "field 'mBgAvatar'");
        target.mTvHaveAvatar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_have_avatar, "field 'mTvHaveAvatar'"), R.id.tv_have_avatar, "field 'mTvHaveAvatar'");
        target.mTvFansCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_follower_count, "field 'mTvFansCount'"), R.id.tv_follower_count, "field 'mTvFansCount'");
        target.mTvStoryCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_story_count, "field 'mTvStoryCount'"), R.id.tv_story_count, "field 'mTvStoryCount'");
        target.mTopBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'"), R.id.top_bar, "field 'mTopBar'");
        target.mFlAuthHead = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_auth_head, "field 'mFlAuthHead'"), R.id.fl_auth_head, "field 'mFlAuthHead'");
        target.mTvPrivilegeTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_privilege_tip, "field 'mTvPrivilegeTip'"), R.id.tv_privilege_tip, "field 'mTvPrivilegeTip'");
        target.mTvAuthTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_auth_tip, "field 'mTvAuthTip'"), R.id.tv_auth_tip, "field 'mTvAuthTip'");
        target.mIvCertApplyV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cert_apply_v, "field 'mIvCertApplyV'"), R.id.iv_cert_apply_v, "field 'mIvCertApplyV'");
        target.mTvApplyAuth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apply_auth, "field 'mTvApplyAuth'"), R.id.tv_apply_auth, "field 'mTvApplyAuth'");

        // This is the only action button. What a tap does depends on the fragment's current
        // certStatus, not on anything decided here.
        view = (View) finder.findRequiredView(source, R.id.vg_apply_auth, "field 'mVgApplyAuth' and method 'applyAuthClick'");
        target.mVgApplyAuth = (RelativeLayout) finder.castView(view, R.id.vg_apply_auth, "field 'mVgApplyAuth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyAuthClick();
            }
        });
    }

    /**
     * Its field set matches bind exactly, so any new binding must be cleared here as well.
     */
    @Override
    public void unbind(T target) {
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
