package com.solsator.fitzero.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.solsator.fitzero.data.bean.vo.MainTab;

/**
 * The main screen's pages, one a tab, in the order of data.bean.vo.MainTab: training, explore,
 * read and the signed-in user's own profile.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final SparseArray<Fragment> mPages = new SparseArray<>();

    public MainViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
    }

    @Override
    public int getCount() {
        return MainTab.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(mContext, MainTab.values()[position].getFragmentName());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        mPages.put(position, page);
        return page;
    }

    /**
     * The page's fragment, or null until the pager has made it.
     */
    public Fragment getFragment(int position) {
        return mPages.get(position);
    }
}
