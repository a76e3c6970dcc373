/*
 * Forwards a parent fragment's visibility to the child fragments shown in its ViewPager, so each
 * child implementing NestedFragment learns whether the user can see it. Changes reach children
 * from setUserVisibleHint on the parent and from page selection, and the cached mIsVisible flag
 * gates the latter. Children are found by FragmentPagerAdapter's tag format, and
 * setupWithViewPager must run before any child is notified.
 */
package com.solsator.fitzero.common.util;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class NestedFragmentHelper implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private Fragment mFragment;

    /**
     * Parent visibility, seeded from the fragment's hint and updated through setUserVisibleHint.
     */
    private boolean mIsVisible;

    public NestedFragmentHelper(Fragment fragment) {
        mFragment = fragment;
        mIsVisible = mFragment.getUserVisibleHint();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
    }


    /**
     * Meant to mirror the parent's own hint: showing the parent makes only the current page
     * visible, while hiding it marks every page invisible.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            currentChildFragmentVisible();
        } else {
            allChildBecomeInvisible();
        }
    }

    private void allChildBecomeInvisible() {
        if (mViewPager != null) {
            int childCount = mViewPager.getAdapter().getCount();
            for (int i=0; i<childCount; i++) {
                fragmentVisibleChange(false, i);
            }
        }
    }

    private void currentChildFragmentVisible() {
        if (mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            fragmentVisibleChange(true, position);
        }
    }

    private void fragmentVisibleChange(boolean isVisible, int position) {
        if (mViewPager != null) {
            int viewId = mViewPager.getId();
            String name = makeFragmentName(viewId, position);
            Fragment fragment = mFragment.getChildFragmentManager().findFragmentByTag(name);
            // Children that are not yet created, or do not implement NestedFragment, are skipped.
            if (fragment instanceof NestedFragment) {
                ((NestedFragment) fragment).setUserVisible(isVisible);
            }
        }
    }

    // Same tag format FragmentPagerAdapter uses for its child fragments
    private static String makeFragmentName(int viewId, int position) {
        return "android:switcher:" + viewId + ":" + position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // While the parent is hidden, page changes reveal no child; both exit paths call
        // onPageSelectedExit so the trace enter and exit stay paired.
        if (!mIsVisible) {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
        int childCount = mViewPager.getAdapter().getCount();
        for (int i = 0; i < childCount; i++) {
            // Selecting position 1 of 3 pages, for example, sends false, true, false to pages 0, 1
            // and 2.
            fragmentVisibleChange(position == i, i);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface NestedFragment {
        void setUserVisible(boolean isVisible);
    }
}
