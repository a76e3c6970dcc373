/*
 * Shows the discovery feed as a two-column grid with a header holder above it, and wires header
 * taps and reminder badges to PlazaPresenter. The fragment's load callbacks log which page loaded.
 * Scroll offsets are summed so scrollToTop can scroll back and then refresh. createAdapter needs
 * the recycler view to exist, because the header holder is created against it.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.component.ref.ClassNameCallback;
import com.solsator.fitzero.component.ref.RefUtil;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.holder.PlazaHeaderHolder;
import com.solsator.fitzero.ui.widget.MainViewPager;

import java.util.List;

public class PlazaFragment extends LoadRefreshRecyclerViewBaseFragment<FeedTimeLineItemModelWrapper> implements MainViewPager.ScrollablePager, ClassNameCallback, NestedFragmentHelper.NestedFragment, PlazaView {

    private static final int SPAN_COUNT = 2;

    private int mPageNum;
    /**
     * Running sum of vertical scroll deltas; scrolling up subtracts, so it tracks the current
     * offset from the top.
     */
    private int mScrollDistance;
    private boolean mIsVisibleToUser;

    @BindDimen(R.dimen.dimen_8)
    int mPaddingLeft;

    @BindDimen(R.dimen.dimen_15)
    int mPaddingTop;

    private PlazaHeaderHolder mHeaderHolder;

    private PlazaPresenter mPlazaPresenter;

    public static PlazaFragment newInstance() {
        return new PlazaFragment();
    }

    @Override
    protected PlazaPresenter createPresenter() {
        // Kept in a typed field so header clicks can call the presenter's view methods directly.
        mPlazaPresenter = new PlazaPresenter();
        return mPlazaPresenter;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.setBackgroundResource(R.color.white);
        // Equal horizontal padding on both sides gives the grid side gutters, and turning off
        // clip-to-padding lets items scroll through the padding instead of being cut at it.
        recyclerView.setPadding(mPaddingLeft, 0, mPaddingLeft, 0);
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> createAdapter() {

        DoubleRowFeedAdapter adapter = new DoubleRowFeedAdapter();

        mHeaderHolder = PlazaHeaderHolder.create(getRecyclerView());
        mHeaderHolder.setOnClickListener(this::onHeaderClick);
        adapter.addHeader(mHeaderHolder);

        View header = adapter.getHeaderLayout();
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        if (layoutParams instanceof RecyclerView.MarginLayoutParams) {
            ((RecyclerView.MarginLayoutParams) layoutParams).setMargins(-mPaddingLeft - 1, 0, -mPaddingLeft - 1, 0);
            header.setLayoutParams(layoutParams);
        }

        // Items with feed type 20 take both grid columns and all others take one. A position
        // outside the data list, checked first, falls back to one column.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            List<FeedTimeLineItemModelWrapper> data = adapter.getData();
            if (position >= 0 && position < data.size()) {
                return data.get(position).getFeedType() == 20 ? 2 : 1;
            }
            return 1;
        });

        return adapter;
    }

    final void onHeaderClick(View v) {
        // Each header entry tells the presenter to record its reminder as viewed, so the badge is
        // not shown again for the same reminder window.
        if (v.getId() == R.id.tv_challenge) {
            mPlazaPresenter.viewChallenge();
        } else if (v.getId() == R.id.tv_loss_fat) {
            mPlazaPresenter.viewLossFat();
        } else if (v.getId() == R.id.plaza_special_topic) {
            mPlazaPresenter.viewTopic();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), SPAN_COUNT);
    }

    @Override
    public DoubleRowFeedAdapter getAdapter() {
        return (DoubleRowFeedAdapter) super.getAdapter();
    }

    @Override
    public void scrollToTop() {
        if (getUserVisibleHint() && getRecyclerView() != null) {
            // Scrolls up by the accumulated distance: 1200px down then 200px up leaves 1000, so it
            // scrolls by -1000.
            getRecyclerView().smoothScrollBy(0, -mScrollDistance);
            setRefreshing(true);
            // The refresh starts 500 ms later, after the spinner is shown and the scroll has
            // begun.
            getRecyclerView().postDelayed(() -> onRefresh(), 500);
        }
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mScrollDistance += dy;
    }

    @Override
    public void showHeader(Bundle bundle) {
        mHeaderHolder.onBind(bundle);
    }

    @Override
    public void onInitDone(Throwable e, List<FeedTimeLineItemModelWrapper> data) {
        super.onInitDone(e, data);
        if (e == null) {
            // Init and refresh both reset the logged page to 0, and each successful load more adds
            // one.
            addPageNumLog(0);
        }
    }

    @Override
    public void onLoadMoreDone(Throwable e, List<FeedTimeLineItemModelWrapper> data) {
        super.onLoadMoreDone(e, data);
        if (e == null) {
            addPageNumLog(mPageNum + 1);
        }
    }

    @Override
    public void onRefreshDone(Throwable e, List<FeedTimeLineItemModelWrapper> data) {
        super.onRefreshDone(e, data);
        if (e == null) {
            addPageNumLog(0);
        }
    }

    @Override
    public void showNewChallengeReminder() {
        mHeaderHolder.showNewChallengeReminder();
    }

    @Override
    public void showNewLossFatReminder() {
        mHeaderHolder.showNewLossFatReminder();
    }

    @Override
    public void showNewTopicReminder() {
        mHeaderHolder.showNewTopicReminder();
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public String getDesc() {
        return "发现 - 发现页面";
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            ZhuGeIO.Event.id("发现页面 - 展示").track();
            RefUtil.addCurrentFragmentToStack(this);
        }
        // Runs on both visible and hidden changes, after the visibility flag is stored.
        prepareFetchData(false);
    }

    private void addPageNumLog(int pageNum) {
        mPageNum = pageNum;
        ZhuGeIO.Event.id("发现 - 加载 - 成功")
                .put("页数", String.valueOf(pageNum))
                .track();
    }

    @Override
    public boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }
}
