/*
 * Shows one training check-in from the feed timeline: the author's avatar, a completion badge, a
 * title with the name and relative time, an optional photo and text, and a like control. bindFeed
 * stores the model in the feed field, and both click handlers read that field later, so a non-null
 * bind must come before any tap. The holder attaches itself to a FeedLikePresenter as its
 * LikeView. bindFeed seeds the presenter with the like state, updateLikeState draws the count and
 * button, and onClick asks the presenter to toggle, then flips the model's flag on success.
 * Tapping the row opens the feed detail screen.
 */
package com.solsator.fitzero.ui.training.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.stats.analytics.EventBuilder;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.explore.contract.ExploreCallbacks;
import com.solsator.fitzero.ui.explore.presenter.FeedLikePresenter;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.RichTextView;

import rx.functions.Action1;

/**
 * 训练打卡的打卡项目.
 */
public class TrainingPunchFeedHolder extends BaseHolder implements ExploreCallbacks.LikeView {

    /**
     * Holds the last model passed to bindFeed; it stays null until the first non-null bind.
     */
    protected FeedTimeLineItemModel feed;
    /**
     * One presenter per holder: it is created and attached in the constructor and reused each time
     * the holder is rebound to another feed.
     */
    private FeedLikePresenter likePresenter;

    @Bind(R.id.rootViewLinearLayout)
    LinearLayout mRootViewLinearLayout;
    @Bind(R.id.userIconAvatarView)
    AvatarView mUserIconAvatarView;
    @Bind(R.id.iv_complete_flag)
    ImageView mIvCompleteFlag;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.like_btn)
    ImageView mLikeBtn;
    @Bind(R.id.like_count)
    TextView mLikeCount;
    @Bind(R.id.punch_image)
    ImageView mPunchImage;
    @Bind(R.id.content)
    LinearLayout mContent;
    @Bind(R.id.content_text)
    RichTextView mContentText;
    @Bind(R.id.like_view)
    LinearLayout mLikeView;

    /**
     * Fields are bound before the presenter is attached, so updateLikeState has views to write to.
     */
    public TrainingPunchFeedHolder(View rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        likePresenter = new FeedLikePresenter();
        likePresenter.attachView(this);
    }

    /**
     * Inflates with attachToRoot set to false, so the list adds the row itself. Passing the parent
     * still lets the root's layout params be resolved.
     */
    public static TrainingPunchFeedHolder create(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_training_punch, parent, false);
        return new TrainingPunchFeedHolder(rootView);
    }

    /**
     * The cast is unchecked, so any object other than a FeedTimeLineItemModel throws
     * ClassCastException. A null passes the cast and bindFeed ignores it.
     */
    @Override
    public void bind(Object object) {
        bindFeed((FeedTimeLineItemModel)object);
    }

    /**
     * A count of zero or less hides the number instead of showing 0. For example, (true, 3) shows
     * "3" with the drawable at level 1, and (false, 0) hides the count and sets level 0.
     */
    @Override
    public void updateLikeState(boolean isLike, int likeCount) {
        if (likeCount > 0) {
            mLikeCount.setVisibility(View.VISIBLE);
            mLikeCount.setText(String.valueOf(likeCount));
        } else {
            mLikeCount.setVisibility(View.GONE);
        }
        // Changes the drawable level of the existing image, 1 for liked and 0 for not liked,
        // instead of swapping images.
        mLikeBtn.getDrawable().setLevel(isLike ? 1 : 0);
    }

    public void bindFeed(FeedTimeLineItemModel feed) {
        // A null feed leaves both the views and the stored feed from the previous bind in place.
        if (feed == null) {
            return;
        }
        this.feed = feed;

        mUserIconAvatarView.setUserInfo(feed.getUserResult().uid, feed.getUserResult().avatar, feed.getUserResult().verify);
        // The experience value is used directly as the badge drawable's level.
        mIvCompleteFlag.getDrawable().setLevel(feed.getMeta().getExperience());
        // Joins the username and the relative time from TimeUtils with a full-width comma, then
        // adds a fixed suffix.
        mTitle.setText(feed.getUserResult().username + "，" + TimeUtils.getFeedTime(feed.getCreatedAt()) + "完成了训练");

        //点赞数加载
        likePresenter.setLikeState(feed.getMeta().isLike(), feed.getMeta().getLikeCount());

        String text = feed.getMeta().getText();
        String sticker_name = feed.getMeta().getSticker_name();
        String image = feed.getMeta().getImage();

        // Three layouts are possible. No image, text or sticker name hides the whole content
        // block. Text or a sticker name without an image hides only the photo. An image shows the
        // photo and the text area. For example, text set with an empty image takes the middle
        // branch.
        if (TextUtils.isEmpty(image)             //没有image
                && TextUtils.isEmpty(text)       //没有文字
                && TextUtils.isEmpty(sticker_name)//没有stickerName
                ) {
            mContent.setVisibility(View.GONE);  // 没有内容
        } else if (TextUtils.isEmpty(image)) {
            mContent.setVisibility(View.VISIBLE);
            mPunchImage.setVisibility(View.GONE);
            bindContent(feed.getMeta().getStickerId(), sticker_name, text);
        } else {
            mContent.setVisibility(View.VISIBLE);
            mPunchImage.setVisibility(View.VISIBLE);

            Glide.c(mPunchImage.getContext())
                    .a(feed.getMeta().getImage())
                    .d(R.drawable.placeholder_feed)
                    .d()
                    .a(mPunchImage);
            bindContent(feed.getMeta().getStickerId(), sticker_name, text);

        }
    }

    /**
     * Only the text is written to the view. Null or empty text gives an empty HTML string, so a
     * feed with only a sticker name shows a visible but blank text view.
     */
    private void bindContent(long satkerid, String stickerName, String text) {
        mContentText.setVisibility(View.VISIBLE);

        StringBuilder contentHtml = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            contentHtml.append(text);
        }
        mContentText.setTextForHtmlContent(contentHtml.toString());
    }

    /**
     * Connectivity is checked first, so a tap while offline only shows a toast and never reaches
     * the presenter.
     */
    @OnClick(R.id.like_view)
    public void onClick() {
        //如果当前无网络, 直接给予用户提示否则进入等待状态
        if (!NetworkUtils.getInstance(itemView.getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
            return;
        }

        // Passes the model's current flag and count. On success the analytics event fires only
        // when the feed was not yet liked, meaning this tap is a like and not an unlike. The flag
        // is then flipped, so the next tap toggles the other way.
        likePresenter.toggleLike(feed.getFeedUid(), feed.getMeta().isLike(), feed.getMeta().getLikeCount(), new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!feed.getMeta().isLike()) {
                    EventBuilder.create("feed流 - 对 feed 点赞")
                            .put("feed 流所在页面","课程详情页 (" + feed.getMeta().getCategoryName() + ")")
                            .track();
                }
                feed.getMeta().like(!feed.getMeta().isLike());
            }
        }, new Action1<Throwable>() {
            // Errors are ignored, so after a failure the model keeps its old flag.
            @Override
            public void call(Throwable throwable) {
                // 失败时不做处理
            }
        });
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void onRootViewClick() {
        // The source label includes the category name, and the adapter position is passed on to
        // the detail screen.
        FeedDetailActivity.start(mRootViewLinearLayout.getContext(), feed.getFeedUid(), "课程详情页 ("+ feed.getMeta().getCategoryName() +")", getAdapterPosition());
    }
}
