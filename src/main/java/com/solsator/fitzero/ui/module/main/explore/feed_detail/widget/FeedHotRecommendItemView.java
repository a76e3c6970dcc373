/*
 * Shows the content-recommendation strip on the feed detail page, built on a
 * FeedTimelineSubModuleView. Construction inflates the layout, binds the recycler view, adds a
 * scroll listener and records a show event. bindData passes a list of timeline items to the
 * sub-module view. Each time scrolling comes to rest, a slide event is recorded.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimelineSubModuleView;

import java.util.List;

/**
 * @description ：Feed详情页，内容推荐入口 View
 */
public class FeedHotRecommendItemView extends FrameLayout {

    /**
     * Filled in by ButterKnife.bind in the constructor and null before that.
     */
    @BindView(R.id.hot_recommend_recycler_view)
    FeedTimelineSubModuleView mHotRecommendRecyclerView;

    /**
     * Kept in a field so the same listener instance stays referenced after registration.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    public FeedHotRecommendItemView(@NonNull Context context) {
        this(context, null);
    }

    public FeedHotRecommendItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors funnel into this one, so every creation path inflates, binds
     * and logs.
     */
    public FeedHotRecommendItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the parent attaches the layout directly under this FrameLayout.
        View rootView = inflater.inflate(R.layout.holder_feed_detail_hot_recommend, this);
        // Binding must come before addSlideListener, which dereferences mHotRecommendRecyclerView.
        ButterKnife.bind(this, rootView);
        addSlideListener();
        // The show event is tracked once per constructed view, not once per bindData call.
        addShowLog();
    }


    private void addSlideListener() {
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logging only on the idle state records one slide event per completed scroll
                // gesture rather than one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    addSlideLog();
                }
            }
        };
        mHotRecommendRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    private void addShowLog() {
        ZhuGeIO.Event.id("Feed - 详情页 - 内容推荐 - 展示").track();
    }

    private void addSlideLog() {
        ZhuGeIO.Event.id("Feed - 详情页 - 内容推荐 - 滑动").track();
    }

    public void bindData(List<FeedTimeLineItemModelWrapper> modelList) {
        // The list and the value 3 are passed unchanged; how they are laid out is decided inside
        // FeedTimelineSubModuleView.
        mHotRecommendRecyclerView.setSubModuleData(modelList, 3);
    }
}
