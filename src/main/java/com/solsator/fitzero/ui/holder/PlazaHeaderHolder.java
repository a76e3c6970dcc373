/*
 * Header row for the plaza list. The constructor binds views, registers on the event bus and fills
 * three section titles from online configuration. bind then fills an auto-scrolling publicity
 * pager, six experience-share tiles and a hotspot pager from a PlazaSelections. Each shortcut
 * click sends an analytics event and then opens its screen. The sort button flips its own selected
 * state and reports the new mode to an optional SortChangeListener.
 */
package com.solsator.fitzero.ui.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.RoundedTransformation;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.data.bean.model.BaseFeed;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.ui.adapter.BasePagerAdapter;
import com.solsator.fitzero.ui.explore.fragment.AroundFeedTimeLineFragment;
import com.solsator.fitzero.ui.explore.fragment.ExperienceShareFragment;
import com.solsator.fitzero.ui.explore.fragment.PlazaNewsFragment;
import com.solsator.fitzero.ui.explore.fragment.TopicListFragment;
import com.solsator.fitzero.ui.explore.fragment.TotalRankListFragment;
import com.solsator.fitzero.ui.widget.AutoScrollViewPager;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.ExpandSquareFrescoView;
import com.solsator.fitzero.ui.widget.LoopingViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rubickcc.streaming.holder.StreamingViewHolder;

import java.util.List;

/**
 * 广场头部布局
 */
public class PlazaHeaderHolder extends StreamingViewHolder<PlazaSelections> {

    @Bind(R.id.plaza_publicity_pagers) AutoScrollViewPager mPlazaPublicityPagers;//宣传区横幅

    @Bind(R.id.plaza_stars_title) TextView mPlazaStarsTitle;// 经验分享区标题
    /**
     * The id order fixes the list order, and bind pairs tile i with plazaStars item i.
     */
    @Bind({
            R.id.plaza_stars_1,
            R.id.plaza_stars_2,
            R.id.plaza_stars_3,
            R.id.plaza_stars_4,
            R.id.plaza_stars_5,
            R.id.plaza_stars_6
    }) List<ExpandSquareFrescoView> mStars;//经验分享

    @Bind(R.id.plaza_hotspot_title) TextView mPlazaHotspotTitle;//热点区标题
    @Bind(R.id.plaza_hotspot_pagers) LoopingViewPager mPlazaHotspotPagers;//热点区横幅


    @Bind(R.id.plaza_selected_title) TextView mPlazaSelectedTitle;//精选区标题
    @Bind(R.id.plaza_selected_sort_feeds) TextView mPlazaSelectedSortFeeds;//精选区切换排序按钮

    /**
     * Optional; when it is null, the sort button still toggles its own text and state but nothing
     * is notified.
     */
    private SortChangeListener sortListener;

