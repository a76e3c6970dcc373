/*
 * Base for timeline rows that show a horizontal list of sub-items inside a slide-to-see-more
 * container. The constructor inflates the shared layout, binds the views, enables sliding and then
 * calls the subclass initView hook. onBind gets the item list from a subclass hook, lets further
 * hooks decide the more icon, sliding and module type, swaps in a new scroll listener and logs the
 * show. A right-slide log is sent at most once per scroll that starts from idle. Clicks on the
 * root or the title go to clickMoreButton and addClickMoreLog. detachHolder removes the current
 * scroll listener.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimelineSubModuleView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.SlideToSeeMoreLayout;
import com.solsator.fitzero.ui.module.main.explore.widget.HorizontalDoubleTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public abstract class FeedTimeLineSubModuleBaseHolder extends BaseHolder<FeedTimeLineItemModelWrapper> implements SlideToSeeMoreLayout.OnSlideToSeeMoreListener {

    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.fl_slide_to_see_more)
    FrameLayout mFlSlideToSeeMore;
    @BindView(R.id.scrolling_friend_liked_feeds_view)
    FeedTimelineSubModuleView mFeedTimelineSubModuleView;
    @BindView(R.id.slide_to_see_more_layout)
    SlideToSeeMoreLayout mSlideToSeeMoreLayout;
    @BindView(R.id.hdt_title)
    HorizontalDoubleTextView mHdtTitle;

    /**
     * The item from the latest onBind; onClick passes it to clickMoreButton.
     */
    private FeedTimeLineItemModelWrapper mFeedTimeLineItemModel;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Starts false and becomes true each time the list goes idle; the first positive-dx scroll
     * afterwards clears it and logs. For example, one long rightward drag from rest produces a
     * single log, and the next log needs another idle state.
     */
    private boolean mCanSendScrollEvent;

    FeedTimeLineSubModuleBaseHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feed_time_line_sub_module, parent, false));
        // Views must be bound before the calls below use them; initView runs last so subclasses
        // see bound views.
        ButterKnife.bind(this, itemView);

        mSlideToSeeMoreLayout.setSlideEnable(true);
        mSlideToSeeMoreLayout.setOnSlideToSeeMoreListener(this);
        initView();
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        mFeedTimeLineItemModel = data;

        List<FeedTimeLineItemModelWrapper> feedTimelineSubModuleModels = getHolderData(data);
        // Passing 0 removes the right drawable; otherwise the more icon is shown.
        if (isHideMoreButton(feedTimelineSubModuleModels)) {
            mHdtTitle.setDrawableRight(0);
        } else {
            mHdtTitle.setDrawableRight(R.drawable.selector_ic_feed_time_line_more);
        }

        if (isSlideEnable(feedTimelineSubModuleModels)) {
            mSlideToSeeMoreLayout.setSlideEnable(true);
        } else {
            mSlideToSeeMoreLayout.setSlideEnable(false);
        }

        mFeedTimelineSubModuleView.setSubModuleData(feedTimelineSubModuleModels, getSubModuleType());
        // Removing the previous listener before adding a new one keeps one listener per bind.
        // Without this, a reused holder would pile up listeners and log each slide several times.
        if (mOnScrollListener != null) {
            mFeedTimelineSubModuleView.removeOnScrollListener(mOnScrollListener);
        }

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mCanSendScrollEvent = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only positive dx counts, so scrolling back the other way never triggers the log.
                if (dx > 0 && mCanSendScrollEvent) {
                    mCanSendScrollEvent = false;
                    addRightSlideLeftLog();
                }
            }
        };
        mFeedTimelineSubModuleView.addOnScrollListener(mOnScrollListener);
        addHolderShowLog();
    }

    /**
     * Removes the latest scroll listener so the list stops calling back into this holder. The null
     * check covers a holder whose views are not bound.
     */
    public void detachHolder() {
        if (mFeedTimelineSubModuleView != null) {
            mFeedTimelineSubModuleView.removeOnScrollListener(mOnScrollListener);
        }
    }

    @OnClick({R.id.ll_root_view, R.id.hdt_title})
    public void onClick(View view) {
        // The tracing enter and exit calls wrap the handler. Root and title both arrive here, and
        // the clicked view is passed on to the subclass.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        clickMoreButton(mFeedTimeLineItemModel, view);
        addClickMoreLog();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The annotation limits return values to the SubModuleType constants of the list view.
     */
    @FeedTimelineSubModuleView.SubModuleType
    protected abstract int getSubModuleType();

    /**
     * Supplies the list that onBind passes to isHideMoreButton, isSlideEnable and
     * setSubModuleData.
     */
    protected abstract List<FeedTimeLineItemModelWrapper> getHolderData(FeedTimeLineItemModelWrapper dataWrapper);

    protected abstract void initView();

    protected abstract void addHolderShowLog();

    protected abstract void addRightSlideLeftLog();

    protected abstract void addClickMoreLog();

    /**
     * Decides, on each bind, whether the slide-to-see-more gesture is enabled for this list.
     */
    protected abstract boolean isSlideEnable(List<FeedTimeLineItemModelWrapper> models);

    protected abstract boolean isHideMoreButton(List<FeedTimeLineItemModelWrapper> models);

    /**
     * Receives the model from the latest onBind, or null if onClick happens before any bind.
     */
    protected abstract void clickMoreButton(FeedTimeLineItemModelWrapper dataWrapper, View view);
}
