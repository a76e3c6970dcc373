/*
 * Screen that shows a single comment conversation and lets the user like, reply to, report and
 * delete comments in it. start() puts the feed and comment ids into a Bundle that onCreate reads
 * back. initData() then builds the CommentSessionPresenter, attaches this fragment as its view and
 * asks for the thread once. The presenter answers through the CommentContract.View callbacks
 * below. The reply-target fields are filled by onClickReply and used when a comment is posted.
 * They are cleared after a post succeeds.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.commend_session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.comments_in_detail.CommentContract;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.widget.CommentBottomView;
import com.solsator.fitzero.ui.module.main.explore.reply.ReplyCommentDialog;
import com.solsator.fitzero.ui.module.main.explore.report.ReportController;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.SoftKeyboardListenerRelativeLayout;

import java.util.List;

public class FeedCommentSessionFragment extends SwipeRecyclerViewBaseAdapterFragment<Comment>
    implements ReplyCommentDialog.OnReplyItemClickListener
    , SoftKeyboardListenerRelativeLayout.SoftKeyboardListener
    , CommentBottomView.OnPostCommentListener
    , CommentContract.View{

    /**
     * Injected by FeedCommentSessionFragment_ViewBinding. It is shown as a toast when the input is
     * blank.
     */
    @BindString(R.string.comment_not_empty)
    String mCommentNotEmptyStr;

    private SoftKeyboardListenerRelativeLayout mVgFragmentRoot;
    private LinearLayout mCommentRoot;
    private CommentBottomView mCommentBottomView;
    /**
     * Created on the first report and reused for later reports, with its type and ids reset each
     * time.
     */
    private ReportController.Builder mReportControllerBuilder;

    /**
     * These keys must match between start() and onCreate.
     */
    private static final String FEED_ID = "feed_id";
    private static final String FEED_TYPE = "feed_type";
    private static final String FEED_USER_ID = "feed_user_id";
    public static final String COMMENT_ID = "comment_id";

    private String mFeedUid;
    private int mFeedType;
    private String mFeedUserId;
    //从哪条评论进入会话界面的
    private long mCommentId;


    private FeedCommentSessionAdapter mFeedCommentSessionAdapter;
    private CommentSessionPresenter mCommentSessionPresenter;

    /**
     * comment must not be null; only its id goes into the arguments.
     */
    public static void start(Context context,String feedId,int feedType,String feedUserId, Comment comment){
        Bundle bundle = new Bundle();
        bundle.putString(FEED_ID, feedId);
        bundle.putInt(FEED_TYPE, feedType);
        bundle.putString(FEED_USER_ID,feedUserId);
        bundle.putLong(COMMENT_ID, comment.getCommentId());
        Intent intent = SimpleFragmentActivity.newIntent(context, "查看会话", FeedCommentSessionFragment.class, bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole conversation arrives in one load, so paging and pull-to-refresh are turned
        // off; onRefresh is empty to match.
        setLoadMoreEnable(false);
        setRefreshEnable(false);
        Bundle bundle = this.getArguments();
        // Without arguments, the ids stay null and mCommentId stays 0. These defaults are then
        // passed to the presenter.
        if (bundle != null){
            mFeedUid = bundle.getString(FEED_ID);
            mFeedType = bundle.getInt(FEED_TYPE);
            mFeedUserId = bundle.getString(FEED_USER_ID);
            mCommentId = bundle.getLong(COMMENT_ID);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_comment_session;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVgFragmentRoot = (SoftKeyboardListenerRelativeLayout) view.findViewById(R.id.vg_fragment_root);
        mCommentRoot = (LinearLayout) view.findViewById(R.id.input_comment_linear_layout);
        mCommentBottomView = (CommentBottomView) view.findViewById(R.id.input_comment_bottom_view);
        // Taps on the post button reach onCommentBtnClick, then sendComment.
        mCommentBottomView.setOnPostCommentListener(this);
    }

    @Override
    protected FeedCommentSessionAdapter createAdapter() {
        mFeedCommentSessionAdapter = new FeedCommentSessionAdapter();
        mFeedCommentSessionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Comment comment = mFeedCommentSessionAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.feed_detail_comment_like_layout:
                        // The row position is stored on the comment before the like request goes
                        // to the presenter.
                        comment.setCommentPosition(position);
                        // Toggles the like: a liked comment loses its like, any other comment
                        // gains one. The presenter reports the new state through
                        // updateCommentLikeState.
                        if (comment.isCommentLike()){
                            delCommentLike(comment);
                        } else {
                            addCommentLike(comment);
                        }
                        break;
                    case R.id.feed_detail_user_layout:
                        if(comment != null){
                            ProfileActivity.start(view.getContext(), comment.getUid());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return mFeedCommentSessionAdapter;
    }

    @Override
    protected void onItemClick(View view, int position, Comment item) {
        // Remembers the tapped comment and hides the keyboard before opening the reply dialog. The
        // dialog calls back onClickReply, onClickReport or onClickDelete on this fragment.
        mItemComment = item;
        SoftInputUtils.hideSoftInput(view);
        ReplyCommentDialog
                .show(getActivity().getSupportFragmentManager(), 2, mFeedUid, mFeedType, mFeedUserId,mItemComment , this);
    }

    private Comment mItemComment;

    private void delCommentLike(Comment comment) {
        mCommentSessionPresenter.delCommentLike(comment);
    }


    private void addCommentLike(Comment comment) {
        mCommentSessionPresenter.addCommentLike(comment);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The keyboard listener is registered only while the fragment is started. onStop removes
        // it, so each add has a matching remove.
        mVgFragmentRoot.addSoftKeyboardListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mVgFragmentRoot.removeSoftKeyboardListener(this);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        // Change animations are turned off so that a like toggle redraws its row through
        // notifyItemChanged without a cross-fade.
        animator.setSupportsChangeAnimations(false);
    }

    @Override
    protected void initData() {
        // Needs the ids read in onCreate. The like, delete and post handlers all use this
        // presenter, so they depend on initData having run.
        mCommentSessionPresenter = new CommentSessionPresenter(mFeedUid,mCommentId);
        mCommentSessionPresenter.attachView(this);

        mCommentSessionPresenter.loadComments(0);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClickReply(Comment comment) {
        mItemComment = comment;
        // These fields set the reply target. sendComment passes mReplyToId, and
        // addCommentDataAndRefresh uses the rest to build the new local comment.
        mCommentBottomView.requestFocus();
        mCommentBottomView.setFocusable(true);
        mReplyToId = mItemComment.getCommentId();
        mReplayToUsername = mItemComment.getUsername();
        mReplyToUserId = mItemComment.getUid();
        mReplyToText = mItemComment.getText();
        mCommentBottomView.setAtUserHint(mItemComment.getUsername());
        mCommentBottomView.showEditTextView();
    }

    @Override
    public void onClickViewDialog(Comment comment) {

    }

    @Override
    public void onClickReport(Comment comment) {
        //弹出举报动画
        mItemComment = comment;
        // Type 2 is the comment report type. It makes showReportReason also set the feed type and
        // the comment id.
        showReportReason(2);
    }

    /**
     * 弹出举报原因列表
     *
     * @param type 举报类型，2 表示举报评论
     */
    private void showReportReason(int type) {
        if (mReportControllerBuilder == null) {
            // The builder is created once, with the activity's decor view as its root.
            mReportControllerBuilder = new ReportController.Builder(getActivity(), getActivity().getWindow().getDecorView());
        }
        mReportControllerBuilder.setReportType(type);
        mReportControllerBuilder.setFeedUid(mFeedUid);
        //当上报的类型是Comment的时候需要设置FeedType 和 CommentId
        if (type == 2) {
            mReportControllerBuilder.setFeedType(mFeedType).setCommentId(mItemComment.getCommentId());
        }
        mReportControllerBuilder
                .build()
                .showReportItems();
    }

    @Override
    public void onClickDelete(Comment comment) {
        // The blocking dialog stays up until deleteCommentSuccess replaces it with a success
        // message.
        BlockLoadingDialog.showLoading(getContext(), R.string.deleting);
        mCommentSessionPresenter.deleteComment(comment);
    }

    @Override
    public void onSoftKeyboardShow() {
        // The input row is shown only while the keyboard is up; onSoftKeyboardHide hides it again.
        mCommentRoot.setVisibility(View.VISIBLE);
        mCommentBottomView.keyBoardShow();
    }

    @Override
    public void onSoftKeyboardHide() {
        mCommentRoot.setVisibility(View.GONE);
    }

    private String mComment;

    @Override
    public void onCommentBtnClick(EditText commentTextView, View postBtn, String comment) {
        sendComment(commentTextView, comment);
    }



    private void sendComment(EditText commentEditText , String comment) {
        // The check uses the text after StringUtils.filterStr. If that is empty, a toast is shown
        // and nothing is sent. Otherwise the raw EditText text is sent.
        if (TextUtils.isEmpty(StringUtils.filterStr(comment))) {
            ToastUtils.showToast(mCommentNotEmptyStr);
        } else {
            // The button stays disabled until postCommentSuccess or postCommentFailed enables it
            // again, so one comment cannot be posted twice.
            mCommentBottomView.getPostCommentButton().setEnabled(false);
            // The text is kept so that addCommentDataAndRefresh can build the local comment when
            // the post succeeds.
            mComment = commentEditText.getText().toString();
            // A mReplyToId of 0 posts a top-level comment; any other value replies to that
            // comment.
            mCommentSessionPresenter.postComment(mComment, mReplyToId);
        }
    }


    private String mReplayToUsername;
    private String mReplyToUserId;
    private long mReplyToId;
    private String mReplyToText;

    @Override
    public void updateCommentLikeState(Comment comment) {
        // The adapter finds the row by this comment object and redraws only that row.
        mFeedCommentSessionAdapter.notifyItemChanged(comment);
    }

    @Override
    public void postCommentSuccess(CommentAddResult result) {
        // The button is enabled again first, whatever the result.
        mCommentBottomView.getPostCommentButton().setEnabled(true);

        // A returned comment_id of 0 counts as not created. Then nothing is added, the input is
        // not cleared, and the reply target is kept.
        if (result.comment_id != 0l) {
            //向服务器发起评论同时，需要将评论内容添加到列表中
            addCommentDataAndRefresh(result);
            //隐藏键盘
            SoftInputUtils.hideSoftInput(mCommentBottomView);
            //清空输入框
            clearCommentEditText();
            // This must run before releaseCommentReplay, which sets mReplyToId to 0. For example,
            // after onClickReply the id is nonzero, so the reply-success toast is shown.
            if (mReplyToId != 0l) {
                ToastUtils.showToast(R.string.reply_success);
            } else {
                ToastUtils.showToast(R.string.toast_comment_success);
            }
            releaseCommentReplay();
        }
    }

    private void addCommentDataAndRefresh(CommentAddResult commentResult) {
        // Built from the reply fields and mComment, so it must run before they are cleared.
        // addData appends it at the end of the list.
        Comment comment = Comment.buildFrom(mReplayToUsername, mReplyToUserId, mComment, mReplyToText, mReplyToId, commentResult);
        mFeedCommentSessionAdapter.addData(comment);
    }

    private void clearCommentEditText() {
        mCommentBottomView.clearEditText();
    }

    private void releaseCommentReplay() {
        // The reset makes the next post a top-level comment unless onClickReply runs again.
        mItemComment = null;
        mReplayToUsername = null;
        mReplyToUserId = null;
        mReplyToId = 0;
        mReplyToText = null;
    }

    @Override
    public void postCommentFailed(RequestException e) {
        mCommentBottomView.getPostCommentButton().setEnabled(true);
    }

    @Override
    public void deleteCommentSuccess(Comment comment) {
        BlockLoadingDialog.showSuccess(R.string.delete_success);
        // Removes the first row with the deleted comment's id.
        mFeedCommentSessionAdapter.remove(comment.getCommentId());
        // Records a successful delete with the ZhuGeIO analytics event.
        ZhuGeIO.Event.id("删除评论 - 成功").track();
    }

    @Override
    public void deleteCommentFailed() {

    }

    @Override
    public void loadCommentSuccess(List<Comment> commentList) {
        // A null or empty list shows the empty view; the list already shown is not replaced.
        if (commentList == null || commentList.isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            initCommentView(commentList);
        }
    }

    @Override
    public void loadCommentFailed() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void initCommentView(List<Comment> commentList) {
        // Hides the empty view, shows the list, and replaces all adapter data with the loaded
        // thread.
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mFeedCommentSessionAdapter.setNewData(commentList);
    }
}
