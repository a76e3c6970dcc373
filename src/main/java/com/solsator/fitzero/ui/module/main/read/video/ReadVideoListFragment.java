/*
 * Shows the reading section's video tab by reusing ReadFeedListFragment with a video adapter
 * swapped in. Its presenter takes pages from the plaza video list. Each request passes the page
 * cursor next, and a missing or empty page turns off further loading. Content taps, and each time
 * the tab becomes visible, are recorded as analytics events.
 */
package com.solsator.fitzero.ui.module.main.read.video;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic.sub.ReadFeedListAdapter;
import com.solsator.fitzero.ui.module.main.read.feed.ReadFeedListFragment;
import com.solsator.fitzero.ui.module.main.read.feed.ReadFeedListPresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 阅览里面的视频列表
 */
public class ReadVideoListFragment extends ReadFeedListFragment {

    public static ReadVideoListFragment newInstance() {
        return new ReadVideoListFragment();
    }

    @Override
    protected RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> createAdapter() {
        return new ReadFeedListAdapter(true);
    }

    @Override
    protected ReadFeedListPresenter createPresenter() {
        return new ReadFeedListPresenter() {
            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> getObservable(int next) {
                // The first argument is passed as null; next selects which page to fetch.
                return RepositoryFactory.getPlazaRepo()
                        .getPlazaVideoList(null, next)
                        .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                                // A response whose data is null or empty marks the end of the
                                // list, so load-more is disabled. A page with items leaves that
                                // setting unchanged.
                                if (listResp != null && (listResp.getData() == null || listResp.getData().isEmpty())) {
                                    setAllowLoadMore(false);
                                }

                                // Returns the list as received, which can be null when the check
                                // above fired.
                                return listResp.getData();
                            }
                        });
            }
        };
    }

    @Override
    protected void onItemClick(View view, int position, FeedTimeLineItemModelWrapper data) {
        super.onItemClick(view, position, data);
        // Items without meta skip the event, because its title comes from meta; the base handler
        // still runs first.
        if (data.getMeta() != null){
            getEvent("悦览 - 视频 - 内容点击")
                    .put("标题", data.getMeta().getTitle())
                    .track();
        }

    }

    @Override
    public String getDesc() {
        return "阅览 - 视频";
    }


    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        // Logs a page-view event on each switch to visible, and nothing on hide.
        if (visible){
            eventLog("悦览 - 视频 - 页面展示");
        }
    }
}
