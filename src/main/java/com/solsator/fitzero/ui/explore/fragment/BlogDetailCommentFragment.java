/*
 * Shows the comments of one feed: a recycler list loaded by CommentListAdapter, a header of hot
 * comments and a summary row taken from the feed detail, and an input bar for posting.
 * loadFeedDetail fetches the detail into feedDetail, and the item-delegate methods read their
 * counts, types and bindings from it, so nothing is drawn for them until the first fetch succeeds.
 * Tapping a comment row stores it in selectedComment and opens CommentOptionsMenu, and the menu's
 * buttons come back to onClick, where the reply action fills the reply fields. sendComment then
 * posts the text with the reply id, puts the new comment at the top of the adapter's list and
 * clears the reply state.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTextChanged;

import com.solsator.ease.data.DataList;
import com.solsator.ease.data.DataLoader;
import com.solsator.ease.recycler.adapter.BaseRecyclerAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.analytics.AnalyticsLogger;
import com.solsator.fitzero.common.app.AccountManager;
import com.solsator.fitzero.common.app.ResourceUtils;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.menu.CommentOptionsMenu;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.adapter.CommentListAdapter;
import com.solsator.fitzero.ui.explore.holder.BlogCommentEmptyHolder;
import com.solsator.fitzero.ui.explore.holder.FeedCommentHolder;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.AvatarView;

import java.util.List;

public class BlogDetailCommentFragment extends SwipeRefreshRecyclerViewFragment implements View.OnClickListener, BaseRecyclerAdapter.ItemDelegate, DataLoader.LoadListener<Comment> {

    /**
     * Argument keys that start writes and loadArguments reads, so both must use the same
     * constants.
     */
    private static final String EXTRA_FEED_UID = "feed_uid";
    private static final String EXTRA_IS_SHOW_KEYBOARD = "pop_up_keyboard";

    @Bind(R.id.blog_user_avatarImageView)
    AvatarView mBlogUserAvatarImageView;
    @Bind(R.id.input_comment_edittext)
    EditText mInputCommentEdittext;
    @Bind(R.id.input_comment_send)
    TextView mInputCommentSend;
    @Bind(R.id.blog_input_layout)
    RelativeLayout mBlogInputLayout;

    private FeedDetailQuery feedDetail;
    private CommentOptionsMenu commentMenu;

    private CommentListAdapter adapter;
    private String feedUid;
    private boolean popUpKeyboard;

    /**
     * Opens the shared SimpleFragmentActivity with this fragment and a fixed title, and passes the
     * feed uid and the keyboard flag as fragment arguments.
     */
    public static void start(Context context, String feedUid, boolean isShowKeyboard) {
        Bundle args = new Bundle();
        args.putString(EXTRA_FEED_UID, feedUid);
        args.putBoolean(EXTRA_IS_SHOW_KEYBOARD, isShowKeyboard);
        Intent intent = SimpleFragmentActivity.createIntent(context, "评论", BlogDetailCommentFragment.class, args);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    /**
     * When there are no arguments, feedUid stays null and popUpKeyboard stays false, so the detail
     * request and the adapter get a null uid.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            feedUid = args.getString(EXTRA_FEED_UID);
            popUpKeyboard = args.getBoolean(EXTRA_IS_SHOW_KEYBOARD);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blog_detail_comment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commentMenu = new CommentOptionsMenu(getActivity());

        // The avatar beside the input shows the account's own user, not the author of the feed.
        mBlogUserAvatarImageView.setUser(AccountManager.getUser().avatar);
        mInputCommentSend.setOnClickListener(this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The fragment registers twice. As the item delegate it supplies the hot-comment and
        // summary rows through the methods below. As the load listener it receives the adapter's
        // load callbacks, which drive the refresh spinner.
        adapter = new CommentListAdapter(getActivity(), feedUid, this);
        adapter.setItemDelegate(this);
        adapter.setLoadListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        // The first load does not force a refresh, so whatever the repository already holds may be
        // used.
        loadFeedDetail(false);
    }

    @OnTextChanged(
            value = R.id.input_comment_edittext,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChange(CharSequence text) {
        // Whitespace alone counts as text here and enables Send. sendComment trims the text and
        // then rejects it with a toast.
        if (TextUtils.isEmpty(text.toString())) {
            mInputCommentSend.setEnabled(false);
        } else {
            mInputCommentSend.setEnabled(true);
        }
    }

    /**
     * Passing refresh as true forces a refetch, and after it succeeds the adapter's comment list
     * is reloaded too. With retry enabled, the repository may repeat a failed request before the
     * subscriber is called.
     */
    public void loadFeedDetail(final boolean refresh) {
        addSubscription(RepositoryFactory.getFeedRepo().getFeedDetail(feedUid)
                .enableRetry()
                .setForceRefresh(refresh)
                .subscribe(new ApiSubscriber<FeedDetailQuery>() {
                    @Override
                    public void onSuccess(FeedDetailQuery data) {
                       handleFeedDetail(data);
                    }

                    public void handleFeedDetail(FeedDetailQuery query){
                        // feedDetail is stored before adapter.refresh so that the delegate methods
                        // already see the new hot comments when the list is rebuilt.
                        feedDetail = query;
                        if (refresh) {
                            adapter.refresh();
                        }
                        if (popUpKeyboard) {
                            SoftInputUtils.showSoftInput(mInputCommentEdittext, 200L, true);
                            // The flag is cleared after the first successful load, so later
                            // pull-to-refresh loads do not open the keyboard again.
                            popUpKeyboard = false;
                        }
                    }
                }));
    }

    private static final int VIEW_TYPE_EMPTY = 3333;
    private static final int VIEW_TYPE_HOT = 4444;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // getItemViewType returns -1 for positions outside the hot list and the summary slot. Any
        // such type, like any other unknown value, ends in the default branch and throws.
        switch (viewType) {
            case VIEW_TYPE_EMPTY: {
                holder = BlogCommentEmptyHolder.create(getActivity());
                break;
            }
            case VIEW_TYPE_HOT: {
                holder = FeedCommentHolder.createHot(getActivity(), feedUid, parent, this);
                break;
            }
            default: {
                throw new IllegalArgumentException("the viewType is wrong, type is " + viewType);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the hot-comment list directly, so delegate position 0 is the first
        // hot comment.
        if (holder instanceof FeedCommentHolder) {
            ((FeedCommentHolder) holder).bindComment(feedDetail.getHot_comments().get(position), position, true);
        } else if (holder instanceof BlogCommentEmptyHolder) {
            ((BlogCommentEmptyHolder) holder).bindQuery(feedDetail);
        }
    }

    @Override
    public int getItemCount2() {
        // One slot per hot comment plus one trailing summary row. For example, 3 hot comments give
        // 4 items: positions 0 to 2 are HOT and position 3 is EMPTY. The count stays 0 until
        // feedDetail is loaded.
        return feedDetail == null ? 0 : feedDetail.getHot_comments().size() + 1;
    }

    // The item after the hot comments (or the only item when there are no comments) is the empty holder.
    @Override
    public int getItemViewType(int position) {
        // Example with 2 hot comments and a comment count of 5: positions 0 and 1 are HOT and
        // position 2 is EMPTY. When the count is 0, every position maps to EMPTY before any range
        // check.
        return feedDetail.getFeed().getMeta().getCommentCount() == 0
                || position == feedDetail.getHot_comments().size() ?
                VIEW_TYPE_EMPTY : (position >= 0 && position < feedDetail.getHot_comments().size()) ?
                VIEW_TYPE_HOT : -1;
    }

    @Override
    public boolean isFullSpanType(int viewType) {
        // Both delegate row types span the full width when the list uses a multi-column layout.
        return viewType == VIEW_TYPE_EMPTY || viewType == VIEW_TYPE_HOT;
    }

    @Override
    public void onDestroyView() {
        // The recycler is released before the parent tears down the view, while getRecyclerView
        // can still return it.
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    /**
     * Reply target chosen through the comment menu. A replyToCommentId of 0 means a plain comment,
     * and that is the value clearReplyState restores.
     */
    private String replyToUsername;
    private String replyToUid;
    private long replyToCommentId;
    private String replyHint;

    @Override
    public void onClick(View v) {
        // Until the feed detail has loaded, every click is ignored, including Send, because the
        // cases read feedDetail or depend on the menu.
        if (feedDetail == null)
            return;
        switch (v.getId()) {
            case R.id.feed_detail_comment_replay:
                Analytics.EventBuilder.create("评论菜单 - 回复 - 点击").send();
                mInputCommentEdittext.requestFocus();
                mInputCommentEdittext.setFocusable(true);
                // The menu cases read selectedComment, which only the feed_comment_root case sets,
                // so they assume that a row was tapped first.
                replyToCommentId = selectedComment.getCommentId();
                replyToUsername = selectedComment.getUsername();
                replyToUid = selectedComment.getUid();
                replyHint = selectedComment.getUsername() + "：" + selectedComment.getText();
                mInputCommentEdittext.setHint(String.format(ResourceUtils.getString(R.string.format_reply), selectedComment.getUsername()));
                SoftInputUtils.showSoftInput(mInputCommentEdittext, 200L, true);
                commentMenu.dismiss();
                break;
            case R.id.feed_detail_comment_del:
                commentMenu.delete(selectedComment);
                commentMenu.dismiss();
                break;
            case R.id.feed_detail_comment_cancel:
                Analytics.EventBuilder.create("评论菜单 - 取消 - 点击").send();
                commentMenu.dismiss();
                break;
            case R.id.feed_comment_root:
                v.setEnabled(false);
                Analytics.EventBuilder.create("评论条目 - 点击").send();
                selectedComment = (Comment) v.getTag();
                SoftInputUtils.hideSoftInput(getRecyclerView());
                // The menu gets this fragment as its click listener, so its buttons come back to
                // the other cases of this switch. It also gets the adapter and the feed owner's
                // uid.
                commentMenu.show(getActivity(), getView(), v,
                        selectedComment, feedUid, feedDetail.getUser().uid,
                        adapter, this);
                break;
            case R.id.input_comment_send:
                sendComment();
                break;
            case R.id.feed_detail_comment_report:
                Analytics.EventBuilder.create("评论菜单 - 举报 - 点击").send();
                commentMenu.report(selectedComment);
                commentMenu.dismiss();
                break;
            case R.id.feed_detail_comment_session:
                Analytics.EventBuilder.create("评论菜单 - 查看对话 - 点击").send();
                CommentSessionFragment.start(getActivity(), feedUid, selectedComment);
                commentMenu.dismiss();
                break;
            default:
                break;
        }
    }

    private Comment selectedComment;

    /**
     * Sends the input as a new comment, or as a reply when replyToCommentId is non-zero. It stops
     * early with a toast when there is no network or when the trimmed text is empty.
     */
    public void sendComment() {
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
            return;
        }

        final String content = mInputCommentEdittext.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.msg_cannot_be_empty));
            return;
        }
        // Send stays disabled while the request runs. It is turned on again on failure or when the
        // result has no comment id, and it is left off after a success because the input is
        // cleared.
        mInputCommentSend.setEnabled(false);
        addSubscription(RepositoryFactory.getFeedRepo().addComment(feedUid, content, replyToCommentId)
                .getObservable(true)
                .subscribe(new ApiSubscriber<CommentAddResult>() {
                    @Override
                    public void onSuccess(CommentAddResult result) {
                        onCommentAdded(result);
                    }

                    public void onCommentAdded(CommentAddResult result){
                        // A comment_id of 0 is taken to mean that the server did not add the
                        // comment.
                        if (result.comment_id != 0L) {
                            AnalyticsLogger.logFeedEvent("文章 - 评论 - 成功", feedDetail.getFeed());
                            Analytics.EventBuilder.create("对文章评论").put("文章名称", feedDetail.getFeed().getMeta().getTitle()).send();
                            Analytics.EventBuilder.create("评论菜单 - 回复 - 发送成功").send();
                            if (replyToCommentId != 0L)
                                ToastUtils.showToast("回复成功");
                            else
                                ToastUtils.showToast("评论成功");

                            mInputCommentEdittext.getEditableText().clear();
                            mInputCommentEdittext.setHint(R.string.hint_say_something);
                            // This must run before clearReplyState, because Comment.buildFrom
                            // reads the reply fields to build the reply form of the new comment.
                            addCommentToList(mInputCommentEdittext, content, result);
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentMessage(feedUid, FeedTimeLineEvent.CommentType.add));
                            // Raising the count keeps getItemViewType from treating the feed as
                            // having no comments after the first post.
                            feedDetail.getFeed().getMeta().increaseCommentCount();

                            clearReplyState();
                            SoftInputUtils.hideSoftInput(mInputCommentEdittext);
                        } else {
                            // Send is only enabled again when text is still in the input.
                            mInputCommentSend.setEnabled(mInputCommentEdittext.length() > 0);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        mInputCommentSend.setEnabled(mInputCommentEdittext.length() > 0);
                    }
                }));
    }

    private void clearReplyState() {
        this.replyToUsername = null;
        this.replyToUid = null;
        this.replyToCommentId = 0L;
        this.replyHint = null;
    }

    private void addCommentToList(EditText commentEditText, String content, CommentAddResult result) {
        commentEditText.getEditableText().clear();
        commentEditText.setHint(R.string.hint_say_something);

        // The new comment is built from the reply fields, the text and the server result, and is
        // put at position 0 of the adapter's data list. When the list is null, the comment is not
        // shown until the next refresh.
        Comment commentModel = Comment.buildFrom(replyToUsername, replyToUid, content, replyHint, replyToCommentId, result);
        DataList<Comment> dataSource = adapter.getDataList();
        if (dataSource != null) dataSource.add(0/*position*/, commentModel);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh refetches the detail with force, and on success the adapter's comment
        // list is refreshed as well.
        loadFeedDetail(true);
    }

    @Override
    public void onLoadMore() {
        setRefreshing(true);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEmpty(Throwable tr, List<Comment> data) {

    }

    @Override
    public void onRetry() {
        setRefreshing(true);
    }

    @Override
    public void onLoadFinished(Throwable tr, List<Comment> data) {
        // The spinner is stopped. A toast is shown only when the load returned nothing and the
        // device is offline.
        setRefreshing(false);
        if ((data == null || data.isEmpty())
                && !NetworkUtils.getInstance(getContext()).isNetworkConnected()){
            ToastUtils.showToast(R.string.net_status_error_no_connection);
        }
    }

    @Override
    public void onLoadError(Throwable tr, List<Comment> data) {
        setRefreshing(false);
    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public String getPageName() {
        return "评论页面";
    }
}
