/*
 * Fills one feed card from a FeedTimeLineItemModel and keeps its like and comment widgets in step
 * with the feed's meta. bindItem stores the item and its user, then sets the header, fav time,
 * counts and fav-from-friend row. showWhere, set by callers beforehand, picks the header variant,
 * labels and analytics events; a null showWhere gives the standard header and default labels.
 * like() sends a like or unlike request off the main thread and posts a FeedTimeLineEvent on
 * success. onFeedEvent, called from outside, applies such events to the matching feed and redraws
 * its counts.
 */
package com.solsator.fitzero.holders;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.rebirth.model.response.FeedZhuGeIoInfo;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.view.PunchRichTextView;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.ui.view.UserAvatarImageView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.FeedTimeLineUseWhereUtils;
import com.solsator.fitzero.util.LinkInAppUtils;
import com.solsator.fitzero.util.RetrofitHttpExceptionUtils;
import com.solsator.fitzero.util.TimeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Abstract, so a subclass supplies the card body. The rich-text click and analytics-tag callbacks
 * implemented here are answered from showWhere, and the holder itself is passed to both avatar
 * views as their load callback.
 */
public abstract class FeedTimeLineBaseHolder extends BaseViewHolder<FeedTimeLineItemModel> implements PunchRichTextView.ClickAnalytics, RichTextView.OnRichTextClickListener, UserAvatarImageView.AvatarLoadCallback {

    @Bind(R.id.layout_card_content)
    LinearLayout mLayoutCardContent;

    @Bind(R.id.rootViewLinearLayout)
    View mRootViewLinearLayout;

    @Bind(R.id.timeTextView)
    TextView mTimeTextView;

    @Bind(R.id.timeFrameLayout)
    FrameLayout mTimeFrameLayout;

    @Bind(R.id.userIconAvatarView)
    UserAvatarImageView mUserIconAvatarView;

    @Bind(R.id.uai_nearby_feed_avatar)
    UserAvatarImageView mUaiNearbyFeedAvatar;

    /**
     * Last avatar bitmap reported through onAvatarLoaded or setAvatarBitmap; getCircleAvatar reads
     * it.
     */
    private Bitmap avatarBitmap;

    /**
     * Assigned only through setBackgroundBitmap and null until then.
     */
    private Bitmap backgroundBitmap;

    @Bind(R.id.tv_nearby_feed_username)
    TextView mTvNearbyFeedUsername;

    @Bind(R.id.userNameTextView)
    TextView mUserNameTextView;

    @Bind(R.id.tv_nearby_feed_city)
    TextView mTvNearbyFeedCity;

    @Bind(R.id.feedCreateTimeTextView)
    TextView mFeedCreateTimeTextView;

    @Bind(R.id.userInfoLinearLayout)
    LinearLayout mUserInfoLinearLayout;

    @Bind(R.id.feed_time_line_is_selected)
    ImageView mFeedTimeLineIsSelected;

    @Bind(R.id.tv_nearby_feed_create_time)
    TextView mTvNearbyFeedCreateTime;

    @Bind(R.id.img_nearby_is_selected)
    ImageView mImageNearbyIsSelected;

    @Bind(R.id.ll_nearby_feed_userinfo_root_view)
    LinearLayout mLlNearbyFeedUserinfoRootView;

    @Bind(R.id.likeCountTextView)
    TextView mLikeCountTextView;

    @Bind(R.id.likeImageView)
    ImageView mLikeImageView;

    @Bind(R.id.commentCountTextView)
    TextView mCommentCountTextView;

    @Bind(R.id.likeLinearLayout)
    LinearLayout mLikeLinearLayout;

    @Bind(R.id.commentLinearLayout)
    LinearLayout mCommentLinearLayout;

    @Bind(R.id.shareLinearLayout)
    LinearLayout mShareLinearLayout;

    @Bind(R.id.ll_fav_from_friend)
    LinearLayout mLlFavFromFriend;

    @Bind(R.id.ll_func_root_iew)
    LinearLayout mLlFuncRootView;

    /**
     * Replaced on every bindItem. Every click, event and label method reads it, so they all act on
     * the last bound feed.
     */
    protected FeedTimeLineItemModel feedItem;

