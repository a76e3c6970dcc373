/*
 * Base view holder for one feed item. The constructor binds views and string resources, attaches a
 * like presenter and throttles share clicks. onBind stores the item model and its feed user in
 * fields that every other method reads, then fills in the favourite time, the author header with
 * its origin banner, rank badge and nearby city, the like, comment and share counters, and the
 * follow button. The like, comment, share, recommend and follow paths change that same model and
 * redraw only the views they affect. setFromWhere must be called before onBind, because binding,
 * navigation and tracking all read the from-where value.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.FeedTimeLineUseWhereUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.component.thirdparty.share.model.FeedShareModel;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedShareEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.FeedUserWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikeContract;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikePresenter;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Feed流 ViewHolder 基类
 */

public abstract class FeedTimeLineBaseHolder extends BaseHolder<FeedTimeLineItemModelWrapper>
        implements ExImageView.OnImageLoadListener, RichTextView.OnRichTextClickListener, FeedLikeContract.View {

    /**
     * Item that is currently bound. onBind sets it, and the counter, like, share and comment
     * methods read or change it, so most of them assume onBind has already run.
     */
    protected FeedTimeLineItemModelWrapper mFeedTimeLineItemModel;

    @BindView(R.id.commentCountTextView)
    TextView mCommentCountTextView;
    @BindView(R.id.likeCountTextView)
    TextView mLikeCountTextView;
    @BindView(R.id.commentLinearLayout)
    LinearLayout mCommentLinearLayout;
    @BindView(R.id.likeLinearLayout)
    LinearLayout mLikeLinearLayout;
    @BindView(R.id.rootViewLinearLayout)
    View mRootViewLinearLayout;
    @BindView(R.id.comment_divider)
    View mCommentDivider;
    @BindView(R.id.feed_from_where_title)
    LinearLayout mFeedFromWhereTitle;
    @BindView(R.id.feed_from_where_icon)
    ImageView mFeedFromWhereIcon;
    @BindView(R.id.feed_from_where_text)
    TextView mFeedFromWhereText;
    @BindView(R.id.timeFrameLayout)
    FrameLayout mTimeFrameLayout;
    @BindView(R.id.timeTextView)
    TextView mTimeTextView;
    @BindView(R.id.userIconAvatarView)
    AvatarView mUserIconAvatarView;
    @BindView(R.id.layout_card_content)
    LinearLayout mLayoutCardContent;
    @BindView(R.id.feed_rank)
    ImageView mFeedRank;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.userNameTextView)
    TextView mUserNameTextView;
    @BindView(R.id.feedCreateTimeTextView)
    TextView mFeedCreateTimeTextView;
    @BindView(R.id.ll_func_root_iew)
    LinearLayout mLlFuncRootView;
    @BindView(R.id.userDescTextView)
    LinearLayout mUserDescTextView;
    @BindView(R.id.likeImageView)
    ImageView mLikeImageView;
    @BindView(R.id.userInfoLinearLayout)
    LinearLayout mUserInfoLinearLayout;
    @BindView(R.id.tv_nearby_feed_city)
    TextView mTvNearbyFeedCity;
    @BindView(R.id.follow_view)
    FollowButton mFollowButton;
    /**
     * Author of the bound item, taken from the model in onBind. When it is null, the header views
     * and the follow button keep whatever state they had before.
     */
    private FeedUserWrapper mFeedUserWrapper;
    /**
     * Screen context set through setFromWhere. It decides whether the favourite time, nearby city
     * and rank badge appear, and which open-from value navigation and tracking receive.
     */
    @FeedTimeLineUseWhereUtils.ShowWhere
    private String mFromWhere;

    /**
     * Fixed texts for the origin banner, filled in by ButterKnife.bind in the constructor.
     */
    @BindString(R.string.selected_recommend)
    String mSelectedRecommendStr;

    @BindString(R.string.from_friend_fav)
    String mFromFriendFavStr;

    @BindString(R.string.experience_share)
    String mExperienceShareStr;

    @BindString(R.string.only_yourself_visible)
    String mOnlyYourselfVisibleStr;

    /**
     * Created in the constructor and attached with this holder as its view, which implements
     * showLike from the like contract.
     */
    private FeedLikePresenter mLikePresenter;

    public FeedTimeLineBaseHolder(View itemView) {
        super(itemView);

        // Binding has to happen first, because the click subscription below uses the bound share
        // view.
        ButterKnife.bind(this, itemView);

        initPresenters();

        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // opens a single share dialog.
        RxView.clicks(mLlShare).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionOnSubscriber<Void>() {
                    @Override
                    protected void success(Void aVoid) {
                        onClickShare();
                    }
                });
    }

    private void initPresenters() {
        mLikePresenter = new FeedLikePresenter();
        mLikePresenter.attachView(this);
    }


    /**
     * Stores the model and its user before any helper runs, because the helpers read those fields
     * instead of taking arguments. The adapter position passed on decides the rank badge.
     */
    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {

        mFeedTimeLineItemModel = data;
        mFeedUserWrapper = data.getFeedUser();

        // Assumes getMeta() returns non-null, since bindFavedTime reads its flag directly.
        bindFavedTime(data.getMeta());

        initUserInfoData(getAdapterPosition());
        initLikeCountAndCommentCountData();
        updateShareView();
        initFollowView();
    }

    /**
     * The button is hidden when the feed user disallows it, when that user is the logged-in user,
     * or when the user is already followed. Only in the remaining case is it shown, initialised
     * and given a listener. With no feed user, its visibility is left unchanged.
     */
    private void initFollowView() {
        if (mFeedUserWrapper != null) {
            final FeedUserWrapper feedUser = mFeedUserWrapper;
            if (!feedUser.isShowFollowView()) {
                mFollowButton.setVisibility(View.GONE);
            } else {
                if (LoggedInUser.isLoggedInUser(feedUser.getUid())) {
                    mFollowButton.setVisibility(View.GONE);
                } else if (feedUser.isFollowing()) {
                    mFollowButton.setVisibility(View.GONE);
                } else {
                    mFollowButton.setVisibility(View.VISIBLE);
                    mFollowButton.initFollowView(feedUser.getUid(), feedUser.isFollowing(), feedUser.isFollower());

                    mFollowButton.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {
                        @Override
                        public void followSuccess() {
                            // Reads the user from the model when the callback fires, so the new
                            // state goes into whichever item is bound at that moment. A
                            // FollowEvent with the uid, new state and follower flag is then posted
                            // on the main thread.
                            FeedUserWrapper feedUser = mFeedTimeLineItemModel.getFeedUser();
                            feedUser.setIsFollowing(true);
                            BusUtils.mainThreadPost(new FollowEvent(feedUser.getUid(), true, feedUser.isFollower()));
                        }

                        @Override
                        public void unfollowSuccess() {
                            FeedUserWrapper feedUser = mFeedTimeLineItemModel.getFeedUser();
                            feedUser.setIsFollowing(false);
                            BusUtils.mainThreadPost(new FollowEvent(feedUser.getUid(), false, feedUser.isFollower()));
                        }
                    });
                }
            }
        }
    }

    private void updateShareView() {
        // A positive count shows as digits; zero or a negative count shows the fixed share label.
        // For example, 3 shows "3" and 0 shows the label.
        int shareCount = mFeedTimeLineItemModel.getShareCount();
        if (shareCount > 0) {
            mTvShareNum.setText(String.valueOf(shareCount));
        } else {
            mTvShareNum.setText("分享");
        }
    }

    private void bindFavedTime(MetaModelWrapper metaModel) {
        // The time row shows only when the from-where context allows it and the meta flag is true.
        // Otherwise it is set to GONE, which also clears it on a recycled holder.
        if (needShowFavedTime(metaModel.mNeedShowFavedTime)) {

            mTimeFrameLayout.setVisibility(View.VISIBLE);

            mTimeTextView.setText(metaModel.getFavedTime());

        } else {
            mTimeFrameLayout.setVisibility(View.GONE);
        }
    }

    private boolean needShowFavedTime(boolean needShowFavedTime) {
        return FeedTimeLineUseWhereUtils.needShowTime(getFromWhere()) && needShowFavedTime;
    }


    private void initUserInfoData(int position) {

        if (mFeedUserWrapper != null) {
            // 附近动态显示城市
            if ("AroundFeedTimeLineFragment".equals(getFromWhere())) {
                mTvNearbyFeedCity.setVisibility(View.VISIBLE);
                mTvNearbyFeedCity.setText(mFeedUserWrapper.city);
            }

            // Banner precedence runs private (hidden if also blocked), then friend recommendation,
            // friend favourite, experience share, then selected. The first flag that matches wins,
            // so an item that is both private and selected shows the private banner.
            if (mFeedTimeLineItemModel.isPrivate()) {
                if (mFeedTimeLineItemModel.isBlocked()) {
                    mFeedFromWhereTitle.setVisibility(View.GONE);
                } else {
                    mFeedFromWhereTitle.setVisibility(View.VISIBLE);
                    mFeedFromWhereIcon.setImageResource(R.drawable.ic_feed_is_privated);
                    mFeedFromWhereText.setText(mOnlyYourselfVisibleStr);
                }
            } else if (mFeedTimeLineItemModel.isFromFriendRecommended()) {

                mFeedFromWhereTitle.setVisibility(View.VISIBLE);
                mFeedFromWhereIcon.setImageResource(R.drawable.ic_feed_recommend_by_friend);

                String recommendFrom = mFeedTimeLineItemModel.getRecommendFrom();

                // The recommender name is placed into the feed_recommend_title format string.
                mFeedFromWhereText.setText(mFeedFromWhereText.getContext().getString(
                        R.string.feed_recommend_title, recommendFrom));
            } else if (mFeedTimeLineItemModel.isFromFriendsFav()) {

                mFeedFromWhereTitle.setVisibility(View.VISIBLE);
                mFeedFromWhereIcon.setImageResource(R.drawable.ic_feed_is_fav);
                mFeedFromWhereText.setText(mFromFriendFavStr);
            } else if (mFeedTimeLineItemModel.isExperienceShare()) {
                mFeedFromWhereTitle.setVisibility(View.VISIBLE);
                mFeedFromWhereIcon.setImageResource(R.drawable.ic_feed_is_selected);
                mFeedFromWhereText.setText(mExperienceShareStr);
            } else if (mFeedTimeLineItemModel.isSelected()) {
                mFeedFromWhereTitle.setVisibility(View.VISIBLE);
                mFeedFromWhereIcon.setImageResource(R.drawable.ic_feed_is_selected);
                mFeedFromWhereText.setText(mSelectedRecommendStr);
            } else {
                mFeedFromWhereTitle.setVisibility(View.GONE);
            }

            // 头像 of 广告
            if (mFeedTimeLineItemModel.isAd()) {
                // For ads, the avatar view gets a null uid while still receiving the avatar and
                // verify flag.
                mUserIconAvatarView.setUser(null, mFeedUserWrapper.getAvatar(), mFeedUserWrapper.getVerify());
            } else {
                mUserIconAvatarView.setUser(mFeedUserWrapper.getUid(), mFeedUserWrapper.getAvatar(), mFeedUserWrapper.getVerify());
            }

            mUserIconAvatarView.setImageLoadListener(this);

            mUserNameTextView.setText(mFeedUserWrapper.getUserName());

            mFeedCreateTimeTextView.setText(TimeUtils.getFeedTime(mFeedTimeLineItemModel.getCreatedAt()));

            //顶号需求 只有前3才显示
            if (position <= 2 && "TOPIC_TIMELINE_FRAGMENT_HOT".equals(mFromWhere)) {
                mFeedRank.setVisibility(View.VISIBLE);
                if (position == 0) {
                    mFeedRank.setImageResource(R.drawable.ic_feed_rank_large_1);
                } else if (position == 1) {
                    mFeedRank.setImageResource(R.drawable.ic_feed_rank_large_2);
                } else {
                    mFeedRank.setImageResource(R.drawable.ic_feed_rank_large_3);
                }
            } else {
                mFeedRank.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both image load callbacks are required by the listener registered on the avatar, and both do
     * nothing here.
     */
    @Override
    public void onImageLoadSuccess(ExImageView view, Bitmap bitmap) {
    }

    @Override
    public void onImageLoadFailed(ExImageView view) {
    }

    /**
     * Redraws the like and comment views from the model's current values.
     */
    private void initLikeCountAndCommentCountData() {
        updateLikeData();
        updateCommentData();
    }

    /**
     * Package-private so that holders in this package can drop the comment entry together with its
     * divider.
     */
    void hideCommentView() {
        mCommentDivider.setVisibility(View.GONE);
        mCommentLinearLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.likeLinearLayout)
    public void like() {
        // Without a network connection, shows a toast and stops before the presenter is called.
        if (!NetworkUtils.getInstance(itemView.getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
            return;
        }
        mFeedTimeLineItemModel.getMeta().getPlainText();

        // The presenter receives the feed id along with the current like state and count. The
        // error callback does nothing.
        mLikePresenter.doLikeOrDislike(mFeedTimeLineItemModel.getFeedId(), mFeedTimeLineItemModel.isLike(), mFeedTimeLineItemModel.getLikeCount(), new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tracking runs only when the model's like flag reads false at callback time. The
                // video event also needs isVideo() to be true and mIsDoubleClickLike to be false.
                // The flag is then reset, so it suppresses at most one event.
                if (!mFeedTimeLineItemModel.isLike()) {
                    if (!mIsDoubleClickLike) {
                        if (isVideo()) {
                            ZhuGeIO.Event.id("对视频点赞")
                                    .put("视频标题名称", mFeedTimeLineItemModel.getMeta().getTitle())
                                    .track();
                        }
                    }
                    mIsDoubleClickLike = false;

                    FeedZhuGeIO.addLog("Feed - 点赞 - 成功", mFeedTimeLineItemModel);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }
    /**
     * Read and reset to false in the like success callback; while it is true, the video like event
     * is skipped.
     */
    boolean mIsDoubleClickLike;
    /**
     * Returns false here, so the video like event fires only in a subclass that overrides it.
     */
    public boolean isVideo(){
        return false;
    }

    /**
     * Does nothing until a model is bound. Without a network connection it shows a toast and
     * returns before logging. The static feed location is set before the log call, which runs
     * before the dialog opens.
     */
    private void onClickShare() {
        if (mFeedTimeLineItemModel != null) {
            if (!NetworkUtils.getInstance(itemView.getContext()).isNetworkConnected()) {
                ToastUtils.showToast(R.string.net_status_error_no_connection);
                return;
            }

            FeedZhuGeIO.sFeedLocation = "其他";
            FeedZhuGeIO.addLog("Feed - 分享 - 点击", mFeedTimeLineItemModel);

            new ShareDialogFragment.Builder(itemView.getContext())
                    .setShareModel(new FeedShareModel(itemView.getContext(), mFeedTimeLineItemModel))
                    .setFeed(mFeedTimeLineItemModel)
                    .show();
        }
    }

    @OnClick(R.id.commentLinearLayout)
    public void comment() {
        // Opens the item through JumpUtils with the open-from value, a true flag and the adapter
        // position.
        JumpUtils.jump(itemView.getContext(), mFeedTimeLineItemModel, getFeedDetailOpenFrom(), true, getAdapterPosition());
    }

    /**
     * Each part applies only when its type is non-null, so one event can carry a like change, a
     * comment change, or both.
     */
    public void changeCommentCountAndLikeCount(FeedTimeLineEvent feedTimeLineEvent) {

        if (feedTimeLineEvent.likeType != null) {
            changeLikeCount(feedTimeLineEvent.feedUid, feedTimeLineEvent.likeType, feedTimeLineEvent.likeCount);
        }

        if (feedTimeLineEvent.commentType != null) {
            changeCommentCount(feedTimeLineEvent.feedUid, feedTimeLineEvent.commentType, feedTimeLineEvent.commentCount);
        }
    }

    /**
     * Only an event with the same feed id raises the count by one and refreshes the label. For
     * example, a count of 0 shown as the label becomes "1".
     */
    protected void updateShareCount(FeedShareEvent event) {
        if (mFeedTimeLineItemModel != null) {
            if (event.getFeedId().equals(mFeedTimeLineItemModel.getFeedId())) {
                mFeedTimeLineItemModel.shareCountIncrease();
                updateShareView();
            }
        }
    }

    /**
     * Changes the model flag only; no view is redrawn here.
     */
    protected void updateRecommendState(FeedRecommEvent event) {
        if (event != null) {
            if (event.getFeedId().equals(mFeedTimeLineItemModel.getFeedId())) {
                mFeedTimeLineItemModel.setIsRecommend(event.isReco());
            }
        }
    }

    public FeedZhuGeIoInfo getFeedZhuGeIoInfo() {
        // Builds tracking info from the bound model and the same open-from value that navigation
        // uses.
        return ZhuGeIO.getFeedZhuGeIoInfo(mFeedTimeLineItemModel, getFeedDetailOpenFrom());
    }

    @Override
    public void onRichTextClick(String content, String key) {

    }

    /**
     * Ignores events for other feeds. Add and delete set the like flag and redraw, updateLikeCount
     * replaces the count, and any other type changes nothing.
     */
    private void changeLikeCount(@NonNull String feedUid, FeedTimeLineEvent.LikeType likeType, int likeCount) {

        if (feedUid.equals(mFeedTimeLineItemModel.getFeedId())) {
            if (FeedTimeLineEvent.LikeType.add.equals(likeType)) {
                updateAddLikeViewData();
            } else if (FeedTimeLineEvent.LikeType.delete.equals(likeType)) {
                updateDeleteLikeViewData();
            } else if (FeedTimeLineEvent.LikeType.updateLikeCount.equals(likeType)) {
                updateLikeCountData(likeCount);
            }
        }
    }

    private void updateAddLikeViewData() {
        mFeedTimeLineItemModel.like(true);
        updateLikeData();
    }


    private void updateDeleteLikeViewData() {
        mFeedTimeLineItemModel.like(false);
        updateLikeData();
    }

    private void updateLikeCountData(int likeCount) {
        mFeedTimeLineItemModel.setLikeCount(likeCount);
        updateLikeData();
    }

    @Override
    public void showLike(boolean isLiked, int likeCount) {
        if (likeCount > 0) {
            mLikeCountTextView.setText(String.valueOf(likeCount));
        } else {
            mLikeCountTextView.setText("点赞");
        }
        mLikeImageView.getDrawable().setLevel(isLiked ? 1 : 0);
    }

    private void updateLikeData() {
        showLike(mFeedTimeLineItemModel.isLike(), mFeedTimeLineItemModel.getLikeCount());
    }

    private void updateCommentData() {
        // Same rule as likes: a positive count shows as digits, and zero shows the fixed comment
        // label.
        if (mFeedTimeLineItemModel.getCommentCount() > 0) {
            mCommentCountTextView.setText(String.valueOf(mFeedTimeLineItemModel.getCommentCount()));
        } else {
            mCommentCountTextView.setText("评论");
        }
    }


    /**
     * Example: a count of 2 with add becomes 3 and shows "3", while updateCommentCount replaces
     * the count with the event's value. Once the feed id matches, the label is refreshed for every
     * type.
     */
    private void changeCommentCount(@NonNull String feedUid, FeedTimeLineEvent.CommentType commentType, int commentCount) {

        if (feedUid.equals(mFeedTimeLineItemModel.getFeedId())) {
            if (FeedTimeLineEvent.CommentType.add.equals(commentType)) {
                mFeedTimeLineItemModel.increaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.delete.equals(commentType)) {
                mFeedTimeLineItemModel.decreaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.updateCommentCount.equals(commentType)) {
                mFeedTimeLineItemModel.setCommentCount(commentCount);
            }

            updateCommentData();
        }
    }

    /**
     * Combines the from-where context with the lesson name from meta. The comment click and the
     * tracking info both use it.
     */
    protected String getFeedDetailOpenFrom() {
        return FeedTimeLineUseWhereUtils
                .getFeedDetailOpenFrom(getFromWhere(), mFeedTimeLineItemModel.getMeta().getLessonName());
    }

    /**
     * Must be called before onBind for the context-dependent parts of binding to take effect.
     */
    public void setFromWhere(@FeedTimeLineUseWhereUtils.ShowWhere String fromWhere) {
        mFromWhere = fromWhere;
    }

    @FeedTimeLineUseWhereUtils.ShowWhere
    public String getFromWhere() {
        return mFromWhere;
    }
}
