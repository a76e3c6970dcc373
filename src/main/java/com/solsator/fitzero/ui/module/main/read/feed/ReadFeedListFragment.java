/*
 * Shows the read feed of one tab. newInstance stores the tab id and name in the arguments, and
 * createPresenter reads them back to build a presenter that pages through the plaza repository for
 * that tab. The class also answers the pager's scroll-to-top request by scrolling up, showing the
 * spinner and refreshing. It tracks item clicks with the tab name and records the visibility
 * reported through setUserVisible.
 */
package com.solsator.fitzero.ui.module.main.read.feed;

import android.os.Bundle;
import android.view.View;

import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.widget.MainViewPager;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ReadFeedListFragment extends ReadFeedListBaseFragment
        implements NestedFragmentHelper.NestedFragment, MainViewPager.ScrollablePager {

    private static final String TAB_ID = "tab_id";
    private static final String TAB_NAME = "tab_name";
    /**
     * Set only in createPresenter. Click tracking and getDesc read it, so before createPresenter
     * runs it is null.
     */
    private String mTabName;

    /**
     * Visibility as last reported through setUserVisible, kept apart from getUserVisibleHint.
     */
    private boolean mIsVisibleToUser;

    public static ReadFeedListFragment newInstance(String tabId, String tabName) {
        // The capacity of 2 matches the two keys stored.
        Bundle bundle = new Bundle(2);
        bundle.putString(TAB_ID, tabId);
        bundle.putString(TAB_NAME, tabName);
        ReadFeedListFragment fragment = new ReadFeedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ReadFeedListPresenter createPresenter() {
        final String tabId = getArguments().getString(TAB_ID);
        mTabName = getArguments().getString(TAB_NAME);

        return new ReadFeedListPresenter() {
            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> getObservable(int start) {
                // Asks for one page of getLimitSize() items, starting at offset start, for this
                // tab.
                return RepositoryFactory.getPlazaRepo()
                        .getPlazaTabReadList(tabId, getLimitSize(), start)
                        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> respData) {
                                // Unwraps the response so the presenter sees only the list. If the
                                // list is null or empty, the presenter stops load-more.
                                return respData.getData();
                            }
                        });
            }
        };
    }

    @Override
    public void scrollToTop() {
        // Only the tab currently visible to the user reacts, so the other pages in the pager keep
        // their scroll position.
        if (getUserVisibleHint()) {
            if (getRecyclerView() != null) {
                getRecyclerView().smoothScrollToPosition(0);
                // Shows the spinner because this refresh is started from code, not by a pull
                // gesture.
                setRefreshing(true);

                if (getPresenter() != null) {
                    getPresenter().refresh();
                }
            }
        }
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        // Lets the base class check again whether to fetch, now that visibility has changed.
        prepareFetchData(false);
    }

    @Override
    public boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }

    @Override
    protected void onItemClick(View v, int position, FeedTimeLineItemModelWrapper data) {
        super.onItemClick(v, position, data);

        // Tracks the click with the tab name, the title and a type label chosen by isBlogType.
        // data.getMeta() must be non-null at this point.
        getEvent("悦览 - 分类 - 内容点击")
                .put("分类", mTabName)
                .put("标题", data.getMeta().getTitle())
                .put("类型", data.isBlogType() ? "文章" : "视频")
                .track();
    }

    @Override
    public String getDesc() {
        return "阅览 - " + mTabName;
    }
}
