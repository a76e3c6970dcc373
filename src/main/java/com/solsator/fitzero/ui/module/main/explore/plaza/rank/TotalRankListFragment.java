/*
 * Hosts three ranking lists as tabs over a ViewPager, on a screen that start() opens through
 * SimpleFragmentActivity with the requested tab index in the arguments. onViewCreated reads that
 * index into mType. initView then wires the pager adapter, tab strip and back button, and selects
 * that tab. TotalRankListPagerAdapter takes its titles from string resources and creates one
 * fragment per position, so titles and fragments must stay in the same order.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.contribute.ContributeRankListFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.popularity.PopularityRankListFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.training.TrainingRankListFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class TotalRankListFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.title_bar)
    View mTitleBar;

    @BindView(R.id.total_rank_list_tabs)
    TabLayout mTotalRankListTabs;

    @BindView(R.id.title_iv_back)
    ImageView mTitleIvBack;

    @BindView(R.id.total_rank_list_pager)
    ViewPager mTotalRankListPager;

    /**
     * Bundle key under which start() stores the tab index that onViewCreated reads back.
     */
    private static final String RANK_TYPE = "rank_type";
    /**
     * Index of the tab to open: 0 is training, 1 contribute and 2 popularity, matching getItem. It
     * keeps its current value when the fragment has no arguments.
     */
    private static int mType = 0;

    private TotalRankListPagerAdapter mAdapter;

    public static void start(Context context, int type){
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE, type);
        Intent intent = SimpleFragmentActivity.newIntent(context, null, TotalRankListFragment.class, bundle);
        // NEW_TASK lets start() be called with a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rank_list_total;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(RANK_TYPE);
        }
        // initView runs after the super call so the bound views exist, and after mType is read so
        // the right tab is chosen.
        initView();
    }

    public void initView() {
        // Hides the host activity's own title, since this layout brings its own title bar and back
        // button.
        getActivity().findViewById(R.id.title_view).setVisibility(View.GONE);
        mTitleIvBack.setOnClickListener(this);

        mAdapter = new TotalRankListPagerAdapter(getContext(), getChildFragmentManager());

        // With three pages, a limit of 3 keeps every page's fragment alive while swiping, so the
        // lists are not rebuilt.
        mTotalRankListPager.setOffscreenPageLimit(3);
        mTotalRankListPager.setAdapter(mAdapter);
        mTotalRankListTabs.setupWithViewPager(mTotalRankListPager);
        // Must follow setAdapter to take effect; ViewPager clamps out-of-range values, so a type
        // of 5 opens page 2.
        mTotalRankListPager.setCurrentItem(mType);
    }

    @Override
    protected void onImmersionBarInit(ImmersionBar immersionBar) {
        immersionBar.titleBar(mTitleBar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    public class TotalRankListPagerAdapter extends FragmentPagerAdapter{

        private final String[] TITLES;

        public TotalRankListPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            // Title order must match the fragments in getItem, since tab i shows TITLES[i] over
            // page i.
            TITLES = new String[]{
                GlobalConfig.getString(context, R.string.rank_training),
                GlobalConfig.getString(context, R.string.rank_contribute),
                GlobalConfig.getString(context, R.string.rank_popularity)};
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // Three pages; the pager only asks getItem for positions below this count.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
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
                    // Reached only by a direct call with a position outside 0 to 2.
                    throw  new IllegalArgumentException("不存在类型");
            }
            return fragment;
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls are paired around the handler, so any new branch must still
        // reach the exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.title_iv_back:
                getActivity().finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
