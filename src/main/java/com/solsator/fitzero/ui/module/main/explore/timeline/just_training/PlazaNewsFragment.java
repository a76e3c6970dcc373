/*
 * Shows the "latest" screen as two swipeable tabs, photos first and feed second. The tabs are
 * built by a TabPagerAdapter and shown in a TabLayout linked to the ViewPager. That linking runs
 * from onViewCreated after the base fragment has set up the view. Each page selection logs a
 * display event through eventLog. Because ViewPager fires no selection callback for the page it
 * starts on, the first page's event is logged once by hand at the end of setup. The static start
 * method opens the screen inside SimpleFragmentActivity with the same title.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.just_training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.just_training.feed.PlazaNewsFeedFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.just_training.image.PlazaNewImageListFragment;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class PlazaNewsFragment extends BaseFragment{

    @BindView(R.id.tl_plaza_new)
    TabLayout mTabLayout;

    @BindView(R.id.vp_plaza_new)
    ViewPager mViewPagers;

    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "最新", PlazaNewsFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plaza_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewPager();
    }

    private void initViewPager() {
        mViewPagers.setAdapter(createPagerAdapter());

        // The selection callback is the only one used; scroll callbacks are left empty.
        mViewPagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                NBSEventTraceEngine.onPageSelectedEnter(i, this);
                pageShowEventLog(i);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // setupWithViewPager reads tab titles from the pager's adapter, so the adapter must
        // already be set. TabTextView is applied afterwards because it styles the tabs this call
        // creates.
        mTabLayout.setupWithViewPager(mViewPagers);
        TabTextView.setUpTabTextView(mTabLayout);

        pageShowEventLog(0);
    }

    private void pageShowEventLog(int i) {
        String event;
        // Index 0 is the photo tab and any other index is the feed tab, matching the order in
        // which createPagerAdapter adds them.
        if (i == 0) {
            event = "最新 - 图片列表 - 展示";
        } else {
            event = "最新 - 动态列表 - 展示";
        }
        eventLog(event);
    }

    private FragmentPagerAdapter createPagerAdapter() {
        // The order of these adds fixes the page indices that pageShowEventLog relies on: 0 for
        // photos and 1 for feed.
        ArrayList<TabPagerAdapter.Tab> tabs = new ArrayList<>(2);

        tabs.add(new TabPagerAdapter.Tab("照片", PlazaNewImageListFragment.newInstance()));
        tabs.add(new TabPagerAdapter.Tab("动态", PlazaNewsFeedFragment.newInstance()));

        return new TabPagerAdapter(getFragmentManager(), tabs);
    }
}
