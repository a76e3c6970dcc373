/*
 * Shows a swipe-to-refresh feed list whose FeedTimeLineAdapter loads the items, while
 * FeedHolderManager supplies the extra rows mixed into the list. Above the list sits a container
 * of retry rows for comments that failed to send. Loader callbacks drive the refresh spinner, the
 * empty view and the page-load analytics. Bus events trigger refreshes, topic updates,
 * follow-state updates and new retry rows. reportPageLoad picks its analytics event by the runtime
 * class's simple name, so subclasses with those names share this logic.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.ease.adapter.extra.ExtraItemAdapter;
import com.solsator.ease.loader.DataLoader;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.base.AccountManager;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.ThirdPartyUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent.CommentFailType;
import com.solsator.fitzero.data.bean.event.FeedTimeLineTopicListEvent;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.event.HideRecommendFollowHolderEvent;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.event.PunchStateChangeEvent;
import com.solsator.fitzero.data.bean.event.ShowBadgeEvent;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.holder.FeedHolderManager;
import com.solsator.fitzero.ui.explore.holder.FeedTimeLineTopicHolder;
import com.solsator.fitzero.ui.explore.holder.ShareCapability;
import com.solsator.fitzero.ui.explore.provider.FollowingListProvider;
import com.solsator.fitzero.ui.profile.fragment.TimelineFragment;
import com.solsator.fitzero.ui.profile.helper.FollowActions;
import com.solsator.fitzero.ui.training.fragment.ShowBadgeFragment;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Passes itself to the adapter twice: as the DataLoader.Listener that receives load results, and
 * as the ExtraItemProvider that answers for the rows held by holderManager's factory.
 */
