/*
 * A pager, built on NonScrolledViewPager, that holds one fragment per main tab and scrolls the
 * current fragment to the top on a repeat tab tap. init must run first: it installs
 * MainPagerAdapter, which creates every fragment up front from its class name. Pages are looked up
 * by Tab.getIndex, which serves as the page position.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MainViewPager extends NonScrolledViewPager implements MainTabLayout.OnSingleTapListener {

    public MainViewPager(Context context) {
        this(context, null);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(FragmentManager fm, MainTabLayout.Tab[] tabs) {
        setAdapter(new MainPagerAdapter(fm, getContext(), tabs));
        // The limit equals the tab count, so every page stays loaded while switching tabs.
        setOffscreenPageLimit(tabs.length);
    }

    @Override
    public MainPagerAdapter getAdapter() {
        return (MainPagerAdapter) super.getAdapter();
    }

    public Fragment getFragment(MainTabLayout.Tab tab) {
        // Uses the tab index as the page position, which returns the fragment instance the adapter
        // currently holds.
        return getAdapter().getItem(tab.getIndex());
    }

    @Override
    public void onTabSingleTap(MainTabLayout.Tab tab) {
        // Only fragments that implement ScrollablePager react to a repeat tap. Other pages ignore
        // it.
        if (getFragment(tab) instanceof ScrollablePager) {
            ((ScrollablePager)getFragment(tab)).scrollToTop();
        }
    }

    public static class MainPagerAdapter extends FragmentPagerAdapter {

        private Context mContext;
        private List<Fragment> mFragments = new ArrayList<>();
        private MainTabLayout.Tab[] mTabs;

        MainPagerAdapter(FragmentManager fragmentManager, Context context, MainTabLayout.Tab[] tabs) {
            super(fragmentManager);
            mContext = context;
            mTabs = tabs;
            initFragments();
        }

        private void initFragments() {
            for (MainTabLayout.Tab tab : mTabs) {
                // Fragments are created by class name in tab order, so list positions match tab
                // positions.
                mFragments.add(Fragment.instantiate(mContext, tab.getFragmentName()));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The base adapter may return a fragment the FragmentManager already holds instead of
            // the one from getItem. Storing it keeps getItem and getFragment pointing at the
            // attached instance.
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the tabs array, which matches the size of mFragments.
            return mTabs.length;
        }

    }

    public interface ScrollablePager {

        void scrollToTop();

    }

    /**
     * The older main-tab pages' hooks: a repeat tap scrolls them to the top, and their title
     * names them in the events. A page overrides only what it needs.
     */
    public interface MainPageListener extends ScrollablePager {

        @Override
        default void scrollToTop() {
        }

        default String getTitle() {
            return "";
        }
    }

}
