/*
 * Gives pager adapters a one-view-per-page lifecycle: instantiateItem builds the page through the
 * subclass's createPageView and adds it to the container. The view itself is the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package com.solsator.fitzero.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return addPageView(container, position);
    }

    public View addPageView(ViewGroup container, int position) {
        View view = createPageView(container, position);
        container.addView(view);
        return view;
    }

    public abstract View createPageView(ViewGroup container, int position) ;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
