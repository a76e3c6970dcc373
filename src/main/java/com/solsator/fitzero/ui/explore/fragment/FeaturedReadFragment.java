/*
 * Shows a swipe-to-refresh list of blogs for one theme. The theme id comes from the arguments
 * bundle. BlogThemeAdapter does the loading, and this fragment, as its load listener, switches the
 * refresh spinner on and off. Pulling to refresh calls adapter.refresh.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.ease.adapter.LoadMoreAdapter;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.Blog;
import com.solsator.fitzero.ui.adapter.BlogThemeAdapter;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;

import java.util.List;

public class FeaturedReadFragment extends SwipeRefreshRecyclerViewFragment implements LoadMoreAdapter.LoadListener<Blog> {

    /**
     * The arguments key that start writes and readArguments reads.
     */
    public static final String THEME_ID_KEY = "BLOG_THEME_ID";
    private String themeId;
    private BlogThemeAdapter adapter;
    /**
     * Pixel size of 8dp, worked out in onCreate and used as the gap above each item.
     */
    private int itemOffset;


    public static void start(Context context, String themeId) {
        Bundle args = new Bundle();
        args.putString(FeaturedReadFragment.THEME_ID_KEY, themeId);
        // The bundle always holds the theme id, so opening the screen through start meets the
        // precondition in readArguments.
        context.startActivity(SimpleFragmentActivity.a(context, "精选阅读", FeaturedReadFragment.class, args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemOffset = DisplayUtils.dp2px(8);
        // createAdapter passes themeId to the adapter, so the arguments must be read before the
        // adapter is created.
        readArguments();
    }

    private void readArguments() {
        // Requires an arguments bundle; a bundle without the key leaves themeId null.
        themeId = getArguments().getString(FeaturedReadFragment.THEME_ID_KEY);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new BlogThemeAdapter(getActivity(), themeId);
        adapter.setLoadListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The offset is applied to the top of every item, including the first, so the list
                // starts with an 8dp gap.
                outRect.set(0, itemOffset, 0, 0);
            }
        };
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh() {
        adapter.refresh();
    }


    @Override
    public void onDataStart() {
        // The spinner is turned off by the error callbacks and by the refresh finish callback.
        setRefreshing(true);
    }

    @Override
    public void onRefreshError(Throwable e, List<Blog> list) {
        setRefreshing(false);
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshFinish(Throwable e, List<Blog> list) {
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreStart() {

    }


    @Override
    public void onLoadMoreError(Throwable e, List<Blog> list) {
        // A failed load-more also turns the spinner off, so an onDataStart before load-more cannot
        // leave it spinning.
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreFinish() {

    }

    @Override
    public void onDestroyView() {
        // The recycler view is released before the base class tears down the view.
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }


}
