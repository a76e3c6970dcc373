/*
 * Builds the adapter for the latest-image grid. It passes the fragment's tag string to the base
 * adapter, and it creates each default row as a square image holder marked with the same source
 * string.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.just_training.image;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.timeline.just_training.image.holder.PlazaNewImageHolder;

public class PlazaNewImageListAdapter extends FeedTimeLineBaseAdapter {

    public PlazaNewImageListAdapter() {
        super("PlazaNewImageListFragment");
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        PlazaNewImageHolder holder = PlazaNewImageHolder.create(parent);
        holder.setFromWhere("PlazaNewImageListFragment");
        return holder;
    }

}
