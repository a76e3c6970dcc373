/*
 * Shows one notification list, either like, comment, @ or recommend, chosen by a serialized
 * MessageType argument. From the list, the user can open the related feed or a profile, or open a
 * comment menu to reply, view the thread, report or delete. The static start methods put the type
 * into a bundle and launch the fragment inside SimpleFragmentActivity. onAttach reads the type
 * back, and the list presenter, adapter and empty view are all built from it.
 * DeleteCommentPresenter and PostCommentPresenter are created in onViewCreated, detached in
 * onDestroyView, and report back through the DeleteCommentView and PostCommentView callbacks. A
 * reply stores its target Comment as the EditText's tag for onSendComment to read.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.NotifyMessageManager;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.data.bean.vo.NotifyMessageEnum;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.commend_session.FeedCommentSessionFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail.TopicDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.reply.ReplyCommentDialog;
import com.solsator.fitzero.ui.module.main.explore.report.ReportController;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

public class NotificationMessageFragment extends LoadRefreshRecyclerViewBaseFragment<NotificationMessageItemModel>
        implements BaseQuickAdapter.OnItemChildClickListener, ReplyCommentDialog.OnReplyItemClickListener,
        DeleteCommentView, PostCommentView {

    /**
     * Bundle key that start writes and onAttach reads.
     */
    private static final String MESSAGE_TYPE = "message_type";

    @BindView(R.id.av_user_avatar)
    AvatarView mAvUserAvatar;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_send_comment)
    TextView mTvSendComment;
    @BindView(R.id.ll_input_comment_container)
    LinearLayout mLlInputCommentContainer;

    private NotificationMessageItemModel.MessageType mMessageType;
    private DeleteCommentPresenter mDeleteCommentPresenter;
    private PostCommentPresenter mPostCommentPresenter;
    private ReportController.Builder mReportControllerBuilder;

    public static void startLike(Context context) {
        start(context, NotificationMessageItemModel.MessageType.LIKE);
    }

    public static void startComment(Context context) {
        start(context, NotificationMessageItemModel.MessageType.COMMENT);
    }

    public static void startAt(Context context) {
        start(context, NotificationMessageItemModel.MessageType.AT);
    }

    public static void startRecommend(Context context) {
        start(context, NotificationMessageItemModel.MessageType.RECOMMEND);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context. The type's name becomes the
     * host activity's title argument.
     */
    private static void start(Context context, NotificationMessageItemModel.MessageType messageType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MESSAGE_TYPE, messageType);
        Intent intent = SimpleFragmentActivity.newIntent(context, messageType.getTypeName(), NotificationMessageFragment.class, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach is the earliest fragment callback, so the later callbacks that read
        // mMessageType see it already set.
        mMessageType = (NotificationMessageItemModel.MessageType) getArguments().getSerializable(MESSAGE_TYPE);
        // Without a type there is nothing to show, so the host activity is closed and no counters
        // are touched.
        if (mMessageType == null) {
            getActivity().finish();
        } else {
            // Clears this list's unread counters first, then asks NotifyMessageManager to fetch
            // the counts again.
            saveLastReadMessageTime();
            NotifyMessageManager.getInstance().fetchNotifyMessageCount();
        }
    }

    private void saveLastReadMessageTime() {
        // Each type clears the counters of both categories it merges; for example, COMMENT clears
        // COMMENT and REPLY. RECOMMEND clears only its own counter.
        switch (mMessageType) {
            case LIKE:
                NotifyMessageEnum.FEED_LIKED.clearUncheckedCount();
                NotifyMessageEnum.COMMENT_LIKED.clearUncheckedCount();
                break;
            case COMMENT:
                NotifyMessageEnum.COMMENT.clearUncheckedCount();
                NotifyMessageEnum.REPLY.clearUncheckedCount();
                break;
            case AT:
                NotifyMessageEnum.AT_IN_FEED.clearUncheckedCount();
                NotifyMessageEnum.AT_IN_THEME.clearUncheckedCount();
                break;
            case RECOMMEND:
                NotifyMessageEnum.RECOMMEND.clearUncheckedCount();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_notification_message;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paging is turned off, so the list is filled by refresh alone.
        setLoadMoreEnable(false);
        ZhuGeIO.Event.id("提醒 - " + mMessageType.getTypeName() + " - 页面展示").track();
        initPresenter();
    }

    private void initPresenter() {
        // Both presenters attach this fragment as their view. onDestroyView detaches them and sets
        // them to null.
        mDeleteCommentPresenter = new DeleteCommentPresenter();
        mDeleteCommentPresenter.attachView(this);
        mPostCommentPresenter = new PostCommentPresenter();
        mPostCommentPresenter.attachView(this);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Routes the avatar and container clicks that the adapter registers to onItemChildClick.
        getAdapter().setOnItemChildClickListener(this);
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        emptyView.setEmptyText(mMessageType.getEmptyText());
        emptyView.setEmptyImage(mMessageType.getEmptyImageResId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDeleteCommentPresenter != null) {
            mDeleteCommentPresenter.detachView();
            mDeleteCommentPresenter = null;
        }
        if (mPostCommentPresenter != null) {
            mPostCommentPresenter.detachView();
            mPostCommentPresenter = null;
        }
    }

    @Override
    protected LoadRefreshPresenter<LoadRefreshView<List<NotificationMessageItemModel>>, List<NotificationMessageItemModel>> createPresenter() {
        return new NotificationMessagePresenter(mMessageType);
    }

    @Override
    protected RecyclerViewBaseAdapter<NotificationMessageItemModel, BaseViewHolder> createAdapter() {
        return new NotificationMessageAdapter(mMessageType);
    }

    @Override
    protected void onItemClick(View view, int position, NotificationMessageItemModel item) {
        super.onItemClick(view, position, item);
        // The checks run in order: an official @ opens the topic by activity id, then blog, then
        // video, and anything else opens the standard feed detail.
        if (item.isOfficialAT()) {
            TopicDetailActivity.start(getContext(), item.getActivityId());
        } else if (item.isBlog()) {
            BlogDetailWebViewActivity.start(getContext(), item.getFeedUid());
        } else if (item.isVideo()) {
            VideoFeedDetailActivity.start(getContext(), item.getFeedUid(), position);
        } else {
            FeedDetailActivity.start(getContext(), item.getFeedUid(), "其他", position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data is indexed directly by the clicked position.
        NotificationMessageItemModel notificationMessageItemModel = getAdapter().getData().get(position);
        if (view.getId() == R.id.av_avatar) {
            ProfileActivity.start(getContext(), notificationMessageItemModel.getUid());
        } else if (view.getId() == R.id.ll_notification_base_message_container) {
            // Opens the comment menu for this item as a Comment, with this fragment as listener
            // for reply, view, report and delete.
            ReplyCommentDialog.show(getChildFragmentManager(), 0, notificationMessageItemModel.getFeedUid(),
                    notificationMessageItemModel.getMsgType(), notificationMessageItemModel.getFeedUserUid(), convertToComment(notificationMessageItemModel), this);
        }
    }

    /**
     * Builds a Comment from the notification fields. The item's msgType is stored as the feed
     * type, so delete and report later receive the message type value as feedType.
     */
    private Comment convertToComment(NotificationMessageItemModel notificationMessageItemModel) {
        Comment comment = new Comment();
        comment.setFeedUid(notificationMessageItemModel.getFeedUid());
        comment.setFeedUserUid(notificationMessageItemModel.getFeedUserUid());
        comment.setFeedType(notificationMessageItemModel.getMsgType());
        comment.setComment_id(notificationMessageItemModel.getCommentId());
        comment.setUsername(notificationMessageItemModel.getUsername());
        comment.setInReplyTo(notificationMessageItemModel.getInReplyTo());
        comment.setInReplyToUserUid(notificationMessageItemModel.getInReplyToUserUid());
        comment.setUid(notificationMessageItemModel.getUid());
        comment.setText(notificationMessageItemModel.getText());
        return comment;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider of 8 dp drawn in background_color2 between rows.
        return new DividerItemDecoration(getContext(), 1, R.color.background_color2, DisplayUtils.dp2px(getContext(), 8.0F));
    }

    @Override
    public boolean isVisibleToUser() {
        return getUserVisibleHint();
    }

    @Override
    public String getDesc() {
        return String.format("提醒 - %s页面", mMessageType.getTypeName());
    }

    @Override
    public void onClickReply(Comment comment) {
        ZhuGeIO.Event.id("评论菜单 - 回复 - 点击").track();
        // Shows the input bar, addresses the hint to the comment's author, and tags the EditText
        // with the comment that onSendComment will reply to. The soft keyboard is shown after a
        // 200 ms delay.
        mLlInputCommentContainer.setVisibility(View.VISIBLE);
        mAvUserAvatar.setUser(LoggedInUser.getUserInfo().avatar);
        mEtComment.requestFocus();
        mEtComment.setFocusable(true);
        mEtComment.setHint(String.format(getContext().getString(R.string.format_reply), comment.getUsername()));
        mEtComment.setTag(comment);
        SoftInputUtils.showSoftInput(mEtComment, 200L, true);
    }

    @Override
    public void onClickViewDialog(Comment comment) {
        ZhuGeIO.Event.id("评论菜单 - 查看对话 - 点击").track();
        FeedCommentSessionFragment.start(getActivity(),
                comment.getFeedUid(), comment.getFeedType(), comment.getFeedUserUid(), comment);
    }

    @Override
    public void onClickReport(Comment comment) {
        ZhuGeIO.Event.id("评论菜单 - 举报 - 点击").track();
        showReportReason(comment);
    }

    /**
     * The builder is created once and reused. Each report sets type 2 with this comment's feed
     * type and id before building.
     */
    private void showReportReason(Comment comment) {
        if (mReportControllerBuilder == null) {
            mReportControllerBuilder = new ReportController.Builder(getActivity(), getView());
        }
        mReportControllerBuilder.setReportType(2)
                .setFeedType(comment.getFeedType())
                .setCommentId(comment.getCommentId())
                .build()
                .showReportItems();
    }

    @Override
    public void onClickDelete(Comment comment) {
        // The feed type passed here is the notification msgType copied in convertToComment.
        mDeleteCommentPresenter.deleteComment(comment.getFeedUid(), comment.getFeedType(), comment);
    }

    @Override
    public void commentDeleting() {
        BlockLoadingDialog.showLoading(getContext(), R.string.deleting);
    }

    @Override
    public void deleteCommentSuccess() {
        BlockLoadingDialog.showSuccess(R.string.delete_success);
    }

    @Override
    public void deleteCommentFailure() {
        BlockLoadingDialog.showSuccess(R.string.delete_failure);
    }

    @OnTextChanged(value = R.id.et_comment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCommentContentChange(CharSequence s) {
        // Send is enabled only for non-empty text, which also gates the keyboard's send action
        // below.
        mTvSendComment.setEnabled(!TextUtils.isEmpty(s));
    }

    @OnEditorAction(R.id.et_comment)
    boolean onCommentEditTextAction(TextView textView, int actionId, KeyEvent event) {
        // Returns true only when the send action was handled, so other editor actions keep their
        // default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEND && mTvSendComment.isEnabled()) {
            onSendComment();
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_send_comment)
    void onSendComment() {
        // With no connection the user gets a toast, and no request is made.
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
            return;
        }
        Comment comment = (Comment) mEtComment.getTag();
        // Replies to the tagged comment's feed and comment id with the current text.
        mPostCommentPresenter.replyComment(comment.getFeedUid(), mEtComment.getText().toString(), comment.getCommentId());
    }

    @Override
    public void postCommenting() {
        BlockLoadingDialog.showLoading(getContext(), "回复中");
    }

    @Override
    public void postCommentSuccess() {
        // Clears the text and restores the default hint, so the next reply starts fresh. The
        // container is null-checked before it is hidden.
        mEtComment.getEditableText().clear();
        mEtComment.setHint(R.string.hint_say_something);
        if (mLlInputCommentContainer != null) {
            mLlInputCommentContainer.setVisibility(View.GONE);
        }
        SoftInputUtils.hideSoftInput(mEtComment);
        BlockLoadingDialog.showSuccess("回复成功");
        ZhuGeIO.Event.id("评论菜单 - 回复 - 发送成功").track();
    }

    @Override
    public void postCommentFailure() {
        BlockLoadingDialog.showSuccess("回复失败");
    }
}
