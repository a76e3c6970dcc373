/*
 * Shows the discovery page through a PlazaPresenter and a DoubleRowFeedAdapter with one header
 * row. onCreate builds the presenter and sets this fragment as listener on its paged data source.
 * The adapter reads items from the presenter and calls this fragment, as HeaderProvider, to create
 * and bind the header. Load callbacks stop the spinner and send load-success analytics with a page
 * number, and currentPage keeps that number for the next load-more.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.ease.adapter.header.HeaderAdapter;
import com.solsator.ease.data.PagedDataSource;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.component.tracking.PageNameProvider;
import com.solsator.fitzero.component.tracking.PageTracker;
import com.solsator.fitzero.data.bean.event.RecyclerViewRefreshEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.adapter.DoubleRowFeedAdapter;
import com.solsator.fitzero.ui.explore.model.PlazaPresenter;
import com.solsator.fitzero.ui.holder.PlazaHeaderHolder;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PlazaFragment2 extends SwipeRefreshRecyclerViewFragment implements
        HeaderAdapter.HeaderProvider, PagedDataSource.Listener<FeedTimeLineItemModel>,
        NestedFragmentHelper.NestedFragment,
        PageNameProvider,
        MainViewPager.MainPageListener {

    private PlazaPresenter presenter;
    private int currentPage;

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Goes through getFeedAdapter, which reads the base class's adapter, so callers get the
        // DoubleRowFeedAdapter.
        return getFeedAdapter();
    }

    public static PlazaFragment2 newInstance() {
        return new PlazaFragment2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createAdapter and createLayoutManager both read presenter. It is set up here together
        // with the listener that receives load results.
        presenter = new PlazaPresenter();
        presenter.getDataSource().setListener(this);
    }

    @Override
    public void onDestroyView() {
        // The adapter may not exist yet. When it does, this fragment is removed as its listener
        // before the RecyclerView is released.
        if (getFeedAdapter() != null) {
            getFeedAdapter().removeListener(this);
        }
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plaza;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        DoubleRowFeedAdapter adapter = new DoubleRowFeedAdapter(getActivity());
        // The presenter supplies items, and the cast picks the HeaderProvider overload so this
        // fragment supplies the header row.
        adapter.setItemStore(presenter);
        adapter.setListener((HeaderAdapter.HeaderProvider) this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new DoubleRowFeedAdapter.LayoutManager(getActivity(), presenter, 1);
    }

    public DoubleRowFeedAdapter getFeedAdapter() {
        return (DoubleRowFeedAdapter) super.getAdapter();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and scrollToTopAndRefresh both reload through the adapter's refresh.
        getFeedAdapter().refresh();
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (getUserVisibleHint() && getRecyclerView() != null) {
            // Jumps to the top without animation, shows the spinner, then refreshes 500 ms later
            // on the RecyclerView's handler.
            getRecyclerView().getLayoutManager().scrollToPosition(0);
            setRefreshing(true);
            getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return PlazaHeaderHolder.create(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int headIndex) {
        // Binds only once the presenter has selections; before that the holder stays as created.
        if (presenter.getPlazaSelections() != null) {
            ((PlazaHeaderHolder) holder).bind(presenter.getPlazaSelections());
        }
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public int getHeaderType(int headerIndex) {
        // isHeaderType must test the same 100 returned here, or the adapter would not recognise
        // the single header at index 0.
        return 100;
    }

    @Override
    public boolean isHeaderType(int viewType) {
        return viewType == 100;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoadSuccess(Throwable throwable, List<FeedTimeLineItemModel> items) {
        setRefreshing(false);
        if (throwable == null) {
            // A successful first page counts as page 0.
            trackPageLoaded(0);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadMoreSuccess(Throwable throwable, List<FeedTimeLineItemModel> items) {
        if (throwable == null) {
            // Each successful load-more reports the page after the last one tracked, e.g. 0, then
            // 1, then 2.
            trackPageLoaded(currentPage + 1);
        }
    }

    @Override
    public void onRefreshStart() {
        setRefreshing(true);
    }

    @Override
    public void onLoadFailed(Throwable throwable, List<FeedTimeLineItemModel> items) {
        // The spinner is stopped on failure as well.
        setRefreshing(false);
        if (throwable == null) {
            trackPageLoaded(0);
        }
    }

    @Override
    public void onLoadEnd() {
    }

    @Subscribe
    public void onRecyclerViewRefresh(RecyclerViewRefreshEvent event) {
        // Passes the bus event's flag to the base class's refresh switch.
        setRefreshEnabled(event.isRefreshEnable());
    }

    @Override
    public String getPageName() {
        return this.getClass().getName();
    }

    @Override
    public String getPageTitle() {
        return "发现 - 发现页面";
    }

    @Override
    public void setUserVisible(boolean visible) {
        if (visible) {
            Analytics.EventBuilder.create("发现页面 - 展示").send();
            PageTracker.trackPage(this);
            AdDialogFragment.show(getFragmentManager());
        }
    }

    private void trackPageLoaded(int pageNum) {
        // Stores pageNum so that the next load-more reports pageNum + 1.
        this.currentPage = pageNum;
        Analytics.EventBuilder.create("发现 - 加载 - 成功")
                .addParam("页数", String.valueOf(pageNum))
                .send();
    }
}
