package com.solsator.ease.data;

import java.util.List;

/**
 * Holds the listener through which a paged list (ListData, and the adapters on it) tells its
 * screen of its loads.
 */
public final class ListDataSource {

    private ListDataSource() {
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
    }
}
