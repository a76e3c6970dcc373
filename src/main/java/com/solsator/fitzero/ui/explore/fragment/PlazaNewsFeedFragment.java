/*
 * Shows the feed tab as a vertical list of news-feed items on top of FeedTimeLineFragment, and
 * start can also open it as a screen of its own. The overrides repeat @Subscribe because Otto
 * reads handlers from the registered object's own class. Timeline events without a comment or like
 * type reload the feed, as do auto-update events when online and the last refresh has expired. A
 * close event finishes the host activity.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.data.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.data.bean.event.CloseFragmentEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.adapter.NewsFeedAdapter;
import com.squareup.otto.Subscribe;

public class PlazaNewsFeedFragment extends FeedTimeLineFragment {

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createAdapter2();
    }

    public static void start(Context context) {
        // Hosts this fragment in SimpleFragmentActivity under the given title.
        Intent intent = SimpleFragmentActivity.createIntent(context, "最新", PlazaNewsFeedFragment.class, null);
        context.startActivity(intent);
    }

    public static PlazaNewsFeedFragment newInstance() {
        // An empty arguments bundle, so getArguments is non-null.
        Bundle args = new Bundle();
        PlazaNewsFeedFragment fragment = new PlazaNewsFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.EventBuilder.create("最新 - 页面展示").send();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // 6dp top padding, and with clipToPadding off the rows scroll through that gap.
        recyclerView.setPadding(0, DisplayUtils.dp2px(6), 0, 0);
        recyclerView.setClipToPadding(false);
    }

    @Override
    public FeedTimeLineAdapter createAdapter2() {
        return new NewsFeedAdapter(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        final int itemMargin = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets only a bottom offset of feed_time_line_item_margin.
                outRect.bottom = itemMargin;
            }
        };
        return itemDecoration;
    }

    @Override
    @Subscribe
    public void onFeedTimeLine(FeedTimeLineEvent event) {
        // Only events with no comment, comment-failure or like type trigger a full reload.
        if (event.commentType == null && event.commentFailType == null && event.likeType == null) {
            refreshFeed();
        }
    }

    @Override
    @Subscribe
    public void onFeed(FeedEvent event) {
        super.onFeed(event);
    }

    @Override
    @Subscribe
    public void onNetwork(NetworkEvent event) {
        super.onNetwork(event);
    }

    @Override
    @Subscribe
    public void onAutoUpdate(AutoUpdateEvent event) {
        // Reloads only for the event position 2, while connected, and once isRefreshExpired holds.
        if (event.position == 2 && NetworkUtils.getInstance(getContext()).isNetworkConnected() && isRefreshExpired()) {
            refreshFeed();
        }
    }

    @Subscribe
    public void onCloseFragment(CloseFragmentEvent event) {
        // Finishes whichever activity hosts this fragment, even when it is embedded as a tab.
        getActivity().finish();
    }

    @Override
    public String getPageTitle() {
        return "最新 - 动态页面";
    }
}
