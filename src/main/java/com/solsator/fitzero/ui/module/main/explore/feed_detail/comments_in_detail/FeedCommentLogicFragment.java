/*
 * Keeps the comment state of one feed and a CommentPresenter bound to that feed's id. The host
 * pushes the first hot and all comments through showHotComments and showAllComments; later pages
 * come back through loadCommentSuccess, with mAllCommentCount as the offset. The host's adapter is
 * looked up lazily, so no list method may run before the host has set that adapter on its list. A
 * reply target is set by onClickReply, used by the next postComment, and cleared after a
 * successful post or by releaseCommentReplay. Empty-view rows are removed when comments appear,
 * and the host is asked to show its empty view when the last comment is deleted.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.comments_in_detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.CommentTitleData;
import com.solsator.fitzero.data.bean.vo.EmptyViewData;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.base.FeedBaseMultiTypeAdapter;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.commend_session.FeedCommentSessionFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.holder.CommentViewHolder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.CommentBottomView;
import com.solsator.fitzero.ui.module.main.explore.reply.ReplyCommentDialog;
import com.solsator.fitzero.ui.module.main.explore.report.ReportController;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that runs the comments of one feed on its host's screen: it shows the hot and
 * all comments in the host's list (R.id.feed_detail_recycler_view, whose adapter is a
 * FeedBaseMultiTypeAdapter), pages further comments as the list reaches its end, and posts, likes,
 * replies to, reports and deletes comments; a reply target is shown in the host's
 * R.id.input_comment_bottom_view.
 */
