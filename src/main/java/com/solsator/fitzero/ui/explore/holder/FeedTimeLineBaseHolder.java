/*
 * Shows one feed card in a list. bindData stores a FeedTimeLineItemModel, then fills the time
 * banner, author row, source banner, like, comment and recommend counts, and follow button from
 * it. Like and recommend taps go to a FeedLikePresenter and a FeedRecommendPresenter that the
 * constructor creates and attaches. Those presenters report back through updateLikeView,
 * onRecommendChanged, onRecommendFailed and the show* dialog methods. Changes made on other
 * screens arrive through onTimelineEvent, which edits the stored model's meta and redraws only the
 * affected views. showWhere names the host screen and drives time visibility, the city label and
 * analytics page names, so it must be set before bindData for those choices to apply.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.analytics.AnalyticsLogger;
import com.solsator.fitzero.common.util.BitmapUtils;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.FeedTimeLineUseWhereUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedZhuGeIoInfo;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.explore.contract.ExploreCallbacks;
import com.solsator.fitzero.ui.explore.contract.RecommendContract;
import com.solsator.fitzero.ui.explore.presenter.FeedLikePresenter;
import com.solsator.fitzero.ui.explore.presenter.FeedRecommendPresenter;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.button.FollowButton;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;

import rx.functions.Action1;

/**
 * The holder itself is the view for both presenters, the avatar image load listener and the
 * rich-text listener, so all of their callbacks land on this instance.
 */
public abstract class FeedTimeLineBaseHolder extends BaseViewHolder<FeedTimeLineItemModel> implements ExploreCallbacks.LikeView, RecommendContract.RecommendView,  ExImageView.ImageLoadListener, PunchRichTextView.PunchRichClickAnalytics, RichTextView.RichTextListener {

    @Bind(R.id.timeTextView)
    TextView mTimeTextView;
    @Bind(R.id.timeFrameLayout)
    FrameLayout mTimeFrameLayout;
    @Bind(R.id.userIconAvatarView)
    AvatarView mUserIconAvatarView;
    @Bind(R.id.userNameTextView)
    TextView mUserNameTextView;
    @Bind(R.id.userDescTextView)
    protected LinearLayout mUserDescTextView;
    @Bind(R.id.feedCreateTimeTextView)
    TextView mFeedCreateTimeTextView;
    @Bind(R.id.ll_func_root_iew)
    LinearLayout mLlFuncRootView;
    @Bind(R.id.userInfoLinearLayout)
    LinearLayout mUserInfoLinearLayout;
    @Bind(R.id.likeCountTextView)
    TextView mLikeCountTextView;
    @Bind(R.id.likeImageView)
    ImageView mLikeImageView;
    @Bind(R.id.commentCountTextView)
    TextView mCommentCountTextView;
    @Bind(R.id.likeLinearLayout)
    LinearLayout mLikeLinearLayout;
    @Bind(R.id.comment_divider)
    View mCommentDivider;
    @Bind(R.id.commentLinearLayout)
    LinearLayout mCommentLinearLayout;
    @Bind(R.id.recommendLinearLayout)
    LinearLayout mRecommendLinearLayout;
    @Bind(R.id.layout_card_content)
    LinearLayout mLayoutCardContent;
    @Bind(R.id.rootViewLinearLayout)
    View mRootViewLinearLayout;
    @Bind(R.id.feed_from_where_icon)
    ImageView mFeedFromWhereIcon;
    @Bind(R.id.feed_from_where_text)
    TextView mFeedFromWhereText;
    @Bind(R.id.feed_from_where_title)
    LinearLayout mFeedFromWhereTitle;
    @Bind(R.id.iv_recommend)
    ImageView mIvRecommend;
    @Bind(R.id.tv_recommend_num)
    TextView mTvRecommendNum;
    @Bind(R.id.follow_view)
    FollowButton mFollowButton;