    protected UserResult userResult;

    /**
     * If a caller sets this before a like request succeeds, that success skips trackLike once. The
     * flag is cleared after each successful like, but not after an unlike or a failure.
     */
    public boolean suppressLikeLog = false;

    /**
     * Compared by string equality against screen names throughout. Until set it is null and
     * matches none of them.
     */
    @FeedTimeLineUseWhereUtils.ShowWhere private String showWhere;

    public FeedTimeLineBaseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel item) {
        this.feedItem = item;
        this.userResult = item.getUserResult();

        // The fav-time strip shows only when the screen allows it and favedAt is positive; for
        // example, favedAt 0 hides it.
        if (shouldShowFavTime(item.getMeta().getFavedAtCopy())) {
            mTimeFrameLayout.setVisibility(View.VISIBLE);
            mTimeTextView.setText(item.getMeta().getFavedTime());
        } else {
            mTimeFrameLayout.setVisibility(View.GONE);
        }

        // Must run after userResult is set above. When the item has no user, the header views are
        // left untouched.
        onSingleTap();

        // For messageType 13 the function row is hidden and the counts are not redrawn. Every
        // other type shows the row and redraws both counts.
        if(this.feedItem.getMessageType() == 13){
            hideFuncLayout();
        }else{
            mLlFuncRootView.setVisibility(View.VISIBLE);
            bindCounts();
        }

        if(item.getMeta().isFav()){
            mLlFavFromFriend.setVisibility(View.VISIBLE);
        }else{
            mLlFavFromFriend.setVisibility(View.GONE);
        }
    }

    /**
     * Protected so a subclass can replace the rule. Here the screen check and favedAt > 0 must
     * both hold.
     */
    protected boolean shouldShowFavTime(long favedAt) {
        return FeedTimeLineUseWhereUtils.needShowTime(getShowWhere()) && favedAt > 0;
    }

    private void onSingleTap() {
        if (userResult != null) {
            // Only AroundFeedTimeLineFragment gets the nearby header with the city. Every other
            // screen, including a null showWhere, gets the standard header.
            if("AroundFeedTimeLineFragment".equals(getShowWhere())){
                onDoubleTap2();
            }else{
                mLlNearbyFeedUserinfoRootView.setVisibility(View.GONE);
                mUserInfoLinearLayout.setVisibility(View.VISIBLE);
                // 是否精选
                if(feedItem.getMeta().isSelected()){
                    mFeedTimeLineIsSelected.setVisibility(View.VISIBLE);
                }else{
                    mFeedTimeLineIsSelected.setVisibility(View.GONE);
                }

                mUserIconAvatarView.setUser(userResult,this);
                mUserNameTextView.setText(userResult.username);
                mFeedCreateTimeTextView.setText(TimeUtils.getFeedTime(feedItem.getCreatedAt()));
            }
        }
    }

    /**
     * Hides the standard header, shows the nearby one and fills it the same way as the standard
     * branch, adding the user's city.
     */
    private void onDoubleTap2() {
        mUserInfoLinearLayout.setVisibility(View.GONE);
        mLlNearbyFeedUserinfoRootView.setVisibility(View.VISIBLE);

        // 是否精选
        if(feedItem.getMeta().isSelected()){
            mImageNearbyIsSelected.setVisibility(View.VISIBLE);
        }else{
            mImageNearbyIsSelected.setVisibility(View.GONE);
        }

        mUaiNearbyFeedAvatar.setUser(userResult,this);
        mTvNearbyFeedUsername.setText(userResult.username);
        mTvNearbyFeedCity.setText(userResult.city);
        mTvNearbyFeedCreateTime.setText(TimeUtils.getFeedTime(feedItem.getCreatedAt()));
    }

    @Override
    public void onAvatarLoaded() {
        // The bitmap is read from the avatar view of the header that this card shows.
        setAvatarBitmap("AroundFeedTimeLineFragment".equals(getShowWhere())
                ? mUaiNearbyFeedAvatar.getUserAvatarBitmap()
                : mUserIconAvatarView.getUserAvatarBitmap());
    }

    private void hideFuncLayout(){
        mLlFuncRootView.setVisibility(View.GONE);
    }

    /**
     * Redraws likes and comments from feedItem's meta without sending any request.
     */
    private void bindCounts() {
        refreshLikeViews();
        refreshCommentCount();
    }


    /**
     * The request is chosen from the like state at tap time: a liked feed calls unlikeFeed,
     * otherwise likeFeed, both for this feedUid.
     */
    @OnClick(R.id.likeLinearLayout)
    public void like() {
        (feedItem.getMeta().isLike() ? FeedApi.CommentApi.unlikeFeed(feedItem.getFeedUid()) : FeedApi.CommentApi.likeFeed(feedItem.getFeedUid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // the button stays disabled while the request is running
                .doOnSubscribe(new Action0() {
                    // Runs when the request is subscribed, before it is sent, so a disabled row
                    // cannot start a parallel request for this card.
                    @Override
                    public void call() {
                        mLikeLinearLayout.setEnabled(false);
                    }
                })
                .finallyDo(new Action0() {
                    // finallyDo re-enables the row after either success or error.
                    @Override
                    public void call() {
                        mLikeLinearLayout.setEnabled(true);
                    }
                })
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        // This callback does not change the meta itself. It posts delete when the
                        // feed was liked and add otherwise, leaving the state change to whoever
                        // handles the event, such as onFeedEvent.
                        if (feedItem.getMeta().isLike()) {
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(FeedTimeLineBaseHolder.this.feedItem.getFeedUid(), FeedTimeLineEvent.LikeType.delete));
                        } else {
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(FeedTimeLineBaseHolder.this.feedItem.getFeedUid(), FeedTimeLineEvent.LikeType.add));
                            // trackLike runs once per successful like unless suppressLikeLog was
                            // set.
                            if (!suppressLikeLog) {
                                trackLike("feed流 - 对 feed 点赞", true);
                            }
                            suppressLikeLog = false;
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        // A server message, when present, is shown as is. Otherwise the fallback
                        // text depends on whether the failed call was an unlike or a like, judged
                        // by isLike at failure time.
                        String message = RetrofitHttpExceptionUtils.getErrorMessage((Throwable) throwable);
                        if (TextUtils.isEmpty(message)) {
                            if (feedItem.getMeta().isLike()) {
                                ToastUtils.show("取消点赞失败");
                            } else {
                                ToastUtils.show("点赞失败");
                            }
                        } else {
                            ToastUtils.show(message);
                        }
                    }
                });

        // These tracking calls run right after subscribing, at tap time, whether or not the
        // request later succeeds. In PlazaNewsFragment both square_new_thumbup and the click event
        // are logged.
        if("PlazaNewsFragment".equals(getShowWhere())){
            trackEvent("square_new_thumbup");
        }

        trackLikeClick();
    }

    private void trackLikeClick(){
        // The tag_attach_data tag decides. The click event is logged when the tag is absent, is
        // not a Boolean, or is false, and it is skipped only when the tag is Boolean true.
        Object data = mLikeLinearLayout.getTag(R.id.tag_attach_data);

        boolean duplicateClick = true;
        if(data != null && data instanceof Boolean){
            duplicateClick = !((boolean)data);
        }

        if(duplicateClick){
            trackEvent(getLikeTrackEvent());
        }
    }

    /**
     * Only PlazaNewsFragment and FeedTimeLineFragment have a click event. Other screens return an
     * empty name, which trackEvent ignores.
     */
    private String getLikeTrackEvent(){
        String event = "";
        if("PlazaNewsFragment".equals(getShowWhere())){
            event = "square_new_thumbup_click";
        }else if("FeedTimeLineFragment".equals(getShowWhere())){
            event = "square_feed_thumbup_click";
        }
        return event;
    }

    private void trackEvent(String event){
        if(TextUtils.isEmpty(event)){
            return;
        }
        Analytics.getInstance().logEvent(itemView.getContext(),event);
    }

    /**
     * Starts FeedDetailFragment with this feed's uid and the label from getSourceLabel. In this
     * class the comment count changes only through later events handled by onFeedEvent.
     */
    @OnClick(R.id.commentLinearLayout)
    public void comment() {
        FeedDetailFragment.start(itemView.getContext(), feedItem.getFeedUid(), getSourceLabel(), true);
    }

    /**
     * Either or both parts of one event are applied. event.feedUid must be non-null when likeType
     * or commentType is set, because equals is called on it.
     */
    public void onFeedEvent(final FeedTimeLineEvent event) {
        if (event.likeType != null) {
            onLikeEvent(event.feedUid, event.likeType, event.likeCount);
        }

        if (event.commentType != null) {
            onCommentEvent(event.feedUid, event.commentType, event.commentCount);
        }
    }

    /**
     * Builds one Analytics2 event with properties from getZhugeInfo. When hasLikeType is true, it
     * adds the like-method property with the button value.
     */
    public void trackLike(String event, boolean hasLikeType) {
        FeedZhuGeIoInfo info = getZhugeInfo();
        Analytics2.EventBuilder.create(event)
                .put("feed 流所在页面", info.getFeedDetailFrom())
                .put("精选", info.getIsSelected())
                .put("文字", info.getHasText())
                .put("图片", info.getHasImage())
                .put("贴纸主题", info.getStickerName())
                .put("打卡信息", info.getHasPunch())
                .put("训练名称", info.getCategoryName())
                .put(hasLikeType ? "点赞方式": "", hasLikeType ? "按钮点赞" : "")
                .track();
    }

    /**
     * Same as getZhugeInfo plus the list position; both use getSourceLabel.
     */
    public FeedZhuGeIoInfo getZhugeInfoAt(int position) {
        return Analytics2.getZhugeInfo(feedItem, getSourceLabel(), position);
    }

    public FeedZhuGeIoInfo getZhugeInfo() {
        return Analytics2.getZhugeInfo(feedItem, getSourceLabel());
    }

    private void onLikeEvent(@NonNull String feedUid, FeedTimeLineEvent.LikeType likeType, int likeCount) {
        // Events for other feeds are ignored, so the same event may be handed to many holders and
        // only a card showing this feedUid changes.
        if (feedUid.equals(feedItem.getFeedUid())) {
            // An unknown or null likeType changes nothing. add and delete call like(true) or
            // like(false) on the meta, and updateLikeCount replaces the count with likeCount; each
            // then redraws.
            if (FeedTimeLineEvent.LikeType.add.equals(likeType)) {
                onLikeAdded();
            } else if (FeedTimeLineEvent.LikeType.delete.equals(likeType)) {
                onLikeRemoved();
            } else if (FeedTimeLineEvent.LikeType.updateLikeCount.equals(likeType)) {
                onLikeCountUpdated(likeCount);
            }
        }
    }

    private void onLikeAdded() {
        feedItem.getMeta().like(true);
        refreshLikeViews();
    }

    private void onLikeRemoved() {
        feedItem.getMeta().like(false);
        refreshLikeViews();
    }

    private void onLikeCountUpdated(int likeCount) {
        feedItem.getMeta().setLikeCount(likeCount);
        refreshLikeViews();
    }

    private void refreshLikeViews() {
        // A positive count shows the number, so 3 gives "3". Zero or less shows the word label
        // instead.
        if (feedItem.getMeta().getLikeCount() > 0) {
            mLikeCountTextView.setText(String.valueOf(feedItem.getMeta().getLikeCount()));
        } else {
            mLikeCountTextView.setText("点赞");
        }
        // The icon's drawable level is set from getIsLike, so the drawable resource decides how
        // each level looks.
        mLikeImageView.getDrawable().setLevel(feedItem.getMeta().getIsLike());
    }

    private void refreshCommentCount() {
        if (feedItem.getMeta().getCommentCount() > 0) {
            mCommentCountTextView.setText(String.valueOf(feedItem.getMeta().getCommentCount()));
        } else {
            mCommentCountTextView.setText("评论");
        }
    }

    private void onCommentEvent(@NonNull String feedUid, FeedTimeLineEvent.CommentType commentType, int commentCount) {
        // Any commentType, even an unknown one, still redraws the count when the uid matches. For
        // example, updateCommentCount with 5 sets the count to 5 and the view shows "5".
        if (feedUid.equals(feedItem.getFeedUid())) {
            if (FeedTimeLineEvent.CommentType.add.equals(commentType)) {
                feedItem.getMeta().increaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.delete.equals(commentType)) {
                feedItem.getMeta().decreaseCommentCount();
            } else if (FeedTimeLineEvent.CommentType.updateCommentCount.equals(commentType)) {
                feedItem.getMeta().setCommentCount(commentCount);
            }
            refreshCommentCount();
        }
    }

    /**
     * Label used for analytics and the detail page, chosen by showWhere. Unknown or null screens
     * fall through to the default label.
     */
    protected String getSourceLabel() {
        if ("FeedTimeLineFragment".equals(getShowWhere())) {
            return "发现 - 关注";
        } else if ("ProfileFragment2".equals(getShowWhere())) {
            return "个人主页 - 动态";
        } else if ("PlazaNewsFragment".equals(getShowWhere())) {
            return "发现 - 推荐 - 最新";
        } else if ("PromotionDetailFragment2".equals(getShowWhere())) {
            return "话题详情页 - 最新";
        } else if ("FavouritesFragment".equals(getShowWhere())) {
            return "我的收藏";
        } else if ("StickerFragment".equals(getShowWhere())) {
            return "标签聚合页";
        } else if ("AroundFeedTimeLineFragment".equals(getShowWhere())) {
            return "同城";
        } else if ("PunchTimelineFragment".equals(getShowWhere())) {
            // This label embeds the feed's category name in parentheses.
            return "打卡聚合页 (" + feedItem.getMeta().getCategoryName() + ")";
        }
        return "其他";
    }

    /**
     * 获得PageCode
     */
    protected int getSourcePageCode() {
        // Returns -1 for any other showWhere, including AroundFeedTimeLineFragment and
        // StickerFragment, which getSourceLabel does name.
        if ("FeedTimeLineFragment".equals(getShowWhere())) {
            return 102;
        } else if ("ProfileFragment2".equals(getShowWhere())) {
            return 103;
        } else if ("PlazaNewsFragment".equals(getShowWhere())) {
            return 104;
        } else if ("PromotionDetailFragment2".equals(getShowWhere())) {
            return 107;
        } else if ("FavouritesFragment".equals(getShowWhere())) {
            return 105;
        } else if ("PunchTimelineFragment".equals(getShowWhere())) {
            return 106;
        }
        return -1;
    }

    /**
     * 存放原始头像的bitmap
     */
    public void setAvatarBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
    }

    /** 返回圆形的头像 */
    public Bitmap getCircleAvatar() {
        // Needs an avatar already stored by onAvatarLoaded or setAvatarBitmap. It marks that
        // bitmap as having alpha before BitmapUtils builds the round copy from it.
        avatarBitmap.setHasAlpha(true);
        return BitmapUtils.createCircleBitmapFromSource(avatarBitmap);
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    /*返回保存的图片，未设置时返回 null*/
    public Bitmap getBackgroundBitmap() {
        if (backgroundBitmap == null) {
            return null;
        }
        // Sets has-alpha on the stored bitmap itself, not on a copy, each time it is read.
        backgroundBitmap.setHasAlpha(true);
        return backgroundBitmap;
    }

    @FeedTimeLineUseWhereUtils.ShowWhere
    public String getShowWhere() {
        return showWhere;
    }

    /**
     * Call before bindItem so the screen-specific header and fav-time rule apply.
     */
    public void setShowWhere(@FeedTimeLineUseWhereUtils.ShowWhere String showWhere) {
        this.showWhere = showWhere;
    }

    /**
     * Only FeedTimeLineFragment has a tag; everywhere else this returns null.
     */
    @Override
    public String getAnalyticsTag() {
        if("FeedTimeLineFragment".equals(getShowWhere())){
            return "square_feed_trainning_click";
        }
        return null;
    }

    @Override
    public void onLinkClick(String linkUrl, String domain) {
        // Only links whose domain equals CATEGORY_DETAIL are logged, under the tag from
        // getAnalyticsTag.
        if(LinkInAppUtils.CATEGORY_DETAIL.equals(domain)){
            Analytics.getInstance().logEvent(itemView.getContext(),getAnalyticsTag());
        }
    }
}
