/*
 * Runs one combined search and routes the outcome to the MVP view. search first cancels any
 * earlier request and rejects empty keywords with a KeywordsNullException. Otherwise it requests
 * the first 20 results on an IO thread and reports content, empty or error on the main thread.
 * cancelSearch and detachView both drop the pending request, so no late result reaches the view.
 */
package com.solsator.fitzero.ui.module.search.presenter;

import android.text.TextUtils;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.search.contract.SearchAllContract;
import com.solsator.fitzero.ui.module.search.error.KeywordsNullException;

import rx.Subscription;
import rx.functions.Action0;

public class SearchAllPresenter extends SearchAllContract.Presenter {

    private Subscription mSubscription;

    @Override
    public void search(String keywords) {
        // Cancelling first means only the latest call can deliver a result, even when this call
        // stops early on empty keywords or a missing view.
        unSubscribe();
        if (getMvpView() != null) {
            if (TextUtils.isEmpty(keywords)) {
                // Loading is dismissed before the error so that no spinner stays up for a request
                // that was never made.
                getMvpView().dismissLoading(false);
                getMvpView().showError(new KeywordsNullException());
            } else {
                getMvpView().showLoading(false);
                // This always asks for the first page: limit 20, offset 0.
                mSubscription = RepositoryFactory.getOtherRepo()
                        .searchAll(keywords, 20, 0, false)
                        .compose(RxSchedulers.<Resp<SearchResult>>applyIOToMainThreadSchedulers())
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                if (getMvpView() != null) {
                                    getMvpView().dismissLoading(false);
                                }
                            }
                        })
                        .subscribe(new ApiSubscriber<Resp<SearchResult>>() {
                            @Override
                            public void onSuccess(Resp<SearchResult> searchResultResp) {
                                if (getMvpView() != null) {
                                    SearchResult searchResult = searchResultResp.getData();
                                    // A result whose valid-type collection is empty counts as
                                    // empty, even when the data object itself is present.
                                    if (searchResult != null && !searchResult.getValidType().isEmpty()) {
                                        getMvpView().showContent(searchResult);
                                    } else {
                                        getMvpView().showEmpty();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(RequestException exception) {
                                // The base failure handling runs first, then the view shows the
                                // error.
                                super.onFailure(exception);
                                if (getMvpView() != null) {
                                    getMvpView().dismissLoading(false);
                                    getMvpView().showError(exception);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void cancelSearch() {
        unSubscribe();
    }

    @Override
    public void detachView() {
        super.detachView();
        unSubscribe();
    }

    /**
     * The field keeps the old subscription, so each later call unsubscribes it again.
     */
    private void unSubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