    /**
     * Supplied from outside through setCardBitmap; nothing in this class fills it.
     */
    private Bitmap cardBitmap;
    /**
     * Holds the last bitmap reported by the avatar view's load listener, and stays null until a
     * load succeeds.
     */
    private Bitmap avatarBitmap;
    /**
     * Click handlers and event handlers change this model's meta in place, so a later rebind of
     * the same model shows the updated state.
     */
    protected FeedTimeLineItemModel feedItem;
    /**
     * These labels are read once in the constructor and reused by the dialog and the count views.
     */
    private String cancelSuccessText;
    private String cancelRecommendText;
    private String continueRecommendText;
    private String cancelRecommendDialogTitle;
    private String recommendText;
    protected UserResult userResult;
    @Bind(R.id.tv_nearby_feed_city)
    TextView mTvNearbyFeedCity;
    //展示在哪个fragment
    @FeedTimeLineUseWhereUtils.ShowWhere
    private String showWhere;


    /**
     * Presenters and labels are set up before any bindData call, because both depend on the item
     * view's context and must not be created again each time the holder is rebound.
     */
    public FeedTimeLineBaseHolder(View itemView) {
        super(itemView);
        onSingleTap();
        initTexts(itemView);
    }

    private FeedLikePresenter likePresenter;
    private RecommendContract.RecommendPresenter recommendPresenter;

    // 初始化点赞与推荐的 presenter
    private void onSingleTap() {
        // Each holder owns its presenters; attachView(this) is how their results come back to this
        // card.
        likePresenter = new FeedLikePresenter();
        likePresenter.attachView(this);

        recommendPresenter = new FeedRecommendPresenter();
        recommendPresenter.attachView(this);
    }

    private void initTexts(View itemView) {
        recommendText = itemView.getContext().getString(R.string.recommend);
        cancelSuccessText = itemView.getContext().getString(R.string.cancel_success);
        continueRecommendText = itemView.getContext().getString(R.string.continue_recommend);
        cancelRecommendText = itemView.getContext().getString(R.string.cancel_recommend);
        cancelRecommendDialogTitle = itemView.getContext().getString(R.string.cancel_recommend_dialog_title);
    }


    @Override
    public void bindData(FeedTimeLineItemModel element) {
        this.feedItem = element;
        userResult = feedItem.getUserResult();

        bindFavedTime(element.getMeta());

        bindUserInfo();

        refreshCounts();
        bindRecommendCount();
        canPlayHeartbeat();
    }

    /**
     * The follow button is hidden when the model says not to show it, when the author is the
     * signed-in user, or when that user is already followed; otherwise it is shown and bound. When
     * userResult is null, nothing here touches the button, so it keeps its previous visibility.
     * The listener reads feedItem at click time, so it updates whichever item the holder holds
     * then. It then posts a FollowEvent on the main thread, carrying the new state, so other
     * screens can update.
     */
    private void canPlayHeartbeat() {
        if (userResult != null) {
            final UserResult user = userResult;
            if (!user.isShowFollowView()) {
                mFollowButton.setVisibility(View.GONE);
            } else if (AccountManager.isCurrentUser(user.uid)) {
                mFollowButton.setVisibility(View.GONE);
            } else if (user.isFollowing()) {
                mFollowButton.setVisibility(View.GONE);
            } else {
                mFollowButton.setVisibility(View.VISIBLE);
                mFollowButton.bindUser(user.uid, user.isFollowing(), user.isFollower());
                mFollowButton.setOnFollowViewListener(new FollowButton.FollowViewListener() {
                    @Override
                    public void onFollowRequested() {
                        feedItem.getUserResult().setIsFollowing(true);
                        UserResult userModel = feedItem.getUserResult();
                        BusUtils.mainThreadPost(new FollowEvent(userModel.uid, true, userModel.isFollower()));
                    }
                    @Override
                    public void onUnfollowRequested() {
                        feedItem.getUserResult().setIsFollowing(false);
                        UserResult userModel = feedItem.getUserResult();
                        BusUtils.mainThreadPost(new FollowEvent(userModel.uid, false, userModel.isFollower()));
                    }
                });
            }
        }
    }

    /**
     * A positive count is shown as a number (3 shows "3"). Zero or less shows the recommend label.
     */
    private void bindRecommendCount() {
        int recommendCount = feedItem.getMeta().getRecommendCount();
        if (recommendCount > 0) {
            mTvRecommendNum.setText(String.valueOf(recommendCount));
        } else {
            mTvRecommendNum.setText(mTvRecommendNum.getContext().getString(R.string.recommend));
        }
        updateRecommendIcon();
    }

