/*
 * Shows the loss-fat camp page: camp seasons, then a "成功案例" (success stories) header, then feed
 * articles, all in one list built from a single request. start opens it inside a generic fragment
 * activity with a fixed title. initData and onRefresh both call loadData, which replaces the whole
 * adapter list on success, and onItemClick sends article taps to the feed and camp taps to the
 * camp's web page.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.loss_fat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindDimen;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.LossFatCamp;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 *
 * 减脂营详情页Fragment
 */
public class LossFatCampFragment extends SwipeRecyclerViewBaseAdapterFragment<LossFatCamp.LossFatItem> {

    /**
     * 减脂营标题
     */
    private static final String TITLE = "减脂营";

    @BindDimen(R.dimen.dimen_16)
    int mPaddingTop;

    @BindColor(R.color.white)
    int mBgColor;

    public static void start(Context context){
        Intent intent = SimpleFragmentActivity.newIntent(context, TITLE, LossFatCampFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventLog("减脂营详情页 - 页面展示");
        // Paging is turned off because loadData fetches the complete list in one response.
        setLoadMoreEnable(false);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // With clipToPadding off, the top gap shows above the first row, but rows can scroll up
        // through it.
        recyclerView.setPadding(0, mPaddingTop, 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setBackgroundColor(mBgColor);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // The spinner is turned on here and off in doAfterTerminate, which runs after success and
        // error alike.
        setRefreshing(true);
        Subscription subscription = RepositoryFactory.getPlazaRepo().getLossFatCamp()
                .map(lossFatCampResp -> {
                    List<LossFatCamp.CampSeason> seasonList = lossFatCampResp.getData().getCamps();
                    List<LossFatCamp.LossFatFeed> feedList = lossFatCampResp.getData().getFeeds();
                    // Capacity covers seasons, feeds and the one header, e.g. 2 seasons and 5
                    // feeds give 8; the order seasons, header, feeds is the order the rows appear
                    // in.
                    List<LossFatCamp.LossFatItem> list = new ArrayList<>(seasonList.size() + feedList.size() + 1);
                    list.addAll(seasonList);
                    //添加标题
                    list.add(new LossFatCamp.LossFatFeedHeader("成功案例"));
                    list.addAll(feedList);
                    return list;
                })
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doAfterTerminate(() -> setRefreshing(false))
                .subscribe(new ApiSubscriber<List<LossFatCamp.LossFatItem>>() {
                    @Override
                    public void onSuccess(List<LossFatCamp.LossFatItem> result) {
                        // setNewData swaps in the full list, so a refresh replaces rows rather
                        // than appending them.
                        getAdapter().setNewData(result);
                    }
                });
        // The subscription is handed to the base fragment rather than kept here.
        addSubscription(subscription);
    }

    @Override
    protected RecyclerViewBaseAdapter<LossFatCamp.LossFatItem, BaseViewHolder> createAdapter() {
        return new LossFatCampAdapter();
    }

    @Override
    protected void onItemClick(View view, int position, LossFatCamp.LossFatItem item) {
        super.onItemClick(view, position, item);
        // Items are routed by class; the header matches neither branch, so tapping it does nothing
        // beyond the base handling.
        if(item instanceof FeedTimeLineItemModelWrapper){
            //打开源feed
            FeedTimeLineItemModelWrapper feed = (FeedTimeLineItemModelWrapper)item;
            getEvent("减脂营详情页 - 文章 - 点击")
                    .put("文章标题", feed.getMeta().getTitle())
                    .track();
            JumpUtils.jump(getActivity(), feed, null);
        }else if(item instanceof LossFatCamp.CampSeason){
            //打开减脂营H5页面
            LossFatCamp.CampSeason campSeason = (LossFatCamp.CampSeason)item;
            getEvent("减脂营详情页 - 减脂营 - 点击")
                    .put("减脂营名称", campSeason.getTitle())
                    .track();
            // The season's url is opened in the shared web view activity.
            CommonWebViewActivity.start(getActivity(), campSeason.getUrl());
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
