/*
 * Opens a list of selected feeds whose presenter is an ExperienceFeedPresenter. The screen title
 * comes from app config, with a built-in default when the config has no value.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.common.analytics.AppConfig;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.FeedAdapter;
import com.solsator.fitzero.ui.explore.presenter.ExperienceFeedPresenter;

public class ExperienceShareFragment extends SelectedFeedFragment {

    public static void start(Context context) {
        // The title is worked out before the intent is built, and no arguments bundle is passed.
        Intent intent = SimpleFragmentActivity.a(context, getForumTitle(context), ExperienceShareFragment.class, null);
        context.startActivity(intent);
    }

    @NonNull
    private static String getForumTitle(Context context) {
        String forumStar = AppConfig.getString(context, "forum_star");
        // TextUtils.isEmpty covers both null and "", so a missing config key and a blank value
        // both give the default title.
        return TextUtils.isEmpty(forumStar) ? "经验分享" : forumStar;
    }

    @Override
    protected FeedAdapter.FeedPresenter createPresenter() {
        // A new presenter, built with 20, is returned on each call.
        return new ExperienceFeedPresenter(20);
    }

    @Override
    public String getPageName() {
        return "经验分享页面";
    }
}
