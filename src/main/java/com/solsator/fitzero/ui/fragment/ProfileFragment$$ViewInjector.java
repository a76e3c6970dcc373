/*
 * Binds the profile screen's layout views to fields of a ProfileFragment and clears them again.
 * inject looks up each view by resource id in the given source and assigns it to the matching
 * field, casting where the field is a narrower type. reset nulls the same nine fields, so it must
 * follow inject once the views are no longer in use.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ProfileFragment$$ViewInjector<T extends ProfileFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'mFloatingTab'");
        target.mFloatingTab = finder.castView(view, R.id.radio_group, "field 'mFloatingTab'");
        view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopbar'");
        // No cast is needed here because mTopbar is declared as a plain View; recommendView below
        // is assigned the same way.
        target.mTopbar = view;
        view = finder.findRequiredView(source, R.id.setting_button, "field 'mSetting'");
        target.mSetting = finder.castView(view, R.id.setting_button, "field 'mSetting'");
        view = finder.findRequiredView(source, R.id.add_button, "field 'mAdd'");
        target.mAdd = finder.castView(view, R.id.add_button, "field 'mAdd'");
        view = finder.findRequiredView(source, R.id.back_button, "field 'mTitleBarBack'");
        target.mTitleBarBack = finder.castView(view, R.id.back_button, "field 'mTitleBarBack'");
        view = finder.findRequiredView(source, R.id.title_bar_logo, "field 'mTitleBarLogo'");
        target.mTitleBarLogo = finder.castView(view, R.id.title_bar_logo, "field 'mTitleBarLogo'");
        view = finder.findRequiredView(source, R.id.title_bar_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title_bar_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.recommend_friends, "field 'view'");
        target.recommendView = view;
    }

    @Override
    public void reset(T target) {
        target.mListView = null;
        target.mFloatingTab = null;
        target.mTopbar = null;
        target.mSetting = null;
        target.mAdd = null;
        target.mTitleBarBack = null;
        target.mTitleBarLogo = null;
        target.mTitle = null;
        target.recommendView = null;
    }
}
