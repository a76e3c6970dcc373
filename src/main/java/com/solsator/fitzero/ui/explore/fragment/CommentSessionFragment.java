/*
 * Shows a single comment thread for a feed, built by CommentSessionAdapter from the chosen
 * comment's id and author and from the comment it replies to. start packs those values from a
 * Comment into fragment arguments, onCreate reads them back, and createAdapter hands them to the
 * adapter, so they must be set before the adapter is made. The adapter loads the data itself:
 * loadData is empty, and the fragment only reacts to load callbacks by showing server error
 * messages and stopping the refresh spinner.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.solsator.ease.data.DataLoader;
import com.solsator.fitzero.common.util.RetrofitHttpExceptionUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.adapter.CommentSessionAdapter;

import java.util.List;

public class CommentSessionFragment extends SwipeRefreshRecyclerViewFragment implements DataLoader.LoadListener<Comment> {

    private static final String EXTRA_FEED_ID = "feedId";
    public static final String EXTRA_COMMENT_ID = "comment_id";
    public static final String EXTRA_COMMENT_UID = "comment_uid";
    public static final String EXTRA_REPLY_ID = "reply_id";
    public static final String EXTRA_REPLY_UID = "reply_uid";

    private String feedId;

    private long commentId;
    private String commentUid;
    private long replyId;
    private String replyUid;

    private CommentSessionAdapter adapter;

    /**
     * Only ids and uids are passed, not the Comment itself. getInReplyTo supplies the reply id,
     * which start stores as a long.
     */
    public static void start(Context context, String feedId, Comment comment) {
        Bundle args = new Bundle();
        args.putString(EXTRA_FEED_ID, feedId);
        args.putLong(EXTRA_COMMENT_ID, comment.getCommentId());
        args.putString(EXTRA_COMMENT_UID, comment.getUid());
        args.putLong(EXTRA_REPLY_ID, comment.getInReplyTo());
        args.putString(EXTRA_REPLY_UID, comment.getInReplyToUserUid());
        Intent intent = SimpleFragmentActivity.createIntent(context, "查看会话", CommentSessionFragment.class, args);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, the ids stay 0 and the uids stay null when the adapter is built.
        if (args != null) {
            feedId = args.getString(EXTRA_FEED_ID);
            commentId = args.getLong(EXTRA_COMMENT_ID);
            commentUid = args.getString(EXTRA_COMMENT_UID);
            replyId = args.getLong(EXTRA_REPLY_ID);
            replyUid = args.getString(EXTRA_REPLY_UID);
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new CommentSessionAdapter(getActivity(), feedId, commentId, commentUid, replyId, replyUid);
        adapter.setLoadListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the thread through the adapter, and the spinner stops in
        // onLoadFinished or onLoadError.
        adapter.refresh();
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
        // Both the finished and the error callbacks show the server's error message for a failed
        // load, but only when RetrofitHttpExceptionUtils finds a non-empty one. Then they stop the
        // spinner.
        if (tr != null) {
            String message = RetrofitHttpExceptionUtils.getErrorMessage(tr);
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
        }
        setRefreshing(false);
    }

    @Override
    public void onLoadError(Throwable tr, List<Comment> data) {
        if (tr != null) {
            String message = RetrofitHttpExceptionUtils.getErrorMessage(tr);
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
        }
        setRefreshing(false);
    }

    @Override
    public void onLoadEnd() {

    }

}
