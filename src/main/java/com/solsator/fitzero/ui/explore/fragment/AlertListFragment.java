/*
 * Shows one kind of notification (likes, comments, mentions or recommendations) as a list, and
 * lets the user open a comment menu on an entry and reply inline. open records the read time for
 * that kind and starts a host activity that carries the type in the arguments; onCreate reads it
 * back and onViewCreated builds the list, empty view and reply box from it. Clicking an item
 * stores the selected alert, comment and feed id in fields; the menu buttons and sendComment then
 * act on that shared state. The reply box stays hidden until the user picks reply from the menu.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.solsator.ease.loader.DataLoader;
import com.solsator.ease.view.adapter.RecyclerAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.app.AccountManager;
import com.solsator.fitzero.common.app.ResourceUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.NoticeUnreadCountUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.AlertCommentEvent;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.model.AlertLists;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.AlertListAdapter;
import com.solsator.fitzero.ui.popup.CommentOptionsMenu;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.DividerItemDecoration;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.view.util.EditTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.List;

public class AlertListFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, DataLoader.Callback<AlertLists> {

    @Bind(R.id.alert_list_recl)
    RecyclerView mAlertListRecyclerView;
    @Bind(R.id.input_comment_edittext)
    EditText mCommentInput;
    @Bind(R.id.input_comment_send)
    TextView mCommentSend;
    @Bind(R.id.alert_input_layout)
    RelativeLayout mAlertInputLayout;
    @Bind(R.id.alert_user_avatarImageView)
    AvatarView mAlertUserAvatarImageView;
    @Bind(R.id.alert_list_empty_view)
    EmptyView mAlertListEmptyView;

    private AlertListAdapter adapter;
    private static final String ARG_TYPE = "type";
    /**
     * Read from the arguments in onCreate and used, without a null check, by setupEmptyView,
     * getPageName and the adapter, so the fragment must be started with a type.
     */
    private AlertLists.ALERT_TYPE alertType;
    private String feedUid;
    /**
     * selectedAlert, selectedComment, feedUid and commentMenu are only set by an item click
     * through showCommentMenu; the menu buttons, the reply send and event-driven removal all read
     * them afterwards.
     */
    private AlertLists selectedAlert;
    private Comment selectedComment;
    private CommentOptionsMenu commentMenu;

    /**
     * Saves the last-read time for the chosen type before launching, then sends the type as a
     * serialized argument; the type label is used both as the host screen's title and inside the
     * analytics event name.
     */
    public static void open(Context context, AlertLists.ALERT_TYPE alertType) {
        switch (alertType) {
            case LIKE:
                NoticeUnreadCountUtils.saveLastReadGreatMessageTime();
                break;
            case COMMENT:
                NoticeUnreadCountUtils.saveLastReadCommentAndReplyMessageTime();
                break;
            case AT:
                NoticeUnreadCountUtils.saveLastReadAtMessageTime();
                break;
            case RECOMMEND:
                NoticeUnreadCountUtils.saveLastReadRecommendMessageTime();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TYPE, alertType);
        Intent intent = SimpleFragmentActivity.createIntent(context, getTypeLabel(alertType), AlertListFragment.class, bundle);
        context.startActivity(intent);
        Analytics.EventBuilder.event("提醒 - " + getTypeLabel(alertType) + " - 页面展示").send();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If no arguments are present alertType stays null and the switch in setupEmptyView throws
        // when the view is created.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.alertType = (AlertLists.ALERT_TYPE) arguments.getSerializable(ARG_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alert_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAlertListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAlertListRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Hidden until the reply menu action shows it; a successful send hides it again.
        mAlertInputLayout.setVisibility(View.GONE);

        setupEmptyView(alertType);

        mCommentInput.setOnEditorActionListener(this);
        mCommentInput.clearFocus();
        mCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Enables send for any non-empty text, including whitespace only; sendComment
                // trims and rejects that case. Clearing the box after a send comes back through
                // here and disables the button.
                if (TextUtils.isEmpty(text.toString())) {
                    mCommentSend.setEnabled(false);
                } else {
                    mCommentSend.setEnabled(true);
                }
            }
        });
        //限制输入字数
        EditTextUtils.setMaxLength(mCommentInput, 1024);

        mCommentSend = ((TextView) view.findViewById(R.id.input_comment_send));
        mCommentSend.setOnClickListener(this);

        // Starting a drag on the list closes the keyboard, so scrolling dismisses an unfinished
        // reply's input method.
        mAlertListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SoftInputUtils.hideSoftInput(mAlertListRecyclerView);
                }
            }
        });

        // The fragment is handed to the adapter, so item clicks on alert_list_item_top_view, which
        // carry the AlertLists entry as the view tag, land in onClick.
        adapter = new AlertListAdapter(getActivity(), alertType, this);
        mAlertListRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    /**
     * Picks the empty-state text by type; the view starts hidden and is shown only by
     * onLoadFinished when no data comes back.
     */
    private void setupEmptyView(AlertLists.ALERT_TYPE alertType) {
        switch (alertType) {
            case LIKE:
                mAlertListEmptyView.setEmptyText("还没有人赞你的状态");
                break;
            case COMMENT:
                mAlertListEmptyView.setEmptyText("还没有人评论你");
                break;
            case AT:
                mAlertListEmptyView.setEmptyText("还没有人提到你");
                break;
            case RECOMMEND:
                mAlertListEmptyView.setEmptyText("还没有人推荐你的状态");
                break;
        }
        mAlertListEmptyView.setEmptyImage(R.drawable.alert_list_empty_image);
        mAlertListEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The list is released before the superclass tears down the view, and the adapter listener
        // is cleared afterwards so the adapter keeps no callback to this fragment.
        releaseRecyclerView(mAlertListRecyclerView);

        super.onDestroyView();
        if (adapter != null) {
            adapter.setListener((RecyclerAdapter.Listener) null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The menu cases (delete, report, session, reply, cancel) use commentMenu and
        // selectedComment, which exist only after an item click has run showCommentMenu, so that
        // click must come first.
        switch (v.getId()) {
            case R.id.input_comment_send:
                sendComment();
                break;
            case R.id.alert_list_item_top_view:
                selectedAlert = (AlertLists) v.getTag();
                Analytics.EventBuilder.event("评论条目 - 点击").send();
                showCommentMenu(selectedAlert, v);
                break;
            case R.id.feed_detail_comment_del:
                commentMenu.delete(selectedComment);
                commentMenu.dismiss();
                break;
            case R.id.feed_detail_comment_report:
                Analytics.EventBuilder.event("评论菜单 - 回复 - 点击").send();
                commentMenu.report(selectedComment);
                commentMenu.dismiss();
                break;
            case R.id.feed_detail_comment_session:
                Analytics.EventBuilder.event("评论菜单 - 查看对话 - 点击").send();
                CommentSessionFragment.start(getActivity(), feedUid, selectedComment);
                commentMenu.dismiss();
                break;
            case R.id.feed_detail_comment_replay:
                Analytics.EventBuilder.event("评论菜单 - 回复 - 点击").send();
                // Reveals the reply box with the current user's avatar, puts the replied-to user's
                // name into the hint, and opens the keyboard after a 200 ms delay.
                mAlertInputLayout.setVisibility(View.VISIBLE);
                mAlertUserAvatarImageView.setUser(AccountManager.getCurrentUser().avatar);
                mCommentInput.requestFocus();
                mCommentInput.setFocusable(true);
                mCommentInput.setHint(String.format(ResourceUtils.getString(R.string.format_reply), selectedComment.getUsername()));
                SoftInputUtils.showSoftInput(mCommentInput, 200L, true);
                commentMenu.dismiss();
                break;
            case R.id.feed_detail_comment_cancel:
                Analytics.EventBuilder.event("评论菜单 - 取消 - 点击").send();
                commentMenu.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe
    public void onAlertCommentEvent(AlertCommentEvent event) {
        // Removes the alert last clicked from the adapter's data when the event's type equals 1;
        // any other value is ignored.
        if (event.getMsyType() == 1) {
            adapter.getDataHelper().remove(selectedAlert);
        }
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // Re-requests unread counts for every notification type only when a network event finds
        // the device connected.
        if (NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            NoticeUnreadCountUtils.requestUnreadAllTypeMessageCount();
        }
    }

    private void showCommentMenu(AlertLists alert, View v) {
        // Builds a Comment from the alert so the menu, the session screen and the reply hint all
        // work on the same object.
        selectedComment = toComment(alert);
        feedUid = alert.getFeedUid();
        String feedUserUid2 = alert.getFeedUserUid();

        commentMenu = new CommentOptionsMenu(getActivity());
        // Example: the current user owns the feed, the tapped comment is deleted and it is not a
        // reply, so the menu is dismissed without being shown. If it were a reply whose target is
        // still present, the menu would show.
        if (AccountManager.isCurrentUser(feedUserUid2) &&
                selectedComment.isCommentDel() &&
                (!selectedComment.isReplyTo() || selectedComment.isReplyToDel())) {
            // 状态是他自己的，点评论的评论不可见时，不处理
            commentMenu.dismiss();
        } else {
            SoftInputUtils.hideSoftInput(mAlertListRecyclerView);
            // Passing this makes the menu's button clicks come back to onClick; the keyboard is
            // hidden first so it does not cover the menu.
            commentMenu.show(getActivity(), getView(), v,
                    selectedComment, feedUid, feedUserUid2, null, this, true);
        }
    }

    /**
     * Copies only the id, username, reply target, reply target's user id, author id and text;
     * every other Comment field keeps the value a new Comment gives it.
     */
    private Comment toComment(AlertLists alert) {
        Comment comment = new Comment();
        comment.setComment_id(alert.getCommentId());
        comment.setUsername(alert.getUsername());
        comment.setInReplyTo(alert.getInReplyTo());
        comment.setInReplyToUserUid(alert.getInReplyToUserUid());
        comment.setUid(alert.getUid());
        comment.setText(alert.getText());
        return comment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Returning true only for the send action while the button is enabled consumes that key,
        // so an empty box leaves the IME action to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND && mCommentSend.isEnabled()) {
            sendComment();
            handled = true;
        }
        return handled;
    }

    /**
     * Guards run in order: no network shows a toast and returns; a trimmed empty text shows a
     * toast and returns. Only after both checks is send disabled, which blocks a second tap while
     * the request is in flight.
     */
    public void sendComment() {
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
            return;
        }
        String comment = mCommentInput.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.msg_cannot_be_empty));
            return;
        }
        mCommentSend.setEnabled(false);

        // The reply goes to the stored feedUid, with the selected alert's comment id as the
        // comment being answered, so it needs an item to have been clicked first.
        addSubscription(RepositoryFactory.getFeedRepo().addComment(feedUid, comment, selectedAlert.getCommentId())
                .getObservable(true)
                .subscribe(new ApiSubscriber<CommentAddResult>() {
                    @Override
                    public void onSuccess(CommentAddResult result) {
                        handleCommentAdded(result);
                    }

                    public void handleCommentAdded(CommentAddResult commentAddResult) {
                        // A non-zero comment_id counts as success. Clearing the text also disables
                        // send through the text watcher; on a zero id nothing is reset and send
                        // stays disabled until the text is edited.
                        if (commentAddResult.comment_id != 0) {
                            Analytics.EventBuilder.event("评论菜单 - 回复 - 发送成功").send();
                            ToastUtils.showToast("回复成功");
                            mCommentInput.getEditableText().clear();
                            mCommentInput.setHint(R.string.hint_say_something);
                            SoftInputUtils.hideSoftInput(mCommentInput);
                            // Null-checked because the result can arrive after unbind has cleared
                            // the bound fields.
                            if (mAlertInputLayout != null) {
                                mAlertInputLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public String getPageName() {
        // Returns a per-type page name, or an empty string for any type not listed.
        switch (alertType) {
            case LIKE:
                return "提醒 - 赞页面";
            case COMMENT:
                return "提醒 - 评论页面";
            case AT:
                return "提醒 - 提到页面";
            case RECOMMEND:
                return "提醒 - 推荐页面";
            default:
                return "";
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinished(Throwable exception, List<AlertLists> data) {
        // Only the empty or null case is handled: a toast is shown if the device is offline, and
        // the empty view is shown if the fragment still has its views. Non-empty results need
        // nothing here.
        if (data == null || data.isEmpty()) {
            if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
                ToastUtils.showToast(R.string.net_status_error_no_connection);
            }
            if (mAlertListEmptyView != null) {
                mAlertListEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public void onLoadMoreFinished(Throwable exception, List<AlertLists> data) {
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshFinished(Throwable exception, List<AlertLists> data) {
    }

    @Override
    public void onAllLoaded() {
    }

    /**
     * Returns the per-type label used by open for the screen title and analytics event, or an
     * empty string for any other value.
     */
    private static String getTypeLabel(AlertLists.ALERT_TYPE alertType) {
        switch (alertType) {
            case LIKE:
                return "赞";
            case COMMENT:
                return "评论";
            case AT:
                return "提到我的";
            case RECOMMEND:
                return "推荐";
            default:
                return "";
        }
    }

}
