/*
 * Hosts a two-tab pager, an article list and a video list, and passes refresh requests down to
 * both. createAdapter builds each child fragment, pairs it with its tab title for TabPagerAdapter
 * and also stores it in a set, which refresh() then walks.
 */
package com.solsator.fitzero.ui.read;

import android.support.v4.app.FragmentPagerAdapter;

import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.base.MoreTabBaseFragment;
import com.solsator.fitzero.ui.widget.MainViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 悦读页面
 */
public class ReadFragment extends MoreTabBaseFragment implements MainViewPager.MainPageListener {

    private static final String[] tabTitles = { "文章", "视频" };
    /**
     * Filled only by createAdapter, so refresh() reaches no child until the adapter has been
     * created.
     */
    private Set<MainViewPager.MainPageListener> fragments = new HashSet<>();

    @Override
    protected FragmentPagerAdapter createAdapter() {
        ReadArticleFragment articleFragment = ReadArticleFragment.newInstance();
        ReadMediaFragment mediaFragment = ReadMediaFragment.newInstance();
        ArrayList<TabPagerAdapter.TabItem> fragments = new ArrayList<>(2);
        fragments.add(new TabPagerAdapter.TabItem(tabTitles[0], articleFragment));
        fragments.add(new TabPagerAdapter.TabItem(tabTitles[1], mediaFragment));
        this.fragments.add(articleFragment);
        this.fragments.add(mediaFragment);
        return new TabPagerAdapter(getChildFragmentManager(), fragments);
    }

    @Override
    public void refresh() {
        for (MainViewPager.MainPageListener fragment : fragments) {
            fragment.refresh();
        }
    }
}