public class FeedTimeLineFragment extends SwipeRefreshRecyclerViewFragment
        implements ExtraItemAdapter.ExtraItemProvider,
        DataLoader.Listener<FeedTimeLineItemModel>, NestedFragmentHelper.NestedFragment,
        MainViewPager.MainPageListener {

    /**
     * Read only by reportPageLoad. There, the TimelineFragment branch sends nothing when this id
     * is the current user.
     */
    protected String userId;
    /**
     * Captured in onCreate and later used to build the adapter and the retry rows, so both depend
     * on onCreate having run.
     */
    protected Context context;

    /**
     * Created in onCreate. It receives the adapter and the topics, and its holder factory answers
     * every extra-row query.
     */
    private FeedHolderManager holderManager;

    /**
     * Holds the latest list from FeedTimeLineTopicListEvent. It is null until the first such event
     * and is handed as is to topic holders.
     */
    private List<Topic> topics;

    /**
     * Pixel gap used above the first item and below every item.
     */
    @BindDimen(R.dimen.feed_time_line_item_margin)
    int mFeedTimeLineMargin;
    /**
     * Retry rows are appended here by addRetryCommentView and remove themselves when deleted or
     * resent.
     */
    @Bind(R.id.retryCommentLinearLayout)
    LinearLayout mRetryCommentLinearLayout;

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getFeedAdapter();
    }

    /**
     * Casts the base class's adapter, so any subclass's createAdapter must return a
     * FeedTimeLineAdapter or this throws ClassCastException.
     */
    public FeedTimeLineAdapter getFeedAdapter() {
        return (FeedTimeLineAdapter) super.getAdapter();
    }

    public static FeedTimeLineFragment newInstance() {
        return new FeedTimeLineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // createTimeLineAdapter dereferences holderManager, so the adapter must be created after
        // this line.
        holderManager = new FeedHolderManager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_time_line;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                // Example with a 12 px margin: item 0 gets top 12 and bottom 12, and item 1 gets
                // top 0 and bottom 12. That leaves 12 px above the list and 12 px between
                // neighbouring items.
                if (position == 0) {
                    outRect.top = mFeedTimeLineMargin;
                }
                if (position >= 1) {
                    outRect.top = 0;
                }
                outRect.bottom = mFeedTimeLineMargin;
            }
        };
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createTimeLineAdapter();
    }

    protected FeedTimeLineAdapter createTimeLineAdapter() {
        FeedTimeLineAdapter adapter = new FeedTimeLineAdapter(context, "FeedTimeLineFragment");
        // The holder manager must know the adapter before the adapter asks this fragment for extra
        // rows.
        holderManager.setAdapter(adapter);
        // The explicit cast selects the ExtraItemProvider type, since this fragment implements
        // several interfaces.
        adapter.setExtraItemProvider((ExtraItemAdapter.ExtraItemProvider) this);
        return adapter;
    }

    @Override
    protected void bindAdapter(RecyclerView.Adapter adapter) {
        // Registers for load callbacks before the base class binds the adapter, and only when an
        // adapter exists. The cast selects the DataLoader.Listener type.
        if (getFeedAdapter() != null) {
            getFeedAdapter().addListener((DataLoader.Listener<FeedTimeLineItemModel>) this);
        }
        super.bindAdapter(adapter);
    }

    @Override
    protected void loadData() {
    }

    protected void refreshFeed() {
        // Every refresh in this class, whether from a swipe, scrollToTopAndRefresh or a bus event,
        // goes through here.
        getFeedAdapter().refresh();
    }

    //无数据时显示的空白提示
    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        // The text is read only at this moment, so setEmptyText must be called before the empty
        // view is ready to take effect.
        emptyView.setEmptyText(getEmptyText());
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (refreshing) {
            // The time is marked when the spinner starts, not when a load succeeds.
            // isRefreshExpired therefore measures from the last attempt.
            markRefreshTime();
        }
    }

    private String emptyText = "空空的，仍然是神秘的";

    protected void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    protected String getEmptyText() {
        return emptyText;
    }

    private long lastRefreshTime = 0;

    protected boolean isRefreshExpired() {
        // The window is 5*60*1000 = 300000 ms. With a mark at time t, the check is false at
        // t+300000 and true at t+300001. The initial value 0 makes the first check true.
        return lastRefreshTime < System.currentTimeMillis() - 5 * 60 * 1000;
    }

    private void markRefreshTime() {
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onRefresh() {
        refreshFeed();
    }

    @Override
    public void onLoadStart() {
        setRefreshing(true);
    }

    @Override
    public void onLoadFinish(Throwable throwable, List<FeedTimeLineItemModel> models) {
        setRefreshing(false);
        // The empty view shows only for a successful load that returns a non-null empty list. An
        // error or a null list hides it.
        if (throwable == null && models != null && models.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        // Resetting to 0 before reporting makes the first successful load send page 0 and leaves
        // the counter at 1 for the next load-more.
        if (throwable == null) {
            // 异常情况下不统计
            pageNumber = 0;
            reportPageLoad();
        }
    }

    /**
     * Reset to 0 on each successful load or on a non-empty refresh, then incremented by every
     * report that actually sends an event. Successive load-mores therefore send 1, 2 and so on.
     */
    private int pageNumber;//上拉加载的页码计数

    /**
     * A class with none of the listed names, or a TimelineFragment showing the current user,
     * leaves eventName empty. In that case nothing is sent and pageNumber does not advance.
     */
    private void reportPageLoad() {
        String eventName = "";
        String className = getClass().getSimpleName();
        if (className.equals(PlazaNewsFeedFragment.class.getSimpleName())) {
            eventName = "最新 - 动态 - 加载 - 成功";
        } else if (className.equals(AroundFeedTimeLineFragment.class.getSimpleName())) {
            eventName = "同城 - 加载 - 成功";
        } else if (className.equals(FeedTimeLineFragment.class.getSimpleName())) {
            eventName = "关注 - 加载 - 成功";
        } else if (className.equals(TimelineFragment.class.getSimpleName())) {
            if (!AccountManager.isCurrentUser(userId)) {
                eventName = "个人主页 - 客人态 - 动态 - 加载 - 成功";
            }
        } else if (className.equals(PlazaNewImageListFragment.class.getSimpleName())) {
            eventName = "最新 - 照片 - 加载 - 成功";
        }

        if (!TextUtils.isEmpty(eventName)) {
            // The value sent is the count before the increment.
            Analytics.EventBuilder.create(eventName).put("页数", String.valueOf(pageNumber++)).send();
        }
    }

    @Override
    public void onRefreshStart() {
        setRefreshing(true);
    }

    @Override
    public void onRefreshFinish(Throwable throwable, List<FeedTimeLineItemModel> models) {
        setRefreshing(false);
        // After an error the spinner stops but the list and the empty view are left as they were.
        if (throwable == null) {
            if (models == null || models.isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
                // Only a non-empty successful refresh resets the holder factory and restarts page
                // counting at 0. An empty result shows the empty view and reports nothing.
                holderManager.getHolderFactory().reset();
                pageNumber = 0;
                reportPageLoad();
            }
        }
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreFinish(Throwable throwable, List<FeedTimeLineItemModel> models) {
        // Called for every load-more; only a successful one advances the page counter for the
        // listed classes.
        if (throwable == null) {
            reportPageLoad();
        }
    }

    @Override
    public void onLoadMoreEnd() {

    }


    @Override
    public void onDestroyView() {
        // Clears the callback and load listener so the adapter stops calling this fragment. This
        // happens before the recycler view is released and the base class tears the view down.
        if (getFeedAdapter() != null) {
            getFeedAdapter().setCallback((ExtraItemAdapter.Callback) null);
            getFeedAdapter().removeListener(this);
        }
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    @Subscribe
    public void onShowBadge(ShowBadgeEvent event) {
        // The badge dialog appears only while this page is visible to the user and the activity's
        // getState() returns 4.
        if (getUserVisibleHint() && 4 == ((BaseActivity) getActivity()).getState()) {
            ShowBadgeFragment.showBadge(getFragmentManager(), event.getShowBadgeType(), event
                .getBadgeResult());
        }
    }

    @Subscribe
    public void onFeedTimeLine(FeedTimeLineEvent event) {
        // Only an event with none of the four type fields set causes a refresh. A comment-failure
        // event skips the refresh and instead adds a retry row below.
        if (event.commentType == null && event.commentFailType == null && event.likeType == null
                && event.recommendType == null) {
            refreshFeed();
        }

        if (event.commentFailType != null) {
            addRetryCommentView(event.feedUid, event.replayToId, event.commentFailType,
                    event.commentContent, event.commentFeedDetailImageUrl);
        }
    }

    @Subscribe
    public void onFeed(FeedEvent event) {
        if (event.isFollow()) {
            // The two checks are independent, so one event can both drop the current user's cached
            // page-0 profile timeline and refresh this feed.
            RepositoryFactory.getFeedRepo().getUserProfileFeedTimeLine(AccountManager.getCurrentUser().uid, 0).removeCache();
        }
        if (event.isFeedType()) {
            refreshFeed();
        }
    }

    @Subscribe
    public void onNetwork(NetworkEvent event) {
        // Refreshes on any network event as long as the device is connected at the moment the
        // event is handled.
        if (NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            refreshFeed();
        }
    }

    @Subscribe
    public void onAutoUpdate(AutoUpdateEvent event) {
        // Requires all three: the event's position is 0, the device is connected, and more than
        // 300000 ms have passed since the spinner last started.
        if (event.position == 0 && NetworkUtils.getInstance(getContext()).isNetworkConnected() && isRefreshExpired()) {
            refreshFeed();
        }
    }

    @Subscribe
    public void onTopicList(FeedTimeLineTopicListEvent event) {
        topics = event.getTopicList();
        holderManager.setTopics(topics);
        // Redraws the whole list so that topic holders are rebound with the new list through
        // onBindExtraViewHolder.
        getFeedAdapter().notifyDataSetChanged();
    }

    @Subscribe
    public void onPunchStateChange(PunchStateChangeEvent event) {
        // Refreshes only for type 1 events whose punch result carries at least one badge. A null
        // result or null badge list ends the check early.
        if (event.getType() == 1
                && event.getPunchResult() != null
                && event.getPunchResult().getPunchBadges() != null
                && !event.getPunchResult().getPunchBadges().isEmpty()) {
            refreshFeed();
        }
    }

    @Subscribe
    public void onFollow(FollowEvent event) {
        // Assumes the adapter's data provider is a FollowingListProvider. Any other provider makes
        // this cast throw.
        FollowingListProvider provider = (FollowingListProvider) getFeedAdapter().getDataProvider();
        List<UserResult> users = provider.getUsers();

        //点击关注，获取返回的数据，然后通知adapter刷新
        FollowActions.updateFollowState(event.uid, event.isFollowing, users).g(new Action1() {
            @Override
            public void call(Object o) {
                onUserResult((UserResult) o);
            }

            public void onUserResult(UserResult result) {
                getFeedAdapter().notifyDataSetChanged();
            }
        });
    }

    @Subscribe
    public void onHideRecommendFollow(HideRecommendFollowHolderEvent event) {
        // Removes the item at the position carried by the event.
        getFeedAdapter().removeItem(event.getPosition());
    }

    //异常评论视图相关↓↓↓
    public void addRetryCommentView(String feedUid, long replayToId,
                                    FeedTimeLineEvent.CommentFailType commentFailType, String commentContent,
                                    String commentFeedDetailImageUrl) {
        // A row with an empty feedUid is dropped.
        if (!TextUtils.isEmpty(feedUid)) {
            // Each failure adds a new row at the end of the container, even for a feedUid that
            // already has one.
            mRetryCommentLinearLayout.addView(
                    RetryCommentViewFactory.createView(context, feedUid, replayToId, commentFailType,
                            commentContent, commentFeedDetailImageUrl));
        }
    }

    /**
     * Each instance owns one inflated row and keeps the feed id, text and reply target needed to
     * resend. Instances are built only through createView.
     */
    public static class RetryCommentViewFactory {

        @Bind(R.id.feedImageSimpleDraweeView)
        SimpleDraweeView mFeedImageSimpleDraweeView;
        @Bind(R.id.deleteCommentImageView)
        ImageView mDeleteCommentImageView;
        @Bind(R.id.retrySendCommentImageView)
        ImageView mRetrySendCommentImageView;
        @Bind(R.id.commentDescTextView)
        TextView mCommentDescTextView;
        View rootView;
        private String feedUid;
        private String commentContent;
        private long replayToId;


        /**
         * Inflating with a null parent means the root's layout attributes from XML are not
         * applied. Binding right after inflation fills the view fields before createView uses
         * them.
         */
        private RetryCommentViewFactory(Context context, String feedUid) {
            this.feedUid = feedUid;

            rootView = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_comment_retry,
                    null);
            ButterKnife.bind(this, rootView);
        }

        public static View createView(Context context, String feedUid, long replayToId,
                                      CommentFailType commentFailType, String commentContent, String commentFeedDetailImageUrl) {
            RetryCommentViewFactory retryCommentViewFactory = new RetryCommentViewFactory(context, feedUid);
            retryCommentViewFactory.setFeedImage(commentFeedDetailImageUrl);
            retryCommentViewFactory.bindView(commentFailType, commentContent, replayToId);
            // The tag is the feedUid.
            retryCommentViewFactory.rootView.setTag(feedUid);

            return retryCommentViewFactory.rootView;
        }

        private void setFeedImage(String commentFeedDetailImageUrl) {
            // A null or empty URL hides the image view; otherwise the parsed URI is loaded into
            // it.
            if (!TextUtils.isEmpty(commentFeedDetailImageUrl)) {
                mFeedImageSimpleDraweeView.setImageURI(Uri.parse(commentFeedDetailImageUrl));
            } else {
                mFeedImageSimpleDraweeView.setVisibility(View.GONE);
            }
        }

        private void bindView(CommentFailType commentFailType, String commentContent,
                              long replayToId) {
            // With empty text or a null type the row keeps its layout's default text.
            // commentContent stays null and replayToId stays 0, and the resend icon stays visible.
            if (TextUtils.isEmpty(commentContent) || commentFailType == null) {
                return;
            }
            this.commentContent = commentContent;
            this.replayToId = replayToId;
            String text;
            // A checkFail row hides the resend icon, so it offers only deletion.
            if (CommentFailType.checkFail.equals(commentFailType)) {
                mRetrySendCommentImageView.setVisibility(View.GONE);
            }
            text = buildFailText(commentFailType, this.commentContent);
            mCommentDescTextView.setText(text);
        }

        private String buildFailText(CommentFailType commentFailType, String commentContent) {
            String text;
            // For the text hi, netFail and any other type give the same retry message, while
            // checkFail gives a different message.
            switch (commentFailType) {
                case netFail:
                    text = String.format("评论\"%s\"发送失败，请重试。", commentContent);
                    break;
                case checkFail:
                    text = String.format("评论\"%s\"存在敏感词，发送失败。", commentContent);
                    break;
                default:
                    text = String.format("评论\"%s\"发送失败，请重试。", commentContent);
                    break;
            }
            return text;
        }

        private void removeCommentView(String feedUid) {
            // This row itself is removed, even if several rows share the same feedUid.
            LinearLayout retryCommantLinearLayout = (LinearLayout) rootView.getParent();
            // The row may have been removed already.
            if (retryCommantLinearLayout == null) {
                return;
            }
            retryCommantLinearLayout.removeView(rootView);
        }

        @OnClick(R.id.deleteCommentImageView)
        public void deleteRetryCommentView() {
            removeCommentView(feedUid);
        }

        @OnClick(R.id.retrySendCommentImageView)
        public void retrySendComment() {

            // The first Action0 disables the resend icon and the second re-enables it. Only
            // onSuccess is overridden here, so the row is removed only after a success.
            RepositoryFactory.getFeedRepo().addComment(feedUid, commentContent, replayToId)
                    .getObservable(true)
                    .b(new Action0() {
                        @Override
                        public void call() {
                            mRetrySendCommentImageView.setEnabled(false);
                        }
                    })
                    .c(new Action0() {
                        @Override
                        public void call() {
                            mRetrySendCommentImageView.setEnabled(true);
                        }
                    })
                    .b(new ApiSubscriber() {
                        @Override
                        public void onSuccess(Object result) {
                            onCommentAdded((CommentAddResult) result);
                        }

                        public void onCommentAdded(CommentAddResult result) {
                            deleteRetryCommentView();
                            // The posted event carries a non-null commentType, so onFeedTimeLine
                            // neither refreshes nor adds a row for it.
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentMessage(feedUid, FeedTimeLineEvent.CommentType.add));
                        }
                    });
        }

    }
    //异常评论视图相关↑↑↑

    @Override
    public RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
        // Extra rows are created, counted and typed entirely by holderManager's factory.
        return holderManager.getHolderFactory().createViewHolder(parent, viewType);
    }


    @Override
    public void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only topic holders receive data here, and topics may still be null if no topic event has
        // arrived.
        if (holder instanceof FeedTimeLineTopicHolder) {
            ((FeedTimeLineTopicHolder) holder).bindTopics(topics);
        }
    }

    @Override
    public int getExtraItemCount() {
        // This count is the factory's own; onRefreshFinish resets the factory after each non-empty
        // refresh.
        return holderManager.getHolderFactory().getItemCount();
    }

    //检测微信API
    private boolean isWxAvailable() {
        return ShareCapability.isShareEnabled() && ThirdPartyUtils.getWxApi().isWXAppInstalled();
    }

    @Override
    public int getExtraItemViewType(int position) {
        return holderManager.getHolderFactory().getItemViewType(position);
    }

    @Override
    public boolean isExtraViewType(int viewType) {
        // Only these two view type values are treated as extra rows.
        return viewType == 23333 || viewType == 23334;
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Runs only while the page is visible and the list exists. It scrolls to the top and shows
        // the spinner at once, which also marks the refresh time, then calls onRefresh 500 ms
        // later through the list's message queue.
        if (getUserVisibleHint() && getRecyclerView() != null) {
            getRecyclerView().smoothScrollToPosition(0);
            setRefreshing(true);
            getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FeedTimeLineFragment.this.onRefresh();
                }
            }, 500);
        }
    }

    @Override
    public String getPageName() {
        return "发现 - 关注页面";
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        // The event is sent only for this exact class, never for subclasses, and only when the
        // page becomes visible.
        if (isVisibleToUser && TextUtils.equals(getClass().getSimpleName(), FeedTimeLineFragment.class.getSimpleName())) {
            Analytics.EventBuilder.create("关注页面 - 展示").send();
        }
    }
}