    /**
     * Protected so subclasses can change how the time banner is bound.
     */
    protected void bindFavedTime(MetaModel meta) {
        if (shouldShowTime(meta.needShowFavedTime())) {
            mTimeFrameLayout.setVisibility(View.VISIBLE);
            mTimeTextView.setText(meta.getFavedTime());
        } else {
            mTimeFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The time is shown only when the host screen allows it and the item's own flag asks for it;
     * either one being false hides it.
     */
    protected boolean shouldShowTime(boolean needShow) {
        return FeedTimeLineUseWhereUtils.needShowTime(getShowWhere()) && needShow;
    }

    private void bindUserInfo() {
        if (userResult != null) {
            // The city label is made visible only on the around screen; on other screens its
            // visibility is left as it was.
            if ("AroundFeedTimeLineFragment".equals(getShowWhere())) {
                mTvNearbyFeedCity.setVisibility(View.VISIBLE);
                mTvNearbyFeedCity.setText(userResult.city);
            }
            // The first matching case wins, in this order: private, recommended by a friend,
            // favourited by a friend, selected. For example, an item that is both private and
            // recommended shows the private banner.
            if (feedItem.getMeta().isPrivate()) {
                mFeedFromWhereTitle.setVisibility(View.VISIBLE);
                mFeedFromWhereIcon.setImageResource(R.drawable.ic_feed_is_privated);
                mFeedFromWhereText.setText("仅自己可见");
            } else if (feedItem.getMeta().isRecommended()) {
                mFeedFromWhereTitle.setVisibility(View.VISIBLE);
                mFeedFromWhereIcon.setImageResource(R.drawable.ic_feed_recommend_by_friend);
                String username = feedItem.getMeta().getRecommendFrom();
                mFeedFromWhereText.setText(mFeedFromWhereText.getContext().getString(R.string.feed_recommend_title, username));
            } else if (feedItem.getMeta().isFav()) {
                mFeedFromWhereTitle.setVisibility(View.VISIBLE);
                mFeedFromWhereIcon.setImageResource(R.drawable.ic_feed_is_fav);
                mFeedFromWhereText.setText("来自好友的收藏");
            } else if (feedItem.getMeta().isSelected()) {
                mFeedFromWhereTitle.setVisibility(View.VISIBLE);
                mFeedFromWhereIcon.setImageResource(R.drawable.ic_feed_is_selected);
                mFeedFromWhereText.setText("示例精选推荐");
            } else {
                mFeedFromWhereTitle.setVisibility(View.GONE);
            }
            mUserIconAvatarView.setAvatar(userResult.uid,userResult.avatar,userResult.verify);
            // Registers this holder so onImageLoaded can keep the avatar bitmap for
            // getCircleAvatarBitmap.
            mUserIconAvatarView.setImageLoadListener(this);
            mUserNameTextView.setText(userResult.username);
            mFeedCreateTimeTextView.setText(TimeUtils.getFeedTime(feedItem.getCreatedAt()));
        }
    }

    @Override
    public void onImageLoaded(ExImageView exImageView, Bitmap bitmap) {
        // The bitmap is kept whenever the avatar image loads; a failed load leaves the previous
        // value in place.
        avatarBitmap = bitmap;
    }

    @Override
    public void onImageLoadFailed(ExImageView imageView) {

    }

    private void refreshCounts() {
        refreshLikeViews();
        refreshCommentCount();
    }

    /**
     * Public so a screen that has no comments can hide the count together with its divider.
     */
    public void hideCommentSection() {
        mCommentDivider.setVisibility(View.GONE);
        mCommentLinearLayout.setVisibility(View.GONE);
    }

    /**
     * A caller sets this to skip the next like analytics event. It is reset to false after each
     * successful like callback that reaches the tracking branch.
     */
    public boolean suppressLikeTrack = false;


    @OnClick(R.id.likeLinearLayout)
    public void like() {
        // Without a connection the user gets a toast and no request is sent, so the like state and
        // count stay unchanged.
        if (!NetworkUtils.getInstance(itemView.getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
            return;
        }

        feedItem.getMeta().getPlainText();

        // toggleLike receives the current flag and count. The success callback tracks only when
        // the meta's like flag is false at that moment. The video event also needs
        // shouldTrackLike, which is false in this class. Errors are ignored, so the views stay as
        // they were.
        likePresenter.toggleLike(feedItem.getFeedUid(), feedItem.getMeta().isLike(), feedItem.getMeta().getLikeCount(), new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!feedItem.getMeta().isLike()) {
                    if (!suppressLikeTrack && shouldTrackLike()) {
                        Analytics.EventBuilder.create("对视频点赞")
                                .put("视频标题名称", feedItem.getMeta().getTitle())
                                .track();

                    }
                    suppressLikeTrack = false;

                    AnalyticsLogger.logFeedEvent("Feed - 点赞 - 成功", feedItem);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                //ignore
            }
        });
    }

    @OnClick(R.id.recommendLinearLayout)
    public void recommendFeedOrNot(View view) {
        if (recommendPresenter != null) {
            // The row stays disabled until an outcome arrives: onRecommendChanged,
            // onRecommendFailed, the continue button or cancelling the dialog. This prevents a
            // second request while one is pending.
            mRecommendLinearLayout.setEnabled(false);

            // When the user already recommends this feed, a confirmation dialog is shown instead
            // of sending a request. The positive button only re-enables the row. The negative
            // button withdraws the recommendation and leaves the row disabled until the presenter
            // answers.
            if (feedItem.getMeta().isRecommendBySelf()) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle(cancelRecommendDialogTitle)
                        .setPositiveButton(continueRecommendText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mRecommendLinearLayout.setEnabled(true);
                            }
                        })
                        .setNegativeButton(cancelRecommendText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                recommendPresenter.recommend(false, feedItem.getFeedUid());
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mRecommendLinearLayout.setEnabled(true);
                            }
                        })
                        .show();
            } else {
                recommendPresenter.recommend(true, feedItem.getFeedUid());
            }
        }
    }

    @Override
    public void onRecommendChanged() {
        mRecommendLinearLayout.setEnabled(true);
        feedItem.getMeta().covertRecommendStatus();
        updateRecommendIcon();
        adjustRecommendCount();
        trackRecommend();
    }

    private void trackRecommend() {
        // 当本人推荐时才计数
        if (feedItem.getMeta().isRecommendBySelf()) {
            // The status has already been flipped, so a true value here means a new recommendation
            // was just made.
            AnalyticsLogger.logFeedEvent("Feed - 推荐 - 成功", feedItem);
        }
    }

    /**
     * Called after the status flip. If the user no longer recommends the feed, the count drops by
     * one: 5 shows "4", and 1 shows the recommend label for zero. Otherwise it rises by one, so 3
     * shows "4". The meta count is updated to match.
     */
    private void adjustRecommendCount() {
        int recommendCount = feedItem.getMeta().getRecommendCount();
        if (!feedItem.getMeta().isRecommendBySelf()) {
            if (recommendCount - 1 == 0) {
                mTvRecommendNum.setText(recommendText);
            } else {
                mTvRecommendNum.setText(String.valueOf(recommendCount - 1));
            }
            feedItem.getMeta().setRecommendCount(recommendCount - 1);
        } else {
            mTvRecommendNum.setText(String.valueOf(recommendCount + 1));
            feedItem.getMeta().setRecommendCount(recommendCount + 1);
        }
    }

    @Override
    public void onRecommendFailed() {
        mRecommendLinearLayout.setEnabled(true);
    }

    private void updateRecommendIcon() {
        // The icon's drawable switches image by level: 1 for recommended by the user, 0 otherwise.
        mIvRecommend.getDrawable().setLevel(feedItem.getMeta().isRecommendBySelf() ? 1 : 0);
    }


    @OnClick(R.id.commentLinearLayout)
    public void comment() {
        // Blog items open BlogDetailFragment and other items open FeedDetailActivity. Both receive
        // the feed id and this row's adapter position.
        if (feedItem.isBlogType()) {
            BlogDetailFragment.startAtPosition(itemView.getContext(), feedItem.getFeedUid(), getAdapterPosition());
        } else {
            FeedDetailActivity.start(itemView.getContext(), feedItem.getFeedUid(), getPageLocation(), true, getAdapterPosition());
        }
    }

    /**
     * The three parts are checked separately, so one event can update like, comment and recommend
     * state together. The recommend path redraws but neither logs analytics nor changes the row's
     * enabled state.
     */
    public void onTimelineEvent(FeedTimeLineEvent event) {
        if (event.likeType != null) {
            onLikeEvent(event.feedUid, event.likeType, event.likeCount);
        }
        if (event.commentType != null) {
            onCommentEvent(event.feedUid, event.commentType, event.commentCount);
        }
        if (event.recommendType != null && event.feedUid.equals(feedItem.getFeedUid())) {
            feedItem.getMeta().covertRecommendStatus();
            updateRecommendIcon();
            adjustRecommendCount();
        }
    }

    /**
     * The like-method attribute is filled in only when isButtonClick is true.
     */
    public void trackFeedEvent(String eventName, boolean isButtonClick) {
        FeedZhuGeIoInfo info = getZhuGeInfo();
        Analytics.EventBuilder.create(eventName)
                .put("feed 流所在页面", info.getFeedDetailFrom())
                .put("精选", info.getIsSelected())
                .put("文字", info.getHasText())
                .put("图片", info.getHasImage())
                .put("贴纸主题", info.getStickerName())
                .put("打卡信息", info.getHasPunch())
                .put("训练名称", info.getCategoryName())
                .put(isButtonClick ? "点赞方式" : "", isButtonClick ? "按钮点赞" : "")
                .track();
    }

    public FeedZhuGeIoInfo getZhuGeInfo(int index) {
        // index is passed to the analytics helper to build info for one position inside the feed.
        return Analytics.buildFeedInfoAtPosition(feedItem, getPageLocation(),index);
    }

    public FeedZhuGeIoInfo getZhuGeInfo() {
        return Analytics.buildFeedInfo(feedItem, getPageLocation());
    }

    /**
     * Events for any other feed id are ignored. add and delete only change the flag, and
     * updateLikeCount only changes the count.
     */
    private void onLikeEvent(@NonNull String feedUid, FeedTimeLineEvent.LikeType likeType, int likeCount) {
        if (feedUid.equals(feedItem.getFeedUid())) {
            if (FeedTimeLineEvent.LikeType.add.equals(likeType)) {
                markLiked();
            } else if (FeedTimeLineEvent.LikeType.delete.equals(likeType)) {
                markUnliked();
            } else if (FeedTimeLineEvent.LikeType.updateLikeCount.equals(likeType)) {
                applyLikeCount(likeCount);
            }
        }
    }

    private void markLiked() {
        feedItem.getMeta().like(true);
        refreshLikeViews();
    }

    private void markUnliked() {
        feedItem.getMeta().like(false);
        refreshLikeViews();
    }

    private void applyLikeCount(int likeCount) {
        feedItem.getMeta().setLikeCount(likeCount);
        refreshLikeViews();
    }

    private void refreshLikeViews() {
        updateLikeView(feedItem.getMeta().isLike(), feedItem.getMeta().getLikeCount());
    }

    private void refreshCommentCount() {
        // A count of zero or less shows a fixed text label instead of a number.
        if (feedItem.getMeta().getCommentCount() > 0) {
            mCommentCountTextView.setText(String.valueOf(feedItem.getMeta().getCommentCount()));
        } else {
            mCommentCountTextView.setText("评论");
        }
    }


    private void onCommentEvent(@NonNull String feedUid, FeedTimeLineEvent.CommentType commentType, int commentCount) {
        if (feedUid.equals(feedItem.getFeedUid())) {
            if (FeedTimeLineEvent.CommentType.add.equals(commentType)) {
                feedItem.getMeta().increaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.delete.equals(commentType)) {
                feedItem.getMeta().decreaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.updateCommentCount.equals(commentType)) {
                feedItem.getMeta().setCommentCount(commentCount);
            }
            // The view is redrawn for any comment type once the feed id matches.
            refreshCommentCount();
        }
    }

    protected String getPageLocation() {
        // Maps showWhere to the analytics page name, returning a fallback name for unknown
        // screens. The punch timeline name includes the item's category name.
        return "FeedTimeLineFragment".equals(getShowWhere()) ? "发现 - 关注"
                : "ProfileFragment".equals(getShowWhere()) ? "个人主页 - 动态"
                : "PlazaNewsFragment".equals(getShowWhere()) ? "发现 - 推荐 - 最新 - 动态列表"
                : "ThemeDetailFragment".equals(getShowWhere()) ? "话题详情页 - 最新"
                : "FavouritesFragment".equals(getShowWhere()) ? "我的收藏"
                : "StickerFragment".equals(getShowWhere()) ? "标签聚合页"
                : "AroundFeedTimeLineFragment".equals(getShowWhere()) ? "同城"
                : "PunchTimelineFragment".equals(getShowWhere()) ? "打卡聚合页 (" + feedItem.getMeta().getCategoryName() + ")"
                : "PlazaNewImageListFragment".equals(getShowWhere()) ? "发现 - 推荐 - 最新 - 图片列表"
                : "其他";
    }

    protected int getPageId() {
        // Covers fewer screens than getPageLocation; any other screen gets -1.
        return "FeedTimeLineFragment".equals(getShowWhere()) ? 102
                : "ProfileFragment".equals(getShowWhere()) ? 103
                : "PlazaNewsFragment".equals(getShowWhere()) ? 104
                : "ThemeDetailFragment".equals(getShowWhere()) ? 107
                : "FavouritesFragment".equals(getShowWhere()) ? 105
                : "PunchTimelineFragment".equals(getShowWhere()) ? 106
                : -1;  //未知
    }

    public Bitmap getCircleAvatarBitmap() {
        // The avatar is marked as having alpha before BitmapUtils builds the circular bitmap from
        // it.
        avatarBitmap.setHasAlpha(true);
        return BitmapUtils.createCircleBitmapFromSource(avatarBitmap);
    }

    /**
     * Returns null when no card bitmap has been set; otherwise it marks the stored bitmap as
     * having alpha and returns that same object.
     */
    public Bitmap getCardBitmap() {
        Bitmap cardBitmap = this.cardBitmap;
        if (cardBitmap == null) {
            return null;
        } else {
            cardBitmap.setHasAlpha(true);
            return cardBitmap;
        }
    }

    public void setCardBitmap(Bitmap cardBitmap) {
        this.cardBitmap = cardBitmap;
    }

    /**
     * In this class the click location is null and rich-text clicks do nothing; subclasses can
     * override both.
     */
    @Override
    public String getClickLocation() {
        return null;
    }

    @Override
    public void onRichTextClick(String origin, String target) {

    }

    @FeedTimeLineUseWhereUtils.ShowWhere
    public String getShowWhere() {
        return showWhere;
    }

    public void setShowWhere(@FeedTimeLineUseWhereUtils.ShowWhere String showWhere) {
        this.showWhere = showWhere;
    }

    @Override
    public void updateLikeView(boolean isLiked, int likeCount) {
        // Same display rule as the comment count, with the like icon's level switching between
        // liked (1) and not liked (0).
        if (likeCount > 0) {
            mLikeCountTextView.setText(String.valueOf(likeCount));
        } else {
            mLikeCountTextView.setText("点赞");
        }

        mLikeImageView.getDrawable().setLevel(isLiked ? 1 : 0);
    }
    /**
     * Returns false here, so the video like event in like() fires only in subclasses that override
     * this method.
     */
    public boolean shouldTrackLike() {
        return false;
    }


    @Override
    public void showRecommending() {
        // The recommend presenter calls these show* methods around a request. Only the loading
        // dialog needs a context; the success and failure dialogs are shown without one.
        DialogHelper.showLoading(itemView.getContext(),"推荐中");
    }
    @Override
    public void showRecommendSuccess() {
        DialogHelper.showSuccess("推荐成功");
    }
    @Override
    public void showRecommendFailure() {
        DialogHelper.showFailure("推荐失败");
    }

    @Override
    public void showCancelRecommending() {
        DialogHelper.showLoading(itemView.getContext(),"取消推荐中");
    }
    @Override
    public void showCancelRecommendSuccess() {
        DialogHelper.showSuccess("取消推荐成功");
    }
    @Override
    public void showCancelRecommendFailure() {
        DialogHelper.showFailure("取消推荐失败");
    }


}
