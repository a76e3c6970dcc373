/*
 * Shows each video category as a title above a nested list of its videos, hiding both when the
 * category has none. Each bind gives the nested list a fresh LiveVideoAdapter holding that
 * category's videos.
 */
package com.solsator.fitzero.ui.module.main.live;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.LiveVideoCategory;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

public class LiveVideoCategoryAdapter extends RecyclerViewBaseAdapter<LiveVideoCategory, BaseViewHolder> {

    public LiveVideoCategoryAdapter() {
        super(R.layout.item_live_video_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoCategory item) {
        TextView mTitleTv = helper.getView(R.id.tv_category_name);
        mTitleTv.setText(item.getCategoryName());

        RecyclerView rvVideoList = helper.getView(R.id.rv_video_list);

        // A null or empty video list hides both views, so an empty category shows neither a title
        // nor a list.
        if (item.getVideos() == null || item.getVideos().isEmpty()) {
            mTitleTv.setVisibility(View.GONE);
            rvVideoList.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            rvVideoList.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so the inner list takes no part in the outer list's
            // scrolling.
            rvVideoList.setNestedScrollingEnabled(false);
            rvVideoList.setLayoutManager(new LinearLayoutManager(mContext));

            // Clearing the adapter first makes the RecyclerView call the old adapter's
            // onDetachedFromRecyclerView, which detaches its presenter, before a new adapter is
            // set.
            rvVideoList.setAdapter(null);
            LiveVideoAdapter liveVideoAdapter = new LiveVideoAdapter();
            liveVideoAdapter.setNewData(item.getVideos());
            rvVideoList.setAdapter(liveVideoAdapter);
        }
    }
}
