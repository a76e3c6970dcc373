/*
 * Generic paged search for a view of items of type M. search starts a fresh first page and
 * searchMore fetches a later one. Both go through one private search that cancels the previous
 * subscription, asks the subclass's getObservable for the request, and routes results to onSuccess
 * or onFailure, which subclasses may override. A nonzero offset marks a page to append with
 * showMore; offset 0 replaces the content or shows the empty state.
 */
package com.solsator.fitzero.ui.module.search.presenter;

import android.text.TextUtils;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.search.contract.SearchContract;
import com.solsator.fitzero.ui.module.search.error.KeywordsNullException;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public abstract class SearchPresenter<M> implements SearchContract.Presenter<M> {

    private static final int LIMIT = 20;
    private SearchContract.View<M> mView;
    private Subscription mSubscription;
    /**
     * Set while a page load runs; it can also be set from outside through setLoadingMore.
     */
    private boolean mIsLoadingMore;
    /**
     * Page size passed to getObservable; it is 20 unless setLimitSize changes it.
     */
    private int mLimitSize = LIMIT;

    public void setLoadingMore(boolean loadingMore) {
        mIsLoadingMore = loadingMore;
    }

    public SearchContract.View<M> getView() {
        return mView;
    }

    @Override
    public void search(String keywords) {
        // Clearing the flag here lets a new search start even while a page load is pending; that
        // load is cancelled below.
        mIsLoadingMore = false;
        search(keywords, 0);
    }

    @Override
    public void cancelSearch() {
        unsubscribe();
    }

    @Override
    public void searchMore(final String keywords, final int offset) {
        // While a page load is in flight, further calls are ignored. The flag clears on a
        // load-more success, on any failure, or when a new search starts.
        if (!mIsLoadingMore) {
            mIsLoadingMore = true;
            search(keywords, offset);
        }
    }

    private void search(String keywords, final int offset) {
        unsubscribe();
        // The request is built before the keywords are checked, so getObservable runs even for
        // empty keywords; only the subscription is skipped.
        Observable<List<M>> observable = getObservable(keywords, mLimitSize, offset);
        if (mView != null && observable != null) {
            if (TextUtils.isEmpty(keywords)) {
                mView.showError(new KeywordsNullException());
            } else {
                // Only the first page shows the loading indicator, though dismissLoading still
                // runs when a later page succeeds.
                if (offset == 0) {
                    mView.showLoading(false);
                }
                mSubscription = observable
                        .compose(RxSchedulers.<List<M>>applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<List<M>>() {
                            @Override
                            public void onSuccess(List<M> ms) {
                                // The offset picks the mode: offset 20 reports an appended page,
                                // offset 0 a fresh result.
                                SearchPresenter.this.onSuccess(ms, offset > 0);
                            }

                            @Override
                            public void onFailure(RequestException exception) {
                                super.onFailure(exception);
                                SearchPresenter.this.onFailure(exception);
                            }
                        });
            }
        }
    }

    protected void onSuccess(List<M> ms, boolean loadMore) {
        if (mView != null) {
            mView.dismissLoading(false);
            // A null list clears the flag and shows the empty state in either mode, while an empty
            // list during load-more goes to showMore.
            if (ms != null) {
                if (loadMore) {
                    mIsLoadingMore = false;
                    mView.showMore(ms);
                } else {
                    if (ms.isEmpty()) {
                        mView.showEmpty();
                    } else {
                        mView.showContent(ms);
                    }
                }
            } else {
                mIsLoadingMore = false;
                mView.showEmpty();
            }
        }
    }

    protected void onFailure(RequestException exception) {
        if (mView != null) {
            mIsLoadingMore = false;
            mView.dismissLoading(false);
            mView.showError(exception);
        }
    }

    private void unsubscribe() {
        // Skips a subscription that has already finished or been cancelled.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    protected abstract Observable<List<M>> getObservable(String keywords, int limitSize, int offset);

    public int getLimitSize() {
        return mLimitSize;
    }

    public void setLimitSize(int limitSize) {
        mLimitSize = limitSize;
    }

    @Override
    public void attachView(SearchContract.View<M> view) {
        mView = view;
    }

    @Override
    public void detachView() {
        unsubscribe();
        mView = null;
    }
}
