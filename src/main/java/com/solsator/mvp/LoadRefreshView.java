/*
 * Start and Done callbacks for the three action codes; Done gets a throwable and null on failure,
 * or null and data on success.
 */
package com.solsator.mvp;

public interface LoadRefreshView<M> extends MvpView {

    int ACTION_INIT = 0;
    int ACTION_REFRESH = 1;
    int ACTION_LOAD_MORE = 2;

    void onInitStart();

    void onInitDone(Throwable throwable, M data);

    void onRefreshStart();

    void onRefreshDone(Throwable throwable, M data);

    void onLoadMoreStart();

    void onLoadMoreDone(Throwable throwable, M data);

}
