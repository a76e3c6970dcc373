/*
 * Shows a two-column grid feed under one full-width header item, loaded through a nested
 * StreamingDataSource that joins a header request with a paged selected-feed request. createLoader
 * builds the loader and registers this fragment as its DataLoadListener, whose callbacks send a
 * load-success analytics event carrying pageCount. PlazaSelectionsLoader shares two flags across
 * loads: requestRefresh sets hasRefreshRequest, onFinish clears it, and isRefreshing picks the
 * weekly feed endpoint. GridSpacingDecoration lays out offsets on the same position rule as the
 * span lookup: position 0 is full width and the items after it come in pairs.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.component.tracking.PageNameProvider;
import com.solsator.fitzero.component.tracking.PageTracker;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.RecyclerViewRefreshEvent;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.SelectedFeed;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.fragment.BaseSwipeRecyclerFragment;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.rubickcc.streaming.source.DataLoadListener;
import com.rubickcc.streaming.source.StreamingDataSource;
import com.rubickcc.streaming.item.StreamingItem;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class PlazaFragment extends BaseSwipeRecyclerFragment
        implements NestedFragmentHelper.NestedFragment,
        PageNameProvider,
        MainViewPager.MainPageListener,
        DataLoadListener {

    private static final int REQUEST_CODE = 1;

    private PlazaSelectionsLoader dataSource;
    /**
     * Page number sent with the load-success event. onRefreshed and onLoaded reset it to 0, and
     * trackPageLoaded advances it after each send, so an onLoadFinished after onLoaded reports 1.
     */
    private int pageCount;

    @Subscribe
    public void onRecyclerViewRefresh(RecyclerViewRefreshEvent event) {
        // Copies the event's flag onto the swipe layout, so pull-to-refresh can be switched on or
        // off from elsewhere through the Otto bus.
        getSwipeRefreshLayout().setEnabled(event.isRefreshEnable());
    }

    @Override
    protected StreamingDataSource createLoader() {
        // Keeps the loader and registers this fragment, so onRefreshed, onLoaded and
        // onLoadFinished are called back.
        dataSource = new PlazaSelectionsLoader();
        dataSource.setDataLoadListener(this);
        return dataSource;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0, the selections item, spans both columns and every later item takes
                // one, e.g. positions 1 and 2 share the first row below it.
                return position < 1 ? 2 : 1;
            }
        });
        return layoutManager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getRecyclerView().setBackgroundColor(view.getContext().getResources().getColor(R.color.background_color1));
        // The decoration must agree with the span lookup above, since both treat only position 0
        // as full width.
        getRecyclerView().addItemDecoration(new GridSpacingDecoration());
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Acts only when this is the visible page and its view exists. The spinner shows at once
        // and the smooth scroll starts, then onRefresh runs 500 ms later on the swipe layout's
        // handler.
        if (getUserVisibleHint() && getRecyclerView() != null) {
            getRecyclerView().smoothScrollToPosition(0);
            getSwipeRefreshLayout().setRefreshing(true);
            getSwipeRefreshLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }
    }

    @Override
    public void onRefreshed(List list) {
        // A refresh restarts the count, so this event reports page 0.
        pageCount = 0;
        trackPageLoaded();
    }

    private void trackPageLoaded() {
        // The post-increment sends the current pageCount and leaves the next number for the
        // following call.
        Analytics.EventBuilder.create("发现 - 加载 - 成功")
                .addParam("页数", String.valueOf(pageCount++))
                .send();
    }

    @Override
    public void onLoaded(List list) {
        pageCount = 0;
        trackPageLoaded();
    }

    @Override
    public void onLoadFinished() {
        // Reports the current pageCount without resetting it.
        trackPageLoaded();
    }

    @Override
    public String getPageName() {
        // Uses the runtime class name, so a subclass reports its own name.
        return this.getClass().getName();
    }

    @Override
    public String getPageTitle() {
        return "发现 - 发现页面";
    }

    @Override
    public void setUserVisible(boolean visible) {
        // Runs only when the page becomes visible. It sends the display event, records the page
        // with PageTracker, then passes the fragment manager to AdDialogFragment.show.
        if (visible) {
            Analytics.EventBuilder.create("发现页面 - 展示").send();
            PageTracker.trackPage(this);
            AdDialogFragment.show(getFragmentManager());
        }
    }

    /**
     * Data source for this page. Non-LOADMORE loads fetch the selections item plus the first feed
     * page, while LOADMORE fetches feed items only and its selections stream yields an empty list.
     */
    private static class PlazaSelectionsLoader extends StreamingDataSource {

        /**
         * Chooses the weekly feed. It is kept across LOADMORE calls, so later pages stay on the
         * endpoint of the refresh that started them.
         */
        private boolean isRefreshing = false;
        /**
         * Set by requestRefresh and cleared in onFinish, so it marks only a pending requested
         * load.
         */
        private boolean hasRefreshRequest;

        /**
         * Both flags are set before prepareLoad so that prepareLoad keeps isRefreshing.
         * requestRefresh(true) gives a weekly load and requestRefresh(false) a normal one.
         */
        void requestRefresh(boolean isWeekly) {
            isRefreshing = isWeekly;
            hasRefreshRequest = true;
            prepareLoad();
        }

        @Override
        public void prepareLoad() {
            // A prepareLoad call with no pending request clears isRefreshing, so that load and its
            // later pages use the normal feed.
            if (!hasRefreshRequest) {
                isRefreshing = false;
            }
            super.prepareLoad();
        }

        @Override
        protected void doLoad(final LoadType type, final int startItemCount, int size, final LoadCallback callback) {
            // 加载更多时由 isRefreshing 决定是否请求 weekly，其他情况还需要有刷新请求
            boolean isWeeklyLoad = type == LoadType.LOADMORE ? isRefreshing : hasRefreshRequest && isRefreshing;
            // The Func2 appends the feed items after the selections list. On non-LOADMORE loads
            // the selections item therefore stays at index 0, and on LOADMORE the result holds
            // feed items only.
            Observable.c(
                    fetchPlazaSelections(type, startItemCount, size),
                    fetchSelectedFeeds(type, isWeeklyLoad, startItemCount, size), new Func2<ArrayList<StreamingItem>, ArrayList<SelectedFeed>, ArrayList<StreamingItem>>() {
                        @Override
                        public ArrayList<StreamingItem> call(ArrayList<StreamingItem> selections, ArrayList<SelectedFeed> feeds) {
                            return merge(selections, feeds);
                        }

                        public ArrayList<StreamingItem> merge(ArrayList<StreamingItem> selections, ArrayList<SelectedFeed> feeds) {
                            // Adds to the selections list itself and returns it rather than
                            // building a new list.
                            selections.addAll(feeds);
                            return selections;
                        }
                    }
            ).d(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(new ApiSubscriber<ArrayList<StreamingItem>>() {
                        @Override
                        public void onSuccess(ArrayList<StreamingItem> streamingItems) {
                            deliver(streamingItems);
                        }

                        public void deliver(ArrayList<StreamingItem> streamingItems) {
                            // Hands the merged list to the data source with a null error.
                            callback.onResult(null, streamingItems);
                            if (type == LoadType.REFRESH) {
                            }
                        }

                        @Override
                        public void onFailure(OkHttpException e) {
                            super.onFailure(e);
                            // After the base handling, reports the error with a null list.
                            callback.onResult(e, null);
                            if (type == LoadType.REFRESH) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Only the pending-request flag is cleared. isRefreshing stays set, so
                            // later LOADMORE pages still follow it.
                            hasRefreshRequest = false;
                        }
                    });
        }

        private Observable<ArrayList<StreamingItem>> fetchPlazaSelections(LoadType type, int startItemCount, int size) {
            // LOADMORE makes no request and emits an empty list. INIT reads without forcing,
            // REFRESH forces a fresh fetch, and either one emits a single-item list.
            return type == LoadType.LOADMORE ? Observable.just(new ArrayList<StreamingItem>()) : RepositoryFactory.getPlazaRepo()
                    .getPlazaSelections()
                    .setForceRefresh(type == LoadType.REFRESH)
                    .getObservable()
                    .n(new Func1<Resp<PlazaSelections>, Observable<ArrayList<StreamingItem>>>() {

                        @Override
                        public Observable<ArrayList<StreamingItem>> call(Resp<PlazaSelections> resp) {
                            return wrap(resp);
                        }

                        public Observable<ArrayList<StreamingItem>> wrap(Resp<PlazaSelections> resp) {
                            ArrayList<StreamingItem> result = new ArrayList<>();
                            // The whole PlazaSelections body becomes one StreamingItem, which is
                            // the full-width item at position 0.
                            result.add(resp.getData());
                            return Observable.just(result);
                        }
                    });
        }

        private Observable<ArrayList<SelectedFeed>> fetchSelectedFeeds(LoadType type, boolean isWeekly, int startItemCount, int size) {
            if (type == LoadType.LOADMORE) {
                // On LOADMORE the item count includes the selections item at position 0, so
                // subtracting one gives the feed offset: selections item plus 20 feeds gives 21,
                // then 20.
                --startItemCount;
            }
            // The weekly or normal endpoint gets the offset and the last item's selectedAt as a
            // cursor. Only INIT allows a fetch without forcing.
            return (isWeekly ? RepositoryFactory.getPlazaRepo().getWeeklySelectedFeeds(startItemCount, lastSelectedAt(startItemCount))
                    : RepositoryFactory.getPlazaRepo().getSelectedFeeds(startItemCount, lastSelectedAt(startItemCount)))
                    .setForceRefresh(type != LoadType.INIT)
                    .getObservable();
        }

        private long lastSelectedAt(int startItemCount) {
            // The cursor is 0 at offset 0; otherwise it is the selectedAt of the source's last
            // item, read as a SelectedFeed.
            return startItemCount > 0 ? (((SelectedFeed) getItem(getItemCount() - 1)).getSelectedAt()) : 0;
        }

        @Override
        public void updateHasData(List<? extends StreamingItem> itemList) {
            // hasData is true only for a non-null, non-empty list.
            hasData = itemList != null && !itemList.isEmpty();
        }
    }

    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * A 4dp inner gap and an 8dp outer and bottom gap, converted to pixels once when the
         * decoration is built.
         */
        private final int smallSpacing = DisplayUtils.dp2px(4);
        private final int largeSpacing = DisplayUtils.dp2px(8);

        GridSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getLayoutManager().getPosition(view);
            if (position < 1) {
                // The full-width item at position 0 gets no offsets, so it runs edge to edge.
                outRect.set(0, 0, 0, 0);
            } else {
                // Removing the full-width item makes the first grid item index 0. For example,
                // position 3 becomes 2, a left item with 8dp left, 4dp right and 8dp bottom, and
                // its right neighbour adds 4dp, giving 8dp between them.
                --position;
                // 约定，偶数是左列，位于左边，奇数是右列，位于右边
                if (position % 2 == 0) {
                    outRect.set(largeSpacing, 0, smallSpacing, largeSpacing);
                } else {
                    outRect.set(smallSpacing, 0, largeSpacing, largeSpacing);
                }
            }
        }
    }
}
