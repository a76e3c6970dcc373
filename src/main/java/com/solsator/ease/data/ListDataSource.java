package com.solsator.ease.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The rows of a paged list. A subclass says how to fetch one page (loadPage); this class keeps the
 * rows: load and refresh fetch the first page and replace them, loadMore fetches the page after
 * the last row and appends it. A page shorter than the page size is the last one, and loadMore
 * then does nothing until the next refresh. One request runs at a time: a load or refresh cancels
 * the one in flight, and loadMore is ignored while another request runs. Pages are fetched on the
 * io scheduler and delivered on the main thread.
 */
public abstract class ListDataSource<T> {

    public static final int DEFAULT_PAGE_SIZE = 20;

    private static final int LOAD = 0;
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;

    private final List<T> mItems = new ArrayList<>();
    private final List<ListDataListener<T>> mListeners = new ArrayList<>();
    private final int mPageSize;

    private Subscription mRequest;
    private boolean mLoading;
    private boolean mHasMore = true;

    public ListDataSource() {
        this(DEFAULT_PAGE_SIZE);
    }

    public ListDataSource(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * @param offset   number of rows already shown (0 for the first page)
     * @param pageSize rows a full page holds
     */
    protected abstract Observable<List<T>> loadPage(int offset, int pageSize);

    public void load() {
        request(LOAD);
    }

    public void refresh() {
        request(REFRESH);
    }

    public void loadMore() {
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
     * Drops every row and request; the next load starts from the first page.
     */
    public void reset() {
        cancel();
        mItems.clear();
        mHasMore = true;
        for (ListDataListener<T> listener : listeners()) {
            listener.onReset();
        }
    }

    public List<T> getItems() {
        return Collections.unmodifiableList(mItems);
    }

    public int getCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void addListDataListener(ListDataListener<T> listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListDataListener(ListDataListener<T> listener) {
        mListeners.remove(listener);
    }

    /**
     * Makes the listener the only one; null leaves none.
     */
    public void setListDataListener(ListDataListener<T> listener) {
        mListeners.clear();
        addListDataListener(listener);
    }

    private void request(final int what) {
        cancel();
        mLoading = true;
        final int offset = what == LOAD_MORE ? mItems.size() : 0;
        for (ListDataListener<T> listener : listeners()) {
            started(listener, what);
        }
        Observable<List<T>> page = loadPage(offset, mPageSize);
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
        mHasMore = data.size() >= mPageSize;
        List<T> items = getItems();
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
        List<T> items = getItems();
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

    /**
     * What a list screen hears from its rows. Screens name these events their own way, so each
     * name is called at its event and a screen overrides the names it uses: the first load
     * (onLoadStart ... onLoadFinish), a refresh (onRefreshStart ... onRefreshFinish), the next page
     * (onLoadMoreStart ... onLoadMoreFinish); each end carries the error (null on success) and all
     * rows. Errors are also told through the ...Error/...Failed names, an empty list through
     * onDataEmpty/onEmpty, and the last page through onNoMoreData.
     */
    public interface ListDataListener<T> {

        default void onLoadStart() {
        }

        default void onStartLoading() {
        }

        default void onLoadStarted() {
        }

        default void onInitialLoadStart() {
        }

        default void onLoadFinish(Throwable e, List<T> data) {
        }

        default void onLoadComplete(Throwable e, List<T> data) {
        }

        default void onDataLoaded(Throwable e, List<T> data) {
        }

        default void onLoadSuccess() {
        }

        default void onLoadFinish() {
        }

        default void onLoadFinished() {
        }

        default void onInitialLoadEnd() {
        }

        default void onLoadEnd() {
        }

        default void onLoadError(Throwable e, List<T> data) {
        }

        default void onInitialLoadError(Throwable e, List<T> data) {
        }

        default void onDataFailed(Throwable e, List<T> data) {
        }

        default void onRefreshStart() {
        }

        default void onRefreshStarted() {
        }

        default void onReloadStart() {
        }

        default void onRefreshFinish(Throwable e, List<T> data) {
        }

        default void onRefreshComplete(Throwable e, List<T> data) {
        }

        default void onRefreshFinished(Throwable e, List<T> data) {
        }

        default void onDataRefreshed(Throwable e, List<T> data) {
        }

        default void onRefreshSuccess(Throwable e, List<T> data) {
        }

        default void onReloadSuccess() {
        }

        default void onRefreshFinished() {
        }

        default void onRefreshEnd() {
        }

        default void onRefreshError(Throwable e, List<T> data) {
        }

        default void onRefreshFailed(Throwable e, List<T> data) {
        }

        default void onReloadError(Throwable e, List<T> data) {
        }

        default void onLoadMoreStart() {
        }

        default void onLoadMoreFinish(Throwable e, List<T> data) {
        }

        default void onLoadMoreComplete(Throwable e, List<T> data) {
        }

        default void onLoadMoreFinished(Throwable e, List<T> data) {
        }

        default void onLoadMoreEnd() {
        }

        default void onLoadMoreError(Throwable e, List<T> data) {
        }

        default void onMoreError(Throwable e, List<T> data) {
        }

        default void onLoadMoreFailed(Throwable e, List<T> data) {
        }

        default void onDataChanged() {
        }

        default void onDataEmpty() {
        }

        default void onEmpty() {
        }

        default void onNoMoreData() {
        }

        default void onReset() {
        }

        /**
         * For a source that first shows rows it kept from an earlier run; this one keeps none, so
         * it never calls these two.
         */
        default void onCacheLoadStart() {
        }

        default void onCacheLoadFinish(Throwable e, List<T> data) {
        }
    }
}