public class FeedCommentLogicFragment extends Fragment implements CommentContract.View,
        CommentViewHolder.OnCommentClickListener, ReplyCommentDialog.OnReplyItemClickListener {

    /**
     * The feed is also kept in the arguments, so onCreate can restore it when the fragment is
     * recreated without getInstance.
     */
    private static final String EXTRA_FEED = "extra_feed";

    /**
     * Set by getInstance or, when that field was lost, from getActivity in onCreate.
     */
    private Activity mHost;
    private FeedTimeLineItemModelWrapper mFeed;
    /**
     * Created lazily by getPresenter for mFeed's id, and dropped by updateFeedData when the feed
     * id changes.
     */
    private CommentPresenter mCommentPresenter;
    private FeedBaseMultiTypeAdapter mAdapter;
    private OnEmptyViewListener mOnEmptyViewListener;

    /**
     * Non-null once the all-comments title row is in the list; it enables paging and marks where
     * new posts are inserted.
     */
    private CommentTitleData mAllCommentTitle;
    //已加载的全部评论条数，分页的offset
    private int mAllCommentCount;
    /**
     * Set when a page comes back empty, which stops paging; reset by showAllComments and
     * clearData.
     */
    private boolean mNoMoreComments;

    //回复的评论，为空时发表的是普通评论
    private Comment mReplyComment;
    /**
     * Input of the pending post, which is emptied and has its keyboard hidden once the post
     * succeeds.
     */
    private EditText mPostingEditText;
    /**
     * Text of the pending post, used to build the row that is shown on success.
     */
    private String mPostingText;

    /**
     * Lets the host switch its own empty view on and off.
     */
    public interface OnEmptyViewListener {
        void showEmptyView();

        void hideEmptyView();
    }

    /**
     * context is the host activity, whose views the comments are shown in.
     */
    public static FeedCommentLogicFragment getInstance(Context context, FeedTimeLineItemModelWrapper feed) {
        FeedCommentLogicFragment fragment = new FeedCommentLogicFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_FEED, feed);
        fragment.setArguments(args);
        // The cast requires an Activity. These direct fields are lost when the fragment is
        // recreated, and onCreate restores them from the arguments and getActivity.
        fragment.mHost = (Activity) context;
        fragment.mFeed = feed;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mFeed == null) {
            mFeed = (FeedTimeLineItemModelWrapper) getArguments().getSerializable(EXTRA_FEED);
        }
        if (mHost == null) {
            mHost = getActivity();
        }
        // The presenter is built from mFeed's id here, so mFeed must be set by this point.
        getPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because updateFeedData can leave no presenter until the next getPresenter call.
        if (mCommentPresenter != null) {
            mCommentPresenter.detachView();
        }
    }

    public void setEmptyViewListener(OnEmptyViewListener onEmptyViewListener) {
        mOnEmptyViewListener = onEmptyViewListener;
    }

    /**
     * A feed with another id gets a new presenter, so later requests go to that feed.
     */
    public void updateFeedData(FeedTimeLineItemModelWrapper feed) {
        // TextUtils.equals treats two null ids as equal. For example, a change from id "a" to "a"
        // keeps the presenter, while "a" to "b" detaches it so the next getPresenter builds one
        // for "b".
        boolean sameFeed = mFeed != null && TextUtils.equals(mFeed.getFeedId(), feed.getFeedId());
        mFeed = feed;
        if (!sameFeed && mCommentPresenter != null) {
            mCommentPresenter.detachView();
            mCommentPresenter = null;
        }
    }

    private CommentPresenter getPresenter() {
        if (mCommentPresenter == null) {
            mCommentPresenter = new CommentPresenter(mFeed.getFeedId());
            mCommentPresenter.attachView(this);
        }
        return mCommentPresenter;
    }

    /**
     * The host's list is looked up on first use, when the host's views are laid out.
     */
    private FeedBaseMultiTypeAdapter getAdapter() {
        if (mAdapter == null) {
            // The host list must already hold a FeedBaseMultiTypeAdapter; registerCommentViewTypes
            // passes this fragment in as the handler for comment rows.
            final RecyclerView recyclerView = (RecyclerView) mHost.findViewById(R.id.feed_detail_recycler_view);
            mAdapter = (FeedBaseMultiTypeAdapter) recyclerView.getAdapter();
            mAdapter.registerCommentViewTypes(this);
            // Added only once, because this branch runs only while mAdapter is still null.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                    // The next page is asked for when the last row shows, and only after the
                    // first page of all comments came.
                    if (dy > 0 && mAllCommentTitle != null && !mNoMoreComments
                            && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                        getPresenter().loadComments(mAllCommentCount);
                    }
                }
            });
        }
        return mAdapter;
    }

    private CommentBottomView getCommentBottomView() {
        // May return null if the host has no such view, which is why callers check it.
        return (CommentBottomView) mHost.findViewById(R.id.input_comment_bottom_view);
    }

    /**
     * The hot title row is not kept, so no later step updates it.
     */
    public void showHotComments(List<Comment> comments) {
        CommentTitleData title = new CommentTitleData();
        title.title = getString(R.string.hot_comment);
        getAdapter().add(title);
        getAdapter().addComments(comments);
        hideEmptyView();
    }

    public void showAllComments(List<Comment> comments) {
        mAllCommentTitle = new CommentTitleData();
        mAllCommentTitle.title = getString(R.string.all_comment);
        // The title count starts from the feed's total comment count, not from the size of the
        // loaded page.
        mAllCommentTitle.titleNum = mFeed.getCommentCount();
        getAdapter().add(mAllCommentTitle);
        getAdapter().addComments(comments);
        // The offset restarts at the first page size; with 20 comments, the next page asks from
        // offset 20.
        mAllCommentCount = comments.size();
        mNoMoreComments = false;
        hideEmptyView();
    }

    /**
     * Takes the comment rows (titles and comments) out of the list; other rows stay.
     */
    public void clearData() {
        List<Object> items = getAdapter().getData();
        // Iterates over a copy, because removing from items while looping over it would throw
        // ConcurrentModificationException; one notifyDataSetChanged then redraws everything.
        for (Object item : new ArrayList<>(items)) {
            if (item instanceof Comment || item instanceof CommentTitleData) {
                items.remove(item);
            }
        }
        getAdapter().notifyDataSetChanged();
        // Without a title row, paging stays off until showAllComments runs again.
        mAllCommentTitle = null;
        mAllCommentCount = 0;
        mNoMoreComments = false;
    }

    public void postComment(EditText commentEditText, String content) {
        // Content that is empty after StringUtils.filterStr is refused with a toast, and nothing
        // is sent.
        if (TextUtils.isEmpty(StringUtils.filterStr(content))) {
            ToastUtils.showToast(R.string.comment_not_empty);
            return;
        }
        mPostingEditText = commentEditText;
        mPostingText = content;
        // A reply id of 0 marks a plain comment.
        getPresenter().postComment(content, mReplyComment == null ? 0 : mReplyComment.getCommentId());
    }

    /**
     * The next post goes out as a plain comment again.
     */
    public void releaseCommentReplay() {
        mReplyComment = null;
    }

    private void hideEmptyView() {
        List<Object> items = getAdapter().getData();
        // Works on a copy for the same reason as clearData.
        for (Object item : new ArrayList<>(items)) {
            if (item instanceof EmptyViewData) {
                getAdapter().remove(item);
            }
        }
        if (mOnEmptyViewListener != null) {
            mOnEmptyViewListener.hideEmptyView();
        }
    }

    /**
     * Only Comment rows count, so a list holding titles alone is treated as empty.
     */
    private boolean hasComments() {
        for (Object item : getAdapter().getData()) {
            if (item instanceof Comment) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadCommentSuccess(List<Comment> comments) {
        // A null or empty page ends paging, so further scrolling makes no requests.
        if (comments == null || comments.isEmpty()) {
            mNoMoreComments = true;
        } else {
            getAdapter().addComments(comments);
            mAllCommentCount += comments.size();
        }
    }

    @Override
    public void loadCommentFailed() {
    }

    @Override
    public void updateCommentLikeState(Comment comment) {
        getAdapter().notifyItemChanged(comment);
    }

    @Override
    public void postCommentSuccess(CommentAddResult result) {
        // A null result changes nothing: the input text and the reply target are both kept.
        if (result == null) {
            return;
        }
        // A reply carries the replied comment's user name, uid, text and id; a plain comment
        // passes nulls and 0 in their place.
        Comment comment = mReplyComment == null
                ? Comment.buildFrom(null, null, mPostingText, null, 0, result)
                : Comment.buildFrom(mReplyComment.getUsername(), mReplyComment.getUid(), mPostingText,
                mReplyComment.getText(), mReplyComment.getCommentId(), result);
        hideEmptyView();
        // The new comment goes first under the all-comments title.
        if (mAllCommentTitle == null) {
            // Created here when no all-comments list has been shown yet, for example on the first
            // comment of a feed.
            mAllCommentTitle = new CommentTitleData();
            mAllCommentTitle.title = getString(R.string.all_comment);
            getAdapter().add(mAllCommentTitle);
        }
        mAllCommentTitle.titleNum++;
        // The feed's own count is raised too, so a later showAllComments starts its title from the
        // new total.
        mFeed.setCommentCount(mFeed.getCommentCount() + 1);
        getAdapter().update(mAllCommentTitle);
        // Worked example: with the title row at index 3, the new comment goes to index 4.
        getAdapter().add(getAdapter().getData().indexOf(mAllCommentTitle) + 1, comment);
        // The offset grows with the row that was inserted locally.
        mAllCommentCount++;

        if (mPostingEditText != null) {
            mPostingEditText.setText("");
            SoftInputUtils.hideSoftInput(mPostingEditText);
        }
        // The toast is chosen before releaseCommentReplay clears the reply target.
        ToastUtils.showToast(mReplyComment != null ? R.string.reply_success : R.string.toast_comment_success);
        releaseCommentReplay();
        CommentBottomView commentBottomView = getCommentBottomView();
        if (commentBottomView != null) {
            commentBottomView.resumeDefaultHint();
        }
    }

    @Override
    public void postCommentFailed(RequestException e) {
    }

    @Override
    public void deleteCommentSuccess(Comment comment) {
        // Follows the loading dialog opened in onClickDelete.
        BlockLoadingDialog.showSuccess(R.string.delete_success);
        getAdapter().remove(comment);
        // Both counters stop at 0.
        if (mAllCommentCount > 0) {
            mAllCommentCount--;
        }
        if (mAllCommentTitle != null && mAllCommentTitle.titleNum > 0) {
            mAllCommentTitle.titleNum--;
            getAdapter().update(mAllCommentTitle);
        }
        // Hot comment rows count as well, so the host's empty view shows only when no Comment row
        // is left.
        if (!hasComments() && mOnEmptyViewListener != null) {
            mOnEmptyViewListener.showEmptyView();
        }
    }

    @Override
    public void deleteCommentFailed() {
        // The loading dialog closes, and the comment stays in the list.
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void addCommentLike(Comment comment) {
        getPresenter().addCommentLike(comment);
    }

    @Override
    public void delCommentLike(Comment comment) {
        getPresenter().delCommentLike(comment);
    }

    @Override
    public void showReplyCommentDialog(View view, Comment comment, boolean replyTo) {
        SoftInputUtils.hideSoftInput(view);
        // replyTo selects STATE_BY_REPLY or STATE_BY_COMMENT; this fragment receives the dialog's
        // item clicks.
        ReplyCommentDialog.show(getFragmentManager(),
                replyTo ? ReplyCommentDialog.STATE_BY_REPLY : ReplyCommentDialog.STATE_BY_COMMENT,
                mFeed.getFeedId(), mFeed.getFeedType(), getFeedUserId(), comment, this);
    }

    private String getFeedUserId() {
        // Null when the feed has no user.
        return mFeed.getFeedUser() == null ? null : mFeed.getFeedUser().getUid();
    }

    @Override
    public void onClickReply(Comment replyComment) {
        // Kept until a post succeeds or releaseCommentReplay runs.
        mReplyComment = replyComment;
        CommentBottomView commentBottomView = getCommentBottomView();
        if (commentBottomView != null) {
            commentBottomView.setAtUserHint(replyComment.getUsername());
            commentBottomView.showEditTextView();
        }
    }

    @Override
    public void onClickViewDialog(Comment comment) {
        FeedCommentSessionFragment.start(mHost, mFeed.getFeedId(), mFeed.getFeedType(), getFeedUserId(), comment);
    }

    @Override
    public void onClickReport(Comment comment) {
        // The report view is built on the host's decor view.
        new ReportController.Builder(mHost, mHost.getWindow().getDecorView())
                .setReportType(2)
                .setFeedUid(mFeed.getFeedId())
                .setFeedType(mFeed.getFeedType())
                .setCommentId(comment.getCommentId())
                .build()
                .showReportItems();
    }

    @Override
    public void onClickDelete(Comment comment) {
        // The loading dialog stays open until deleteCommentSuccess or deleteCommentFailed.
        BlockLoadingDialog.showLoading(mHost, R.string.deleting);
        getPresenter().deleteComment(comment);
    }
}
