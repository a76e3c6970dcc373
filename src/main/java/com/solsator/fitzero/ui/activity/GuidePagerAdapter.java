/*
 * Gives the guide's ViewPager one centre-cropped, full-size ImageView per entry of
 * GuideActivity.GUIDE_IMAGES, built when the pager asks for a page and removed when it drops it.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The guide's pages: one full-screen image each, from GuideActivity.GUIDE_IMAGES.
 */
/*package*/ class GuidePagerAdapter extends PagerAdapter {

    private final Context context;

    GuidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return GuideActivity.GUIDE_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setImageDrawable(GuideActivity.GUIDE_IMAGES[position]);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes instantiateItem's addView, so pages the pager drops give up their views.
        container.removeView((View) object);
    }
}