    /**
     * Inflates with attachToRoot false, so the parent is used only for layout params and the list
     * can attach the view itself.
     */
    public static PlazaHeaderHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plaza_header, parent, false);
        return new PlazaHeaderHolder(view);
    }

    public PlazaHeaderHolder(View itemView) {
        super(itemView);
        // Views must be bound before the title setters below run, because those setters write to
        // the bound fields.
        ButterKnife.bind(this, itemView);
        BusUtils.register(this);
        //region 在线配置的标题
        String starsTitle = OwnOnlineConfigAgent.getInstance().getConfigParams("forum_star", R.string.text_plaza_stars_title);
        mPlazaStarsTitle.setText(starsTitle);
        String hotspotTitle = OwnOnlineConfigAgent.getInstance().getConfigParams("forum_topic", R.string.text_plaza_hotspot_title);
        mPlazaHotspotTitle.setText(hotspotTitle);
        // Puts 6dp of spacing, converted to pixels, between hotspot pages.
        mPlazaHotspotPagers.setPageMargin(DisplayUtils.dp2px(6));
        String selectedTitle = OwnOnlineConfigAgent.getInstance().getConfigParams("forum_hot", R.string.text_plaza_selected_title);
        mPlazaSelectedTitle.setText(selectedTitle);
        //endregion
    }

    @Override
    public void bind(PlazaSelections data) {
        //宣传区横幅
        final List<PlazaSelections.Banner> banners = data.getPlazaPublicity();
        // A new adapter is built on each bind, so rebinding replaces the pages and restarts
        // auto-scroll with a 3000 ms interval.
        mPlazaPublicityPagers.setAdapter(new PublicityBannerAdapter(banners));
        mPlazaPublicityPagers.setRepeatMode(1);
        mPlazaPublicityPagers.setInterval(3000);
        mPlazaPublicityPagers.startAutoScroll();

        // 经验分享
        final List plazaStars = data.getPlazaStars();
        ButterKnife.apply(mStars, new ButterKnife.Action<ExpandSquareFrescoView>() {

            @Override
            public void apply(ExpandSquareFrescoView view, int index) {
                bindStar(view, index);
            }

            public void bindStar(ExpandSquareFrescoView v, int index) {
                // The raw list must hold at least six items, each a BaseFeed, because tile i reads
                // item i; fewer items throw IndexOutOfBoundsException and other types throw
                // ClassCastException.
                v.setFeed((BaseFeed) plazaStars.get(index));
                // The log label includes the current stars title, so a title of 经验分享 gives "发现 -
                // 推荐 - 经验分享".
                v.setEventLog(String.format("发现 - 推荐 - %s", mPlazaStarsTitle.getText()));
            }
        });

        //热点区横幅
        List<PlazaSelections.Banner> hotspot = data.getPlazaHotspot();
        // Hotspot pages are not auto-scrolled; only the publicity pager is started.
        mPlazaHotspotPagers.setAdapter(new HotspotBannerAdapter(hotspot));
    }

    /**
     * Each shortcut handler logs its click event before starting its screen from the clicked
     * view's context.
     */
    @OnClick(R.id.plaza_topic)
    void onClickTopic(View view) {
        Analytics.EventBuilder.create("发现 - 推荐 - 话题按钮点击").send();
        TopicListFragment.start(view.getContext());
    }

    @OnClick(R.id.plaza_nearby)
    void onClickNearby(View view) {
        Analytics.EventBuilder.create("发现 - 推荐 - 同城按钮点击").send();
        AroundFeedTimeLineFragment.start(view.getContext());
    }

    @OnClick(R.id.plaza_latest)
    void onClickLatest(View view) {
        Analytics.EventBuilder.create("发现 - 推荐 - 最新按钮点击").send();
        PlazaNewsFragment.start(view.getContext());
    }

    @OnClick(R.id.plaza_rank)
    void onClickRank(View view) {
        Analytics.EventBuilder.create("发现 - 推荐 - 排行榜按钮点击").send();
        TotalRankListFragment.start(view.getContext(), 1);
    }


    @OnClick(R.id.plaza_stars_look_over)
    void onClickStarsLookOver() {
        Analytics.EventBuilder.create("发现 - 推荐 - 经验分享 - 查看全部 - 点击").send();
        // This handler has no view argument, so the holder's item view supplies the context.
        ExperienceShareFragment.start(itemView.getContext());
    }

    //region 精选区排序按钮
    @OnClick(R.id.plaza_selected_sort_feeds)
    public void onClickSortFeeds() {
        // When offline, only a toast is shown, and the button keeps its state and text.
        if (!NetworkUtils.getInstance(itemView.getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
        } else {
            Analytics.EventBuilder.create("发现 - 推荐 - 火辣精选 - 排序按钮 - 点击").send();
            // The selected state stores the current mode. A first tap from unselected gives
            // sortByHot true, shows text_plaza_sort_by_default and selects the button; a second
            // tap reverses all three.
            final boolean sortByHot = !mPlazaSelectedSortFeeds.isSelected();
            mPlazaSelectedSortFeeds.setText(sortByHot ? R.string.text_plaza_sort_by_default : R.string.text_plaza_sort_by_week);
            mPlazaSelectedSortFeeds.setSelected(sortByHot);
            if (sortListener != null){
                // The listener is told only after the button's text and state have changed, and it
                // receives the button as the view.
                sortListener.onSortChanged(mPlazaSelectedSortFeeds, sortByHot);
            }

        }
    }
    public void setSortListener(SortChangeListener listener){
        sortListener = listener;
    }
    public interface SortChangeListener {
        void onSortChanged(View view, boolean sortByHot);
    }
    //endregion


    private static class HotspotBannerAdapter extends BasePagerAdapter {

        private final List<PlazaSelections.Banner> banners;
        /**
         * Corner radius of 8dp, converted to pixels once per adapter and shared by every hotspot
         * page.
         */
        private final int cornerRadius;

        HotspotBannerAdapter(List<PlazaSelections.Banner> banners) {
            this.banners = banners;
            this.cornerRadius = DisplayUtils.dp2px(8);
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public View createPageView(ViewGroup container, int position) {
            final PlazaSelections.Banner banner = banners.get(position);
            Context context = container.getContext();
            ExImageView imageView = new ExImageView(context);
            imageView.setTransformation(new RoundedTransformation(context, cornerRadius));
            imageView.setTint(R.color.selector_overlay_black20);
            imageView.setPlaceholderRes(R.drawable.placeholder_banner);
            imageView.setBackgroundResource(R.color.transparent);
            // Hotspot pages load the banner at the small community banner size, while publicity
            // pages use the large size.
            imageView.setImageUrl(ImageSize.COMMUNITY_BANNER_SMALL.buildUrl(banner.getImageUrl()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace engine's enter and exit calls bracket the handler, with the banner
                    // action and its analytics event in between.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    banner.onClick(v.getContext());
                    Analytics.EventBuilder.create("小 Banner - 点击").param("Banner 名称", banner.getName()).send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return imageView;
        }
    }

    /**
     * Pages of the publicity pager: a full-size banner image in a FrameLayout, with an optional
     * text label laid over it.
     */
    private static class PublicityBannerAdapter extends BasePagerAdapter {
        private final List<PlazaSelections.Banner> banners;

        PublicityBannerAdapter(List<PlazaSelections.Banner> banners) {
            this.banners = banners;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public View createPageView(ViewGroup container, int position) {
            final PlazaSelections.Banner banner = banners.get(position);

            FrameLayout layout = new FrameLayout(container.getContext());

            ExImageView img = new ExImageView(container.getContext());
            img.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            img.setTint(R.color.selector_overlay_black20);
            img.setPlaceholderRes(R.drawable.placeholder_banner);
            img.setImageUrl(ImageSize.COMMUNITY_BANNER_LARGE.buildUrl(banner.getImageUrl()));
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    banner.onClick(v.getContext());
                    Analytics.EventBuilder.create("大 Banner - 点击").param("Banner 名称", banner.getName()).send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            layout.addView(img);

            // The label is added only when it is non-empty, and after the image so it draws on
            // top, at the top right with 13dp top and right margins.
            if (!TextUtils.isEmpty(banner.getLabel())) {
                TextView label = new TextView(container.getContext());
                // Gives 10sp text, since setTextSize with one argument uses scaled pixels.
                label.setTextSize(10);
                label.setTextColor(Color.WHITE);
                label.setText(banner.getLabel());
                label.setBackgroundResource(R.drawable.shape_bg_feed_label);
                label.setGravity(Gravity.CENTER);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
                params.setMargins(0, DisplayUtils.dp2px(13), DisplayUtils.dp2px(13), 0);
                label.setLayoutParams(params);

                layout.addView(label);
            }

            return layout;
        }
    }

    /**
     * Builds the same holder as create(), inflating holder_plaza_header without attaching it to
     * the parent.
     */
    public static class PlazaHeaderHolderFactory extends StreamingViewHolder.Factory {
        @Override
        public StreamingViewHolder createHolder(ViewGroup parent) {
            return new PlazaHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plaza_header, parent, false));
        }
    }
}
