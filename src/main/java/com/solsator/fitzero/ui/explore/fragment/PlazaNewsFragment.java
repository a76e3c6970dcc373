/*
 * Hosts the latest page, with a collapsing header that may show a stars strip above two ViewPager
 * tabs, photos and feed. On view creation it reads a ForumDebutConfig. When that config says to
 * show, the header title is set and the ForumDebutConfigProvider presenter fetches stars, which
 * come back through onStarsLoaded; otherwise the header is hidden. The presenter is attached in
 * onCreate and detached in onDestroy, and each tab selection, including the first, is sent as an
 * analytics event.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.ForumDebutConfig;
import com.solsator.fitzero.data.bean.model.SelectedFeed;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.contract.PlazaStarsContract;
import com.solsator.fitzero.ui.explore.presenter.ForumDebutConfigProvider;
import com.solsator.fitzero.ui.holder.PlazaStarsHolder;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class PlazaNewsFragment extends BaseFragment
        implements PlazaStarsContract.StarsView {

    /**
     * These fields are package-private so that PlazaNewsFragment$$ViewBinder can set and clear
     * them.
     */
    @Bind(R.id.collapsing_toolbar)
    View mCollapsingToolbar;

    @Bind(R.id.layout_plaza_first_show)
    View mPlazaFirstShow;

    @Bind(R.id.tv_plaza_stars_title)
    TextView mFirstShowTitleTv;

    @Bind(R.id.tl_plaza_new)
    TabLayout mTabLayout;
    @Bind(R.id.vp_plaza_new)
    ViewPager mViewPagers;

    private ForumDebutConfigProvider presenter;
    private PlazaStarsHolder starsHolder;

    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context, "最新", PlazaNewsFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plaza_new;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ForumDebutConfigProvider(3);
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ForumDebutConfig config = ForumDebutConfigProvider.getConfig(getActivity());
        if (config != null && config.isNeedShow()) {
            // The holder is created before loadStars, so onStarsLoaded has a target to bind into.
            starsHolder = new PlazaStarsHolder(mPlazaFirstShow, true);
            mFirstShowTitleTv.setText(config.title);
            loadStars();
        } else {
            // With no config, or one not to be shown, the whole header area is collapsed.
            mCollapsingToolbar.setVisibility(View.GONE);
        }
        setupViewPager();
    }

    private void setupViewPager() {
        mViewPagers.setAdapter(createPagerAdapter());
        mViewPagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tracking runs between the NBSEventTraceEngine enter and exit calls.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                trackPageSelected(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tabs take their titles from the pager adapter, so setAdapter has to come first.
        mTabLayout.setupWithViewPager(mViewPagers);
        TabTextView.setUpTabTextView(mTabLayout);

        // onPageSelected does not fire for the initial page, so tab 0 is tracked once here.
        trackPageSelected(0);
    }

    private void loadStars() {
        presenter.fetchStars();
    }

    private void trackPageSelected(int position) {
        // Position 0 is the photo tab and any other position the feed tab, matching the order in
        // createPagerAdapter.
        trackEvent(position == 0 ? "最新 - 图片列表 - 展示" : "最新 - 动态列表 - 展示");
    }

    private FragmentPagerAdapter createPagerAdapter() {
        ArrayList<TabPagerAdapter.TabItem> list = new ArrayList<TabPagerAdapter.TabItem>(2);
        list.add(new TabPagerAdapter.TabItem("照片", PlazaNewImageListFragment.newInstance()));
        list.add(new TabPagerAdapter.TabItem("动态", PlazaNewsFeedFragment.newInstance()));
        // The child fragment manager owns the tab pages, with photos at 0 and the feed at 1.
        return new TabPagerAdapter(getChildFragmentManager(), list);
    }


    @Override
    public void onStarsAppended(List<SelectedFeed> appended) {
    }

    @Override
    public void onStarsChanged(List<SelectedFeed> all) {
    }

    @Override
    public void onStarsError(Throwable e) {
    }

    @Override
    public void onStarsLoaded(List<SelectedFeed> all) {
        // An empty result collapses the header the same way a hidden config does.
        if (all.isEmpty()) {
            mCollapsingToolbar.setVisibility(View.GONE);
            return;
        }

        starsHolder.bindSelectedFeeds(all);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }
}
