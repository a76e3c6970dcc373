/*
 * Timeline row that shows a scrolling list of recommended users to follow. The holder binds its
 * own views and registers itself as the listener of both the scrolling view and the
 * slide-to-see-more layout. Their callbacks either post a hide event for this row's adapter
 * position or open the friend search screen. A tap on the root layout or the title also opens
 * friend search and records an analytics click.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.HideRecommendFollowHolderEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.ScrollingRecommendFollowView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.SlideToSeeMoreLayout;
import com.solsator.fitzero.ui.module.main.profile.add_friend.SearchFriendsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 推荐关注
 */

public class FeedTimelineRecommendFollowHolder extends BaseHolder<FeedTimeLineItemModelWrapper>
        implements ScrollingRecommendFollowView.RecommendFollowViewListener, SlideToSeeMoreLayout.OnSlideToSeeMoreListener{

    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;

    @BindView(R.id.scrolling_recommend_follow_view)
    ScrollingRecommendFollowView mScrollingRecommendFollowView;

    @BindView(R.id.slide_to_see_more_layout)
    SlideToSeeMoreLayout mSlideToSeeMoreLayout;

    @BindView(R.id.fl_slide_to_see_more)
    FrameLayout mFlSlideToSeeMore;

    public FeedTimelineRecommendFollowHolder(View itemView) {
        super(itemView);
        // Views must be bound before the listener calls below, because those calls use the bound
        // fields.
        ButterKnife.bind(this, itemView);

        mScrollingRecommendFollowView.setRecommendFollowViewListener(this);
        mSlideToSeeMoreLayout.setSlideEnable(true);
        mSlideToSeeMoreLayout.setOnSlideToSeeMoreListener(this);
    }

    public static FeedTimelineRecommendFollowHolder create(ViewGroup parent) {
        return new FeedTimelineRecommendFollowHolder(createView(parent, R.layout.holder_feed_time_line_recommend_follow));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        // Users are passed on only when the list is non-null and non-empty; otherwise the
        // scrolling view is left exactly as it was.
        if (data.mRecommendedUsers != null && data.mRecommendedUsers.size() > 0) {
            mScrollingRecommendFollowView.setRecommendedUsers(data.mRecommendedUsers);
        }
    }

    @OnClick({R.id.ll_root_view, R.id.hdt_title})
    public void onClick(View view) {
        // Click handling is wrapped in the trace engine's enter and exit calls, with the screen
        // start and analytics log in between.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        SearchFriendsActivity.start(view.getContext());
        addLog();
        NBSEventTraceEngine.onClickEventExit();
    }

    private void addLog(){
        ZhuGeIO.Event.id("推荐关注 - 更多 - 点击").track();
    }

    @Override
    public void hideRecommendFollowView() {
        // The position is read when the callback fires, so the event names the row's current
        // adapter slot; it can be RecyclerView.NO_POSITION if the row is no longer in the adapter.
        // BusUtils posts the event on the main thread.
        BusUtils.mainThreadPost(new HideRecommendFollowHolderEvent(getAdapterPosition()));
    }

    @Override
    public void slideToSeeMore(Context context) {
        // Sliding past the end opens the same search screen as a tap, with the context the layout
        // supplies, but records no analytics event.
        SearchFriendsActivity.start(context);
    }
}
