/*
 * Shows a two-tab screen listing the users who recommended or liked one feed. start() puts the
 * feed uid and the starting tab into the intent. onCreate builds one FeedUserListFragment per tab
 * for that same uid, passes both to the inherited tab adapter and selects the requested page.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.recommend_and_like;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.base.activity.TabLayoutActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.recommend_and_like.sub.FeedUserListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who recommended a feed (tab 0) and who liked it (tab 1).
 */
public class RecommendAndLikeUserListActivity extends TabLayoutActivity {

    private static final String EXTRA_FEED_UID = "feed_uid";
    private static final String EXTRA_TAB = "tab";

    public static void start(Context context, String feedUid, int tab) {
        Intent intent = new Intent(context, RecommendAndLikeUserListActivity.class);
        intent.putExtra(EXTRA_FEED_UID, feedUid);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.recommend_and_like));
        // The back arrow in the inherited title bar gets its click listener here.
        findViewById(R.id.title_iv_back).setOnClickListener(new BackClickListener(this));

        String feedUid = getIntent().getStringExtra(EXTRA_FEED_UID);
        List<TabPagerAdapter.Tab> tabs = new ArrayList<>(2);
        tabs.add(new TabPagerAdapter.Tab(getString(R.string.recommend),
                FeedUserListFragment.newInstance(FeedUserListFragment.TYPE_RECOMMEND, feedUid)));
        tabs.add(new TabPagerAdapter.Tab(getString(R.string.like),
                FeedUserListFragment.newInstance(FeedUserListFragment.TYPE_LIKE, feedUid)));
        mTabPagerAdapter.setTabs(tabs);
        // The tab extra indexes the tabs in the order they were added: 0 is recommend and 1 is
        // like. Without the extra, the first tab shows. This runs after setTabs, so the pager
        // already holds both pages.
        getViewPager().setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, 0));
    }
}
