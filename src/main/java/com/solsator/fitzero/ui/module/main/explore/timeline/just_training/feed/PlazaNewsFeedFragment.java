/*
 * Feed tab of the latest screen: a FeedTimeLineBaseFragment whose presenter pulls the newest feeds
 * page by page from the feed repository. The initial load and refresh both start at offset 0 with
 * an empty last-feed uid. Load-more passes on the offset and last uid it receives from the base
 * presenter. Each response is unwrapped to its data list, and failures also go through
 * ErrorAction. A timeline event with no comment, comment-failure or like type triggers a refresh.
 * The other event handlers defer to the base class and are redeclared here with @Subscribe.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.just_training.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.solsator.fitzero.data.bean.event.PunchStateChangeEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.api.ErrorAction;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PlazaNewsFeedFragment extends FeedTimeLineBaseFragment{

    /**
     * Sent as the last argument of every getLatestFeeds request this fragment makes.
     */
    private static final int TYPE_FEED = 1;

    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "最新", PlazaNewsFeedFragment.class, null);
        context.startActivity(intent);
    }

    public static PlazaNewsFeedFragment newInstance() {
        Bundle args = new Bundle();

        PlazaNewsFeedFragment fragment = new PlazaNewsFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tracked on every view creation, so recreating the view in the pager counts as another
        // display.
        ZhuGeIO.Event.id("最新 - 页面展示").track();
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // The 6dp top padding with clipToPadding off leaves a gap above the first item at rest,
        // while still letting items scroll up through the padded area.
        recyclerView.setPadding(0, DisplayUtils.dp2px(getContext(), 6.0F), 0, 0);
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected FeedTimeLineBasePresenter<FeedTimeLineView> createPresenter() {
        return new FeedTimeLineBasePresenter<FeedTimeLineView>() {

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
                // Initial load and refresh request the same first page: offset 0, no anchor uid.
                return getFeedData(0, "");
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
                return getFeedData(0, "");
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int offset, String lastFeedUid) {
                return getFeedData(offset, lastFeedUid);
            }

            private Observable<List<FeedTimeLineItemModelWrapper>> getFeedData(int offset, String lastFeedUid) {
                // The page size comes from getLimitSize. The map passes on only the response's
                // data list. doOnError runs ErrorAction on failure but still passes the error on
                // to the subscriber.
                return RepositoryFactory.getFeedRepo().getLatestFeeds(offset, getLimitSize(), lastFeedUid, TYPE_FEED)
                        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                                return listResp.getData();
                            }
                        })
                        .doOnError(new ErrorAction());
            }
        };
    }

    @Override
    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        // Events that carry a comment, comment-failure or like type are deliberately ignored. Only
        // an event with none of the three refetches the list from offset 0.
        if (feedTimeLineEvent.commentType != null) {
        } else if (feedTimeLineEvent.commentFailType != null) {
        } else if (feedTimeLineEvent.likeType != null) {
        } else {
            refresh();
        }
    }

    @Override
    @Subscribe
    public void onEvent(FeedEvent event) {
        // Redeclared with @Subscribe so the bus registers this handler on the concrete class; the
        // actual handling stays in the base implementation.
        super.onEvent(event);
    }


    @Override
    @Subscribe
    public void onEvent(NetworkStateChangeEvent networkStateChangeEvent) {
        super.onEvent(networkStateChangeEvent);
    }

    @Override
    @Subscribe
    public void onEvent(PunchStateChangeEvent event) {
        super.onEvent(event);
    }

    @Override
    public String getDesc() {
        return "最新 - 动态页面";
    }

    @Override
    public String getFromWhereTag() {
        // Returns the parent tab screen's name rather than this class's, so items opened from here
        // are tagged as coming from PlazaNewsFragment.
        return "PlazaNewsFragment";
    }
}
