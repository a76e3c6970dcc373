/*
 * Abstract user list that plays the view role of UserListContract. loadData turns on the refresh
 * indicator, gets a UserListDataSource from the subclass, attaches this fragment and starts it.
 * Full loads and refreshes from the data source go to onDataRefreshed, and extra pages go to
 * appendData. Swipe refresh and load-more are forwarded to the same data source, which
 * onDestroyView detaches.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.explore.adapter.SimpleUserAdapter;
import com.solsator.fitzero.ui.explore.contract.UserListContract;
import com.solsator.fitzero.ui.explore.presenter.UserListDataSource;
import com.solsator.fitzero.ui.fragment.UserListFragment;
import com.solsator.fitzero.ui.profile.adapter.UserListAdapter;
import com.solsator.fitzero.ui.widget.DividerItemDecoration;

import java.util.List;

public abstract class SimpleUserListFragment extends UserListFragment<UserResult> implements UserListContract.UserListView {

  private UserListDataSource mPresenter;

  @Override
  protected BaseFeedAdapter createItemAdapter() {
    return createUserAdapter();
  }

  @Override
  protected RecyclerView.Adapter createAdapter() {
    return createUserAdapter();
  }

  @Override
  protected UserListAdapter<UserResult> createUserAdapter() {
    return new SimpleUserAdapter();
  }

  @Override
  protected RecyclerView.ItemDecoration createItemDecoration() {
    // Rows are separated by a DividerItemDecoration drawn with the R.color.line color resource.
    return new DividerItemDecoration(getActivity(), 1, R.color.line, 1);
  }

  @Override
  protected void loadData() {
    setRefreshing(true);

    // A fresh data source is built on every loadData call. onRefresh and onLoadMoreItems need it,
    // so loadData must run before them.
    mPresenter = createPresenter();
    mPresenter.attachView(this);
    mPresenter.start();
  }

  @Override
  public void onRefresh() {
    mPresenter.refresh();
  }

  @Override
  protected void onLoadMoreItems(int offset) {
    super.onLoadMoreItems(offset);
    mPresenter.loadMore(offset);
  }

  @Override
  public void showUsers(List<UserResult> data) {
    setRefreshing(false);
    // showUsers and refreshUsers behave the same way: each clears the indicator and replaces the
    // list through onDataRefreshed.
    onDataRefreshed(data);
  }

  @Override
  public void appendUsers(List<UserResult> data) {
    setRefreshing(false);
    // Unlike SelectedFeedFragment, appending also clears the refresh indicator.
    appendData(data);
  }

  @Override
  public void refreshUsers(List<UserResult> data) {
    setRefreshing(false);
    onDataRefreshed(data);
  }

  @Override
  public void showError(Throwable throwable) {
    // All three error callbacks only stop the refresh indicator. They leave the current rows in
    // place and show no message or empty view.
    setRefreshing(false);
  }

  @Override
  public void showLoadMoreError(Throwable throwable) {
    setRefreshing(false);
  }

  @Override
  public void showRefreshError(Throwable throwable) {
    setRefreshing(false);
  }

  protected abstract UserListDataSource createPresenter();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Null when the view is destroyed before loadData has run.
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }
}
