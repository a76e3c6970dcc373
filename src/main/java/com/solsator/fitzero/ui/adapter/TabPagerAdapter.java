/*
 * Backs a fragment pager with a list of title and fragment pairs. Page count, titles and fragments
 * are all read by position from one list. The setters replace or extend that list and then tell
 * the pager the data changed.
 */
package com.solsator.fitzero.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single FragmentPagerAdapter to support the tabbed view.
 * 单一的 FragmentPagerAdapter，用于支持 标签页
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Owned list: each setter copies the given entries into it instead of keeping the caller's
     * list.
     */
    private ArrayList<TabItem> items = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public @SuppressWarnings("unused") TabPagerAdapter(FragmentManager fm, List<? extends TabItem> items) {
        this(fm);
        // The list is still empty here. No change notice is sent, since no pager can be reading an
        // adapter still under construction.
        this.items.clear();
        this.items.addAll(items);
    }

    @SuppressWarnings("unused")
    public void setItems(ArrayList<TabItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setTabs(List<? extends TabItem> tabs) {
        this.items.clear();
        // Clears without notifying; appendTabs sends the single change notice for both steps.
        appendTabs(tabs);
    }

    /**
     * Adds the tabs after the ones shown.
     */
    public void appendTabs(List<? extends TabItem> tabs) {
        this.items.addAll(tabs);
        notifyDataSetChanged();
    }

    /**
     * Header标题栏
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance; FragmentPagerAdapter calls this only when it holds
        // no fragment for the position yet.
        return items.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static class TabItem {

        private final String title;
        private final Fragment fragment;

        public TabItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public Fragment getFragment() {
            return fragment;
        }

    }

    /**
     * A tab as the newer screens name it.
     */
    public static class Tab extends TabItem {

        public Tab(String title, Fragment fragment) {
            super(title, fragment);
        }
    }

}
