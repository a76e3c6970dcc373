/*
 * Binds a swipe-refresh list fragment to a LoadRefreshPresenter that fetches pages of M. onCreate
 * creates the presenter, gives it the page size and attaches the fragment as its view. The first
 * lazy load starts initialize, swipes start refresh, and load-more passes the offset on. The
 * presenter reports back through the start and done callbacks, where results replace or extend the
 * list, and errors show a network toast or end paging. onDestroy detaches the view.
 */
package com.solsator.fitzero.ui.module.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.mvp.ActionObservableNullException;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

public abstract class LoadRefreshRecyclerViewBaseFragment<M> extends SwipeRecyclerViewBaseAdapterFragment<M> implements LoadRefreshView<List<M>> {

    private LoadRefreshPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.setLimitSize(getLimitSizePerPage());
        mPresenter.attachView(this);
    }

    protected abstract LoadRefreshPresenter<? extends LoadRefreshView<List<M>>, List<M>> createPresenter();

    protected LoadRefreshPresenter<LoadRefreshView<List<M>>, List<M>> getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setLimitSizePerPage(int limitSizePerPage) {
        super.setLimitSizePerPage(limitSizePerPage);
        // Null check because this can run before onCreate creates the presenter; the superclass
        // call still runs in that case.
        if (mPresenter != null) {
            mPresenter.setLimitSize(limitSizePerPage);
        }
    }

    public void refresh() {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    public void loadMore() {
        onLoadMoreRequested();
    }

    @Override
    public void onRefresh() {
        // Unlike refresh(), there is no null check here; this relies on onCreate having created
        // the presenter.
        mPresenter.refresh();
    }

    @Override
    public void onInitStart() {
        setRefreshing(true);
    }

    @Override
    public void onInitDone(Throwable e, List<M> data) {
        setRefreshing(false);
        if (e == null) {
            setNewData(data);
        } else {
            ToastUtils.showNetworkError(e);
        }
    }

    @Override
    protected void onLoadMore(int offset) {
        super.onLoadMore(offset);
        if (mPresenter != null) {
            mPresenter.loadMore(offset);
        }
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreDone(Throwable e, List<M> data) {
        // A null error appends the page. ActionObservableNullException is treated as no more pages
        // and turns load-more off, and any other error marks the load-more attempt as failed.
        if (e == null) {
            addData(data);
        } else if (e instanceof ActionObservableNullException) {
            // end
            getAdapter().setEnableLoadMore(false);
        } else {
            // error
            loadMoreFail();
        }
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshDone(Throwable e, List<M> data) {
        setRefreshing(false);
        if (e == null) {
            setNewData(data);
        } else {
            ToastUtils.showNetworkError(e);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The initial fetch waits for the lazy-load point rather than onCreate, and its progress
        // comes back through onInitStart and onInitDone.
        mPresenter.initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
