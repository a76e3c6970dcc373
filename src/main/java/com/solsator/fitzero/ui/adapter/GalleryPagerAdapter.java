/*
 * Shows images grouped by category as swipeable pages, with one three-column grid per category and
 * the category names as page titles. The constructor fixes the title order once. getPageTitle,
 * getCount and instantiateItem all index that title list, and each grid gets its category's image
 * list and the shared click listener. With no categories the adapter still reports one page,
 * titled with the default, whose grid is empty.
 */
package com.solsator.fitzero.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solsator.fitzero.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class GalleryPagerAdapter extends PagerAdapter {


    /**
     * Title of the single placeholder page shown when the map has no categories.
     */
    private static final String DEFAULT_TITLE = "SolsaTor";
    private HashMap<String, ArrayList<String>> imagesByCategory;
    private int padding;
    private View.OnClickListener clickListener;
    private ArrayList<String> titles;

    public GalleryPagerAdapter(HashMap<String, ArrayList<String>> images, View.OnClickListener clickListener) {
        this.imagesByCategory = images;
        this.clickListener = clickListener;

        Set<String> categories = imagesByCategory.keySet();
        titles = new ArrayList<>(categories.size());

        // 相机目录排在第一位
        for (String category : categories) {
            if ("Camera".equals(category)) {
                titles.add(0, category);
            } else {
                titles.add(category);
            }
        }
        // 6 dp is converted once to pixels and serves as both the grid's padding and the spacing
        // between its cells.
        padding = DisplayUtils.dp2px(6);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.size() == 0 ? DEFAULT_TITLE : titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size() == 0 ? 1 : titles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = new GridView(container.getContext());
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding);

        gridView.setNumColumns(3);
        // The default title marks the placeholder page, which has no category key, so that page
        // gets an empty list instead of a map lookup.
        if (DEFAULT_TITLE.equals(getPageTitle(position))) {
            gridView.setAdapter(new GalleryGridAdapter(new ArrayList<String>(1), clickListener));
        } else {
            gridView.setAdapter(new GalleryGridAdapter(imagesByCategory.get(titles.get(position)), clickListener));
        }

        container.addView(gridView);
        return gridView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
