/*
 * Shows the comments of one conversation under a feed post. launch packs the feed id, the
 * comment's id and author uid, and the id and uid of the comment it replies to; onCreate unpacks
 * them. onCreateView passes them to CommentSessionAdapter and registers the fragment as its
 * ListDataListener, so loading is driven by the adapter. The fragment reacts to load and refresh
 * events by showing or stopping the swipe spinner, dismissing the loading dialog and toasting
 * errors. onDestroyView unbinds the views and detaches from the adapter.
 */
package com.solsator.fitzero.ui.fragment;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.fragment.EasyFragment;
import com.solsator.fitzero.R;
import com.solsator.fitzero.models.Comment;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.CommentSessionAdapter;
import com.solsator.fitzero.ui.view.ListDividerDecoration;
import com.solsator.fitzero.ui.widget.dialog.DialogManager;
import com.solsator.fitzero.util.RetrofitHttpExceptionUtils;

import java.util.List;

/**
 * 描述某人发布的一条动态下面的评论的Fragment
 */
public class CommentSessionFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, ListDataSource.ListDataListener<Comment> {

    /**
     * These are the bundle keys that launch writes and onCreate reads.
     */
    public static final String REPLY_ID = "reply_id";
    public static final String REPLY_UID = "reply_uid";
    private static final String FEED_ID_KEY = "feedId";
    public static final String COMMENT_ID = "comment_id";
    public static final String COMMENT_UID = "comment_uid";

    /**
     * Reads ids and uids from comment, so comment must be non-null.
     */
    public static void launch(Context context, String feedId, Comment comment) {
        Bundle bundle = new Bundle();
        bundle.putString(FEED_ID_KEY, feedId);

        bundle.putLong(COMMENT_ID, comment.getCommentId());
        bundle.putString(COMMENT_UID, comment.getUid());

        bundle.putLong(REPLY_ID, comment.getInReplyTo());
        bundle.putString(REPLY_UID, comment.getInReplyToUserUid());

        context.startActivity(SimpleFragmentActivity.createIntent(context, "查看会话", CommentSessionFragment.class.getName(), bundle));
    }

    private String feedId;
    private long commentId;
    private String commentUid;

    private long replyId;
    private String replyUid;

    @Bind(R.id.comment_session_list_swipeRefreshLayout) SwipeRefreshLayout mCommentSessionSwipeRefreshLayout;
    @Bind(R.id.comment_session_recl) RecyclerView mCommentSessionRecl;
    private CommentSessionAdapter commentAdapter;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, the fields keep their defaults: null strings and 0 ids.
        if (bundle != null) {
            feedId = bundle.getString(FEED_ID_KEY);

            commentId = bundle.getLong(COMMENT_ID);
            commentUid = bundle.getString(COMMENT_UID);

            replyId = bundle.getLong(REPLY_ID);
            replyUid = bundle.getString(REPLY_UID);
        }
    }

    @Override
    public void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_comment_session, null);
        // Fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this, rootView);

        mCommentSessionSwipeRefreshLayout.setOnRefreshListener(this);
        mCommentSessionRecl = (RecyclerView) rootView.findViewById(R.id.comment_session_recl);
        mCommentSessionRecl.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCommentSessionRecl.addItemDecoration(new ListDividerDecoration(getActivity(), 1));

        // The adapter receives the values read in onCreate and loads the data itself; results come
        // back through the listener methods below.
        commentAdapter = new CommentSessionAdapter(getActivity(), feedId, commentId, commentUid, replyId, replyUid);
        mCommentSessionRecl.setAdapter(commentAdapter);
        commentAdapter.registerListDataListener(this);

        // Posting shows the dialog after the view is attached. onLoadComplete is the only place
        // that hides it.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        ButterKnife.unbind(this);

        // Detaching the listeners stops the adapter from calling back into this fragment after its
        // views are gone.
        if (commentAdapter != null) {
            commentAdapter.setOnItemClickListener((BaseFeedAdapter.OnItemClickListener) null);
            commentAdapter.unregisterListDataListener(this);
        }
    }

    @Override
    public void onLoadStart() {
        showRefreshing();
    }

    @Override
    public void onLoadComplete(Throwable e, List<Comment> data) {
        String errorMessage;
        if (e != null) {
            // Turns the error into a message; an empty message skips the toast.
            errorMessage = RetrofitHttpExceptionUtils.getErrorMessage(e);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(errorMessage);
            }
        }

        // The spinner stops whether the load succeeded or failed.
        mCommentSessionSwipeRefreshLayout.setRefreshing(false);

        hideLoadingDialog();
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreComplete(Throwable e, List<Comment> data) {

    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onRefreshStart() {
        showRefreshing();
    }

    @Override
    public void onRefreshComplete(Throwable e, List<Comment> data) {
        String errorMessage;
        if (e != null) {
            errorMessage = RetrofitHttpExceptionUtils.getErrorMessage(e);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(errorMessage);
            }
        }

        mCommentSessionSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pull-down asks the adapter to reload, and its outcome arrives through the refresh
        // listener methods.
        commentAdapter.refresh();
    }

    public void showRefreshing() {
        // Skips the post when the spinner is already showing. The check is repeated inside the
        // runnable because unbind may null the field before the runnable runs.
        if (mCommentSessionSwipeRefreshLayout != null && !mCommentSessionSwipeRefreshLayout.isRefreshing()) {
            mCommentSessionSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mCommentSessionSwipeRefreshLayout != null) {
                        mCommentSessionSwipeRefreshLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    public final void showLoadingDialog(){
        // Shows the dialog through the shared DialogManager instance, which hideLoadingDialog then
        // dismisses.
        DialogManager.getInstance().show(getActivity());
    }

    public final void hideLoadingDialog(){
        DialogManager.getInstance().dismiss();
    }
}
