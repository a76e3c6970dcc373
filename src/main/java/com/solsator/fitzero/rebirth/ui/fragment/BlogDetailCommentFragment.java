/*
 * Shows a feed entry's comments in a refreshable list, with an input bar for posting a new comment
 * or a reply. The feed uid and the keyboard flag arrive as arguments in onCreate. onCreateView
 * binds the views, registers with the bus and wires the list adapter, which calls back here for
 * paging and to build the hot-comment rows. loadFeedDetail fetches the feed detail that
 * getItemCount, bindViewHolder and onClick depend on; until it arrives no extra rows are shown and
 * clicks are ignored. Choosing Reply in the comment popup fills the reply fields, which
 * sendComment uses and clearReplyState resets after a successful post.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.fragment.EasyFragment;
import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.CommentAddResult;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.global.EventBuilder;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.holders.BlogCommentEmptyHolder;
import com.solsator.fitzero.holders.FeedCommentHolder;
import com.solsator.fitzero.models.Comment;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.adapter.BlogCommentAdapter;
import com.solsator.fitzero.ui.popup.CommentActionPopup;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.CommentSessionFragment;
import com.solsator.fitzero.ui.view.ListDividerDecoration;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.RetrofitHttpExceptionUtils;
import com.solsator.fitzero.util.SoftInputUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BlogDetailCommentFragment extends EasyFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        BaseFeedAdapter.PagedListCallbacksExt,
        ListDataSource.ListDataListener<Comment> {

    @Bind(R.id.blog_comment_recl)
    RecyclerView mBlogCommentRecl;

    @Bind(R.id.blog_user_avatarImageView)
    AvatarView mBlogUserAvatarImageView;

    @Bind(R.id.input_comment_edittext)
    EditText mInputCommentEdittext;

    @Bind(R.id.input_comment_send)
    TextView mInputCommentSend;

    @Bind(R.id.blog_input_layout)
    RelativeLayout mBlogInputLayout;

    /**
     * Pull-to-refresh container; its spinner is turned on by onLoadStart and turned off by the
     * reload and load-error callbacks.
     */
    @Bind(R.id.blog_comment_list_layout)
    SwipeRefreshLayout mBlogCommentListLayout;

    private View rootView;
    private BlogCommentAdapter commentAdapter;
    private String feedUid;
    /**
     * Null until the first successful loadFeedDetail; item counting, row binding and click
     * handling all check or read it.
     */
    private FeedDetailQuery feedDetail;

    /**
     * Parent comment id for a reply, set from selectedComment when Reply is chosen. A value of 0
     * means a plain comment, and sendComment passes it to the server either way.
     */
    private long replyCommentId;
    private String replyUsername;
    private String replyUid;
    private String replyContent;
    private CommentActionPopup optionsPopup;
    /**
     * Comment last tapped in the list. The popup's Reply, Report, Delete and Session actions act
     * on it, so they depend on a row having been tapped first.
     */
    private Comment selectedComment;
    /**
     * Read from the arguments and cleared once the keyboard has been shown, so later refreshes do
     * not pop it up again.
     */
    private boolean popUpKeyboard;




    /**
     * Opens this fragment inside a SimpleFragmentActivity; the bundle keys must match the ones
     * read in readArguments.
     */
    public static void start(Context context, String feedUid, boolean popUpKeyboard){
        Bundle bundle = new Bundle();
        bundle.putString("feed_uid",feedUid);
        bundle.putBoolean("pop_up_keyboard",popUpKeyboard);
        context.startActivity(SimpleFragmentActivity.createIntent(context,"评论", BlogDetailCommentFragment.class.getName(),bundle));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, because the adapter built there needs
        // feedUid.
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blog_detail_comment, container, false);
        ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroyView, so bus registration follows the view's
        // lifetime rather than the fragment's.
        BusUtils.register(this);
        optionsPopup = new CommentActionPopup(getActivity());
        mBlogUserAvatarImageView.loadAvatar(AccountManager.getUser().avatar,0);
        mInputCommentSend.setOnClickListener(this);
        mBlogCommentListLayout.setOnRefreshListener(this);
        mBlogCommentRecl.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBlogCommentRecl.addItemDecoration(new ListDividerDecoration(getActivity(),1));
        // The adapter gets this fragment as its click listener, and through setPagedCallbacks as
        // the source of the hot-comment rows and the load callbacks.
        commentAdapter = new BlogCommentAdapter(getActivity(),feedUid,this);
        commentAdapter.setPagedCallbacks(this);
        mBlogCommentRecl.setAdapter(commentAdapter);
        commentAdapter.setDataListener(this);
        return rootView;
    }

    /**
     * Without arguments both fields keep their defaults: a null feedUid and no keyboard pop-up.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null){
            feedUid = bundle.getString("feed_uid");
            popUpKeyboard = bundle.getBoolean("pop_up_keyboard");
        }
    }

    @OnTextChanged(value = R.id.input_comment_edittext, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChange(CharSequence content) {
        // Send is enabled only while the box has text. The text is not trimmed here, so spaces
        // alone enable the button, and sendComment rejects them after trimming.
        if(TextUtils.isEmpty(content.toString())){
            mInputCommentSend.setEnabled(false);
        }else {
            mInputCommentSend.setEnabled(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more fetches the feed detail again without clearing the adapter's data.
        loadFeedDetail(false);
    }

    /**
     * Fetches the feed detail for feedUid. When isFresh is true, as on pull-to-refresh, the
     * adapter's comment data is also cleared once the new detail arrives.
     */
    public void loadFeedDetail(final boolean isFresh) {
        AccountApi.ApiClient.getFeedDetail(feedUid).toObservable().unsafeSubscribe(new ApiCallback<FeedDetailQuery>() {
            @Override
            public void onSuccess(FeedDetailQuery query) {
                applyFeedDetail(query);
            }

            public void applyFeedDetail(FeedDetailQuery query) {
                BlogDetailCommentFragment.this.feedDetail = query;
                if(isFresh){commentAdapter.clearData();}
                if(popUpKeyboard){
                    // Shows the keyboard after a 200 ms delay, on the first successful load only,
                    // when the screen was opened with the keyboard flag.
                    SoftInputUtils.showSoftInput(mInputCommentEdittext, 200L, true);
                    popUpKeyboard = false;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent,int i) {
        BaseViewHolder baseViewHolder = null;
        // 3333: empty/footer holder, 4444: hot comment holder
        switch (i){
            case 3333:
                baseViewHolder = BlogCommentEmptyHolder.create(getActivity());
                break;
            case 4444:
                baseViewHolder = FeedCommentHolder.createHot(getActivity(), feedUid, parent, this);
                break;
            default:
                // Any other type, including the -1 that getItemViewType returns for an
                // out-of-range position, is rejected here.
                throw new IllegalArgumentException("the viewType is wrong, type is " + i);
        }
        return baseViewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder,int i) {
        // A hot row is bound to the comment at the same index in the hot list; the empty/footer
        // row receives the whole feed detail instead.
        if(viewHolder instanceof  FeedCommentHolder){
            ((FeedCommentHolder)viewHolder).bindComment(feedDetail.getHot_comments().get(i),i,true);
        }else if(viewHolder instanceof  BlogCommentEmptyHolder){
            ((BlogCommentEmptyHolder)viewHolder).setQuery(feedDetail);
        }

    }

    @Override
    public int getItemCount() {
        // One row per hot comment plus the empty/footer row: 3 hot comments give 4 rows, and no
        // rows are shown before the detail loads.
        return feedDetail == null? 0 : feedDetail.getHot_comments().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position after the last hot comment holds the empty/footer item
        if(feedDetail.getFeed().getMeta().getCommentCount() == 0 || position == feedDetail.getHot_comments().size()){
            return 3333;
        }else if(position>=0 && position<feedDetail.getHot_comments().size()){
            return 4444;
        }else {
            return -1;
        }
    }

    @Override
    public boolean isSupportedViewType(int viewType) {
        // Reports exactly the two types that createViewHolder accepts.
        return viewType == 3333 || 4444 == viewType;
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the bus before unbinding, reversing the order used in onCreateView.
        BusUtils.unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The trace enter call is matched by an exit call on the early return as well as on the
        // normal path.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Clicks that arrive before the detail loads are ignored, because the popup and the send
        // path both read feedDetail.
        if(feedDetail == null){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()){
            case R.id.input_comment_send:
                sendComment();
                break;
            case R.id.feed_comment_root:
                // A comment row carries its Comment as the view tag; it is kept for the popup
                // buttons handled in the cases below.
                selectedComment = (Comment) v.getTag();
                SoftInputUtils.hideSoftInput(mBlogCommentRecl);
                optionsPopup.show(getActivity(),rootView,selectedComment,feedUid,feedDetail.getUser().getUid(),commentAdapter,this);
                break;
            case R.id.feed_detail_comment_replay:
                mInputCommentEdittext.requestFocus();
                mInputCommentEdittext.setFocusable(true);
                // Copies the tapped comment into the reply fields. sendComment sends
                // replyCommentId as the parent id, and insertComment uses the other fields to
                // build the local copy.
                replyCommentId = selectedComment.getCommentId();
                replyUsername = selectedComment.getUsername();
                replyUid = selectedComment.getUid();
                replyContent = selectedComment.getUsername() + ":" + selectedComment.getText();
                mInputCommentEdittext.setHint(String.format(ResourceUtils.getString(R.string.format_reply), selectedComment.getUsername()));
                SoftInputUtils.showSoftInput(mInputCommentEdittext, 200L, true);
                Analytics.getInstance().logEvent(getActivity(), "statusdetail_comment_click");
                optionsPopup.dismiss();
                break;
            case R.id.feed_detail_comment_report:
                optionsPopup.report(selectedComment);
                optionsPopup.dismiss();
                break;
            case R.id.feed_detail_comment_del:
                optionsPopup.delete(selectedComment);
                optionsPopup.dismiss();
                break;
            case R.id.feed_detail_comment_session:
                CommentSessionFragment.start(getActivity(),feedUid,selectedComment);
                optionsPopup.dismiss();
                break;
            case R.id.feed_detail_comment_cancel:
                optionsPopup.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void sendComment(){
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.net_status_error_no_connection);
            return;
        }
        // The text is trimmed, so a box holding only spaces counts as empty and no request is
        // sent.
        final String comment = mInputCommentEdittext.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.show(ResourceUtils.getString(R.string.msg_cannot_be_empty));
            return;
        }
        // Blocks a second submit while the request is in flight; a failure or a comment that was
        // not added enables it again while text remains.
        mInputCommentSend.setEnabled(false);
        // The request runs on the io scheduler and results are delivered on the main thread, where
        // the views are touched.
        FeedApi.CommentApi.addComment(feedUid, comment,replyCommentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommentAddResult>() {
            @Override
            public void call(CommentAddResult commentAddResult) {
                handleAddResult(commentAddResult);
            }

            public void handleAddResult(CommentAddResult addResult){
                // A zero comment_id means the comment was not added; in that case only the else
                // branch below runs, re-enabling Send.
                if(addResult.comment_id != 0){
                    EventBuilder.create("对文章评论")
                            .addParam("文章名称", feedDetail.getFeed().getMeta().getTitle()).send();
                    if (replyCommentId != 0) {
                        ToastUtils.show("回复成功");
                    } else {
                        ToastUtils.show("评论成功");
                    }
                    // If the view was destroyed while the request ran, only the timeline event is
                    // posted; the list, count and reply state are left unchanged.
                    if (mInputCommentEdittext == null) {
                        BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentMessage(feedUid, FeedTimeLineEvent.CommentType.add));
                        return;
                    }
                    mInputCommentEdittext.getEditableText().clear();
                    mInputCommentEdittext.setHint(R.string.hint_say_something);

                    // The new comment is inserted at index 0 of the adapter's data, so it appears
                    // first in the list.
                    insertComment(mInputCommentEdittext, comment, addResult);
                    BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentMessage(feedUid, FeedTimeLineEvent.CommentType.add));

                    // Bumping the count stops getItemViewType from treating the feed as having no
                    // comments after the first post.
                    feedDetail.getFeed().getMeta().increaseCommentCount();
                    // Must follow insertComment, which builds the local comment from these reply
                    // fields before they are reset.
                    clearReplyState();
                    SoftInputUtils.hideSoftInput(mInputCommentEdittext);
                } else if (mInputCommentSend != null) {
                    // Send is enabled again only if the box still holds text.
                    mInputCommentSend.setEnabled(mInputCommentEdittext.length() > 0);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleAddError(throwable);
            }

            public void handleAddError(Throwable throwable){
                if (mInputCommentSend != null) {
                    mInputCommentSend.setEnabled(mInputCommentEdittext.length() > 0);
                }
                // Only HTTP errors show a toast. A 400 shows the server's message when there is
                // one, and any other status shows a generic failure text; other errors show
                // nothing.
                if (throwable instanceof HttpException) {
                    if (((HttpException) throwable).code() == 400) {
                        String errorMsg = RetrofitHttpExceptionUtils.getErrorMessage(throwable);
                        if (!TextUtils.isEmpty(errorMsg)) { ToastUtils.show(errorMsg); }
                    } else {
                        ToastUtils.show("评论发送失败，请重新发送");
                    }
                }
            }
        });


    }

    /**
     * Returns to plain-comment mode. A replyCommentId of 0 is what the success toast and the next
     * addComment treat as no reply.
     */
    private void clearReplyState() {
        replyUsername = null;
        replyUid = null;
        replyCommentId = 0;
        replyContent = null;
    }

    private void insertComment(EditText inputCommentEdittext,String comment,CommentAddResult addResult) {
        inputCommentEdittext.getEditableText().clear();
        inputCommentEdittext.setHint(R.string.hint_say_something);

        // The local comment combines the current reply fields, the trimmed text and the server
        // result.
        final Comment newComment = Comment.buildFrom(replyUsername, replyUid, comment, replyContent, replyCommentId, addResult);
        commentAdapter.getDataSource().add(0, newComment);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the detail and clears the existing comment data.
        loadFeedDetail(true);
    }

    @Override
    public void onLoadStart() {
        startRefreshing();
    }

    @Override
    public void onReloadStart() {

    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadError(Throwable e, List<Comment> emptyData) {
        // The spinner stops on any initial-load error; the no-connection toast shows only when
        // nothing was loaded and the network is down.
        mBlogCommentListLayout.setRefreshing(false);
        if (emptyData == null || emptyData.isEmpty()) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.net_status_error_no_connection);
            }
        }
    }

    @Override
    public void onLoadMoreError(Throwable e, List<Comment> emptyData) {

    }

    @Override
    public void onReloadSuccess() {
        mBlogCommentListLayout.setRefreshing(false);
    }

    @Override
    public void onReloadError(Throwable e, List<Comment> emptyData) {
        mBlogCommentListLayout.setRefreshing(false);
    }

    public void startRefreshing() {
        // Skips the call when the view is gone or already refreshing. The change is posted to the
        // view's queue, and the null check inside covers an unbind before the runnable runs.
        if (mBlogCommentListLayout != null && !mBlogCommentListLayout.isRefreshing()) {
            mBlogCommentListLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mBlogCommentListLayout != null) {
                        mBlogCommentListLayout.setRefreshing(true);
                    }
                }
            });
        }
    }
}
