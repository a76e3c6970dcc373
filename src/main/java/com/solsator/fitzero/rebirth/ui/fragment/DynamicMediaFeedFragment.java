/*
 * Shows a user's media posts as a three-column grid that pages through a streaming loader.
 * newInstance stores the user id as an argument and onCreate reads it. createLoader passes the id
 * to a MediaFeedLoader, which fetches pages of 18 from the account API and reports results through
 * this fragment's load callbacks. Successful refresh and load-more results turn load-more on or
 * off. A feed event while viewing the signed-in user triggers a refresh, and a decoration spaces
 * the grid cells evenly.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.request.ApiCallback;
import com.solsator.fitzero.rebirth.data.api.request.ApiException;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.rebirth.model.response.MediaFeed;
import com.solsator.fitzero.util.DisplayUtils;
import com.rubickcc.streaming.loader.LoadListener;
import com.rubickcc.streaming.loader.StreamLoader;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DynamicMediaFeedFragment extends BaseSwipeRecyclerFragment
        implements LoadListener<MediaFeed> {

    private static final int SPAN_COUNT = 3;

    public static DynamicMediaFeedFragment newInstance(String userId) {
        Bundle bundle = new Bundle(1);

        bundle.putString("extra_userinfo_id", userId);

        DynamicMediaFeedFragment feedFragment = new DynamicMediaFeedFragment();
        feedFragment.setArguments(bundle);

        return feedFragment;
    }


    private String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getString("extra_userinfo_id");
    }

    @Override
    protected StreamLoader createLoader() {
        // Registering the fragment as the load listener is what routes onRefreshSuccess and
        // onLoadMoreSuccess back here.
        MediaFeedLoader loader = new MediaFeedLoader(userId);
        loader.setLoadListener(this);
        return loader;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), SPAN_COUNT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().addItemDecoration(new GridSpacingDecoration());
    }

    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        if (AccountManager.isCurrentUser(userId)) {
            // The event's type is not checked, so any feed event reloads the grid while it shows
            // the signed-in user's media.
            onRefresh();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<MediaFeed> feeds) {
        // An empty page stops further load-more. A null list is not treated as empty and leaves
        // load-more unchanged.
        if (feeds != null && feeds.size() == 0) {
            disableLoadMore();
        }
    }

    @Override
    public void onRefreshSuccess(List<MediaFeed> feeds) {
        // A null or empty first page disables load-more; any non-empty first page turns it back
        // on.
        if (feeds != null && feeds.size() > 0) {
            enableLoadMore();
        } else {
            disableLoadMore();
        }
    }

    private static class MediaFeedLoader extends StreamLoader {
        /**
         * The same page size is used both for the request and for the hasMore test in
         * onLoadFinished.
         */
        private static final int PAGE_SIZE = 18;

        private final String userId;

        MediaFeedLoader(String userId) {
            this.userId = userId;
        }

        @Override
        protected void load(LoadType type, int page, int pageSize, final LoadCallback callback) {
            // The request uses PAGE_SIZE instead of the passed pageSize, so the hasMore check
            // counts against the same number. The cache is ignored on every load except INIT.
            AccountApi.ApiClient.getMediaFeeds(userId, page, PAGE_SIZE)
                    .setIgnoreCache(type != LoadType.INIT)
                    .enqueue(new ApiCallback<ArrayList<MediaFeed>>() {
                        @Override
                        public void onSuccess(ArrayList<MediaFeed> mediaFeeds) {
                            callback.onResult(null, mediaFeeds);
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // The callback's own failure handling runs first, then the loader
                            // receives the error with null data.
                            super.onFailure(e);
                            callback.onResult(e, null);
                        }
                    });
        }

        @Override
        public void onLoadFinished(List<? extends com.rubickcc.streaming.model.StreamItem> data) {
            // A full page means more may exist. For example, 18 items set hasMore to true, while
            // 17 items or null set it to false. When the total is an exact multiple of 18, one
            // extra request returns an empty page.
            hasMore = data != null && data.size() == PAGE_SIZE;
        }
    }

    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * The base unit is 2dp converted to pixels. Its double and triple are computed once for
         * each decoration instance.
         */
        private final int spacing = DisplayUtils.dp2px(2f);
        private final int doubleSpacing = 2 * spacing;
        private final int tripleSpacing = 3 * spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is the layout position modulo 3; for example, position 7 gives 7 % 3 = 1,
            // the middle column.
            int column = parent.getLayoutManager().getPosition(view) % SPAN_COUNT;

            if (column == 0) {
                // Left, middle and right cells get left/right offsets in units of 3/1, 2/2 and
                // 1/3. Each column therefore loses 4 units, keeping cell widths equal, and every
                // gap, including the outer edges, is 3 units, the same as the top offset between
                // rows.
                outRect.set(tripleSpacing, tripleSpacing, spacing, 0);
            } else if (column == 1) {
                outRect.set(doubleSpacing, tripleSpacing, doubleSpacing, 0);
            } else {
                outRect.set(spacing, tripleSpacing, tripleSpacing, 0);
            }

        }
    }
}
