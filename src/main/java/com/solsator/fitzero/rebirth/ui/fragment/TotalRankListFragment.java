/*
 * Shows three leaderboards (training, contribution and popularity) as swipeable pages under a tab
 * strip, and opens on the page the caller chose. start puts the page index into the arguments and
 * launches a host activity. onViewCreated reads that index, and setupViews builds the adapter,
 * ties the tabs to the pager and selects the page. The index is kept in a static field, so the
 * value read last is shared by every instance. Bound views are released in onDestroyView.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Description:把三个排行榜总合作为一个tab
 */

public class TotalRankListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Key under which start stores the page index for onViewCreated to read back.
     */
    private static final String RANK_TYPE_KEY = "rank_type";
    private static int rankType;//所要显示的排行榜类型

    @Bind(R.id.total_rank_list_tabs)
    PagerSlidingTabStrip mTotalRankListTabs;
    @Bind(R.id.title_iv_back)
    ImageView mTitleIvBack;
    @Bind(R.id.total_rank_list_pager)
    ViewPager mTotalRankListPager;
    private TotalRankListPagerAdapter pagerAdapter;


    /**
     * type is a page position that matches getItem in the adapter: 0 is training, 1 is
     * contribution, 2 is popularity.
     */
    public static void start(Context context, int type) {
        Bundle args = new Bundle();
        args.putInt(RANK_TYPE_KEY, type);
        context.startActivity(SimpleFragmentActivity.newIntent(context, null, TotalRankListFragment.class.getName(), args));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list_total;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, rankType keeps whatever static value it already holds, which starts
        // at 0.
        if (args != null) {
            rankType = args.getInt(RANK_TYPE_KEY);
        }

        setupViews();

    }

    public void setupViews() {

        // Hides the title bar of the host activity, because this layout supplies its own back
        // button.
        getActivity().findViewById(R.id.title_view).setVisibility(View.GONE);
        mTitleIvBack.setOnClickListener(this);

        pagerAdapter = new TotalRankListPagerAdapter(getChildFragmentManager());
        // With three pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild the lists.
        mTotalRankListPager.setOffscreenPageLimit(3);
        mTotalRankListPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because the tab strip reads its titles from the pager's
        // adapter.
        mTotalRankListTabs.setViewPager(mTotalRankListPager);
        // The strip keeps the pager listener for itself and forwards page events to this fragment.
        mTotalRankListTabs.setOnPageChangeListener(this);
        // ViewPager clamps out-of-range positions, so a type of 5 would show the last page.
        mTotalRankListPager.setCurrentItem(rankType);

    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the handling so the monitoring agent can time
        // each click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.title_iv_back:
                getActivity().finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        // Clears the bound views before the base class tears down the view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    public class TotalRankListPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles are read once, when the adapter is built, and their order defines the page
         * positions.
         */
        private final String[] titles = {ResourceUtils.getString(R.string.rank_training), ResourceUtils.getString(R.string.rank_contribute),
                ResourceUtils.getString(R.string.rank_popularity)
        };

        public TotalRankListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page that has no fragment yet. The
            // analytics events therefore fire when a page is first created, not on every visit.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new TrainingRankListFragment();
                    Analytics.getInstance().onEvent(getActivity(), "leaderboard_popular_show");
                    break;
                case 1:
                    fragment = new ContributeRankListFragment();
                    break;
                case 2:
                    fragment = new PopularityRankListFragment();
                    Analytics.getInstance().onEvent(getActivity(), "leaderboard_training_show");
                    break;
                default:
                    // Cannot be reached while getCount returns 3.
                    throw new IllegalArgumentException("不存在类型");
            }
            return fragment;
        }
    }
}
