/*
 * Renders one check-in feed card in a lesson's detail list and handles taps on it. onBind stores
 * the bound item, fills the avatar, completion flag, title and like state, and picks which of the
 * image and text areas to show from the item's meta. Each holder owns its own FeedLikePresenter,
 * attached to this holder as its view. showLike is that view callback and draws the like count and
 * button. Tapping the like button or count sends a like or unlike request for the stored item, and
 * tapping the card opens the feed detail screen.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.FeedUserWrapper;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikeContract;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikePresenter;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.RichTextView;

import rx.functions.Action1;

public class TrainingPunchFeedHolder extends BaseHolder<FeedTimeLineItemModelWrapper> implements FeedLikeContract.View {

    @BindView(R.id.userIconAvatarView)
    AvatarView mUserIconAvatarView;
    @BindView(R.id.iv_complete_flag)
    ImageView mIvCompleteFlag;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.like_btn)
    ImageView mLikeBtn;
    @BindView(R.id.like_count)
    TextView mLikeCount;
    @BindView(R.id.punch_image)
    ImageView mPunchImage;
    @BindView(R.id.content_text)
    RichTextView mContentText;

    /**
     * Created per holder in the constructor and attached with this holder as its view.
     */
    private FeedLikePresenter mLikePresenter;
    /**
     * Last item bound by onBind; stays null until a bind with a non-null user succeeds, which the
     * click handlers check for.
     */
    protected FeedTimeLineItemModelWrapper mFeedTimeLineItemModel;

    public TrainingPunchFeedHolder(View itemView) {
        super(itemView);
        // Fields must be bound before the presenter is attached, because the presenter reports
        // back through showLike, which touches mLikeCount and mLikeBtn.
        ButterKnife.bind(this, itemView);
        mLikePresenter = new FeedLikePresenter();
        mLikePresenter.attachView(this);
    }

    public static TrainingPunchFeedHolder create(Context mContext, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_training_punch, parent, false);
        TrainingPunchFeedHolder holder = new TrainingPunchFeedHolder(view);
        return holder;
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        // With a null item or a null user nothing is redrawn, and mFeedTimeLineItemModel keeps the
        // previous item.
        if (data != null && data.getFeedUser() != null) {
            mFeedTimeLineItemModel = data;
            FeedUserWrapper feedUserWrapper = data.getFeedUser();
            mUserIconAvatarView.setUser(feedUserWrapper.getUid(), feedUserWrapper.getAvatar(), feedUserWrapper.getVerify());
            // The experience value is used directly as the drawable level, so the flag image must
            // be a level-aware drawable such as a level-list.
            mIvCompleteFlag.getDrawable().setLevel(data.getMeta().getExperience());

            //标题
            mTitle.setText(feedUserWrapper.getUserName() + "，" + TimeUtils.getFeedTime(data.getCreatedAt()) + "完成了训练");

            //点赞
            mLikePresenter.setLikeState(data.isLike(), data.getLikeCount());

            //feed标题
            String text = data.getMeta().getText();
            String stickerName = data.getMeta().getStickerName();
            String imageUrl = data.getMeta().getImage();

            //三者都无任何数据
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(text) && TextUtils.isEmpty(stickerName)) {
                mContentText.setVisibility(View.GONE);
                mPunchImage.setVisibility(View.GONE);
            } else {
                //三者只存在一个或者两个没有数据
                if (TextUtils.isEmpty(imageUrl)) {
                    //没有图片
                    mContentText.setVisibility(View.VISIBLE);
                    mPunchImage.setVisibility(View.GONE);

                    showText(data.getMeta().getStickerId(), stickerName, text);

                } else {

                    //有图片
                    mContentText.setVisibility(View.VISIBLE);
                    mPunchImage.setVisibility(View.VISIBLE);
                    //装载图片
                    Glide.with(mPunchImage.getContext())
                            .load(data.getMeta().getImage())
                            .placeholder(R.drawable.placeholder_feed)
                            .centerCrop()
                            .into(mPunchImage);

                    showText(data.getMeta().getStickerId(), stickerName, text);
                }
            }

        }
    }

    /**
     * Only text reaches the view; stickerId and stickerName are accepted, but the builder never
     * uses them. Empty or null text becomes an empty string.
     */
    private void showText(long stickerId, String stickerName, String text) {

        mContentText.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(text)) {
            builder.append(text);
        }

        mContentText.setTextForHtmlContent(builder.toString());

    }


    @OnClick({R.id.like_btn, R.id.like_count})
    public void onClick() {
        if (mFeedTimeLineItemModel == null) {
            return;
        }
        if (!NetworkUtils.getInstance(itemView.getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
        } else {
            // The item is captured now, so the callbacks update the item that was tapped even if
            // the holder has since been rebound to another item.
            final FeedTimeLineItemModelWrapper tappedItem = mFeedTimeLineItemModel;
            mLikePresenter.doLikeOrDislike(tappedItem.getFeedId(),
                    tappedItem.isLike(), tappedItem.getLikeCount(),
                    new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // isLike still holds the state from before the toggle below, so the
                            // analytics event is sent only when an unliked feed becomes liked.
                            if (!tappedItem.isLike()) {
                                ZhuGeIO.Event.id("feed流 - 对 feed 点赞")
                                        .put("feed 流所在页面", "课程详情页 (" + tappedItem.getMeta().getLessonName() + ")")
                                        .track();
                            }

                            // Flips the local like state after the request succeeds, so the next
                            // tap sends the opposite action.
                            tappedItem.like(!tappedItem.isLike());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    @OnClick(R.id.rootView)
    public void onRootViewClick() {
        if (mFeedTimeLineItemModel == null) {
            return;
        }
        FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel,
                "课程详情页 (" + mFeedTimeLineItemModel.getMeta().getLessonName() + ")", getAdapterPosition());
    }

    @Override
    public void showLike(boolean isLiked, int likeNum) {
        // A count of zero or less hides the number but keeps its layout space, because it uses
        // INVISIBLE rather than GONE.
        if (likeNum > 0) {
            mLikeCount.setVisibility(View.VISIBLE);
            mLikeCount.setText(String.valueOf(likeNum));
        } else {
            mLikeCount.setVisibility(View.INVISIBLE);
            mLikeCount.setText("0");
        }
        // Level 1 selects the liked look of the button drawable and level 0 the unliked look.
        mLikeBtn.getDrawable().setLevel(isLiked ? 1 : 0);
    }



}
