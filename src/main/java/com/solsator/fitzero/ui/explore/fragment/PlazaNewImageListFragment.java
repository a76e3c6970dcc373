/*
 * Shows the photo tab as a three-column grid of image feed items. Loading comes from
 * FeedTimeLineFragment, and only the adapter, layout and spacing are changed here.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.base.GridSpacingItemDecoration;
import com.solsator.fitzero.ui.explore.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.adapter.ImageFeedAdapter;

public class PlazaNewImageListFragment extends FeedTimeLineFragment {

    /**
     * 6dp in pixels, set in onCreate. setupRecyclerView and createItemDecoration read it, so they
     * rely on onCreate having run.
     */
    private int padding;

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Both adapter factory methods return an ImageFeedAdapter.
        return createAdapter2();
    }

    public static PlazaNewImageListFragment newInstance() {
        return new PlazaNewImageListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        padding = DisplayUtils.dp2px(6);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        recyclerView.setClipToPadding(false);
        // With padding at 6dp, the list gets half of it on each side and the full amount on top,
        // with no bottom padding. Turning clipToPadding off lets items scroll through the top gap.
        int halfPadding = padding / 2;
        recyclerView.setPadding(halfPadding, padding, halfPadding, 0);
    }

    @Override
    public FeedTimeLineAdapter createAdapter2() {
        return new ImageFeedAdapter(getActivity());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Three columns, matching the layout manager's span count, and padding is passed as both
        // spacing arguments.
        return new GridSpacingItemDecoration(3, 0, padding, padding);
    }

    @Override
    public String getPageTitle() {
        return "最新 - 照片页面";
    }
}
