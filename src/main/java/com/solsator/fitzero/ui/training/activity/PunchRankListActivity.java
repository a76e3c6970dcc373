/*
 * Shows two tabs of punch rankings in a ViewPager. For each position, the pager's adapter builds a
 * PunchRankFragment for the day count at that index of RANGES and takes the tab title from the
 * punch_rank_ranges array at the same index. The TabLayout mirrors the pager. Views are bound in
 * onCreate and unbound in onDestroy.
 */
package com.solsator.fitzero.ui.training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.training.fragment.PunchRankFragment;

/**
 * The punch (check-in) ranks: one tab for the last 7 days, one for the last 30, each a
 * PunchRankFragment of that range.
 */
public class PunchRankListActivity extends BaseActivity {

    /**
     * Days per tab, by pager position: position 0 gives a 7-day rank and position 1 a 30-day one.
     * Its length is the page count, so punch_rank_ranges needs at least as many titles.
     */
    static final int[] RANGES = {7, 30};

    TabLayout mRankTab;
    ViewPager mRankViewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PunchRankListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_rank_list);
        ButterKnife.bind(this);
        final String[] titles = getResources().getStringArray(R.array.punch_rank_ranges);
        mRankViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PunchRankFragment.newInstance(RANGES[position]);
            }

            @Override
            public int getCount() {
                return RANGES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after the adapter is set, so the tabs are built from its count and page titles.
        mRankTab.setupWithViewPager(mRankViewPager);
    }

    void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the superclass's destroy, releasing the views bound in onCreate.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
