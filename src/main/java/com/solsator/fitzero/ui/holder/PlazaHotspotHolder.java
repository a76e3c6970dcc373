/*
 * Renders the plaza top block: a looping pager of small banners taken from a PlazaHotspot, and
 * four text buttons that log analytics and then open the topic, ranking, nearby and latest
 * screens. The factory inflates the holder layout, and the constructor binds the views, registers
 * the holder with the bus and sets the page gap. bindData replaces the pager adapter only when a
 * different hotspot object arrives. Each adapter page builds its own Fresco view, and a tap on it
 * runs the banner's own onClick and then logs two analytics events.
 */
package com.solsator.fitzero.ui.holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.analytics.EventTracker;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.PlazaHotspot;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.ui.adapter.BasePagerAdapter;
import com.solsator.fitzero.ui.explore.fragment.AroundFeedTimeLineFragment;
import com.solsator.fitzero.ui.explore.fragment.PlazaNewsFragment;
import com.solsator.fitzero.ui.explore.fragment.TopicListFragment;
import com.solsator.fitzero.ui.explore.fragment.TotalRankListFragment;
import com.solsator.fitzero.ui.widget.FrescoView;
import com.solsator.fitzero.ui.widget.LoopingViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rubickcc.streaming.holder.StreamingViewHolder;

import java.util.HashMap;
import java.util.Map;

public class PlazaHotspotHolder extends StreamingViewHolder<PlazaHotspot> {

    /**
     * 76 dp converted to pixels once, when the class is initialized, and shared by every adapter
     * as the image load height.
     */
    private static final int BANNER_HEIGHT = DisplayUtils.dp2px(76.0F);

    @Bind(R.id.vp_plaza_hotspot)
    LoopingViewPager mVpHotspot;
    @Bind(R.id.tv_plaza_topic)
    TextView mTvPlazaTopic;
    @Bind(R.id.tv_plaza_rank)
    TextView mTvPlazaRank;
    @Bind(R.id.tv_plaza_nearby)
    TextView mTvPlazaNearby;
    @Bind(R.id.tv_plaza_latest)
    TextView mTvPlazaLatest;

    /**
     * Last bound hotspot, compared by reference in bindData.
     */
    private PlazaHotspot hotspot;

    public PlazaHotspotHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        BusUtils.register(this);
        // Puts 7 dp of space between adjacent banner pages.
        mVpHotspot.setPageMargin(DisplayUtils.dp2px(7.0F));
    }

    @Override
    public void bindData(PlazaHotspot data) {
        // Comparison is by reference. Binding the same instance again keeps the current adapter
        // and its pages, while a new instance with equal contents still rebuilds the adapter.
        // Because hotspot starts null, the first bind with non-null data always builds an adapter.
        if (hotspot != data) {
            hotspot = data;
            mVpHotspot.setAdapter(new HotspotPagerAdapter(data));
        }
    }

    @OnClick(R.id.tv_plaza_topic)
    void onClickTopic(View v) {
        // Each button logs two events, one to EventTracker by id and one to EventLogger by name,
        // before it starts its screen.
        EventTracker.getInstance().onEvent(v.getContext(), "square_recommend_topic_click");
        EventLogger.AnalyticsEventBuilder.create("发现 - 推荐 - 话题按钮点击").track();

        TopicListFragment.start(v.getContext());
    }

    @OnClick(R.id.tv_plaza_nearby)
    void onClickNearby(View v) {
        EventTracker.getInstance().onEvent(v.getContext(), "square_recommend_nearby_click");
        EventLogger.AnalyticsEventBuilder.create("发现 - 推荐 - 同城按钮点击").track();

        AroundFeedTimeLineFragment.start(v.getContext());
    }

    @OnClick(R.id.tv_plaza_latest)
    void onClickLatest(View v) {
        EventTracker.getInstance().onEvent(v.getContext(), "square_new_click");
        EventLogger.AnalyticsEventBuilder.create("发现 - 推荐 - 最新按钮点击").track();

        PlazaNewsFragment.start(v.getContext());
    }

    @OnClick(R.id.tv_plaza_rank)
    void onClickRank(View v) {
        EventTracker.getInstance().onEvent(v.getContext(), "square_recommend_rank_click");
        EventLogger.AnalyticsEventBuilder.create("发现 - 推荐 - 排行榜按钮点击").track();

        // Rank is opened with an extra argument of 1, whereas the other screens take only the
        // context.
        TotalRankListFragment.start(v.getContext(), 1);
    }

    /**
     * Pager adapter over one PlazaHotspot, which supplies both the page count and each page's
     * banner. The class is static, so it holds no reference to the outer holder.
     */
    private static class HotspotPagerAdapter extends BasePagerAdapter {

        private final PlazaHotspot hotspots;
        private final int bannerWidth;
        private final int bannerHeight;

        HotspotPagerAdapter(PlazaHotspot source) {
            hotspots = source;
            // Banners are requested at 163 dp by 76 dp in pixels. These values size the image
            // load, while the view itself fills the page.
            bannerWidth = DisplayUtils.dp2px(163.0F);
            bannerHeight = BANNER_HEIGHT;
        }

        @Override
        public int getCount() {
            // The page count equals the hotspot size, so an empty hotspot yields a pager with no
            // pages.
            return hotspots.size();
        }

        @Override
        public View createView(ViewGroup container, int position) {
            // banner is final so the click listener below can capture the banner for this
            // position.
            final PlazaSelections.Banner banner = hotspots.get(position);

            Resources res = container.getResources();
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
            builder.f(res.getDrawable(R.drawable.selector_fresco_view_overlay));
            FrescoView rootView = new FrescoView(container.getContext(), builder.u());
            // Each page fills the whole pager page.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.getHierarchy().b(R.drawable.placeholder_banner);
            rootView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.g);
            // loadImage gets the fixed target size rather than the view's measured size.
            rootView.loadImage(banner.getImageUrl(), bannerWidth, bannerHeight);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace engine calls bracket the handler, with enter first and exit after
                    // all the logging.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The banner decides what a tap opens. Logging runs after it and records the
                    // banner name in both analytics systems.
                    banner.onClick(v.getContext());
                    EventLogger.AnalyticsEventBuilder.create("小 Banner - 点击")
                            .put("Banner 名称", banner.getName())
                            .track();

                    Map<String, String> params = new HashMap<>();
                    params.put("minibanner name", banner.getName());
                    EventTracker.getInstance().onEvent(v.getContext(), "square_recommend_minibanner", params);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            return rootView;
        }

    }

    public static class PlazaHotspotFactory extends StreamingViewHolder.PlazaFactory {

        @Override
        public StreamingViewHolder onCreateViewHolder(ViewGroup parent) {
            return new PlazaHotspotHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.holder_plaza_hotspot, parent, false));
        }
    }

}
