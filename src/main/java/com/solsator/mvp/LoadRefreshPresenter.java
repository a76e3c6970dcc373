/*
 * Runs three list actions, initial load, refresh and load-more, as RxJava observables that
 * subclasses supply, and reports each action's start and result to the attached LoadRefreshView.
 * The public entry points build an Action and route it through takeAction, which sets in-flight
 * flags, calls the view's Start callback, subscribes on the io scheduler and observes on the main
 * thread. Only one request stays live, because starting another unsubscribes the previous one.
 * Items are recorded in mData, and after the stream terminates the last item or the error goes to
 * the matching Done callback, which also clears the flags.
 */
package com.solsator.mvp;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class LoadRefreshPresenter<V extends LoadRefreshView<M>, M> implements MvpPresenter<V> {

    private static final int DEF_LIMIT = 20;

    /**
     * Cleared while an initial load runs, so refresh and load-more are refused; set again when it
     * finishes.
     */
    private boolean mAllowRefresh = true;
    private boolean mAllowLoadMore = true;

    private int mLimitSize = DEF_LIMIT;

    /**
     * True while the matching request is live; each one guards its entry point against a second
     * call.
     */
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private V mView;

    private List<M> mData = new ArrayList<>(DEF_LIMIT);

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * The last request started; it is kept after it finishes, so each later request passes through
     * the cancel step.
     */
    private Subscription mCurrentSubscription;

    public void initialize() {
        takeAction(obtainAction(LoadRefreshView.ACTION_INIT));
    }

    public void refresh() {
        // Refused while a refresh is live or an initial load is running.
        if (mAllowRefresh && !mRefreshing) {
            takeAction(obtainAction(LoadRefreshView.ACTION_REFRESH));
        }
    }

    public void loadMore(int arg1) {
        Log.d("chiemy", "loadMore:" + " mAllowLoadMore = " + mAllowLoadMore + ", mLoadingMore = " + mLoadingMore);
        // Refused while a load-more is live, an initial load is running, or
        // setAllowLoadMore(false) is in effect; arg1 becomes the offset given to doLoadMore.
        if (mAllowLoadMore && !mLoadingMore) {
            Action action = obtainAction(LoadRefreshView.ACTION_LOAD_MORE);
            action.arg1 = arg1;
            takeAction(action);
        }
    }

    private Action obtainAction(int what) {
        // obj starts as the view and is overwritten by the emitted item or the error.
        Action action = Action.obtain(mView);
        action.what = what;
        return action;
    }

    public void takeAction(final Action action) {
        // With no attached view the action is dropped.
        if (mView != null) {
            Observable<M> o = null;

            // An unknown what calls no Start callback and leaves o null.
            switch (action.what) {
                case LoadRefreshView.ACTION_INIT:
                    mAllowRefresh = false;
                    mAllowLoadMore = false;
                    mView.onInitStart();
                    o = doInitialize();
                    break;
                case LoadRefreshView.ACTION_REFRESH:
                    mRefreshing = true;
                    mView.onRefreshStart();
                    o = doRefresh();
                    break;
                case LoadRefreshView.ACTION_LOAD_MORE:
                    mLoadingMore = true;
                    mView.onLoadMoreStart();
                    o = doLoadMore(action.arg1);
                    break;
            }

            // onNext and onError only record the outcome on the shared Action; doAfterTerminate
            // reads it once the stream ends, so with several items only the last one reaches the
            // view.
            Action1<M> onNext = new Action1<M>() {
                @Override
                public void call(M m) {
                    action.obj = m;
                    action.success = true;
                }
            };

            Action1<Throwable> onError = new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    action.obj = throwable;
                    action.success = false;
                }
            };

            Action0 doAfterTerminate = new Action0() {
                @Override
                public void call() {
                    // Skips the view callbacks once detachView has cleared the view.
                    if (mView == null) {
                        return;
                    }

                    switch (action.what) {
                        case LoadRefreshView.ACTION_INIT:
                            // Init resets all four flags, re-enabling refresh and load-more.
                            mAllowRefresh = true;
                            mAllowLoadMore = true;
                            mRefreshing = false;
                            mLoadingMore = false;
                            if (action.success) {
                                mView.onInitDone(null, (M) action.obj);
                            } else {
                                mView.onInitDone((Throwable) action.obj, null);
                            }
                            break;
                        case LoadRefreshView.ACTION_REFRESH:
                            // A finished refresh re-enables load-more even if
                            // setAllowLoadMore(false) was called earlier.
                            mAllowLoadMore = true;
                            mRefreshing = false;
                            if (action.success) {
                                mView.onRefreshDone(null, (M) action.obj);
                            } else {
                                mView.onRefreshDone((Throwable) action.obj, null);
                            }
                            break;
                        case LoadRefreshView.ACTION_LOAD_MORE:
                            mLoadingMore = false;
                            if (action.success) {
                                mView.onLoadMoreDone(null, (M) action.obj);
                            } else {
                                mView.onLoadMoreDone((Throwable) action.obj, null);
                            }
                            break;
                    }
                }
            };

            // A null observable becomes an error stream, so the view still gets a Done callback
            // carrying ActionObservableNullException.
            Observable<M> observable = o == null
                    ? Observable.<M>error(new ActionObservableNullException(getErrorMsg(action.what), action.what))
                    : o;
            // Cancels the previous request and sets both flags from the new action alone. Example:
            // a refresh started during a load-more unsubscribes it and leaves mRefreshing true and
            // mLoadingMore false, so the flag left by the cancelled load-more is cleared.
            if (mCurrentSubscription != null) {
                mCurrentSubscription.unsubscribe();
                mCompositeSubscription.remove(mCurrentSubscription);
                mRefreshing = action.what == LoadRefreshView.ACTION_REFRESH;
                mLoadingMore = action.what == LoadRefreshView.ACTION_LOAD_MORE;
            }
            // Work runs on the io scheduler; map, the Done handling and the view calls all run on
            // the main thread.
            mCurrentSubscription = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<M, M>() {
                        @Override
                        public M call(M m) {
                            // Runs on the main thread. Init and refresh clear mData on each item,
                            // while load-more appends; a refresh that emits two items leaves one
                            // in mData.
                            if (action.what != LoadRefreshView.ACTION_LOAD_MORE) {
                                mData.clear();
                            }
                            mData.add(m);
                            return m;
                        }
                    })
                    .doAfterTerminate(doAfterTerminate)
                    .subscribe(onNext, onError);
            mCompositeSubscription.add(mCurrentSubscription);
        }
    }

    private String getErrorMsg(int what) {
        // Unknown codes give an empty message.
        String msg = "";
        switch (what) {
            case LoadRefreshView.ACTION_INIT:
                msg = "doInitialize() return null";
                break;
            case LoadRefreshView.ACTION_REFRESH:
                msg = "doRefresh() return null";
                break;
            case LoadRefreshView.ACTION_LOAD_MORE:
                msg = "doLoadMore() return null";
                break;
        }
        return msg;
    }

    /***
     * @return 初始化使用的 {@link Observable}。
     */
    protected abstract Observable<M> doInitialize();

    /***
     * @return 刷新使用的 {@link Observable}。
     */
    protected abstract Observable<M> doRefresh();

    /***
     * @param offset 加载更多的起始位置。
     * @return 加载更多使用的 {@link Observable}。
     */
    protected abstract Observable<M> doLoadMore(int offset);

    public void setAllowLoadMore(boolean allowLoadMore) {
        mAllowLoadMore = allowLoadMore;
    }

    public int getLimitSize() {
        return mLimitSize;
    }

    public void setLimitSize(int limitSize) {
        mLimitSize = limitSize;
    }

    public V getView() {
        return mView;
    }

    /**
     * The live list that the map step fills; callers see later changes.
     */
    public List<M> getData() {
        return mData;
    }

    @Override
    public void attachView(V view) {
        mView = view;
        // A fresh CompositeSubscription is needed because one that has been unsubscribed, as
        // detachView does, unsubscribes anything added to it afterwards.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        mView = null;
        // Cancels all requests added since attachView.
        mCompositeSubscription.unsubscribe();
    }


}
