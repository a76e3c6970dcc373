/*
 * Shows the plaza as a grid: a few full-width header cards at the top, then two columns of
 * selected feeds. PlazaFeedStream fetches both sources together and concatenates them. A
 * successful first load or refresh stores the number of header cards in the static headerCount.
 * The span lookup, the spacing decoration and the load-more offset all read that value. The
 * fragment also shows a one-time hint bubble on a StartAnimationEvent, which goes away after 3
 * seconds, on click-through, or as soon as the grid scrolls.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.rebirth.network.api.ApiClient;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.model.event.RecyclerViewRefreshEvent;
import com.solsator.fitzero.rebirth.model.event.StartAnimationEvent;
import com.solsator.fitzero.rebirth.model.response.PlazaSelections;
import com.solsator.fitzero.rebirth.model.response.Resp;
import com.solsator.fitzero.rebirth.model.response.SelectedFeed;
import com.solsator.fitzero.ui.view.HintView;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.PreferencesUtils;
import com.rubickcc.streaming.model.StreamItem;
import com.rubickcc.streaming.stream.FeedStream;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PlazaFragment extends BaseSwipeRecyclerFragment {
    /**
     * Shared by every instance and by the stream. It starts at 5 and becomes 4 or 5 after each
     * non-load-more success, depending on whether the blog header was present.
     */
    private static int headerCount = 5;

    /**
     * Null when no hint is attached; hideHintView clears it after removal.
     */
    private HintView hintView;
    /**
     * Assigned in createFeedStream so onStartAnimation can check whether any items are loaded.
     */
    private PlazaFeedStream feedStream;

    /**
     * Runs only when the grid has items and the preference flag is unset. The flag is written
     * before the view is built, so the bubble shows at most once as long as the preference
     * persists. The bubble is pinned to the right of rootLayout by fixed dp margins, and a click
     * opens the nearby feed.
     */
    @Subscribe
    public void onStartAnimation(final StartAnimationEvent event) {
        if (feedStream.getItemCount() > 0 && !PreferencesUtils.getBoolean("is_around_hint_view_showed", false)) {
            PreferencesUtils.putBoolean("is_around_hint_view_showed", true);
            hintView = new HintView(getContext());
            hintView.setText("查看同城精彩动态与附近的训练伙伴");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            params.topMargin = DisplayUtils.dp2px(254);
            params.rightMargin = DisplayUtils.dp2px(116);
            rootLayout.addView(hintView, params);
            hintView.showWithAnimation();

            // Starts the animated hide 3000 ms after showing.
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideHintView();
                }
            }, 3000);

            hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AroundFeedTimeLineFragment.start(view.getContext());
                }
            });
        }
    }

    @Subscribe
    public void onRefreshEvent(RecyclerViewRefreshEvent event) {
        setRefreshEnabled(event.isRefreshEnable());
    }

    @Override
    protected FeedStream createFeedStream() {
        return (feedStream = new PlazaFeedStream());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The first headerCount positions span both columns and every later item takes one. For
        // example, with headerCount 4, position 3 spans 2 and position 4 spans 1.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < headerCount ? 2 :  1;
            }
        });
        return manager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getRecyclerView().setBackgroundColor(Color.parseColor("#fafafa"));

        getRecyclerView().addItemDecoration(new PlazaSpacingDecoration());

        // Scrolling removes the bubble at once without clearing hintView. The delayed check in
        // hideHintView then finds it detached and skips the removal.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (hintView != null) {
                    rootLayout.removeView(hintView);
                }
            }
        });

    }

    /**
     * Plays the hide animation, then after 300 ms removes the view and clears the field, but only
     * if the view is still a child of rootLayout.
     */
    private void hideHintView() {
        if (hintView != null) {
            hintView.hideWithAnimation();
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootLayout.indexOfChild(hintView) != -1) {
                        rootLayout.removeView(hintView);
                        hintView = null;
                    }
                }
            }, 300);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackEvent("square_recommend_show");
        }
    }

    private void trackEvent(String event) {
        Analytics.getInstance().onEvent(getActivity(), event);
    }

    /**
     * Header rows get no offsets. Grid items are numbered from the first non-header position, so
     * an even number means the left column and an odd number the right. Each side gets 8 dp on the
     * outer edge, 4 dp toward the middle and 8 dp below, so the middle gap adds up to 8 dp. For
     * example, with headerCount 5, position 6 gives offset 1, which is the right column.
     */
    private static class PlazaSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int smallGap = DisplayUtils.dp2px(4);
        private final int largeGap = DisplayUtils.dp2px(8);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getLayoutManager().getPosition(view);
            if (position < headerCount) {
                outRect.set(0, 0, 0 ,0);
            } else {
                int offset = position - headerCount;
                if (offset % 2 == 0) {
                    // left
                    outRect.set(largeGap, 0, smallGap, largeGap);
                } else {
                    // right
                    outRect.set(smallGap, 0, largeGap, largeGap);
                }
            }
        }
    }

    /**
     * Loads header cards and selected feeds as one list: headers first, then feeds. A load-more
     * request fetches feeds only.
     */
    private static class PlazaFeedStream extends FeedStream {

        /**
         * Holds the header count found by fetchHeader until the load succeeds. It is written in
         * the flatMap off the main thread and read in onSuccess on the main thread, hence
         * volatile.
         */
        private volatile int pendingHeaderCount = 5;

        @Override
        protected void load(final LoadType type, int offset, int limit, final Callback callback) {
            // zip waits for both requests and fails if either fails. mergeFeeds appends the feeds
            // to the header list, which is empty for load-more.
            Observable.zip(
                    fetchHeader(type, offset, limit),
                    fetchSelectedFeeds(type, offset, limit),
                    new Func2() {
                        @Override
                        public Object call(Object o, Object o2) {
                            return mergeFeeds((ArrayList<StreamItem>) o, (ArrayList<SelectedFeed>) o2);
                        }
                        public ArrayList<StreamItem> mergeFeeds(ArrayList<StreamItem> header, ArrayList<SelectedFeed> selectedFeeds) {
                            header.addAll(selectedFeeds);
                            return header;
                        }
                    }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback<ArrayList<StreamItem>>() {
                @Override
                public void onSuccess(ArrayList<StreamItem> result) {
                    // Only loads that fetched headers may change the count; a load-more keeps the
                    // value from the last refresh.
                    if (type != LoadType.LOADMORE) {
                        headerCount = pendingHeaderCount;
                    }
                    callback.onResult(null, result);
                }

                @Override
                public void onFailure(ApiException e) {
                    super.onFailure(e);
                    callback.onResult(e, null);
                }
            });
        }

        /**
         * Load-more returns an empty list without a request. Otherwise the cache is bypassed only
         * for REFRESH. The cards go in a fixed order: publicity, hotspot, stars, the optional
         * blog, then tarento. That gives 5 or 4 items, matching pendingHeaderCount.
         */
        private Observable<ArrayList<StreamItem>> fetchHeader(LoadType type, int offset, int limit) {
            if (type == LoadType.LOADMORE) {
                return Observable.just(new ArrayList<StreamItem>());
            }

            return ApiClient.service.getPlazaSelections()
                    .setForceRefresh(type == LoadType.REFRESH).asObservable()
                    .flatMap(new Func1<Resp<PlazaSelections>, Observable<ArrayList<StreamItem>>>() {
                        @Override
                        public Observable<ArrayList<StreamItem>> call(Resp<PlazaSelections> plazaSelectionsResp) {
                            PlazaSelections plazaSelections = plazaSelectionsResp.getData();
                            ArrayList<StreamItem> result = new ArrayList<>();
                            result.add(plazaSelections.getPlazaPublicity());
                            result.add(plazaSelections.getPlazaHotspot());
                            result.add(plazaSelections.getPlazaStars());
                            // The blog card is added only when both its theme and its blog are
                            // non-null; otherwise the count drops to 4.
                            if (plazaSelections.getPlazaBlog().getBlogTheme() != null &&
                                    plazaSelections.getPlazaBlog().getBlog() != null) {
                                pendingHeaderCount = 5;
                                result.add(plazaSelections.getPlazaBlog());
                            } else {
                                pendingHeaderCount = 4;
                            }
                            result.add(plazaSelections.getPlazaTarento());
                            return Observable.just(result);
                        }
                    });
        }

        /**
         * On load-more, the incoming offset includes the header rows, so it is turned into a feed
         * offset. For example, 25 with 5 headers becomes 20. INIT may use cached data, while every
         * other type forces a refresh.
         */
        private Observable<ArrayList<SelectedFeed>> fetchSelectedFeeds(LoadType type, int offset, int limit) {
            if (type == LoadType.LOADMORE) {
                offset -= headerCount;
            }

            return ApiClient.service.getSelectedFeeds(offset, latestSelectedAt(offset))
                    .setForceRefresh(type != LoadType.INIT).asObservable();

        }
        /**
         * Zero when the offset is 0. Otherwise it uses the selection time of the last loaded item,
         * which must be a SelectedFeed for the cast to work.
         */
        private long latestSelectedAt(int offset) {
            return offset > 0 ? ((SelectedFeed) getItem(getItemCount() - 1)).getSelectedAt() : 0;
        }

        @Override
        public void onLoaded(List<? extends StreamItem> data) {
            hasMore = (data != null);
        }

    }
}
