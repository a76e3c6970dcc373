/*
 * Shows one feed post in the two-column plaza list and handles its clicks, likes and analytics.
 * onBind chooses the image, tag icon and caption by content kind (video, blog, or plain image or
 * ad), then sets the like state, the detail link, a top-three rank badge, and either a custom
 * label or a first-share badge. Single taps on the root, the caption and, for ads, the avatar or
 * name all go through onSingleClick, which logs an event and jumps to the item. Double taps go
 * through the same like call as the button. Each holder owns a like presenter attached at
 * construction, and like events delivered to onEvent update the bound item and the button.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.FeedUser;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikeContract;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikePresenter;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.module.main.explore.widget.LikeButton;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.DoubleClickImageView;
import com.solsator.fitzero.ui.widget.span.RadiusBackgroundSpan;
import com.squareup.otto.Subscribe;

import rx.functions.Action1;

public class DoubleRowFeedHolder extends BaseHolder<FeedTimeLineItemModelWrapper> implements FeedLikeContract.View, DoubleClickImageView.OnDoubleClickListener {

    @BindView(R.id.feed_image)
    DoubleClickLikeImageView mFeedImage;
    @BindView(R.id.feed_image_tag)
    ImageView mFeedImageTag;
    @BindView(R.id.feed_user_avatar)
    AvatarView mFeedUserAvatar;
    @BindView(R.id.feed_user_name)
    TextView mFeedUserName;
    @BindView(R.id.feed_like_btn)
    LikeButton mFeedLikeBtn;
    @BindView(R.id.feed_text)
    TextView mFeedText;
    @BindView(R.id.feed_look_detail_text)
    TextView mFeedLookDetailText;
    @BindView(R.id.feed_look_detail)
    FrameLayout mFeedLookDetail;
    @BindView(R.id.feed_rank)
    ImageView mFeedRank;
    @BindView(R.id.feed_first_show)
    ImageView mFeedFirstShow;

    @BindString(R.string.article)
    String mArticleStr;

    @BindColor(R.color.text_des)
    int mTextColor;

    /**
     * The bound item stays null until the first onBind, and each click handler checks for null
     * before using it.
     */
    private FeedTimeLineItemModelWrapper mFeed;
    /**
     * Source name that setFromWhere sets; it is passed on to the jump, and rank badges only appear
     * when it equals the hot-topic key.
     */
    private String mFromWhere;

    private FeedLikePresenter mLikePresenter;

    /**
     * The tag icon as inflated from the layout. It is saved so a blog item can restore it after a
     * video item has replaced it with the video indicator.
     */
    private Drawable mDefaultTagDrawable;

    private DoubleRowFeedHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // This read has to happen before any bind changes the tag image.
        mDefaultTagDrawable = mFeedImageTag.getDrawable();
        mFeedImage.setOnDoubleClickListener(this);
        // Each holder gets its own like presenter, with this holder attached as its view.
        mLikePresenter = new FeedLikePresenter();
        mLikePresenter.attachView(this);
    }

    public static DoubleRowFeedHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_double_row_feed, parent, false);
        return new DoubleRowFeedHolder(itemView);
    }

    /**
     * 设置来源
     */
    public void setFromWhere(String sourceName) {
        mFromWhere = sourceName;
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        mFeed = data;
        FeedUser feedUser = data.getFeedUser();
        // onBind expects both the item and its feed user to be non-null.
        mFeedUserAvatar.setUser(feedUser.getUid(), feedUser.getAvatar(), feedUser.getVerify());
        mFeedUserName.setText(feedUser.getUserName());

        MetaModelWrapper meta = data.getMeta();
        String imgUrl;
        // Videos use the detail image and the stripped title. Blogs use the plain image and a
        // prefixed title. Anything else hides the tag, uses the plain image, and shows the
        // stripped ad title or the post text passed through StringUtils.filterBreakStr.
        if (meta.isVideo()) {
            // video
            mFeedImageTag.setVisibility(View.VISIBLE);
            mFeedImageTag.setImageResource(R.drawable.video_indicator_middle);

            imgUrl = meta.getImageDetail();

            String contentWithoutATag = LinkInAppUtils.getContentWithoutATag(meta.getTitle());
            mFeedText.setText(contentWithoutATag);
        } else if (meta.isBlog()) {
            // blog
            mFeedImageTag.setVisibility(View.VISIBLE);
            // Restores the layout's own tag icon, since a recycled holder may still show the video
            // indicator.
            mFeedImageTag.setImageDrawable(mDefaultTagDrawable);

            imgUrl = meta.getImage();

            this.initBlogTitleTextView(meta);
        } else {
            // image
            mFeedImageTag.setVisibility(View.GONE);

            imgUrl = meta.getImage();

            if (data.isAd()){
                // ad
                String contentWithoutATag = LinkInAppUtils.getContentWithoutATag(meta.getAdTitle());
                mFeedText.setText(contentWithoutATag);
            } else {

                // normal feed item
                String contentWithoutATag = LinkInAppUtils.getContentWithoutATag(meta.getText());
                mFeedText.setText(StringUtils.filterBreakStr(contentWithoutATag));
            }
        }
        mFeedImage.loadImage(ImageType.FEED_MIDDLE, imgUrl);

        // Like state is refreshed from the item on every bind, so a recycled holder never keeps
        // the previous post's state.
        showLike(data.isLike(), data.getLikeCount());

        // The detail button shows only when the link URL is non-empty, and its caption is the link
        // text.
        if (!TextUtils.isEmpty(meta.getLinkUrl())) {
            mFeedLookDetail.setVisibility(View.VISIBLE);
            mFeedLookDetailText.setText(meta.getLinkText());
        } else {
            mFeedLookDetail.setVisibility(View.GONE);
        }

        // Rank badges need the hot-topic source and an adapter position of 2 or less: position 0
        // shows badge 1, position 1 shows badge 2, and position 2 shows badge 3.
        int position = getAdapterPosition();
        if ("TOPIC_DOUBLE_ROW_FRAGMENT_HOT".equals(mFromWhere) && position <= 2) {
            mFeedRank.setVisibility(View.VISIBLE);
            if (position == 0) {
                mFeedRank.setImageResource(R.drawable.ic_feed_rank_small_1);
            } else  if (position == 1) {
                mFeedRank.setImageResource(R.drawable.ic_feed_rank_small_2);
            } else {
                mFeedRank.setImageResource(R.drawable.ic_feed_rank_small_3);
            }
        } else {
            mFeedRank.setVisibility(View.GONE);
        }

        // 显示自定义标签
        String label = data.getLabel();
        // The label is passed to the image even when it is empty. The first-share badge below
        // shows only when there is no label, no visible rank badge and the item is flagged
        // first-show, so the rank badge has to be settled before that check.
        mFeedImage.setLabel(label);

        // 显示“首次分享”标签
        if (TextUtils.isEmpty(label) && mFeedRank.getVisibility() != View.VISIBLE && data.isFirstShow()) {
            mFeedFirstShow.setVisibility(View.VISIBLE);
        } else {
            mFeedFirstShow.setVisibility(View.GONE);
        }
    }

    /**
     * 处理Blog的标题
     */
    private void initBlogTitleTextView(MetaModelWrapper metaModelWrapper) {
        String contentWithoutATag = LinkInAppUtils.getContentWithoutATag(metaModelWrapper.getTitle());
        // The localized article word is put in front of the title with its links stripped.
        SpannableString spannableString = new SpannableString(mArticleStr + contentWithoutATag);

        // Both sizes are converted to pixels for the device, while the third span argument, 8, is
        // passed as a raw value.
        int antiRight = DisplayUtils.dp2px(getContext(), 4f);
        int antiRadius = DisplayUtils.sp2px(getContext(), 10);
        RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(mTextColor, antiRadius, 8, antiRight);
        // The rounded background covers characters 0 to 2, which matches the prefix when
        // mArticleStr is two characters long.
        spannableString.setSpan(radiusBackgroundSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mFeedText.setText(spannableString);
    }

    @Override
    public void showLike(boolean isLike, int likeCount) {
        mFeedLikeBtn.showLike(isLike, likeCount);
    }

    /**
     * @return 上下文
     */
    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * 点击头像
     */
    @OnClick({ R.id.feed_user_avatar, R.id.feed_user_name })
    void onClickAvatar() {
        // For ads, a tap on the avatar or name behaves like a tap on the item; otherwise the
        // avatar view handles the tap itself.
        if (mFeed != null) {
            if (mFeed.isAd()) {
                //点击广告item
                onSingleClick();
            } else {
                mFeedUserAvatar.onClick();
            }
        }
    }

    /**
     * 点击图片区
     */
    @OnClick(R.id.feed_root)
    void onClickRoot() {
        onSingleClick();
    }

    /**
     * 点击文字区域
     */
    @OnClick(R.id.feed_text)
    void onClickText() {
        onSingleClick();
    }

    /**
     * 点赞
     */
    @OnClick(R.id.feed_like_btn)
    void onClickLike() {
        if (mFeed != null) {
            // The presenter gets the current like state and count, so it can tell whether to like
            // or unlike; both callbacks here ignore the outcome.
            mLikePresenter.doLikeOrDislike(
                    mFeed.getFeedId(), mFeed.isLike(), mFeed.getLikeCount(),
                    new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            //do nothing
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            //do nothing
                        }
                    }
            );
        }
    }

    /**
     * 查看详情
     */
    @OnClick(R.id.feed_look_detail)
    void onClickLookDetail() {
        if (mFeed != null) {
            // Unlike onSingleClick, this logs the raw adapter position without subtracting one.
            JumpUtils.jump(getContext(), mFeed.getMeta().getLinkUrl());
            FeedZhuGeIO.createByFeed("Feed - 查看详情 - 点击", mFeed, getAdapterPosition(), "发现").track();
        }
    }

    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        // Events that carry no like type are ignored.
        if (feedTimeLineEvent.likeType != null) {
            changeLikeCount(feedTimeLineEvent.feedUid, feedTimeLineEvent.likeType, feedTimeLineEvent.likeCount);
        }
    }

    /**
     * 改变点赞数的方法
     */
    private void changeLikeCount(@NonNull String feedId, FeedTimeLineEvent.LikeType likeType, int likeCount){
        // Expects a bound item. Events for other feed ids leave this holder unchanged.
        if (feedId.equals(mFeed.getFeedId())) {
            if (FeedTimeLineEvent.LikeType.add.equals(likeType)) {
                //点赞+1
                mFeed.like(true);
            } else if (FeedTimeLineEvent.LikeType.delete.equals(likeType)){
                //点赞-1
                mFeed.like(false);
            }
            // The event's likeCount is not used; the button shows whatever mFeed reports after
            // like(...), and an unknown like type still refreshes it.
            showLike(mFeed.isLike(), mFeed.getLikeCount());
        }
    }

    /**
     * 处理单击事件
     */
    @Override
    public void onSingleClick() {
        if (mFeed != null) {
            int position = getAdapterPosition();
            // The analytics event gets the adapter position minus one (position 3 is logged as 2),
            // while the jump below gets the unadjusted position.
            position = position - 1;
            FeedZhuGeIO.createByFeed("发现 - item - 点击", mFeed, position, "发现").track();
            JumpUtils.jump(getContext(), mFeed, mFromWhere,getAdapterPosition());
        }
    }

    /**
     * 处理双击事件 - 定义双击结束不执行单击效果
     * @return true: 无数据或已点赞时拦截
     */
    @Override
    public boolean onInterceptDoubleClick() {
        return mFeed == null || mFeed.isLike();
    }

    /**
     * 处理双击事件 - 执行点赞喜欢行为
     */
    @Override
    public void onDoubleClick() {
        // A double tap takes the same presenter path as a tap on the like button.
        onClickLike();
    }
}
