package com.solsator.fitzero.ui.explore.presenter;

import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.explore.contract.RecommendContract;

import rx.Subscription;

/**
 * Sends a feed's recommendation (or its cancel) and tells the view; the other screens showing the
 * feed hear of it through a FeedTimeLineEvent.
 */
public class FeedRecommendPresenter implements RecommendContract.RecommendPresenter {

    private RecommendContract.RecommendView view;
    private Subscription subscription;

    @Override
    public void attachView(RecommendContract.RecommendView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void recommend(final boolean recommend, final String feedUid) {
        if (view == null) {
            return;
        }
        if (recommend) {
            view.showRecommending();
        } else {
            view.showCancelRecommending();
        }
        subscription = (recommend ? RepositoryFactory.getFeedRepo().recommendFeed(feedUid)
                : RepositoryFactory.getFeedRepo().cancelRecommendFeed(feedUid))
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        BusUtils.mainThreadPost(recommend ? FeedTimeLineEvent.createRecommendMessage(feedUid)
                                : FeedTimeLineEvent.createCancelRecommendMessage(feedUid));
                        if (view == null) {
                            return;
                        }
                        if (recommend) {
                            view.showRecommendSuccess();
                        } else {
                            view.showCancelRecommendSuccess();
                        }
                        view.onRecommendChanged();
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        super.onFailure(e);
                        if (view == null) {
                            return;
                        }
                        if (recommend) {
                            view.showRecommendFailure();
                        } else {
                            view.showCancelRecommendFailure();
                        }
                        view.onRecommendFailed();
                    }
                });
    }
}
