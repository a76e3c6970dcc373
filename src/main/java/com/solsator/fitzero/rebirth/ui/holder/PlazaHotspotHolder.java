/*
 * Shows one row of the plaza list: a looping pager of image banners above four tabs that open
 * other screens and log analytics. bindData casts the row data to PlazaHotspot and gives the pager
 * a new adapter only when a different object arrives. While the row is attached, the holder
 * listens on the bus. The first StartAnimationEvent scales the four tabs in one after another,
 * posting RecyclerViewRefreshEvent(false) before and RecyclerViewRefreshEvent(true) once every tab
 * is visible. HotspotPagerAdapter builds one Fresco image view per banner and forwards its click
 * to the banner plus two analytics calls.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.model.event.RecyclerViewRefreshEvent;
import com.solsator.fitzero.rebirth.model.event.StartAnimationEvent;
import com.solsator.fitzero.rebirth.model.response.PlazaHotspot;
import com.solsator.fitzero.rebirth.model.response.PlazaSelections;
import com.solsator.fitzero.rebirth.ui.adapter.BasePagerAdapter;
import com.solsator.fitzero.rebirth.ui.fragment.AroundFeedTimeLineFragment;
import com.solsator.fitzero.rebirth.ui.fragment.TopicListFragment;
import com.solsator.fitzero.rebirth.ui.fragment.TotalRankListFragment;
import com.solsator.fitzero.rebirth.ui.widget.FrescoView;
import com.solsator.fitzero.rebirth.ui.widget.LoopingViewPager;
import com.solsator.fitzero.ui.fragment.PlazaNewsFragment;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rubickcc.streaming.adapter.BaseHolder;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class PlazaHotspotHolder extends BaseHolder {

    @Bind(R.id.vp_plaza_hotspot) LoopingViewPager mVpHotspot;
    @Bind(R.id.tv_plaza_topic) TextView mTvPlazaTopic;
    @Bind(R.id.tv_plaza_rank) TextView mTvPlazaRank;
    @Bind(R.id.tv_plaza_nearby) TextView mTvPlazaNearby;
    @Bind(R.id.tv_plaza_latest) TextView mTvPlazaLatest;

    private PlazaHotspot hotspot;

    /**
     * Static, so the conversion of 76dp to pixels runs once per class load and is shared by every
     * adapter as the banner load height.
     */
    private static final int bannerHeight = DisplayUtils.dp2px(76);
    /**
     * Makes the entrance run once per holder instance; nothing resets it, so later
     * StartAnimationEvents are ignored even after the row is rebound.
     */
    private boolean animationStarted;
    /**
     * Length of each tab's scale animation, in milliseconds.
     */
    private final long animationDuration = 150;

    @Override
    public void bindData(Object data) {
        // Data of any other type throws ClassCastException here.
        setHotspot( (PlazaHotspot) data );
    }

    public static class PlazaHotspotFactory extends BaseHolder.Factory {

        @Override
        public BaseHolder create(ViewGroup parent) {
            // attachToRoot is false, so parent only supplies layout params and the list adds the
            // view itself.
            return new PlazaHotspotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plaza_hotspot, parent, false));
        }
    }

    public PlazaHotspotHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Comes after ButterKnife.bind because a posted StartAnimationEvent reads the bound tab
        // fields. Registered only while the row is on screen, so a discarded row is let go.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { BusUtils.register(PlazaHotspotHolder.this); }
            @Override public void onViewDetachedFromWindow(View v) { BusUtils.unregister(PlazaHotspotHolder.this); }
        });

        // Leaves a 7dp gap between neighbouring banner pages.
        mVpHotspot.setPageMargin(DisplayUtils.dp2px(7));
    }

    public void setHotspot(PlazaHotspot data) {
        // An identity check, not equals: binding the same object again keeps the current adapter
        // and page, while a new object with equal content still rebuilds the pager.
        if (hotspot != data) {
            hotspot = data;
            mVpHotspot.setAdapter(new HotspotPagerAdapter(data));
        }
    }

    @OnClick(R.id.tv_plaza_topic) void onClickTopic(View view) {
        Analytics.getInstance().onEvent(view.getContext(), "square_recommend_topic_click");
        Analytics2.EventBuilder.create("发现 - 推荐 - 话题按钮点击").send();
        TopicListFragment.launch(view.getContext());
    }

    @OnClick(R.id.tv_plaza_nearby) void onClickNearby(View view) {
        Analytics.getInstance().onEvent(view.getContext(), "square_recommend_nearby_click");
        Analytics2.EventBuilder.create("发现 - 推荐 - 同城按钮点击").send();
        AroundFeedTimeLineFragment.start(view.getContext());
    }

    @OnClick(R.id.tv_plaza_latest) void onClickLatest(View view) {
        Analytics.getInstance().onEvent(view.getContext(), "square_new_click");
        Analytics2.EventBuilder.create("发现 - 推荐 - 最新按钮点击").send();
        PlazaNewsFragment.start(view.getContext());
    }

    @OnClick(R.id.tv_plaza_rank) void onClickRank(View view) {
        Analytics.getInstance().onEvent(view.getContext(), "square_recommend_rank_click");
        Analytics2.EventBuilder.create("发现 - 推荐 - 排行榜按钮点击").send();
        // The second argument picks the rank list to open; PlazaTarentoHolder passes 2 to the same
        // method.
        TotalRankListFragment.start(view.getContext(), 1);
    }

    @Subscribe
    public void onStartAnimation(StartAnimationEvent event) {
        if (!animationStarted) {
            animationStarted = true;
            // Posted before any tab starts to scale; the matching true event is posted from
            // animateEntrance when the last tab ends.
            BusUtils.mainThreadPost(new RecyclerViewRefreshEvent(false));

            // The start offsets are 0, 75, 225 and 375 ms. With 150 ms each, the tabs finish at
            // 150, 225, 375 and 525 ms, so latest ends last.
            animateEntrance(mTvPlazaTopic, 0);
            animateEntrance(mTvPlazaRank, 75);
            animateEntrance(mTvPlazaNearby, 225);
            animateEntrance(mTvPlazaLatest, 375);
        }
    }

    // Scales the tab in after the delay; once all tabs are visible the list is told to refresh again.
    private void animateEntrance(final View view, long delay) {
        // Runs on the view's main-thread handler after delay milliseconds; view is final so the
        // runnable can reach it.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Grows from zero to full size on both axes, about the view's own centre (0.5 of
                // its width and height).
                ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Keeps the end transform applied after the animation stops.
                animation.setFillAfter(true);
                animation.setDuration(animationDuration);
                animation.setInterpolator(new DecelerateInterpolator());
                view.startAnimation(animation);
                // Setting the listener after startAnimation still catches the end, because the
                // animation only advances on later frames.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {}
                    @Override public void onAnimationEnd(Animation animation) {
                        // Each tab becomes VISIBLE as its own scale ends, which is what
                        // allTabsVisible counts.
                        view.setVisibility(View.VISIBLE);
                        // With the offsets above, this first holds when the latest tab finishes,
                        // around 525 ms after the event.
                        if (allTabsVisible()) {
                            BusUtils.mainThreadPost(new RecyclerViewRefreshEvent(true));
                        }
                    }
                    @Override public void onAnimationRepeat(Animation animation) {}
                });
            }
        }, delay);
    }

    /**
     * All four must be exactly VISIBLE; INVISIBLE or GONE on any tab returns false.
     */
    private boolean allTabsVisible() {
        return mTvPlazaTopic.getVisibility() == View.VISIBLE
            && mTvPlazaRank.getVisibility() == View.VISIBLE
            && mTvPlazaNearby.getVisibility() == View.VISIBLE
            && mTvPlazaLatest.getVisibility() == View.VISIBLE;
    }

    /**
     * Static, so pages keep no reference to the holder; each adapter serves one PlazaHotspot.
     */
    private static class HotspotPagerAdapter extends BasePagerAdapter {

        private final PlazaHotspot hotspots;
        private final int bannerWidth;
        private final int bannerHeight;

        HotspotPagerAdapter(PlazaHotspot banners) {
            hotspots = banners;
            // Together with the shared 76dp height, this gives the decode size passed to
            // loadScaledImage.
            bannerWidth = DisplayUtils.dp2px(163);
            bannerHeight = PlazaHotspotHolder.bannerHeight;
        }

        @Override
        public int getCount() {
            return hotspots.size();
        }

        @Override
        public View createView(ViewGroup parent, final int position) {
            // final so the click listener below uses the banner of this page.
            final PlazaSelections.Banner banner = hotspots.get(position);
            Resources resources = parent.getResources();
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
            // Each page gets its own hierarchy with the overlay drawable drawn above the image.
            builder.setOverlay(resources.getDrawable(R.drawable.selector_fresco_view_overlay));
            FrescoView imageView = new FrescoView(parent.getContext(), builder.build());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.getHierarchy().setPlaceholderImage(R.drawable.placeholder_banner);
            // CENTER_CROP fills the page and trims whatever falls outside its aspect ratio.
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            imageView.loadScaledImage(banner.getImageUrl(), bannerWidth, bannerHeight);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the click for the tracing agent, so exit
                    // must stay the last statement.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    banner.onClick(v.getContext());
                    Analytics2.EventBuilder.create("小 Banner - 点击").addProperty("Banner 名称", banner.getName()).send();

                    // The legacy tracker gets the same banner name, keyed in a parameter map.
                    Map<String, String> params = new HashMap<>();
                    params.put("minibanner name", banner.getName());
                    Analytics.getInstance().onEvent(v.getContext(), "square_recommend_minibanner", params);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            return imageView;
        }
    }
}
