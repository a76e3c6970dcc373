package com.solsator.ease.data;

import com.solsator.ease.data.ListDataSource.ListDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The rows of a paged list and their loads. A subclass says how to fetch: load (the first page),
 * refresh (the first page again) and loadMore (the page after the rows held, see getLoadedCount);
 * startLoad, startRefresh and startLoadMore run them. A load or refresh replaces
 * the rows, loadMore appends its page; an empty page is the last one, and startLoadMore does
 * nothing after it until the next refresh. One request runs at a time: a load or refresh cancels
 * the one in flight, startLoadMore is ignored while another runs. Pages are fetched on the io
 * scheduler and told to the listeners on the main thread.
 */
public abstract class ListData<T> {

    private static final int LOAD = 0;
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;

    private final List<T> mItems = new ArrayList<>();
    private final List<ListDataListener<T>> mListeners = new ArrayList<>();

    private Subscription mRequest;
    private boolean mLoading;
    private boolean mHasMore = true;

    public abstract Observable<List<T>> load();

    public abstract Observable<List<T>> refresh();

    public abstract Observable<List<T>> loadMore();

    public void startLoad() {
        request(LOAD);
    }

    public void startRefresh() {
        request(REFRESH);
    }

    public void startLoadMore() {
        if (!mLoading && mHasMore) {
            request(LOAD_MORE);
        }
    }

    /**
     * Stops the request in flight; its result is dropped.
     */
    public void cancel() {
        if (mRequest != null) {
            mRequest.unsubscribe();
            mRequest = null;
        }
        mLoading = false;
    }

    /**
     * Drops the row (one the list showed that is gone), and tells the listeners.
     */
    public void remove(T item) {
        if (mItems.remove(item)) {
            for (ListDataListener<T> listener : listeners()) {
                listener.onDataChanged();
            }
        }
    }

    public List<T> getList() {
        return Collections.unmodifiableList(mItems);
    }

    /**
     * The rows held, which is the offset of the next page.
     */
    public int getLoadedCount() {
        return mItems.size();
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void addListDataListener(ListDataListener<T> listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private void request(final int what) {
        cancel();
        mLoading = true;
        for (ListDataListener<T> listener : listeners()) {
            started(listener, what);
        }
        Observable<List<T>> page = what == LOAD ? load() : what == REFRESH ? refresh() : loadMore();
        mRequest = page.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> data) {
                        onPage(what, data == null ? Collections.<T>emptyList() : data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(what, throwable);
                    }
                });
    }

    private void onPage(int what, List<T> data) {
        mLoading = false;
        mRequest = null;
        if (what != LOAD_MORE) {
            mItems.clear();
        }
        mItems.addAll(data);
        mHasMore = !data.isEmpty();
        List<T> items = getList();
        for (ListDataListener<T> listener : listeners()) {
            finished(listener, what, null, items);
            listener.onDataChanged();
            if (items.isEmpty()) {
                listener.onDataEmpty();
                listener.onEmpty();
            }
            if (!mHasMore) {
                listener.onNoMoreData();
            }
        }
    }

    private void onError(int what, Throwable throwable) {
        mLoading = false;
        mRequest = null;
        List<T> items = getList();
        for (ListDataListener<T> listener : listeners()) {
            failed(listener, what, throwable, items);
            finished(listener, what, throwable, items);
        }
    }

    private List<ListDataListener<T>> listeners() {
        return new ArrayList<>(mListeners);
    }

    private static <T> void started(ListDataListener<T> listener, int what) {
        switch (what) {
            case LOAD:
                listener.onLoadStart();
                listener.onStartLoading();
                listener.onLoadStarted();
                listener.onInitialLoadStart();
                break;
            case REFRESH:
                listener.onRefreshStart();
                listener.onRefreshStarted();
                listener.onReloadStart();
                break;
            default:
                listener.onLoadMoreStart();
                break;
        }
    }

    private static <T> void failed(ListDataListener<T> listener, int what, Throwable e, List<T> items) {
        switch (what) {
            case LOAD:
                listener.onLoadError(e, items);
                listener.onInitialLoadError(e, items);
                listener.onDataFailed(e, items);
                break;
            case REFRESH:
                listener.onRefreshError(e, items);
                listener.onRefreshFailed(e, items);
                listener.onReloadError(e, items);
                listener.onDataFailed(e, items);
                break;
            default:
                listener.onLoadMoreError(e, items);
                listener.onMoreError(e, items);
                listener.onLoadMoreFailed(e, items);
                break;
        }
    }

    /**
     * e is null when the page arrived.
     */
    private static <T> void finished(ListDataListener<T> listener, int what, Throwable e, List<T> items) {
        switch (what) {
            case LOAD:
                listener.onLoadFinish(e, items);
                listener.onLoadComplete(e, items);
                listener.onDataLoaded(e, items);
                if (e == null) {
                    listener.onLoadSuccess();
                }
                listener.onLoadFinish();
                listener.onLoadFinished();
                listener.onInitialLoadEnd();
                listener.onLoadEnd();
                break;
            case REFRESH:
                listener.onRefreshFinish(e, items);
                listener.onRefreshComplete(e, items);
                listener.onRefreshFinished(e, items);
                listener.onDataRefreshed(e, items);
                if (e == null) {
                    listener.onRefreshSuccess(null, items);
                    listener.onReloadSuccess();
                }
                listener.onRefreshFinished();
                listener.onRefreshEnd();
                break;
            default:
                listener.onLoadMoreFinish(e, items);
                listener.onLoadMoreComplete(e, items);
                listener.onLoadMoreFinished(e, items);
                listener.onLoadMoreEnd();
                break;
        }
    }
}
