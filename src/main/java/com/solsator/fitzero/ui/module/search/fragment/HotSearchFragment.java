/*
 * Shows the hot-search terms in a list under a fixed header, with refresh and paging turned off,
 * and opens each term's custom URL when it is tapped. initData creates the presenter, attaches
 * this fragment and requests the list. The presenter reports back through showContent, which
 * replaces the adapter data. The loading, error and empty callbacks do nothing, so a failed or
 * empty load leaves the list as it was. The presenter is detached in onDestroyView.
 */
package com.solsator.fitzero.ui.module.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.config.HotSearch;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.search.adapter.HotSearchAdapter;
import com.solsator.fitzero.ui.module.search.contract.HotSearchContract;
import com.solsator.fitzero.ui.module.search.presenter.HotSearchPresenter;

import java.util.List;

public class HotSearchFragment extends SwipeRecyclerViewBaseAdapterFragment<HotSearch> implements HotSearchContract.HotSearchView, BaseQuickAdapter.OnItemClickListener {

    private HotSearchAdapter mAdapter;
    private HotSearchContract.Presenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRefreshEnable(false);
        setLoadMoreEnable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundResource(R.color.white);
    }

    @Override
    protected HotSearchAdapter createAdapter() {
        mAdapter = new HotSearchAdapter();

        // Inflated against the RecyclerView with attachToRoot false, so layout params come from
        // the RecyclerView while the adapter adds the view as its header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_search_header, getRecyclerView(), false);
        mAdapter.addHeaderView(headerView);
        return mAdapter;
    }

    @Override
    protected void initData() {
        mPresenter = new HotSearchPresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.getHotSearchs();
    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @Override
    public void dismissLoading(boolean isRefresh) {

    }

    @Override
    public void showContent(List<HotSearch> data) {
        mAdapter.setNewData(data);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void onItemClick(View view, int position, HotSearch item) {
        super.onItemClick(view, position, item);

        // The tap is tracked before navigating. The logged content joins name and custom URL with
        // a plus, for example name yoga and URL u give yoga+u.
        getEvent("大搜页面 - 热搜词 - 点击")
                .put("热搜词内容", item.getName() + "+" + item.getCustomUrl())
                .track();

        JumpUtils.jump(getActivity(), item.getCustomUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with attachView in initData, so the presenter stops calling into a view that no
        // longer exists.
        mPresenter.detachView();
    }
}
