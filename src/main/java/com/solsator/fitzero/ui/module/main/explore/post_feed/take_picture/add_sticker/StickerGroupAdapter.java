/*
 * Pages sticker groups in a view pager. Each page is a horizontally scrolling RecyclerView whose
 * StickerItemAdapter shows one group's stickers and reports taps to the selector activity. The
 * group list is held by reference and must be non-null for getCount, page titles and page
 * creation. The photo path is passed on to every page.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.ui.widget.decoration.StickerGroupDecoration;

import java.util.List;

public class StickerGroupAdapter extends PagerAdapter {

    private StickerThemeSelectorActivity mActivity;

    private List<StickerGroupResult> mStickerGroups;
    private String mPhotoFilePath;

    private int mItemSpacing;

    public StickerGroupAdapter(StickerThemeSelectorActivity activity, List<StickerGroupResult> stickerGroups,
                               String photoFilePath) {
        mActivity = activity;
        mStickerGroups = stickerGroups;
        mPhotoFilePath = photoFilePath;

        // 6dp in pixels, used both as the list's left padding and as the spacing handed to the
        // item decoration.
        mItemSpacing = DisplayUtils.dp2px(activity, 6);
    }

    @Override
    public int getCount() {
        return mStickerGroups.size();
    }

    public StickerGroupResult getItem(int position) {
        return mStickerGroups != null ? mStickerGroups.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab label falls back to title when name is null or empty, so a group with neither
        // gets a null title.
        String title = mStickerGroups.get(position).name;
        if(TextUtils.isEmpty(title)) {
            title = mStickerGroups.get(position).title;
        }

        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        RecyclerView recyclerView = new RecyclerView(context);
        // With clipping off, the left padding shows as a leading gap that scrolls away with the
        // items instead of cropping them.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(mItemSpacing, 0, 0, 0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StickerGroupDecoration(mItemSpacing));

        container.addView(recyclerView);

        StickerGroupResult data = mStickerGroups.get(position);
        // The item adapter runs in chartlet mode exactly when the group's title is null or empty.
        recyclerView.setAdapter(new StickerItemAdapter(mActivity,
                data.stickers,
                // 有 title 说明不是贴图，是主题贴纸
                (TextUtils.isEmpty(data.title)),
                mPhotoFilePath));

        // The RecyclerView itself is the page key, which is why isViewFromObject compares identity
        // and destroyItem casts the key back to a View.
        return recyclerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
