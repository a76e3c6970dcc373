/*
 * Abstract base for the feed timeline screens. It sets paging to 10 items per page, builds the
 * adapter with the subclass's screen tag, and reports each successful load to ZhuGeIO with a page
 * index. It also reacts to bus events. A failed comment adds a retry view, a deleted feed is
 * removed, and an added feed scrolls to the top and refreshes. Reconnecting to the network or a
 * punch that earned badges also refreshes, and a follow change updates the cached users before
 * redrawing. createPresenter returns null here, but onEvent(FollowEvent) calls getPresenter()
 * without a check, so it needs a presenter from a subclass.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.biz.FeedTimeLineUseWhereUtils;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.solsator.fitzero.data.bean.event.PunchStateChangeEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.RetryCommentViewFactory;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowPresenter;
import com.solsator.fitzero.ui.widget.decoration.FeedTimeLineBaseDecoration;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * <p>
 * 只将公共的代码和方法抽象出来, 子类各自调用公共方法.
 */

public abstract class FeedTimeLineBaseFragment
        extends LoadRefreshRecyclerViewBaseFragment<FeedTimeLineItemModelWrapper> implements FeedTimeLineView {

    /**
     * Passed to setLimitSizePerPage as the page size for the paged loads.
     */
    private static final int DEF_FEED_COUNT_PER_PAGE = 10;

    @Nullable
    @BindView(R.id.retryCommentLinearLayout)
    LinearLayout mRetryCommentLinearLayout;

    @BindDimen(R.dimen.feed_time_line_item_margin)
    int mFeedTimeLineMargin;

    /**
     * Counts successful load-mores since the last successful init or refresh; those two reset it
     * to 0.
     */
    private int mLoadSuccessPageNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAutoBindItemClickListener(false);
        setLimitSizePerPage(DEF_FEED_COUNT_PER_PAGE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feed_time_line;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new FeedTimeLineBaseDecoration(mFeedTimeLineMargin);
    }

    @Override
    protected FeedTimeLineBaseAdapter createAdapter() {
        // Uses getFromWhereTag, which returns null unless a subclass overrides it; the adapter
        // then keeps its "" tag.
        return new FeedTimeLineBaseAdapter(getFromWhereTag());
    }

    @Override
    public FeedTimeLineBaseAdapter getAdapter() {
        return (FeedTimeLineBaseAdapter) super.getAdapter();
    }

    @Override
    protected FeedTimeLineBasePresenter<FeedTimeLineView> createPresenter() {
        return null;
    }

    @Override
    protected FeedTimeLineBasePresenter getPresenter() {
        return (FeedTimeLineBasePresenter) super.getPresenter();
    }

    @Override
    public void onInitDone(Throwable e, List<FeedTimeLineItemModelWrapper> data) {
        super.onInitDone(e, data);
        // On failure the counter is left as it was and nothing is reported.
        if (e == null) {
            mLoadSuccessPageNum = 0;
            onLoadDataSuccess(mLoadSuccessPageNum);
        }
    }

    @Override
    public void onRefreshDone(Throwable e, List<FeedTimeLineItemModelWrapper> data) {
        super.onRefreshDone(e, data);
        if (e == null) {
            mLoadSuccessPageNum = 0;
            onLoadDataSuccess(mLoadSuccessPageNum);
        }
    }

    @Override
    public void onLoadMoreDone(Throwable e, List<FeedTimeLineItemModelWrapper> data) {
        super.onLoadMoreDone(e, data);
        // Pre-increment advances the value before reporting it. After init: the first
        // load-more reports 1, the second reports 2.
        if (e == null) {
            onLoadDataSuccess(++mLoadSuccessPageNum);
        }
    }

    /**
     * Reports nothing when the event id is empty. The base getDataLoadSuccessEventId returns "",
     * so only subclasses that override it are tracked. For example, with an id set, a refresh
     * reports page "0" and the next load-more reports "1".
     */
    private void onLoadDataSuccess(int pageIndex) {
        String eventId = getDataLoadSuccessEventId();
        if (!TextUtils.isEmpty(eventId)) {
            ZhuGeIO.Event.id(eventId).put("页数", String.valueOf(pageIndex)).track();
        }
    }

    protected String getDataLoadSuccessEventId() {
        return "";
    }

    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        //评论失败接受事件
        if (feedTimeLineEvent.commentFailType != null) {
            addRetryCommentView(feedTimeLineEvent.feedUid, feedTimeLineEvent.replayToId,
                    feedTimeLineEvent.commentFailType, feedTimeLineEvent.commentContent, feedTimeLineEvent.commentFeedDetailImageUrl);
        }
    }

    /**
     * 显示评论失败界面
     */
    public void addRetryCommentView(String feedUid, long replayToId, FeedTimeLineEvent.CommentFailType commentFailType, String commentContent, String commentFeedDetailImageUrl) {
        // An empty feedUid or a missing container drops the event. Each event adds a new view, so
        // repeated failures for the same feed stack up.
        if (!TextUtils.isEmpty(feedUid) && mRetryCommentLinearLayout != null) {
            mRetryCommentLinearLayout.addView(RetryCommentViewFactory.create(getContext(), feedUid, replayToId, commentFailType, commentContent, commentFeedDetailImageUrl));
        }
    }

    @Subscribe
    public void onEvent(FeedEvent event) {
        // DELETE goes through the adapter's remove by id, which removes at most one item. ADD
        // moves to the top and shows the refresh indicator before reloading. Any other type is
        // ignored.
        if (event.getType() == FeedEvent.Type.DELETE) {
            if (getAdapter() != null) {
                getAdapter().remove(event.getFeedId());
            }

        } else if (event.getType() == FeedEvent.Type.ADD) {
            if (getRecyclerView() != null) {
                getRecyclerView().scrollToPosition(0);
            }
            setRefreshing(true);
            refresh();
        }
    }


    @Subscribe
    public void onEvent(NetworkStateChangeEvent networkEvent) {
        // Refreshes only if the device is connected after the change; events for a lost connection
        // do nothing.
        if (getContext() != null && NetworkUtils.getInstance(getContext()).isNetworkConnected()/*网络状态改变*/) {
            refresh();
        }
    }

    @Subscribe
    public void onEvent(PunchStateChangeEvent event) {
        // Refreshes only for type 1 when the punch result carries at least one badge; a null
        // result or an empty badge list is ignored.
        if (event.getType() == 1 && event.getPunchResult() != null
                && event.getPunchResult().getPunchBadges() != null && !event.getPunchResult().getPunchBadges().isEmpty()) {
            refresh();
        }
    }


    @Subscribe
    public void onEvent(FollowEvent followEvent) {
        //这个列表里面包含着已加载 feed 的所有 UserResult.
        List<UserResult> userResultList = getPresenter().getUserResults();
        //更新关注事件对应的 user 的关注状态, 然后刷新列表.
        FollowPresenter.updateFollowState(followEvent.uid, followEvent.isFollowing, userResultList)
                .subscribe(new ActionOnSubscriber<UserResult>() {
                    @Override
                    protected void success(UserResult data) {
                        // Redraws the whole list, because any number of loaded feeds may share the
                        // user whose follow state changed.
                        getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @FeedTimeLineUseWhereUtils.ShowWhere
    public String getFromWhereTag() {
        // Subclasses override this to tag their adapter; null here ends up as "" in the adapter.
        return null;
    }
}
