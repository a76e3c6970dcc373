/*
 * Shows a list of hot search terms under a fixed header and opens a term's link when it is tapped.
 * createAdapter builds the adapter with the header and this fragment as click listener. loadData
 * then creates the presenter, attaches this fragment as its display and requests the terms, which
 * come back through showHotSearches into the adapter. The loading, error and empty callbacks are
 * left empty, so a failed load leaves the list unchanged.
 */
package com.solsator.fitzero.ui.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.data.bean.model.HotSearch;
import com.solsator.fitzero.ui.adapter.LoadMoreListener;
import com.solsator.fitzero.ui.base.RecyclerViewFragment;
import com.solsator.fitzero.ui.search.adapter.HotSearchAdapter;
import com.solsator.fitzero.ui.search.contract.HotSearchContract;
import com.solsator.fitzero.ui.search.presenter.HotSearchPresenter;

import java.util.List;

public class HotSearchFragment extends RecyclerViewFragment implements LoadMoreListener<HotSearch>, HotSearchContract.Display {
    private HotSearchAdapter hotSearchAdapter;

    private HotSearchContract.Presenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // White background for the whole fragment view.
        view.setBackgroundResource(R.color.white);
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        hotSearchAdapter = new HotSearchAdapter();

        // Inflated against the RecyclerView but not attached (false), so the header gets list
        // layout params and the adapter alone places it.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_search_header,getRecyclerView(),false);
        hotSearchAdapter.addHeaderView(header);

        // This fragment is the LoadMoreListener, so taps arrive in onItemClick with the bound
        // HotSearch item.
        hotSearchAdapter.setOnItemClickListener(this);

        return hotSearchAdapter;
    }

    @Override
    public void onItemClick(View view, int position, HotSearch item) {
        // Logs the term as name and custom URL joined by '+': a term named abs with URL u is sent
        // as "abs+u". The event is sent before navigating.
        buildEvent("大搜页面 - 热搜词 - 点击")
                .put("热搜词内容", item.getName() + "+" + item.getCustomUrl())
                .send();
        JumpUtils.jump(getActivity(), item.getCustomUrl());
    }

    @Override
    protected void loadData() {
        // A new presenter is made on each loadData call and attached before the request, so its
        // answer can reach showHotSearches.
        presenter = new HotSearchPresenter(getActivity());
        presenter.attachView(this);
        presenter.loadHotSearches();
    }

    @Override
    public void showLoading(boolean empty) {

    }

    @Override
    public void hideLoading(boolean loadMoreEnabled) {

    }

    @Override
    public void showHotSearches(List<HotSearch> data) {
        // Hands the whole term list to the adapter built in createAdapter.
        hotSearchAdapter.setData(data);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the presenter from delivering results to a fragment whose views are
        // gone.
        presenter.detachView();
    }
}
