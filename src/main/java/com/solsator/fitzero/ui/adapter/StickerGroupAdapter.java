/*
 * Pages through sticker groups, one page per group, each page a horizontally scrolling list of
 * that group's stickers. Page titles and sticker lists both read the group at the same position in
 * the list given to the constructor. That list is kept by reference, so the adapter sees it
 * exactly as the caller holds it.
 */
package com.solsator.fitzero.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.ui.activity.CustomPhotoEditActivity;

import java.util.List;

/**
 * @desc: 可滑动的贴图分组
 */
public class StickerGroupAdapter extends PagerAdapter {

    private CustomPhotoEditActivity activity;
    private List<StickerGroupResult> groups;
    private String themeName;

    public StickerGroupAdapter(CustomPhotoEditActivity activity, List<StickerGroupResult> groupResults, String themeName) {
        this.activity = activity;
        this.groups = groupResults;
        this.themeName = themeName;
    }

    public int getCount() {
        return groups.size();
    }

    public StickerGroupResult getGroup(int position) {
        // Returns null instead of throwing when no list was given; an out-of-range position still
        // throws.
        return groups != null ? groups.get(position) : null;
    }

    public CharSequence getPageTitle(int position) {
        String name = groups.get(position).name;
        // A group with an empty name falls back to its title: name "" and title "Hot" gives "Hot".
        return TextUtils.isEmpty(name) ? groups.get(position).title : name;
    }

    public Object instantiateItem(ViewGroup container, int position) {

        Context context = container.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView pageView = new RecyclerView(context);
        pageView.setLayoutManager(layoutManager);
        container.addView(pageView);

        StickerGroupResult group = groups.get(position);
        // The sticker list gets the activity, the group's stickers, the theme name and a flag that
        // is true when the group has no title.
        pageView.setAdapter(new StickerListAdapter(activity, group.stickers, TextUtils.isEmpty(group.title), themeName));

        return pageView;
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
