/*
 * Shows one feed post with its hot comments and a bottom bar for liking, commenting, sharing and
 * more actions, inside SimpleFragmentActivity launched by start(). loadFeedDetail fetches the
 * feed, stores it in feedDetailQuery and only then attaches FeedDetailAdapter, which calls back
 * into createViewHolder, bindViewHolder, getItemCount and getItemViewType to build a feed row, a
 * loading row, the hot comment rows and a final empty-state row. Commenting, favouriting, deleting
 * and reporting call the server and then update the feed's meta and the bottom bar, while liking
 * is routed through a bus event. Bus handlers, registered in onCreate and unregistered in
 * onDestroy, keep counts and button states in step with other screens. selectedComment and the
 * reply fields carry state from a tapped comment to the later post.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.fragment.EasyFragment;
import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.bean.CommentAddResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.FeedCommentEvent;
import com.solsator.fitzero.bean.event.FeedDetailLikeActionEvent;
import com.solsator.fitzero.bean.event.FeedLikeViewEnableEvent;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.holders.FeedCommentEmptyHolder;
import com.solsator.fitzero.holders.FeedCommentHolder;
import com.solsator.fitzero.holders.FeedCommentLoadingHolder;
import com.solsator.fitzero.holders.FeedDetailImageHolder;
import com.solsator.fitzero.holders.FeedDetailMetalHolder;
import com.solsator.fitzero.holders.FeedDetailPunchHolder;
import com.solsator.fitzero.holders.FeedDetailTextHolder;
import com.solsator.fitzero.holders.FeedTimeLineUnSupportHolder;
import com.solsator.fitzero.models.Comment;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.rebirth.model.response.FeedZhuGeIoInfo;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.share.ShareCardBuilder;
import com.solsator.fitzero.rebirth.tool.util.MessageTypeDefs;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.FeedDetailAdapter;
import com.solsator.fitzero.ui.popup.CommentActionPopup;
import com.solsator.fitzero.ui.view.CommentBottomView;
import com.solsator.fitzero.ui.view.HintView;
import com.solsator.fitzero.ui.view.ListDividerDecoration;
import com.solsator.fitzero.ui.view.SoftKeyboardListenerRelativeLayout;
import com.solsator.fitzero.ui.widget.dialog.FeedMoreDialog;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.util.FeedLikeActionUtils;
import com.solsator.fitzero.util.FileUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.PreferencesUtils;
import com.solsator.fitzero.util.QiniuUtils;
import com.solsator.fitzero.util.RetrofitHttpExceptionUtils;
import com.solsator.fitzero.util.SoftInputUtils;
import com.squareup.otto.Subscribe;

import java.io.File;

import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedDetailFragment extends EasyFragment implements View.OnClickListener, BaseFeedAdapter.PagedListCallbacksExt, SoftKeyboardListenerRelativeLayout.OnSoftKeyboardListener {

    /**
     * Bundle keys written by start() and read back in onCreate; changing only one side silently
     * loses that argument.
     */
    private static final String FEED_ID_KEY = "feedId";
    private static final String POPUP_KEYBOARD_KEY = "popup_keyboard";
    private static final String OPEN_FROM_KEY = "feedDetailOpenFrom";

    /**
     * Copied from the arguments in onCreate: feedId names the feed for every server call and for
     * the adapter, openFrom is the source label sent with analytics and to the image and punch
     * holders, and popupKeyboard asks for the comment keyboard once after the first successful
     * load.
     */
    private String feedId;
    private boolean popupKeyboard;
    private String openFrom;

    /**
     * Null until loadFeedDetail succeeds, and replaced whole on every reload; getItemCount returns
     * 0, and onClick, the like and share listeners and several bus handlers skip their work while
     * it is null.
     */
    private FeedDetailQuery feedDetailQuery;

    private SoftKeyboardListenerRelativeLayout keyboardLayout;
    private RecyclerView recyclerView;
    private CommentBottomView commentBottomView;
    private View rootView;
    private FeedDetailAdapter adapter;
    /**
     * Built once per view and shown for a tapped comment; selectedComment is the comment behind it
     * and is read by the reply, session, report and delete branches of onClick, so those branches
     * expect a comment row to have been tapped first.
     */
    private CommentActionPopup commentPopup;
    private Comment selectedComment;
    private HintView hintView;

    /**
     * 评论的被回复信息
     */
    private String replyToUsername;
    /**
     * Filled from selectedComment when the reply button is tapped and read by postComment and
     * clearInputAndAddComment; a replyToCommentId of 0 means a plain comment on the feed.
     * resetReplyState clears all four only after a successful post, so a failed post keeps the
     * reply target.
     */
    private String replyToUid;
    private long replyToCommentId;
    private String replyContent;

    /**
     * favImageView is a view owned by the host activity and found in setupFavAction; isFav starts
     * from the server's alreadyFav flag and changes only when an add or remove call succeeds.
     */
    private ImageView favImageView;
    private boolean isFav;


    /**
     * Overload that never opens the comment keyboard.
     */
    public static void start(Context context, String feedId, String openFrom) {
        start(context, feedId, openFrom, false);
    }

    /**
     * The impression event with its source is sent before the activity starts, independent of
     * whether the feed later loads; the host receives the title, this class name and the argument
     * bundle through createIntent.
     */
    public static void start(Context context, String feedId, String openFrom, boolean popupKeyboard) {
        Bundle args = new Bundle();
        args.putString(FEED_ID_KEY, feedId);
        args.putBoolean(POPUP_KEYBOARD_KEY, popupKeyboard);
        args.putString(OPEN_FROM_KEY, openFrom);
        Analytics2.EventBuilder.create("feed 详情页展示")
                .addParam("来源", openFrom)
                .send();
        context.startActivity(SimpleFragmentActivity.createIntent(context, context.getString(R.string.feed_detail), FeedDetailFragment.class.getName(), args));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists and kept until onDestroy, so the @Subscribe handlers
        // span the whole fragment lifetime rather than only the view's.
        BusUtils.register(this);
        Bundle argument = getArguments();
        // Without arguments the fields keep their defaults: feedId and openFrom stay null and
        // popupKeyboard stays false.
        if (argument != null) {
            feedId = argument.getString(FEED_ID_KEY);
            popupKeyboard = argument.getBoolean(POPUP_KEYBOARD_KEY);
            openFrom = argument.getString(OPEN_FROM_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feed_dtail, container, false);
        commentPopup = new CommentActionPopup(getActivity());
        keyboardLayout = (SoftKeyboardListenerRelativeLayout) rootView.findViewById(R.id.softKeyboardListenerRelativeLayout);
        // Keyboard changes reach onKeyboardOpened and onKeyboardClosed, which swap the bottom bar
        // between the input and the buttons; the listener is removed again in onDestroyView.
        keyboardLayout.addSoftKeyboardListener(this);
        commentBottomView = (CommentBottomView) rootView.findViewById(R.id.input_comment_bottom_view);
        // These four listeners are field initialisers, so they already exist when onCreateView
        // runs.
        commentBottomView.setOnLikeClickListener(likeClickListener);
        commentBottomView.setOnShareCLickListener(shareClickListener);
        commentBottomView.setOnPostCommentListener(postCommentListener);
        commentBottomView.setOnMoreClickListener(moreClickListener);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.feed_detail_recl);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.a(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.a(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //当开始滚动列表时,隐藏掉键盘
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The outer field is named explicitly because the callback parameter has the
                    // same name.
                    SoftInputUtils.hideSoftInput(FeedDetailFragment.this.recyclerView);
                }
            }
        });
        // The adapter receives this fragment as its callbacks and asks it for rows and holders; it
        // is attached to the list only after loadFeedDetail succeeds, because getItemViewType
        // reads feedDetailQuery without a null check.
        adapter = new FeedDetailAdapter(getActivity(), feedId, this);
        adapter.setCallbacks(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only runs when attached, since setupScrollHint reaches into the host activity's root
        // layout.
        if (getContext() != null) {
            setupScrollHint();
        }
    }

    /**
     * Timing: 500 ms after the view is created the favourite hint is offered (shown only the first
     * time, see showFavHint), and 3000 ms later it is dismissed, about 3.5 s in all unless a fav
     * tap or like action dismisses it sooner. Both Runnables are posted on the activity's root
     * layout.
     */
    private void setupScrollHint() {
        final FrameLayout rootLayout = getRootLayout();
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFavHint();
                //三秒后消失
                rootLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissFavHint();
                    }
                }, 3000);
            }
        }, 500);


        //滑动列表后，提示框消失
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Removes the hint from the root layout on any scroll while it is a child;
                // indexOfChild returns -1 when it is not, for example before the 500 ms delay has
                // shown it.
                if (rootLayout != null && rootLayout.indexOfChild(hintView) != -1) {
                    rootLayout.removeView(hintView);
                }
            }
        });
    }

    /**
     * Returns null when detached or hosted by another activity type, so callers must check the
     * result.
     */
    public SimpleFragmentActivity getSimpleFragmentActivity() {
        if (getActivity() != null && getActivity() instanceof SimpleFragmentActivity) {
            SimpleFragmentActivity simpleFragmentActivity = (SimpleFragmentActivity) getActivity();
            return simpleFragmentActivity;
        }
        return null;
    }

    /**
     * Fetches the feed by feedId; on success the inner bindFeedDetail normalises and stores the
     * result and then shows it, and on failure the bottom bar is disabled. It is also called from
     * onFeedCommentEvent and onNetworkEvent, each time replacing feedDetailQuery.
     */
    @Override
    public void loadFeedDetail() {
        AccountApi.service.getFeedDetail(feedId)
                .b()
                .a(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        bindFeedDetail((FeedDetailQuery) model);

                    }

                    public void bindFeedDetail(FeedDetailQuery feedDetailQuery) {
                        // The message type is rewritten before the query is stored, so
                        // getItemViewType at position 0 and isFullSpanType see the rewritten type
                        // instead of the server value.
                        if (!MessageTypeDefs.isSupported(feedDetailQuery.getFeed().getMessageType())) {
                            feedDetailQuery.getFeed().changeMessageTypeToUnSupportType();
                        }
                        // Must be set before setupFavAction, which reads the favourite flag from
                        // it, and before the adapter is attached, since getItemCount returns 0
                        // while it is null.
                        FeedDetailFragment.this.feedDetailQuery = feedDetailQuery;
                        //更新最新的评论数和点赞数,同步到各individual页面
                        BusUtils.mainThreadPost(FeedTimeLineEvent.createUpdateCommentCountMessage(feedDetailQuery.getFeed().getFeedUid(), feedDetailQuery.getFeed().getMeta().getCommentCount()));
                        BusUtils.mainThreadPost(FeedTimeLineEvent.createUpdateLikeCountMessage(feedDetailQuery.getFeed().getFeedUid(), feedDetailQuery.getFeed().getMeta().getLikeCount()));
                        setupFavAction();
                        // The outer method enables the bottom bar and fills its like, share and
                        // comment values.
                        FeedDetailFragment.this.bindFeedDetail(feedDetailQuery);
                        // Attaching only here means the list renders once the query exists; a
                        // reload attaches the same adapter again.
                        recyclerView.setAdapter(adapter);
                        // The keyboard request is used once: clearing the flag stops later reloads
                        // from reopening the keyboard.
                        if (popupKeyboard) {
                            commentBottomView.openSoftInput();
                            Analytics.getInstance().onEvent(getActivity(), "statusdetail_comment_click");
                            popupKeyboard = false;
                        }
                    }


                    // The base callback's handling runs first; the actions then stay disabled
                    // until a later successful load calls bindFeedDetail, for example from
                    // onNetworkEvent once the network returns.
                    @Override
                    public void onFailure(ApiException error) {
                        super.onFailure(error);
                        commentBottomView.disableActions();
                    }
                });
    }

    /**
     * A null query leaves the bar untouched; otherwise actions are enabled and every counter comes
     * from the feed's meta.
     */
    private void bindFeedDetail(FeedDetailQuery feedDetailQuery) {
        if (feedDetailQuery != null) {
            commentBottomView.enableActions();
            commentBottomView.setUser(AccountManager.getCurrentUser(), null);
            commentBottomView.setLikeStatus(feedDetailQuery.getFeed().getMeta().isLike());
            commentBottomView.setLikeCount(feedDetailQuery.getFeed().getMeta().getLikeCount());
            commentBottomView.setShareCount(feedDetailQuery.getFeed().getMeta().getShareCount());
            commentBottomView.setCommentCount(feedDetailQuery.getFeed().getMeta().getCommentCount());
        }
    }

    /**
     * Turns the activity's action_image_1 into the favourite toggle, so the host layout must
     * contain that view and feedDetailQuery must already be set. Each reload sets a fresh click
     * listener, which reads the feedDetailQuery field at click time.
     */
    private void setupFavAction() {
        View actionLayout = getActivity().findViewById(R.id.action_image_1);
        favImageView = (ImageView) actionLayout;
        favImageView.setVisibility(View.VISIBLE);
        isFav = feedDetailQuery.getFeed().getMeta().isAlreadyFav();
        updateFavIcon(isFav);
        favImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissFavHint();
                toggleFav(feedDetailQuery.getFeed());
            }
        });
    }

    /**
     * The preference flag is written before the view is added, so the hint appears at most once
     * per preference store even if it is dismissed at once. It sits at the top right of the
     * activity's root FrameLayout with 9 dp right and 36 dp top margins.
     */
    private void showFavHint() {

        if (!PreferencesUtils.getBoolean("is_fav_hint_view_showed", false)) {
            PreferencesUtils.putBoolean("is_fav_hint_view_showed", true);
            hintView = new HintView(getContext());
            hintView.setText("加入收藏列表，随时回顾精彩动态");

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            params.rightMargin = DisplayUtils.dp2px(9.0F);
            params.topMargin = DisplayUtils.dp2px(36.0F);
            getRootLayout().addView(hintView, params);
            hintView.showWithAnimation();
        }

    }

    /**
     * Clearing the reference after starting the hide animation makes later calls from the fav tap,
     * a like event or the 3 s timer do nothing.
     */
    private void dismissFavHint() {
        if (hintView != null) {
            hintView.hideWithAnimation();
            hintView = null;
        }
    }

    /**
     * Assumes the fragment is attached; the cast expects the view with this id in the host's
     * layout to be a FrameLayout.
     */
    private FrameLayout getRootLayout() {
        return (FrameLayout) getActivity().findViewById(R.id.fl_activity_simple_fragment_root_view);
    }


    /**
     * Feed message types map to detail holders: 1 image; 2 and 10 punch with false, 3 and 11 punch
     * with true; 4 metal; 8 text with false, 9 and 12 text with true. 2222, 3333 and 4444 are this
     * fragment's own row types from getItemViewType, and any other value, including -1, gets the
     * unsupported holder.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = FeedDetailImageHolder.create(this.getActivity(), parent);
                break;
            case 2:
                viewHolder = FeedDetailPunchHolder.create(this.getActivity(), parent, false);
                break;
            case 3:
                viewHolder = FeedDetailPunchHolder.create(this.getActivity(), parent, true);
                break;
            case 4:
                viewHolder = FeedDetailMetalHolder.create(this.getActivity(), parent, getFragmentManager());
                break;
            case 8:
                viewHolder = FeedDetailTextHolder.create(this.getActivity(), parent, false);
                break;
            case 9:
                viewHolder = FeedDetailTextHolder.create(this.getActivity(), parent, true);
                break;
            case 10:
                viewHolder = FeedDetailPunchHolder.create(this.getActivity(), parent, false);
                break;
            case 11:
                viewHolder = FeedDetailPunchHolder.create(this.getActivity(), parent, true);
                break;
            case 12:
                viewHolder = FeedDetailTextHolder.create(this.getActivity(), parent, true);
                break;

            //下面是自定义类型
            case 2222:
                viewHolder = FeedCommentLoadingHolder.create(this.getActivity());
                break;
            case 3333://hot 评论页展示的空状态
                viewHolder = FeedCommentEmptyHolder.create(this.getActivity());
                break;
            case 4444:
                // Comment holders get feedId and this fragment; onClick expects a tapped comment
                // row to carry its Comment as the view tag.
                viewHolder = FeedCommentHolder.createHot(this.getActivity(), feedId, parent, this);
                break;
            default:
                viewHolder = FeedTimeLineUnSupportHolder.createWithMargins(parent);
                break;
        }
        return viewHolder;
    }


    /**
     * The holder class, not the position, picks the binding; only comment rows use the position,
     * offset by 2 for the feed and loading rows, so position 2 binds hot comment 0 and position 3
     * binds hot comment 1.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedDetailImageHolder) {
            FeedDetailImageHolder imageHolder = (FeedDetailImageHolder) holder;
            imageHolder.bindWithSource(feedDetailQuery, openFrom);

        } else if (holder instanceof FeedDetailPunchHolder) {
            FeedDetailPunchHolder punchHolder = (FeedDetailPunchHolder) holder;
            punchHolder.bindQueryWithSource(feedDetailQuery, openFrom);

        } else if (holder instanceof FeedDetailMetalHolder) {
            FeedDetailMetalHolder metalHolder = (FeedDetailMetalHolder) holder;
            metalHolder.bindFeed(feedDetailQuery);

        } else if (holder instanceof FeedDetailTextHolder) {
            FeedDetailTextHolder textHolder = (FeedDetailTextHolder) holder;
            textHolder.bindQuery(feedDetailQuery);

        } else if (holder instanceof FeedCommentLoadingHolder) {
            FeedCommentLoadingHolder loadingHolder = (FeedCommentLoadingHolder) holder;
            loadingHolder.bindQuery(feedDetailQuery);

        } else if (holder instanceof FeedCommentEmptyHolder) {
            FeedCommentEmptyHolder emptyHolder = (FeedCommentEmptyHolder) holder;
            emptyHolder.setQuery(feedDetailQuery);

        } else if (holder instanceof FeedCommentHolder) {
            FeedCommentHolder commentHolder = (FeedCommentHolder) holder;
            Comment comment = feedDetailQuery.getHot_comments().get(position - 2);
            commentHolder.bindComment(comment, position - 2, false);

        } else if (holder instanceof FeedTimeLineUnSupportHolder) {
            FeedTimeLineUnSupportHolder unSupportHolder = (FeedTimeLineUnSupportHolder) holder;
            unSupportHolder.bindQuery(feedDetailQuery);
        }
    }

    /**
     * Three fixed rows (feed, loading, empty state) plus one per hot comment: 2 hot comments give
     * 5 rows, none gives 3. getHot_comments() must not be null once the query is set.
     */
    @Override
    public int getItemCount() {
        return feedDetailQuery == null ? 0 : feedDetailQuery.getHot_comments().size() + 3;
    }

    /**
     * With n hot comments: position 0 is the feed's message type, 1 the loading row, 2 to n+1 the
     * comment rows and n+2, the last row, the empty-state row. For n=2: 0 feed, 1 is 2222, 2 and 3
     * are 4444, 4 is 3333. For n=0 position 2 is checked against 3333 first, so it becomes the
     * empty row. Positions outside these ranges return -1.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = -1;
        int commentCount = feedDetailQuery.getHot_comments().size();
        if (position == 0) {
            itemViewType = feedDetailQuery.getFeed().getMessageType();
        } else if (position == 1) {
            itemViewType = 2222;
        } else if (position == (3 + commentCount - 1)) {
            itemViewType = 3333;
        } else if (position >= 2 && position < 3 + commentCount - 1) {
            itemViewType = 4444;
        }
        return itemViewType;
    }

    /**
     * The fragment's own rows are always full span; a feed row is full span only when its message
     * type is supported.
     */
    @Override
    public boolean isFullSpanType(int viewType) {
        switch (viewType) {
            case 2222:
            case 3333:
            case 4444:
                return true;
            default:
                return MessageTypeDefs.isSupported(viewType);
        }
    }

    /**
     * Handles the title action, comment row taps and the comment popup buttons, and does nothing
     * until the feed has loaded. All popup branches read selectedComment, which only the
     * feed_comment_root branch sets.
     */
    @Override
    public void onClick(View v) {
        if (feedDetailQuery == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.action_text_1:
                // The same title action offers delete when the current user wrote the feed and
                // report otherwise.
                if (AccountManager.isCurrentUser(feedDetailQuery.getUser().getUid())) {
                    showDeleteDialog();
                } else {
                    showReportDialog();
                }
                break;

            case R.id.feed_comment_root://点击了某条feed的評論
                // The tapped row carries its Comment as the view tag; it is kept so the popup
                // buttons can act on it after the popup opens.
                selectedComment = (Comment) v.getTag();
                //隐藏输入法
                SoftInputUtils.hideSoftInput(recyclerView);
                commentPopup.show(getActivity(), rootView, selectedComment, feedId, feedDetailQuery.getUser().getUid(), adapter, this);
                break;

            case R.id.feed_detail_comment_replay:
                //将焦点定位到输入框
                commentBottomView.requestFocus();
                commentBottomView.setFocusable(true);
                // Stores the reply target for postComment; replyContent quotes the original as
                // "username:text", e.g. "user1:nice run". The reply hint set below is swapped back
                // to the default in clearInputAndAddComment after a successful post.
                replyToCommentId = selectedComment.getCommentId();
                replyToUsername = selectedComment.getUsername();
                replyToUid = selectedComment.getUid();
                replyContent = selectedComment.getUsername() + ":" + selectedComment.getText();
                commentBottomView.getCommentEditText().setHint(String.format(ResourceUtils.getString(R.string.format_reply), selectedComment.getUsername()));
                //弹出输入法
                commentBottomView.openSoftInput();
                //统计打开评论的点击事件
                Analytics.getInstance().onEvent(getActivity(), "statusdetail_comment_click");

                commentPopup.dismiss();
                break;

            case R.id.feed_detail_comment_session://查看评论详情
                // Opens the thread for the selected comment, then closes the popup.
                CommentSessionFragment.start(getActivity(), feedId, selectedComment);
                commentPopup.dismiss();
                break;

            case R.id.feed_detail_comment_report://举报评论
                // Report and delete go through the popup with the stored comment before the popup
                // is closed.
                commentPopup.report(selectedComment);
                commentPopup.dismiss();
                break;

            case R.id.feed_detail_comment_del://删除评论
                commentPopup.delete(selectedComment);
                commentPopup.dismiss();
                break;

            case R.id.feed_detail_comment_cancel://取消
                commentPopup.dismiss();
                break;
        }
    }

    /**
     * Confirmation before deleting the feed. The listener given with the 确定 label calls
     * deleteFeed; on success it toasts, finishes the host activity and posts a FeedEvent and a
     * FeedTimeLineEvent delete message so other subscribers learn the feed is gone, and on failure
     * it only toasts. 取消 is passed a null listener.
     */
    private void showDeleteDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.b("确定要删除吗?")
                .a("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FeedApi.CommentApi.deleteFeed(feedId)
                                .d(Schedulers.e())
                                .a(AndroidSchedulers.mainThread())
                                .b(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        ToastUtils.show("删除成功");
                                        getActivity().finish();
                                        BusUtils.mainThreadPost(FeedEvent.createDeleteEvent(feedId));
                                        BusUtils.mainThreadPost(FeedTimeLineEvent.createDeleteFeedMessage(feedId));
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ToastUtils.show("删除失败");
                                    }
                                });
                    }
                })
                .b("取消", null);
        builder.c();
    }

    /**
     * Like taps never call the server here: the action is posted as FeedDetailLikeActionEvent and
     * handled by onLikeActionEvent in this same fragment. An already liked feed posts an unlike,
     * and only likes are tracked. The bar's like state changes later, when a FeedTimeLineEvent
     * with a likeType reaches onFeedTimeLineEvent.
     */
    private CommentBottomView.OnLikeClickListener likeClickListener = new CommentBottomView.OnLikeClickListener() {
        @Override
        public void onLikeClick() {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.net_status_error_default);
                return;
            }
            if (feedDetailQuery != null) {
                if (feedDetailQuery.getFeed().getMeta().isLike()) {
                    BusUtils.mainThreadPost(FeedDetailLikeActionEvent.createUnLikeAction(feedDetailQuery.getFeed().getFeedUid()));

                } else {
                    BusUtils.mainThreadPost(FeedDetailLikeActionEvent.createLikeAction(feedDetailQuery.getFeed().getFeedUid()));
                    trackEvent("feed详情页 - 对 feed 点赞", true);
                }

            }
        }
    };

    /**
     * Passes the input field, the send button and the text on to postComment.
     */
    private CommentBottomView.OnPostCommentListener postCommentListener = new CommentBottomView.OnPostCommentListener() {
        @Override
        public void onPostComment(EditText editText, View sendView, String commentText) {
            postComment(editText, sendView, commentText);
        }
    };

    /**
     * The tap is tracked before the checks, so offline taps are counted too. The view is disabled
     * to block repeat taps and is re-enabled by onShareCloseEvent for type 101 or by the no-image
     * and failure paths in shareFeed and shareWithBitmap. Types 8, 9, 12, 2 and 10 share without a
     * bitmap; every other type fetches the feed image first.
     */
    private CommentBottomView.OnShareClickListener shareClickListener = new CommentBottomView.OnShareClickListener() {
        @Override
        public void onShareClick(final View view) {
            trackEvent("feed详情页 - 分享 feed - 按钮点击", false);

            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.net_status_error_default);
                return;
            }

            if (feedDetailQuery == null) {
                return;
            }

            view.setEnabled(false);

            ShareCardBuilder builder = new ShareCardBuilder(feedDetailQuery.getFeed());
            UserResult userResult = new UserResult();
            userResult.username = feedDetailQuery.getUser().getUsername();
            userResult.uid = feedDetailQuery.getUser().getUid();

            final int messageType = feedDetailQuery.getFeed().getMessageType();
            if (messageType == 8 || messageType == 9 || messageType == 12 || messageType == 2 || messageType == 10) {
                // 101 is the share type that onShareCloseEvent checks before re-enabling the share
                // button.
                builder.share(getActivity(), userResult, null, 101, buildZhugeInfoWithType(101));
            } else {
                shareFeed(view, messageType, builder, userResult);
            }
        }
    };

    private CommentBottomView.OnMoreClickListener moreClickListener = new CommentBottomView.OnMoreClickListener() {
        @Override
        public void onMoreClick() {
            showMoreDialog();
        }
    };

    /**
     * Routes the more dialog's choices to the same handlers as the title and fav buttons;
     * performClick on the fav icon runs its listener, so setupFavAction must have run before
     * onFavClick.
     */
    private FeedMoreDialog.OnMoreDialogListener moreDialogListener = new FeedMoreDialog.OnMoreDialogListener() {

        @Override
        public void onFavClick() {
            favImageView.performClick();
        }

        @Override
        public void onReportClick() {
            showReportDialog();
        }

        @Override
        public void onDeleteClick() {
            showDeleteDialog();
        }
    };


    /**
     * Mirrors showDeleteDialog but stays on the page: success and failure only show a toast.
     */
    private void showReportDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.b("真的要举报吗？")
                .a("举报", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FeedApi.CommentApi.reportFeed(feedId)
                                .d(Schedulers.e())
                                .a(AndroidSchedulers.mainThread())
                                .b(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        ToastUtils.show("举报成功");
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ToastUtils.show("举报失败");
                                    }
                                });
                    }
                })
                .b("取消", null);
        builder.c();
    }

    /**
     * Loads the feed image with Glide into a 360 by 360 target and then shares with type 101: type
     * 4 goes through shareWithBitmap, which downloads the image again for the badge card, and
     * every other type shares the loaded bitmap directly. On a load failure the view is
     * re-enabled, a toast is shown and the exception is reported.
     */
    public void shareFeed(final View view, final int messageType, final ShareCardBuilder builder, final UserResult userResult) {
        // Re-enables the share view and does nothing else when the feed has no image.
        if (feedDetailQuery.getFeed().getMeta().getImage() == null) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
            //开始下载图片。。
            String downloadImageUrl = feedDetailQuery.getFeed().getMeta().getImage();
            Glide.c(getContext())
                    .a(downloadImageUrl)
                    .j()
                    .g()
                    .b(new SimpleTarget<Bitmap>(360, 360) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (messageType != 4) {
                                builder.share(getActivity(), userResult, resource, 101, buildZhugeInfoWithType(101));
                            } else {
                                shareWithBitmap(builder, userResult, resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            view.setEnabled(true);
                            ToastUtils.show("图片未下载成功，无法分享");
                            ExceptionUtils.handleException(e, FeedDetailFragment.this, "OssUtils.defaultDownload");
                        }

                    });
        }
    }

    /**
     * Used for type 4: the Glide bitmap becomes the sketch image, and a second download through
     * QiniuUtils into the local cache path is turned into a circular bitmap for the badge card
     * built by buildBadgeResult. On failure the bottom bar's share button is re-enabled and a
     * toast is shown.
     */
    public void shareWithBitmap(final ShareCardBuilder builder, final UserResult userResult, final Bitmap sketchBitmap) {
        if (feedDetailQuery.getFeed().getMeta().getImage() != null) {
            String downloadImageUrl = feedDetailQuery.getFeed().getMeta().getImage();
            final String localImagePath = getImageCachePath(downloadImageUrl);
            QiniuUtils.defaultDownloadImage(feedDetailQuery.getFeed().getMeta().getImage(), localImagePath, new QiniuUtils.SimpleCallback() {
                @Override
                public void onSuccess(String path) {
                    Bitmap circleBitmap = BitmapUtils.createCircleBitmapFromSource(BitmapUtils.createBitmapFromFile(path));
                    builder.shareWithCircleBitmap(getActivity(), userResult, sketchBitmap, circleBitmap, buildBadgeResult(feedDetailQuery.getFeed()), 101, buildZhugeInfoWithType(101));
                }

                @Override
                public void onFailure(Exception e) {
                    commentBottomView.setShareViewEnable(true);
                    ToastUtils.show("图片未下载成功，无法分享");
                    ExceptionUtils.handleException(e, FeedDetailFragment.this, "OssUtils.defaultDownload");
                }
            });
        }
    }


    /**
     * Copies badge fields from the feed's meta, with granted_at taken from the feed's creation
     * time; the id goes through Long.parseLong, which throws NumberFormatException for a null or
     * non-numeric badge id.
     */
    private BadgeResult buildBadgeResult(FeedTimeLineItemModel model) {
        BadgeResult badgeResult = new BadgeResult();
        MetaModel metaModel = model.getMeta();
        badgeResult.id = Long.parseLong(metaModel.getBadgeId());
        badgeResult.ub_id = metaModel.getBadgeShareId();
        badgeResult.name = metaModel.getName();
        badgeResult.image = metaModel.getImage();
        badgeResult.rank = metaModel.getRank();
        badgeResult.badge_rank = metaModel.getBadgeRank();
        badgeResult.granted_at = model.getCreatedAt();
        badgeResult.description = metaModel.getDescription();
        return badgeResult;
    }

    /**
     * Builds <cacheDir>/feedDetailImage and passes it to FileUtils.checkDirectoryPath on every
     * call; needs an attached activity.
     */
    public String getImageCacheDir() {
        String imageCacheDir = new StringBuffer(getActivity().getCacheDir().getAbsolutePath())
                .append(File.separator)
                .append("feedDetailImage")
                .toString();
        FileUtils.checkDirectoryPath(imageCacheDir);
        return imageCacheDir;
    }

    /**
     * The file name is the URL's String.hashCode, so the same URL always maps to the same file;
     * the hash can be negative, giving names such as "-123456".
     */
    public String getImageCachePath(String imageUrl) {
        return new StringBuffer(getImageCacheDir())
                .append(File.separator)
                .append(imageUrl.hashCode())
                .toString();
    }

    /**
     * 发表评论
     */
    private void postComment(final EditText editText, final View sendView, final String commentText) {
        // Sends the text with replyToCommentId, which is 0 for a plain comment. A result whose
        // comment_id is 0 counts as not posted: the input keeps its text, the counts stay and the
        // reply target stays set.
        FeedApi.CommentApi.addComment(feedId, commentText, replyToCommentId)
                .d(Schedulers.e())
                .a(AndroidSchedulers.mainThread())
                .e(new Action0() {
                    @Override
                    public void call() {
                        sendView.setEnabled(true);
                    }
                })
                .b(new Action0() {
                    @Override
                    public void call() {
                        sendView.setEnabled(false);
                    }
                })
                .b(new Action1<CommentAddResult>() {
                    @Override
                    public void call(CommentAddResult commentAddResult) {
                        if (commentAddResult.comment_id != 0) {
                            trackEvent("对 feed 评论", false);
                            // Must run before resetReplyState, because the new Comment is built
                            // from the reply fields.
                            clearInputAndAddComment(editText, commentText, commentAddResult);
                            //通知其他页面评论数变化
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentMessage(feedId, FeedTimeLineEvent.CommentType.add));
                            //更新feed details
                            feedDetailQuery.getFeed().getMeta().increaseCommentCount();
                            commentBottomView.setCommentCount(feedDetailQuery.getFeed().getMeta().getCommentCount());

                            //隐藏输入法
                            SoftInputUtils.hideSoftInput(commentBottomView);
                            // Checked before resetReplyState clears the id, so replies get 回复成功
                            // and plain comments 评论成功.
                            if (replyToCommentId != 0) {
                                ToastUtils.show("回复成功");
                            } else {
                                ToastUtils.show("评论成功");
                            }
                            resetReplyState();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only HttpException is handled: a 400 shows the server's message when
                        // there is one, other codes toast and post a comment-fail event carrying
                        // the text, the reply id and the feed image; any other throwable shows
                        // nothing.
                        if (throwable instanceof HttpException) {
                            HttpException error = (HttpException) throwable;
                            if (error.code() == 400) {
                                String errorMessage = RetrofitHttpExceptionUtils.getErrorMessage(throwable);
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    ToastUtils.show(errorMessage);
                                }
                            } else {
                                ToastUtils.show("评论发送失败，请重新发送");
                                BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentFailMessage(feedId, replyToCommentId, commentText, feedDetailQuery.getFeed().getMeta().getImage(), FeedTimeLineEvent.CommentFailType.netFail));
                            }
                        }
                    }
                });
    }

    /**
     * Clears the input, restores the default hint in place of any reply hint, and inserts the
     * locally built comment at the front of the adapter's items.
     */
    private void clearInputAndAddComment(final EditText editText, String commentText, CommentAddResult commentAddResult) {
        editText.getEditableText().clear();
        editText.setHint(R.string.hint_say_something);
        Comment comment = Comment.buildFrom(replyToUsername, replyToUid, commentText, replyContent, replyToCommentId, commentAddResult);
        adapter.getItems().add(0, comment);
    }

    /**
     * Returns to the plain-comment state; a replyToCommentId of 0 is what postComment sends for a
     * top-level comment.
     */
    private void resetReplyState() {
        replyToUsername = null;
        replyToUid = null;
        replyToCommentId = 0;
        replyContent = null;
    }

    /**
     * Handles the event that likeClickListener posts, as well as any other poster;
     * FeedLikeActionUtils does the work, and any like action also dismisses the favourite hint.
     */
    @Subscribe
    public void onLikeActionEvent(FeedDetailLikeActionEvent event) {
        FeedLikeActionUtils.feedLikeAndUnLikeAction(event);
        dismissFavHint();
    }

    /**
     * Keeps the bar in step with like and comment changes from any screen, including this one.
     * like(true) or like(false) updates the meta before its count is read back. likeType is
     * checked first, so an event carrying both types only updates likes. Only comment deletions
     * change the count here; comments added on this screen are counted in postComment.
     */
    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        if (event != null && event.likeType != null && feedDetailQuery != null) {
            if (FeedTimeLineEvent.LikeType.add.equals(event.likeType)) {
                commentBottomView.setLikeStatus(true);
                feedDetailQuery.getFeed().getMeta().like(true);
                commentBottomView.setLikeCount(feedDetailQuery.getFeed().getMeta().getLikeCount());

            } else if (FeedTimeLineEvent.LikeType.delete.equals(event.likeType)) {
                commentBottomView.setLikeStatus(false);
                feedDetailQuery.getFeed().getMeta().like(false);
                commentBottomView.setLikeCount(feedDetailQuery.getFeed().getMeta().getLikeCount());
            }
        } else if (event != null && event.commentType != null && feedDetailQuery != null) {
            if (FeedTimeLineEvent.CommentType.delete.equals(event.commentType)) {
                feedDetailQuery.getFeed().getMeta().decreaseCommentCount();
                commentBottomView.setCommentCount(feedDetailQuery.getFeed().getMeta().getCommentCount());
            }
        }
    }

    /**
     * Reloads the whole feed for each hot comment whose uid equals the event comment's uid; the
     * loop continues after a match, so one user with two hot comments triggers two loads.
     */
    @Subscribe
    public void onFeedCommentEvent(FeedCommentEvent event) {
        //编辑了某条评论之后,更新本条评论的评论内容
        if (event != null) {
            for (Comment comment : feedDetailQuery.getHot_comments()) {
                if (comment.getUid().equals(event.mComment.getUid())) {
                    loadFeedDetail();
                }
            }
        }
    }

    /**
     * The like button's enabled state comes only from these events.
     */
    @Subscribe
    public void onLikeViewEnableEvent(FeedLikeViewEnableEvent event) {
        commentBottomView.setLikeViewEnable(event.isEnable());
    }

    /**
     * Only share type 101, the type this screen shares with, re-enables the share button.
     */
    @Subscribe
    public void onShareCloseEvent(ShareCloseEvent event) {
        if (event.shareType == 101) {
            commentBottomView.setShareViewEnable(true);
        }
    }

    /**
     * Retries only while no feed has loaded, for example after a failed first load; a loaded feed
     * is not refreshed.
     */
    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        if (NetworkUtils.isNetworkConnected()) {
            if (feedDetailQuery == null) {
                loadFeedDetail();
            }
        }
    }

    /**
     * The keyboard listener is removed so the layout stops calling back into this fragment, and
     * detaching the adapter drops the list's reference to it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        keyboardLayout.removeSoftKeyboardListener(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    /**
     * Pairs with the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    /**
     * Sends the feed attributes from buildZhugeInfo and needs a loaded feed; for non-like events
     * the last parameter has an empty key and an empty value.
     */
    private void trackEvent(String eventName, boolean isLike) {
        FeedZhuGeIoInfo info = buildZhugeInfo();
        Analytics2.EventBuilder.create(eventName)
                .addParam("feed 来源", info.getFeedDetailFrom())
                .addParam("精选", info.getIsSelected())
                .addParam("文字", info.getHasText())
                .addParam("图片", info.getHasImage())
                .addParam("贴纸主题", info.getStickerName())
                .addParam("打卡信息", info.getHasPunch())
                .addParam("训练名称", info.getCategoryName())
                .addParam(isLike ? "点赞方式" : "", isLike ? "按钮点赞" : "")
                .send();

    }

    private FeedZhuGeIoInfo buildZhugeInfo() {
        return Analytics2.buildZhugeInfo(feedDetailQuery.getFeed(), openFrom);
    }

    /**
     * Same info plus a share type; every caller here passes 101.
     */
    private FeedZhuGeIoInfo buildZhugeInfoWithType(int type) {
        return Analytics2.buildZhugeInfo(feedDetailQuery.getFeed(), openFrom, type);
    }


    /**
     * Picks remove or add from isFav, which changes only after the server confirms, so the icon
     * always shows the last confirmed state.
     */
    private void toggleFav(FeedTimeLineItemModel feedDetailQuery) {
        if (isFav) {
            removeFav(feedDetailQuery.getFeedUid());
        } else {
            addFav3(feedDetailQuery.getFeedUid());
        }
    }

    /**
     * On success posts a favourite event, sets isFav, updates the icon, toasts and logs whether
     * the feed is selected as Y or N. Any failure shows the same 此状态不存在 toast and leaves isFav as
     * it was.
     */
    private void addFav3(final String feedId) {
        RepositoryFactory.getFeedRepo()
                .addFav(feedId)
                .a(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        BusUtils.mainThreadPost(FeedEvent.createFavouriteEvent(feedId, true));
                        isFav = true;
                        updateFavIcon(isFav);
                        ToastUtils.show("收藏成功");
                        Analytics2.EventBuilder.create("收藏 - 点击")
                                .addParam("对象", "状态")
                                .addParam("精选", feedDetailQuery.getFeed().getMeta().isSelected() ? "Y" : "N")
                                .send();
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        super.onFailure(error);
                        ToastUtils.show("此状态不存在");
                    }
                });

    }

    /**
     * Mirror of addFav3 for removal, with the same failure toast.
     */
    private void removeFav(final String feedId) {
        RepositoryFactory.getFeedRepo()
                .delFav(feedId)
                .a(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        BusUtils.mainThreadPost(FeedEvent.createFavouriteEvent(feedId, false));
                        isFav = false;
                        updateFavIcon(isFav);
                        ToastUtils.show("取消收藏成功");
                        Analytics2.EventBuilder.create("取消收藏 - 点击")
                                .addParam("对象", "状态")
                                .addParam("精选", feedDetailQuery.getFeed().getMeta().isSelected() ? "Y" : "N")
                                .send();

                    }

                    @Override
                    public void onFailure(ApiException error) {
                        super.onFailure(error);
                        ToastUtils.show("此状态不存在");
                    }
                });

    }

    /**
     * Uses the flag passed in rather than the field; both callers pass isFav.
     */
    private void updateFavIcon(boolean isFav) {
        favImageView.setImageResource(isFav ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite);
    }

    /**
     * The keyboard state drives the bar, whether the keyboard was opened by a reply, by
     * popupKeyboard or by a tap.
     */
    @Override
    public void onKeyboardOpened() {
        commentBottomView.showCommentInput();
    }

    @Override
    public void onKeyboardClosed() {
        commentBottomView.showButtons();
    }

    /**
     * Passes whether the current user wrote the feed and the current favourite state to the
     * dialog, and choices come back through moreDialogListener; it reads feedDetailQuery without a
     * null check, so it relies on the feed having loaded.
     */
    private void showMoreDialog() {
        boolean isMe = AccountManager.isCurrentUser(feedDetailQuery.getUser().getUid());
        FeedMoreDialog dialog = new FeedMoreDialog(getActivity(), isMe, isFav);
        dialog.setListener(moreDialogListener);
        dialog.show();
    }
}
