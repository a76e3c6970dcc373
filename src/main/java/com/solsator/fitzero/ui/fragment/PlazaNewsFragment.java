/*
 * Shows the latest-feed timeline as a FeedTimeLineFragment that supplies a PlazaNewsAdapter and
 * decides, for each bus event, when that adapter reloads. Timeline events reload the list only
 * when they carry no comment or like details. Auto-update events reload it only for position 2,
 * and only while online once the parent reports the last refresh as expired.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.adapter.FeedAdapter;
import com.solsator.fitzero.adapter.PlazaNewsAdapter;
import com.solsator.fitzero.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.model.event.CloseFragmentEvent;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.util.NetworkUtils;
import com.squareup.otto.Subscribe;

public class PlazaNewsFragment extends FeedTimeLineFragment {

    /**
     * Opens the screen inside SimpleFragmentActivity, passing the title to show and this class
     * name so the activity can build the fragment; no arguments bundle is passed.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context,
                "最新",
                PlazaNewsFragment.class.getName(),
                null));
    }

    public static PlazaNewsFragment newInstance() {
        Bundle args = new Bundle();
        PlazaNewsFragment fragment = new PlazaNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sends a page-view analytics event each time the view is created, so a recreated view is
        // counted again.
        Analytics2.Event.create("最新 - 页面展示").send();
    }

    @Override
    public FeedAdapter createAdapter() {
        return new PlazaNewsAdapter(getContext());
    }

    @Subscribe
    @Override
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // Comment and like updates set one of these fields and do not reload anything here; only
        // an event with all three null reloads the whole list, and the parent handler is not
        // called.
        if (event.commentType == null && event.commentFailType == null && event.likeType == null) {
            mAdapter.refresh();
        }
    }


    @Subscribe
    @Override
    public void onFeedEvent(FeedEvent event) {
        super.onFeedEvent(event);
    }

    @Subscribe
    @Override
    public void onNetworkEvent(NetworkEvent event) {
        super.onNetworkEvent(event);
    }

    @Subscribe
    @Override
    public void onAutoUpdateEvent(AutoUpdateEvent event) {
        // Ignored unless position is 2; even then it needs a connection and an expired refresh, so
        // events arriving before the refresh expires do nothing.
        if (event.position == 2) {
            if (NetworkUtils.isNetworkConnected() && isRefreshExpired()) {
                mAdapter.refresh();
            }
        }
    }

    @Subscribe
    public void onCloseFragmentEvent(CloseFragmentEvent event) {
        getActivity().finish();
    }
}
