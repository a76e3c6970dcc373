/*
 * Shows the curated plaza feed as a two-column grid whose first, full-width row is a banner
 * header. onCreateView registers on the bus, builds the grid and its adapter, and starts an
 * asynchronous banner request. The result is stored in the banners field, and updateHeader runs
 * both when the request succeeds and when the adapter binds the header, so whichever of the two
 * happens last fills the header. Pull-to-refresh and network events reload the adapter, and its
 * refresh callbacks stop the spinner. The header holder pages the main banners automatically and
 * lists the sub-banners in a nested grid.
 */
package com.solsator.fitzero.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.ease.adapter.FeedRecyclerAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.holder.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.adapter.PlazaSelectionAdapter;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.PlazaBannerItem;
import com.solsator.fitzero.models.PlazaBanners;
import com.solsator.fitzero.models.SmallImageFeed;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.rebirth.ui.widget.AutoScrollViewPager;
import com.solsator.fitzero.ui.widget.view.imageview.TintableImageView;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlazaSelectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FeedRecyclerAdapter.OnFeedLoadListener, ListDataSource.ListDataListener<SmallImageFeed> {

    /**
     * Latest banner response; null until the first request succeeds.
     */
    private PlazaBanners banners;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlazaSelectionAdapter selectionAdapter;
    /**
     * One header holder is cached for each view hierarchy; createHeaderHolder reuses it, and
     * updateHeader needs it to be non-null before it can bind.
     */
    private PlazaHeaderHolder headerHolder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_recycler, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_root);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Drops any holder from an earlier view so a recreated view gets a new header bound to the
        // new layout.
        headerHolder = null;
        registerAndSetup();
        return view;
    }

    private void registerAndSetup() {
        BusUtils.register(this);
        setupRecyclerView();
        loadBanners();
    }

    private void setupRecyclerView() {
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.background_general4));
        recyclerView.setPadding(0, 0, 0, 0);

        // Two columns; the span lookup below gives the header both of them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // The header at position 0 spans both columns
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // For example, if dp2px(8) returns 16, spacing4 is 8.
        final int spacing8 = DisplayUtils.dp2px(8);
        final int spacing4 = spacing8 / 2;
        recyclerView.a(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.f(view);
                // Position 0 is the header and gets no offsets. Grid items start at 1, so odd
                // positions sit in the left column with 8 on the outer left and 4 toward the
                // middle, and even positions mirror that. Outer margins are 8, the center gap is
                // 4+4=8, and every item gets 8 below.
                switch (position) {
                    case 0:
                        break;
                    default:
                        if (position % 2 != 0) {
                            outRect.set(spacing8, 0, spacing4, spacing8);
                        } else {
                            outRect.set(spacing4, 0, spacing8, spacing8);
                        }
                        break;
                }
            }
        });

        // The adapter reports load events to this fragment as OnFeedLoadListener and list data
        // changes as ListDataListener; only the refresh callbacks below act, by hiding the
        // spinner.
        selectionAdapter = new PlazaSelectionAdapter(getActivity());
        selectionAdapter.setOnFeedLoadListener(this);
        recyclerView.setAdapter(selectionAdapter);
        selectionAdapter.addListDataListener(this);
    }

    private void loadBanners() {
        // The result is delivered on the main thread through AndroidSchedulers.mainThread, so
        // updateHeader can touch views; a failure leaves banners unchanged.
        FeedApi.plazaService.getPlazaBanners().d(Schedulers.e())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlazaBanners>() {
                    @Override
                    public void call(PlazaBanners plazaBanners) {
                        // Stored even when the header is not created yet; bindHeaderHolder applies
                        // it later.
                        PlazaSelectionFragment.this.banners = plazaBanners;
                        updateHeader();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Banner load failures are ignored
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent networkEvent) {
        FeedRecyclerAdapter adapter = (FeedRecyclerAdapter) recyclerView.getAdapter();
        // Reloads only when the list already holds items, and then reloads the banners too; an
        // empty list is left alone.
        if (adapter != null && !adapter.getDataSource().getItems().isEmpty()) {
            adapter.refresh();
            loadBanners();
        }
    }

    private void updateHeader() {
        // Needs both the response and the holder, so the call that supplies the second one
        // completes the binding.
        if (banners != null && headerHolder != null) {
            headerHolder.bindBanners(banners);
        }
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
        // Builds the holder once and returns the same instance on later calls, so the banners
        // bound to it stay in place.
        if (headerHolder == null) {
            // Inflated without a parent, so the layout_ attributes on the layout's root are not
            // applied.
            View headerView = View.inflate(getActivity(), R.layout.header_plaza_banners, null);
            headerHolder = new PlazaHeaderHolder(headerView);
        }
        return headerHolder;
    }

    @Override
    public void bindHeaderHolder(RecyclerView.ViewHolder holder, int headerPosition) {
        updateHeader();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the feed; the banners are reloaded only by network events.
        selectionAdapter.refresh();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadError(Throwable throwable, List<SmallImageFeed> freshData) {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadMoreError(Throwable throwable, List<SmallImageFeed> freshData) {

    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onRefreshError(Throwable e, List<SmallImageFeed> freshData) {
        // Both refresh outcomes clear the spinner started by the pull gesture.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefreshComplete() {
        refreshLayout.setRefreshing(false);
    }


    /**
     * Header row: an auto-scrolling main banner pager and a nested grid of sub-banners, both
     * filled from one PlazaBanners response.
     */
    class PlazaHeaderHolder extends BaseViewHolder<PlazaBanners> {

        @Bind(R.id.plaza_main_banner)
        AutoScrollViewPager mMainBanner;

        @Bind(R.id.plaza_sub_banner)
        RecyclerView mSubBanner;

        /**
         * First response bound; while it is non-null, bindBanners ignores new responses.
         */
        private PlazaBanners banners;

        public PlazaHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Nested scrolling is off so the sub-banner list does not take part in nested
            // scrolling with the outer feed.
            mSubBanner.setNestedScrollingEnabled(false);

            GridLayoutManager manager = new GridLayoutManager(mSubBanner.getContext(), 2);
            manager.b(GridLayoutManager.HORIZONTAL);
            mSubBanner.setLayoutManager(manager);
            final int spacing4 = DisplayUtils.dp2px(4);
            final int spacing2 = spacing4 / 2;

            mSubBanner.a(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.f(view);
                    // Even positions get 4 on the right and 2 below, odd ones 4 on the right and 2
                    // above, so a neighbouring even and odd pair ends up 2+2=4 apart, the same as
                    // the gap on the right.
                    if (position % 2 == 0) {
                        outRect.set(0, 0, spacing4, spacing2);
                    } else {
                        outRect.set(0, spacing2, spacing4, 0);
                    }
                }
            });
        }

        @Override
        public void bindBanners(PlazaBanners banners) {
            // Binds only once per holder: later responses, such as those loaded after a network
            // event, are dropped and auto-scroll is not started again.
            if (this.banners == null) {
                this.banners = banners;
                // getMainBanners and getSubBanners must return non-null lists, because both
                // adapters call size() on them.
                mMainBanner.setAdapter(new MainBannerAdapter(banners.getMainBanners()));
                mMainBanner.setRepeatMode(1);
                mMainBanner.setInterval(3000);
                mMainBanner.startAutoScroll();
                mSubBanner.setAdapter(new SubBannerAdapter(banners.getSubBanners()));
            }
        }


        /**
         * Pages one image per main banner; each page is a new view created in instantiateItem and
         * also used as the page key.
         */
        class MainBannerAdapter extends PagerAdapter {
            private ArrayList<PlazaBannerItem> items;
            private int pageWidth;
            private int pageHeight;

            public MainBannerAdapter(ArrayList<PlazaBannerItem> items) {
                this.items = items;
                // Images are requested at the full screen width and the banner dimension's height.
                pageWidth = ResourceUtils.getScreenWidth();
                pageHeight = ResourceUtils.getDimen(R.dimen.plaza_main_banner_height);
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                final PlazaBannerItem item = items.get(position);
                TintableImageView view = new TintableImageView(container.getContext());
                view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                view.getHierarchy().setPlaceholderImage(R.drawable.placeholder_banner);

                // Fragment.getResources throws when the fragment is not attached, so the tint is
                // skipped for pages built after detaching.
                if (isAdded()) {
                    view.setColorFilter(getResources().getColorStateList(R.color.banner_item_selector));
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Logs the banner's main title under square_recommend_banner before
                        // running the banner's own click action.
                        Map<String, String> data = new HashMap<>();
                        data.put("name", item.getMainTitle());
                        Analytics.getInstance().onEvent(getActivity(), "square_recommend_banner", data);

                        items.get(position).onClick(container.getContext());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                ImageLoader.load(view, item.getImageUrl(), pageWidth, pageHeight);
                view.setTag(item);
                container.addView(view);
                return view;
            }


            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Holds because instantiateItem returns the page view itself as the key.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The removed view is not reused; instantiateItem builds a new one if the page
                // comes back.
                View view = (View) object;
                container.removeView(view);
            }
        }

        /**
         * Lists the sub-banners in the nested grid; each row view is inflated from
         * item_plaza_sub_banner and filled by its holder.
         */
        class SubBannerAdapter extends RecyclerView.Adapter<SubBannerAdapter.SubBannerViewHolder> {
            private ArrayList<PlazaBannerItem> items;
            private int itemWidth;
            private int itemHeight;

            public SubBannerAdapter(ArrayList<PlazaBannerItem> items) {
                this.items = items;
                itemWidth = ResourceUtils.getDimen(R.dimen.plaza_sub_banner_width);
                itemHeight = ResourceUtils.getDimen(R.dimen.plaza_sub_banner_height);
            }

            @Override
            public SubBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // With no parent at inflation, RecyclerView supplies default layout params for the
                // row instead of the root's layout_ attributes.
                View itemView = View.inflate(parent.getContext(), R.layout.item_plaza_sub_banner, null);
                SubBannerViewHolder holder = new SubBannerViewHolder(itemView);
                return holder;
            }

            @Override
            public void onBindViewHolder(SubBannerViewHolder holder, int position) {
                holder.bindData(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            public class SubBannerViewHolder extends RecyclerView.ViewHolder {

                @Bind(R.id.sub_banner_image)
                SimpleDraweeView mSdvImage;

                @Bind(R.id.sub_banner_main_title)
                TextView mTvMainTitle;


                @Bind(R.id.sub_banner_sub_title)
                TextView mTvSubTitle;

                /**
                 * Set in bindData; null until the first bind, which onImageClick checks.
                 */
                private PlazaBannerItem item;

                public SubBannerViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }

                public void bindData(PlazaBannerItem model) {
                    item = model;

                    // Requests the image at the size declared in the image view's layout params.
                    ImageLoader.load(mSdvImage, model.getImageUrl(), mSdvImage.getLayoutParams().width, mSdvImage.getLayoutParams().height);
                    mTvMainTitle.setText(model.getMainTitle());
                    // The subtitle view is hidden when hasSubTitle is false, but its text is still
                    // set.
                    mTvSubTitle.setVisibility(model.hasSubTitle() ? View.VISIBLE : View.GONE);
                    mTvSubTitle.setText(model.getSubTitle());
                }

                @OnClick(R.id.sub_banner_image)
                void onImageClick() {
                    // A click before the first bind does nothing.
                    if (item != null) {
                        Map<String, String> data = new HashMap<>();
                        data.put("name", item.getMainTitle());
                        Analytics.getInstance().onEvent(mSdvImage.getContext(), "square_recommend_minibanner", data);

                        item.onClick(mSdvImage.getContext());
                    }
                }
            }
        }
    }

}
