/*
 * Shows a list of notices of one type, given as 1, 2 or 3 in the arguments, in a RecyclerView fed
 * by AlertListAdapter, and lets the user act on a listed comment. Tapping an item's top view
 * stores it as selectedAlert and opens a CommentActionPopup built from it. onClick handles both
 * the item taps and the popup's button ids. Choosing reply reveals an input bar. Its send button
 * or the keyboard's send action posts a reply through FeedApi against the selected item's comment
 * id. selectedAlert, comment, feedUid and commentPopup are shared state set in showCommentMenu and
 * read by onClick, sendComment and the delete event handler, so a menu must have been shown before
 * those paths run.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.fragment.EasyFragment;
import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.CommentAddResult;
import com.solsator.fitzero.bean.event.AlertCommentEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.AlertLists;
import com.solsator.fitzero.models.Comment;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.view.EmptyView;
import com.solsator.fitzero.ui.popup.CommentActionPopup;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.AlertListAdapter;
import com.solsator.fitzero.ui.view.ListDividerDecoration;
import com.solsator.fitzero.ui.widget.view.edittext.EditTextLimiter;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.NoticeUnreadCountUtils;
import com.solsator.fitzero.util.RetrofitHttpExceptionUtils;
import com.solsator.fitzero.util.SoftInputUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

public class AlertListFragment extends EasyFragment implements View.OnClickListener
        , TextView.OnEditorActionListener,
        ListDataSource.ListDataListener<AlertLists> {

    @Bind(R.id.alert_list_recl)
    RecyclerView mAlertListRecyclerView;
    @Bind(R.id.alert_input_layout)
    RelativeLayout mAlertInputLayout;
    @Bind(R.id.input_comment_edittext)
    EditText mCommentInput;
    @Bind(R.id.input_comment_send)
    TextView mCommentSend;
    @Bind(R.id.alert_user_avatarImageView)
    AvatarView mAlertUserAvatarImageView;
    @Bind(R.id.alert_list_empty_view)
    EmptyView mAlertListEmptyView;
    /**
     * Created in onCreateView. It is given this fragment both as its third constructor argument
     * and as its list data listener.
     */
    private AlertListAdapter adapter;

    /**
     * Argument key written by start and read in onCreate.
     */
    private static final String KEY_TYPE = "type";

    /**
     * 1, 2 or 3 as passed to start. It is 0 when there are no arguments or the key is absent, and
     * then no empty text is set.
     */
    private int alertType;

    /**
     * A new popup is made on each showCommentMenu call. The popup cases in onClick dereference it,
     * so they rely on a menu having been shown first.
     */
    private CommentActionPopup commentPopup;

    /**
     * Feed of the selected item. It is used both to open the comment session and as the feed a
     * reply is posted to.
     */
    private String feedUid;

    /**
     * Comment rebuilt from the selected item. It supplies the username for the reply hint and is
     * handed to the popup's report and delete calls.
     */
    private Comment comment;

    private View rootView;

    /**
     * Taken from the tapped view's tag. Its comment id is the reply target, and it is the item
     * removed on a delete event.
     */
    private AlertLists selectedAlert;

    /**
     * Records the official-message read time before launching. It then opens
     * SimpleFragmentActivity hosting this fragment, with the type in the arguments and a title
     * from getTypeTitle.
     */
    public static void start(Context context, int type) {
        NoticeUnreadCountUtils.saveLastReadOfficialMessageTime();

        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        String title = getTypeTitle(type);
        context.startActivity(SimpleFragmentActivity.newIntent(context, title, AlertListFragment.class.getName(), args));
    }

    /**
     * Only types 1, 2 and 3 have a title. Any other value falls out of the switch and yields an
     * empty title.
     */
    private static String getTypeTitle(int type) {
        switch (type) {
            case 1:
                return "赞";
            case 2:
                return "评论";
            case 3:
                return "提到我的";
        }
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the whole fragment life, paired with unregister in onDestroy, not
        // just the view's life.
        BusUtils.register(this);
        Bundle args = getArguments();
        if (null != args) {
            alertType = args.getInt(KEY_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_alert_list, container, false);
        // The bound fields must be set before any of the setup below touches them.
        ButterKnife.bind(this, rootView);

        mAlertListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The reply bar stays hidden until reply is chosen in the popup.
        mAlertInputLayout.setVisibility(View.GONE);
        setEmptyState(alertType);
        mCommentInput.setOnEditorActionListener(this);
        // Clearing focus here keeps the input from taking focus before a reply is chosen.
        mCommentInput.clearFocus();
        mCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Send is enabled whenever the raw text is non-empty. Whitespace-only text therefore
            // enables it, but sendComment trims and rejects that with a toast.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mCommentSend.setEnabled(false);
                } else {
                    mCommentSend.setEnabled(true);
                }
            }
        });
        // Caps the reply length at 1024 characters.
        EditTextLimiter.limitLength(mCommentInput, 1024);
        mCommentSend = (TextView) rootView.findViewById(R.id.input_comment_send);
        mCommentSend.setOnClickListener(this);
        mAlertListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAlertListRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mAlertListRecyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag on the list hides the soft keyboard, so it does not cover the
                // items being scrolled.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SoftInputUtils.hideSoftInput(mAlertListRecyclerView);
                }
            }
        });
        // The adapter receives this fragment as its third argument; item taps on
        // alert_list_item_top_view arrive in onClick.
        adapter = new AlertListAdapter(getActivity(), alertType,this);
        mAlertListRecyclerView.setAdapter(adapter);
        // Of the listener callbacks, only onLoadError acts.
        adapter.setListDataListener(this);
        return rootView;
    }

    /**
     * Types 1 to 3 get their own empty text, and other types keep whatever text the view already
     * has. The image is always set, and the view starts hidden until onLoadError reveals it.
     */
    private void setEmptyState(int alertType){
        switch (alertType){
            case 1:
                mAlertListEmptyView.setEmptyText("还没有赞我的");
                break;
            case 2:
                mAlertListEmptyView.setEmptyText("还没有评论");
                break;
            case 3:
                mAlertListEmptyView.setEmptyText("还没有提到我的");
                break;
            default:
                break;
        }
        mAlertListEmptyView.setEmptyImage(R.drawable.alert_list_empty_image);
        mAlertListEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null. Callbacks that can arrive later, such as those in
        // sendComment and onLoadError, check them for null.
        ButterKnife.unbind(this);
        if (adapter != null) {
            // Clears the adapter's listener along with the view.
            adapter.setAdapterListener((BaseFeedAdapter.AdapterListener) null);
        }
    }

    @Override
    public void onDestroy() {
        BusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole switch. Every case breaks instead of
        // returning, so the exit call is reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.feed_detail_comment_replay:
                // Reply: shows the input bar with the current user's avatar, focuses the input,
                // and sets a hint naming the comment's author. It then opens the soft keyboard and
                // closes the popup.
                mAlertInputLayout.setVisibility(View.VISIBLE);
                mAlertUserAvatarImageView.setAvatar(AccountManager.getCurrentUser().avatar, 0);
                mCommentInput.requestFocus();
                mCommentInput.setFocusable(true);
                mCommentInput.setHint(String.format(ResourceUtils.getString(R.string.format_reply), comment.getUsername()));
                SoftInputUtils.showSoftInput(mCommentInput, 200, true);
                commentPopup.dismiss();
                break;
            case R.id.feed_detail_comment_session:
                // Opens the full comment session for the selected feed and comment.
                CommentSessionFragment.start(getActivity(), feedUid, comment);
                commentPopup.dismiss();
                break;
            case R.id.feed_detail_comment_report:
                commentPopup.reportComment(comment);
                commentPopup.dismiss();
                break;
            case R.id.feed_detail_comment_del:
                commentPopup.deleteComment(comment);
                commentPopup.dismiss();
                break;
            case R.id.feed_detail_comment_cancel:
                commentPopup.dismiss();
                break;
            case R.id.input_comment_send:
                Analytics.getInstance().onEvent(getActivity(), "statusdetail_comment");
                sendComment();
                break;
            case R.id.alert_list_item_top_view:
                // The tag must hold an AlertLists; the cast fails on anything else.
                selectedAlert = (AlertLists) v.getTag();
                showCommentMenu(selectedAlert);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe
    public void onAlertCommentEvent(AlertCommentEvent event) {
        // type 1: the selected comment was deleted
        if (event.getMsyType() == 1) {
            // Removes the item whose menu was last opened. This relies on that item being the one
            // the delete came from.
            adapter.getDataSource().remove(selectedAlert);
        }
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // On any network event with a connection present, the unread counts for all message types
        // are requested again.
        if (NetworkUtils.isNetworkConnected()) {
            NoticeUnreadCountUtils.requestUnreadAllTypeMessageCount();
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The send action acts only while the send button is enabled, which means the input is
        // non-empty. Returning true consumes the action, and false leaves the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND && mCommentSend.isEnabled()) {
            sendComment();
            return true;
        }

        return false;
    }

    private void showCommentMenu(AlertLists alertLists) {
        // Sets comment and feedUid before the popup exists, because onClick's popup cases read
        // them afterwards.
        comment = buildComment(alertLists);
        feedUid = alertLists.getFeedUid();
        String feedUserUid = alertLists.getFeedUserUid();
        commentPopup = new CommentActionPopup(getActivity());
        // When the current user owns the feed and the comment is deleted, no menu is shown,
        // provided the comment is not a reply or the comment it replies to is deleted as well.
        if (AccountManager.isCurrentUser(feedUserUid) && comment.isCommentDel()
                && (!comment.isReplyTo() || comment.isReplyToDel())) {
            commentPopup.dismiss();
            return;
        }
        // The keyboard is hidden first so it does not overlap the popup anchored to rootView.
        SoftInputUtils.hideSoftInput(mAlertListRecyclerView);
        commentPopup.show(getActivity(), rootView, comment, feedUid, feedUserUid, null, this, true);
    }

    /**
     * Copies six fields from the list item into a fresh Comment. Fields not copied keep Comment's
     * defaults.
     */
    private Comment buildComment(AlertLists alertLists) {
        Comment comment = new Comment();
        comment.setComment_id(alertLists.getCommentId());
        comment.setUsername(alertLists.getUsername());
        comment.setInReplyTo(alertLists.getInReplyTo());
        comment.setInReplyToUserUid(alertLists.getInReplyToUserUid());
        comment.setUid(alertLists.getUid());
        comment.setText(alertLists.getText());
        return comment;
    }

    /**
     * Checks for a connection, then for non-blank trimmed text, showing a toast on either failure.
     * Otherwise it disables send so a second tap cannot post twice while the request runs. The
     * request runs on the IO scheduler, and its results are delivered on the main thread.
     */
    public void sendComment() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.net_status_error_no_connection);
        } else {
            String content = mCommentInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(ResourceUtils.getString(R.string.msg_cannot_be_empty));
            } else {
                mCommentSend.setEnabled(false);
                FeedApi.CommentApi.addComment(feedUid, content, selectedAlert.getCommentId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<CommentAddResult>() {
                            @Override
                            public void call(CommentAddResult commentAddResult) {
                                // added new comment
                                if (commentAddResult.comment_id != 0) {
                                    ToastUtils.show("回复成功");
                                    // The view may have been unbound by the time the response
                                    // arrives, hence the null checks.
                                    if (mCommentInput != null) {
                                        mCommentInput.getEditableText().clear();
                                        mCommentInput.setHint(R.string.hint_say_something);
                                        SoftInputUtils.hideSoftInput(mCommentInput);
                                    }

                                    if (mAlertInputLayout != null) {
                                        mAlertInputLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Send is re-enabled so the user can retry. HTTP 400 shows the
                                // server's message if it is non-empty, other HTTP codes show a
                                // generic failure toast, and non-HTTP errors show nothing.
                                if (mCommentSend != null) {
                                    mCommentSend.setEnabled(true);
                                }
                                if (throwable instanceof retrofit2.adapter.rxjava.HttpException) {
                                    int httpCode = ((HttpException) throwable).code();
                                    if (httpCode == 400) {
                                        String errMessage = RetrofitHttpExceptionUtils.getErrorMessage(throwable);
                                        if (!TextUtils.isEmpty(errMessage)) {
                                            ToastUtils.show(errMessage);
                                        }
                                    } else {
                                        ToastUtils.show("评论发送失败，请重新发送");
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadError(Throwable e, List<AlertLists> items) {
        // Acts only when nothing has been loaded. Offline gives a toast, and online reveals the
        // empty view, which may already be unbound.
        if (null == items || items.isEmpty()) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.net_status_error_no_connection);
            } else {
                if (mAlertListEmptyView != null) {
                    mAlertListEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onLoadMoreError(Throwable e, List<AlertLists> items) {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onRefreshError(Throwable e, List<AlertLists> items) {

    }

    @Override
    public void onLoadComplete() {

    }

}
