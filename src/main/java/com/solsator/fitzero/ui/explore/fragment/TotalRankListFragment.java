/*
 * Hosts three rank lists (training, contribution, popularity) as pages of a tabbed ViewPager with
 * its own back button, and hides the host activity's title bar. start passes a page index as an
 * argument, onViewCreated reads it into a static field, and setupViews selects that page after
 * wiring the pager to its tabs. Views come from the generated view binder and are unbound in
 * onDestroyView.
 */
package com.solsator.fitzero.ui.explore.fragment;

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
import com.solsator.fitzero.common.util.ResourceUtils;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class TotalRankListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String KEY_RANK_TYPE = "rank_type";
    /**
     * Static, so one value is shared by all instances and carries over between them; it changes
     * only when arguments are present.
     */
    private static int rankType;

    /**
     * rankType is a page index that matches getItem: 0 is training, 1 is contribution and 2 is
     * popularity.
     */
    public static void start(Context context, int rankType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RANK_TYPE, rankType);
        context.startActivity(SimpleFragmentActivity.createIntent(context, null, TotalRankListFragment.class, bundle));
    }

    @Bind(R.id.title_iv_back) ImageView mTitleIvBack;
    @Bind(R.id.total_rank_list_tabs) PagerSlidingTabStrip mTotalRankListTabs;
    @Bind(R.id.total_rank_list_pager) ViewPager mTotalRankListPager;

    private TotalRankListPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list_total;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            rankType = args.getInt(KEY_RANK_TYPE);
        }

        setupViews();
    }

    public void setupViews() {
        // The title bar is looked up in the activity's layout, not this fragment's, so the host
        // activity must supply R.id.title_view.
        getActivity().findViewById(R.id.title_view).setVisibility(View.GONE);

        mTitleIvBack.setOnClickListener(this);

        pagerAdapter = new TotalRankListPagerAdapter(getChildFragmentManager());
        // With exactly three pages, a limit of 3 keeps every created page alive, so switching tabs
        // doesn't rebuild the lists.
        mTotalRankListPager.setOffscreenPageLimit(3);
        mTotalRankListPager.setAdapter(pagerAdapter);
        // The tab strip takes its titles from getPageTitle, and the page-change listener is set on
        // the strip, which passes pager events on to this fragment.
        mTotalRankListTabs.setViewPager(mTotalRankListPager);
        mTotalRankListTabs.setOnPageChangeListener(this);
        // Must come after setAdapter, or the pager has no pages to select; for example, rankType 2
        // opens on the popularity tab.
        mTotalRankListPager.setCurrentItem(rankType);
    }

    @Override
    public void onClick(View v) {
        // The tracing enter and exit calls bracket the click handling; only the back button id is
        // handled, and it finishes the host activity.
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

    public class TotalRankListPagerAdapter extends FragmentPagerAdapter {

        /**
         * This array both titles the tabs and fixes the page count at three, so its order must
         * match the cases in getItem.
         */
        private final String[] titles = {ResourceUtils.getString(R.string.rank_training), ResourceUtils.getString(R.string.rank_contribute), ResourceUtils.getString(R.string.rank_popularity)};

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
            // Builds a new fragment for the position; FragmentPagerAdapter calls getItem only when
            // it holds no fragment for that position yet. Positions outside 0 to 2 throw.
            UserRankListFragment fragment;
            switch (position) {
                case 0:
                    fragment = new TrainingRankListFragment();
                    break;
                case 1:
                    fragment = new ContributeRankListFragment();
                    break;
                case 2:
                    fragment = new PopularityRankListFragment();
                    break;
                default:
                    throw new IllegalArgumentException("不存在类型");
            }
            return fragment;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the bound view fields as the view is torn down.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
