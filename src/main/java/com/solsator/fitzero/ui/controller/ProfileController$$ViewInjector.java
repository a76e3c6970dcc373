/*
 * Binds the views inside a ProfileController's root view to that controller's fields and wires its
 * click handlers, implementing ButterKnife's Injector so that ButterKnife.inject calls inject and
 * reset clears the fields again. For each id, inject calls findRequiredView, which fails with the
 * quoted description if the id is absent, and then castView casts the result to the field's type.
 * The avatar, banner, verify row, follower and following views also get a
 * DebouncingOnClickListener that forwards to the matching ProfileController handler.
 */
package com.solsator.fitzero.ui.controller;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * T lets the same injector fill ProfileController subclasses; it assigns target fields directly,
 * so those fields must stay visible to this class in the same package.
 */
public class ProfileController$$ViewInjector<T extends ProfileController> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        // The same local holds each view that needs both a field and a listener, so the listener
        // goes on exactly the object stored in the field.
        View view;
        target.mTab = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'mTab'"), R.id.tab, "field 'mTab'");
        view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onAvatarClick'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a quick double
        // tap on the avatar opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onAvatarClick();
            }
        });
        target.mName = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
        target.mLocation = finder.castView((View) finder.findRequiredView(source, R.id.location, "field 'mLocation'"), R.id.location, "field 'mLocation'");
        target.mTvSex = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'"), R.id.tv_sex, "field 'mTvSex'");
        view = (View) finder.findRequiredView(source, R.id.bg_avatar, "field 'mBgAvatar' and method 'onBannerClick'");
        target.mBgAvatar = finder.castView(view, R.id.bg_avatar, "field 'mBgAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onBannerClick();
            }
        });
        target.mSign = finder.castView((View) finder.findRequiredView(source, R.id.sign, "field 'mSign'"), R.id.sign, "field 'mSign'");
        target.mDynamic = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_count, "field 'mDynamic'"), R.id.dynamic_count, "field 'mDynamic'");
        target.mFollow = finder.castView((View) finder.findRequiredView(source, R.id.follow_count, "field 'mFollow'"), R.id.follow_count, "field 'mFollow'");
        target.mFans = finder.castView((View) finder.findRequiredView(source, R.id.follower_count, "field 'mFans'"), R.id.follower_count, "field 'mFans'");
        target.mIVmedal = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_medal, "field 'mIVmedal'"), R.id.iv_user_medal, "field 'mIVmedal'");
        target.mFloatAction = finder.castView((View) finder.findRequiredView(source, R.id.user_follow, "field 'mFloatAction'"), R.id.user_follow, "field 'mFloatAction'");
        target.mVerify = finder.castView((View) finder.findRequiredView(source, R.id.tv_verify, "field 'mVerify'"), R.id.tv_verify, "field 'mVerify'");
        target.mVerifyMore = finder.castView((View) finder.findRequiredView(source, R.id.iv_verify_more, "field 'mVerifyMore'"), R.id.iv_verify_more, "field 'mVerifyMore'");
        view = (View) finder.findRequiredView(source, R.id.rl_verify, "field 'rl_verify' and method 'onVerifyClick'");
        target.rl_verify = finder.castView(view, R.id.rl_verify, "field 'rl_verify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // Only this handler receives the clicked view, which onVerifyClick uses as the
                // context for its analytics event.
                target.onVerifyClick(source);
            }
        });
        target.mSpace = finder.castView((View) finder.findRequiredView(source, R.id.space, "field 'mSpace'"), R.id.space, "field 'mSpace'");
        // The follower and following views get listeners but no field, so reset has nothing of
        // theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.follower, "method 'onFollowersClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onFollowersClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.following, "method 'onFollowingsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onFollowingsClick();
            }
        });
    }

    /**
     * Nulls every field that inject assigned, in the same set, but leaves the click listeners on
     * the views, and those listeners still reference target.
     */
    @Override
    public void reset(T target) {
        target.mTab = null;
        target.mAvatar = null;
        target.mName = null;
        target.mLocation = null;
        target.mTvSex = null;
        target.mBgAvatar = null;
        target.mSign = null;
        target.mDynamic = null;
        target.mFollow = null;
        target.mFans = null;
        target.mIVmedal = null;
        target.mFloatAction = null;
        target.mVerify = null;
        target.mVerifyMore = null;
        target.rl_verify = null;
        target.mSpace = null;
    }
}
