/*
 * Feed timeline for one theme. The theme id travels in arguments from start or newInstance,
 * onCreate reads it, and createAdapter builds a ThemeFeedAdapter for it.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solsator.fitzero.adapter.FeedAdapter;
import com.solsator.fitzero.adapter.ThemeFeedAdapter;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.squareup.otto.Subscribe;

/**
 * {@link ThemeFragment} 主题详情页
 */
public class ThemeFragment extends FeedTimeLineFragment {

    @Override
    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        super.onFeedTimeLineEvent(event);
    }

    private long themeId;

    public static void start(Context context, long themeId) {
        // Without a title, the host activity opens with an empty one.
        start(context, themeId, "");
    }

    public static void start(Context context, long themeId, String themeTitle) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_theme_id", themeId);
        // The title goes to the host activity, while the id goes into the fragment's arguments.
        Intent intent = SimpleFragmentActivity.createIntent(context, themeTitle, ThemeFragment.class.getName(), bundle);
        context.startActivity(intent);
    }

    public static ThemeFragment newInstance(long themeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_theme_id", themeId);
        ThemeFragment themeFragment = new ThemeFragment();
        themeFragment.setArguments(bundle);
        return themeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factory paths put this key; getLong yields 0 if it is missing.
        themeId = getArguments().getLong("extra_theme_id");
    }

    @Override
    public FeedAdapter createAdapter() {
        return new ThemeFeedAdapter(getContext(), themeId);
    }
}
