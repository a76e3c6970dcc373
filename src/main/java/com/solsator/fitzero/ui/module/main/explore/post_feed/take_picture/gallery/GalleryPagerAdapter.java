/*
 * Pages through image folders, one grid of thumbnails per page, built from a map of folder name to
 * image paths. The constructor fixes page order once: a folder named "Camera" comes first and the
 * rest follow the map's key iteration order. Each page is a new three-column GridView whose
 * GalleryItemImageAdapter shares the single click listener.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solsator.fitzero.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Custom gallery pager adapter.
 * 
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private HashMap<String, ArrayList<String>> mImageFloders;

    private View.OnClickListener mListener;

    private ArrayList<String> mTitleList;
    private int mPadding;
    private static final String mTitle = "SolsaTor";
    

    public GalleryPagerAdapter(Context context, View.OnClickListener listener, HashMap<String, ArrayList<String>> imageFloders) {
        mImageFloders = imageFloders;
        mListener = listener;
        Set<String> titleSet = mImageFloders.keySet();
        mTitleList = new ArrayList(titleSet.size());
        // HashMap key order is unspecified, so only Camera has a fixed position; keys are unique,
        // so at most one title is inserted at index 0.
        for (String title : titleSet) {
            if("Camera".equals(title)){
                mTitleList.add(0,title);
            }else{
                mTitleList.add(title);
            }
        }

        mPadding = DisplayUtils.dp2px(context, 6);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no folders, getCount reports one page and that page is titled mTitle.
        return mTitleList.size() == 0 ? mTitle : mTitleList.get(position);
    }

    @Override
    public int getCount() {
        return mTitleList.size() == 0 ? 1 : mTitleList.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = new GridView(container.getContext());
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gridView.setPadding(mPadding, mPadding, mPadding, mPadding);
        gridView.setHorizontalSpacing(mPadding);
        gridView.setVerticalSpacing(mPadding);
        gridView.setNumColumns(3);
        // The mTitle page gets an empty list, since an empty mTitleList has no key for the folder
        // lookup.
        if(mTitle.equals(getPageTitle(position))){
            gridView.setAdapter(new GalleryItemImageAdapter(new ArrayList<>(1), mListener));
        }else {
            gridView.setAdapter(new GalleryItemImageAdapter(mImageFloders.get(mTitleList.get(position)), mListener));
        }
        container.addView(gridView);

        return gridView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the GridView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view; the next visit builds a fresh GridView and adapter.
        container.removeView((View) object);
    }
}
