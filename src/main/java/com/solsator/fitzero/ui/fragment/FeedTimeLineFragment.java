/*
 * Shows a feed timeline in a RecyclerView backed by FeedAdapter, with a swipe-to-refresh layout,
 * an empty-state view and a strip of rows for comments that failed to send. The adapter reports
 * load and refresh results through the data-listener and paged-list callbacks, which stop the
 * spinner and toggle the empty view. Bus events received between register in onCreate and
 * unregister in onDestroy trigger adapter refreshes, badge and guide dialogs, and retry rows. The
 * fragment also answers the adapter's extra-item callbacks, supplying at most one guide card at
 * position 0. View fields exist only between onCreateView and onDestroyView, so most view-touching
 * methods null-check them first.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.ease.ui.adapter.BaseFeedAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.fitzero.R;
import com.solsator.fitzero.adapter.FeedAdapter;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.CommentAddResult;
import com.solsator.fitzero.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.bean.event.ContactsEvent;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.bean.event.ShowBadgeEvent;
import com.solsator.fitzero.cache.ContactsCache;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.rebirth.model.event.ShowWechatGuideEvent;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.fragment.WechatGuideDialogFragment;
import com.solsator.fitzero.rebirth.ui.holder.FeedViewHolders;
import com.solsator.fitzero.ui.activity.BaseActivity;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

public class FeedTimeLineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseFeedAdapter.PagedListCallbacksExt,
        ListDataSource.ListDataListener<FeedTimeLineItemModel> {

    /**
     * Holds the retry rows added by addRetryCommentView; each row leaves only through its own
     * delete tap or a successful resend.
     */
    @Bind(R.id.retryCommentLinearLayout)
    LinearLayout mRetryCommentLinearLayout;
    @Bind(R.id.feedTimeLineRecyclerView)
    protected RecyclerView mFeedTimeLineRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ll_feed_time_line_empty_view)
    LinearLayout mLlFeedTimeLineEmptyView;

    /**
     * Created in setupAdapter once the view exists, and shared by the refresh, data-listener and
     * bus-event handlers.
     */
    protected FeedAdapter mAdapter;
    /**
     * Taken from getContext() in onCreate and reused for the layout manager, the adapter and each
     * retry row.
     */
    protected Context mContext;

    public static FeedTimeLineFragment newInstance() {
        return new FeedTimeLineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so @Subscribe methods run for the whole
        // fragment lifetime, including while its view is destroyed.
        BusUtils.register(this);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_time_line, container, false);
        // Binding has to come before the RecyclerView setup below, which reads the bound field.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mFeedTimeLineRecyclerView.setLayoutManager(layoutManager);
        mFeedTimeLineRecyclerView.addItemDecoration(createItemDecoration());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapter setup waits until here so the views bound in onCreateView already exist.
        setupAdapter();
    }

    protected void setupAdapter() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = createAdapter();
        mFeedTimeLineRecyclerView.setAdapter(mAdapter);
        // Registers for onDataLoaded and onDataRefreshed; onDestroyView removes this listener
        // again.
        mAdapter.addDataListener((ListDataSource.ListDataListener) this);
    }

    /**
     * Gives every item left, right and bottom margins of the dimension value and only item 0 a top
     * margin, so neighbouring items are separated by one margin instead of two. With a 10px
     * margin, item 0 gets top 10 and bottom 10 and item 1 gets top 0 and bottom 10, leaving 10
     * between them.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // getDimension returns a float in pixels; the int cast truncates it.
                int interval = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
                if (itemPosition == 0) {
                    outRect.top = interval;
                } else if (itemPosition >= 1) {
                    outRect.top = 0;
                }
                outRect.bottom = interval;
                outRect.left = interval;
                outRect.right = interval;
            }
        };
    }

    public FeedAdapter createAdapter() {
        // The name passed here is the string setUserVisibleHint compares with mAdapter.getName()
        // before sending its analytics event.
        FeedAdapter mAdapter = new FeedAdapter(mContext, "FeedTimeLineFragment");
        // Routes the paged-list callbacks, such as refresh start and the extra-item methods, back
        // to this fragment.
        mAdapter.setCallbacks((BaseFeedAdapter.PagedListCallbacksExt) this);
        return mAdapter;
    }

    /**
     * Stamps the refresh time on every call, then turns the spinner on only if it is not already
     * spinning. setRefreshing is posted to run later on the view's queue and re-checks the field,
     * because the view may have been unbound before the Runnable runs.
     */
    public void startRefresh() {
        recordRefreshTime();
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    protected void showEmptyView() {
        if (mLlFeedTimeLineEmptyView != null) {
            mLlFeedTimeLineEmptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyView() {
        if (mLlFeedTimeLineEmptyView != null) {
            mLlFeedTimeLineEmptyView.setVisibility(View.GONE);
        }
    }

    private long mLastRefreshTime = 0;

    // 5分钟刷新一次.
    protected boolean isRefreshExpired() {
        // Expired once the stamp is more than 300000 ms old; with the initial stamp of 0 the check
        // is expired until a refresh is stamped. Stamped at 1,000,000, it stays fresh until the
        // clock passes 1,300,000.
        return mLastRefreshTime < System.currentTimeMillis() - 300000L;
    }

    private void recordRefreshTime() {
        mLastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onRefresh() {
        // The swipe gesture only hands off to the adapter; the spinner is turned off later in
        // onDataRefreshed or onDataLoaded.
        mAdapter.refresh();
    }

    @Override
    public void onRefreshStarted() {
        // A refresh started by the adapter also shows the spinner and stamps the refresh time used
        // by isRefreshExpired.
        startRefresh();
    }

    @Override
    public void onRefreshFinished() {
        //do nothing

    }

    /**
     * Stops the spinner, then shows the empty view only for a successful load of an empty list; a
     * failure or a null list hides it, so a failed load never shows the empty state.
     */
    @Override
    public void onDataLoaded(Throwable loadFailure, List<FeedTimeLineItemModel> data) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (loadFailure == null && data != null && data.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void onDataFailed(Throwable error, List<FeedTimeLineItemModel> data) {
        //do nothing

    }

    @Override
    public void onLoadStarted() {
        startRefresh();
    }

    /**
     * Unlike onDataLoaded, a failed refresh leaves the empty view as it was; on success an empty
     * list shows it and a null or non-empty list hides it.
     */
    @Override
    public void onDataRefreshed(Throwable refreshFailure, List<FeedTimeLineItemModel> data) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (refreshFailure == null) {
            if (data != null && data.isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
    }

    @Override
    public void onLoadFinished() {
        //do nothing

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The analytics event is sent only when the page becomes visible, the adapter exists and
        // carries this fragment's name, and the guide card would be shown.
        if (mAdapter != null && isVisibleToUser && "FeedTimeLineFragment".equals(mAdapter.getName())) {
            if (shouldShowWechatGuide()) {
                Analytics2.EventBuilder.create("关注页面 - 引导关注微信公众号条目 - 展示").send();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the item listener and removes the data listener added in setupAdapter before the
        // bound fields are nulled, so no data callback runs against cleared views.
        if (mAdapter != null) {
            mAdapter.setItemListener((BaseFeedAdapter.ItemListener) null);
            mAdapter.removeDataListener(this);
        }
        // Must run before ButterKnife.unbind, because clearAdapter reads the RecyclerView field
        // that unbind nulls.
        clearAdapter();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    public void clearAdapter() {
        if (mFeedTimeLineRecyclerView != null) {
            mFeedTimeLineRecyclerView.setAdapter(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Subscribe
    public void onShowBadgeEvent(ShowBadgeEvent event) {
        // The dialog appears only while this page is visible and the activity's getState() returns
        // 4.
        if (getUserVisibleHint() && 4 == ((BaseActivity) getActivity()).getState()) {
            ShowBadgeFragment.showWithResult(getFragmentManager(), event.getShowBadgeType(), event.getBadgeResult());
        }
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // An event with no comment, failure or like type refreshes the whole list; an event with a
        // failure type adds a retry row instead, so one event never does both.
        if (event.commentType == null && event.commentFailType == null && event.likeType == null) {
            mAdapter.refresh();
        }
        if (event.commentFailType != null) {
            addRetryCommentView(event.feedUid, event.replayToId, event.commentFailType, event.commentContent, event.commentFeedDetailImageUrl);
        }
    }

    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        if (event.isFollow()) {
            // A follow event triggers a followings call for the current user; its return value is
            // ignored here.
            AccountApi.ApiClient.getFollowings(AccountManager.getCurrentUser().uid, 0).a();
        }

        if (event.isFeedType()) {
            mAdapter.refresh();
        }
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // Refreshes only when the network event leaves the device connected; events reporting a
        // disconnect are ignored.
        if (NetworkUtils.isNetworkConnected()) {
            mAdapter.refresh();
        }
    }

    @Subscribe
    public void onContactsEvent(ContactsEvent event) {
        // Overwrites the static ContactsCache fields with this event's values each time one
        // arrives.
        ContactsCache.contactsString = event.string;
        ContactsCache.contactModels = event.contactModels;
    }

    @Subscribe
    public void onAutoUpdateEvent(AutoUpdateEvent event) {
        // Refreshes only for position 0, with a connection, and when the last stamped refresh is
        // over 300000 ms old; startRefresh is the only place that writes the stamp.
        if (event.position == 0 && NetworkUtils.isNetworkConnected() && isRefreshExpired()) {
            mAdapter.refresh();
        }
    }

    @Subscribe
    public void onShowWechatGuideEvent(ShowWechatGuideEvent event) {
        if (getUserVisibleHint() && 4 == ((BaseActivity) getActivity()).getState()) {
            WechatGuideDialogFragment.showDialog(getFragmentManager());
        }
    }

    /**
     * Builds one retry row for a failed comment and then stays alive as the target of its click
     * handlers, holding the feed id, comment text and reply id needed to resend.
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

        private String feedUid;
        private String commentContent;
        private long replayToId;

        View rootView;

        /**
         * Private, so rows are made only through create(). Inflating with a null parent drops the
         * root's layout_* attributes, so the row gets default parameters when it is added.
         */
        private RetryCommentViewFactory(Context context, String feedUid) {
            this.feedUid = feedUid;
            rootView = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_comment_retry, null);
            ButterKnife.bind(this, rootView);
        }

        private void setImageUrl(String imageUrl) {
            // A null or empty URL hides the image view instead of loading one.
            if (!TextUtils.isEmpty(imageUrl)) {
                mFeedImageSimpleDraweeView.setImageURI(Uri.parse(imageUrl));
            } else {
                mFeedImageSimpleDraweeView.setVisibility(View.GONE);
            }
        }

        private void bindFailure(FeedTimeLineEvent.CommentFailType commentFailType, String commentContent, long replayToId) {
            // Without content or a failure type nothing is stored, and the row keeps its layout's
            // default text and buttons.
            if (TextUtils.isEmpty(commentContent) || commentFailType == null) {
                return;
            }
            this.commentContent = commentContent;
            this.replayToId = replayToId;

            // Only checkFail hides the resend button; netFail and any other type keep it visible.
            if (FeedTimeLineEvent.CommentFailType.checkFail.equals(commentFailType)) {
                mRetrySendCommentImageView.setVisibility(View.GONE);
            }
            String desc = buildDescription(commentFailType, commentContent);
            mCommentDescTextView.setText(desc);
        }

        private String buildDescription(FeedTimeLineEvent.CommentFailType commentFailType, String commentContent) {
            String desc;
            // netFail and any unlisted type share the same wording; only checkFail gets the
            // sensitive-word wording.
            switch (commentFailType) {
                case netFail:
                    desc = String.format("评论\"%s\"发送失败，请重试。", commentContent);
                    break;
                case checkFail:
                    desc = String.format("评论\"%s\"存在敏感词，发送失败。", commentContent);
                    break;
                default:
                    desc = String.format("评论\"%s\"发送失败，请重试。", commentContent);
                    break;
            }
            return desc;
        }

        public static View create(Context context, String feedUid, long replayToId, FeedTimeLineEvent.CommentFailType commentFailType, String commentContent, String feedImageUri) {
            // The image and failure text are bound before the tag is set and the root is returned;
            // afterwards the factory object is reachable only through the click listeners bound in
            // its constructor.
            RetryCommentViewFactory factory = new RetryCommentViewFactory(context, feedUid);
            factory.setImageUrl(feedImageUri);
            factory.bindFailure(commentFailType, commentContent, replayToId);
            // The tag is the feedUid.
            factory.rootView.setTag(feedUid);
            return factory.rootView;
        }

        private void removeFromParent(String tag) {
            LinearLayout linearLayout = (LinearLayout) rootView.getParent();
            // 视图可能已被移除
            if (linearLayout == null) {
                return;
            }
            // Removes this row itself, so other rows for the same feedUid stay.
            linearLayout.removeView(rootView);
        }

        @OnClick(R.id.deleteCommentImageView)
        public void deleteRetryCommentView() {
            // Also called after a successful resend, so both paths remove the row the same way.
            removeFromParent(feedUid);
        }

        @OnClick(R.id.retrySendCommentImageView)
        public void retrySendComment() {
            // Sends the stored content and reply id for the stored feed. The two Action0 bodies
            // disable and then re-enable the resend button. On success the row removes itself and
            // a comment-added event is posted to the bus on the main thread; on failure the error
            // is printed and a toast shows text chosen by the HTTP status.
            FeedApi.CommentApi.addComment(feedUid, commentContent, replayToId)
                    .d(Schedulers.e())
                    .a(AndroidSchedulers.mainThread())
                    .b(new Action0() {
                        @Override
                        public void call() {
                            mRetrySendCommentImageView.setEnabled(false);
                        }
                    })
                    .e(new Action0() {
                        @Override
                        public void call() {
                            mRetrySendCommentImageView.setEnabled(true);
                        }
                    })
                    .b(new Action1<CommentAddResult>() {
                        @Override
                        public void call(CommentAddResult commentAddResult) {
                            deleteRetryCommentView();
                            // Announces the added comment on the bus with the same feedUid this
                            // row was created for.
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentMessage(feedUid, FeedTimeLineEvent.CommentType.add));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            // HTTP 400 shows the sensitive-word text and any other HTTP code shows
                            // the network text. Non-HTTP errors also show the network text.
                            if (throwable instanceof HttpException) {
                                if (HttpURLConnection.HTTP_BAD_REQUEST == ((HttpException) throwable).code()) {
                                    ToastUtils.show(buildDescription(FeedTimeLineEvent.CommentFailType.checkFail, commentContent));
                                } else {
                                    ToastUtils.show(buildDescription(FeedTimeLineEvent.CommentFailType.netFail, commentContent));
                                }
                            } else {
                                ToastUtils.show(buildDescription(FeedTimeLineEvent.CommentFailType.netFail, commentContent));
                            }
                        }
                    });
        }
    }

    public void addRetryCommentView(String feedUid, long replayToId, FeedTimeLineEvent.CommentFailType commentFailType, String commentContent, String feedImageUri) {
        // An empty feedUid adds no row.
        if (!TextUtils.isEmpty(feedUid) && mRetryCommentLinearLayout != null) {
            // Rows are appended, so several failures, even for one feed, stack in arrival order;
            // without a bound layout the failure is dropped.
            mRetryCommentLinearLayout.addView(RetryCommentViewFactory.create(mContext, feedUid, replayToId, commentFailType, commentContent, feedImageUri));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every extra item gets the guide card holder, whatever viewType is passed in.
        return FeedViewHolders.createWechatGuideHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // At most one extra item, present only while the guide is enabled and the app checked by
        // getWxApi() is installed.
        return shouldShowWechatGuide() ? 1 : 0;
    }

    private boolean shouldShowWechatGuide() {
        return FeedViewHolders.isWechatGuideEnabled()
                && ThirdPartyUtils.getWxApi().isWXAppInstalled();
    }

    // 仅第一个位置使用额外条目的 view type
    @Override
    public int getItemViewType(int position) {
        // -1 for any other position is never reported as full span by isFullSpanType.
        return position == 0 ? 23333 : -1;
    }

    @Override
    public boolean isFullSpanType(int viewType) {
        // Only the guide card's type spans the full width.
        return viewType == 23333;
    }
}
