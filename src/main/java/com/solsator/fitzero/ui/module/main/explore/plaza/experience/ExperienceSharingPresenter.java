/*
 * Loads the experience categories and drives an LCE view through loading, then content, empty or
 * error. fetchExperienceCategory requests the "experience" classification list, runs the work on
 * an IO thread and delivers results on the main thread. It registers the subscription with
 * mCompositeSubscription, which the base presenter holds. The isRefresh flag is passed unchanged
 * to both showLoading and dismissLoading.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Classification;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.source.ClassificationDataSource;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.LceView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

import rx.Subscription;
import rx.functions.Action0;

public class ExperienceSharingPresenter extends RxMvpPresenter<LceView<List<Classification>>> {

    public void fetchExperienceCategory(final boolean isRefresh) {
        Subscription subscription = ClassificationDataSource.getInstance()
                .getClassification("experience")
                .compose(RxSchedulers.<List<Classification>>applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().showLoading(isRefresh);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().dismissLoading(isRefresh);
                    }
                })
                .subscribe(new ApiSubscriber<List<Classification>>() {
                    @Override
                    public void onSuccess(List<Classification> result) {
                        // A null list and an empty list both go to showEmpty, so showContent only
                        // receives a list with at least one entry.
                        if (result == null || result.isEmpty()) {
                            getMvpView().showEmpty();
                        } else {
                            getMvpView().showContent(result);
                        }
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        // Failures arrive already wrapped as RequestException and are handed to
                        // the view unchanged.
                        getMvpView().showError(e);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

}
