/*
 * Renders one training check-in feed entry and lets the user like it or open it. bindFeed stores
 * the item in feedItem, fills the avatar and title line, and refreshes the like row. It then hides
 * the content block, shows text only, or shows an image plus text. A tap on the like area sends a
 * like or cancel-like request for the stored item. The Void callback turns the prior like state
 * into a FeedTimeLineEvent for handleLikeEvent, which updates the model and redraws the like row.
 * The click handlers and refreshLikeState read feedItem, so bindFeed must first have run with a
 * non-null item.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.ui.view.UserAvatarImageView;
import com.solsator.fitzero.util.LinkInAppUtils;
import com.solsator.fitzero.util.RetrofitHttpExceptionUtils;
import com.solsator.fitzero.util.TimeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class TrainingPunchFeedHolder extends BaseViewHolder {


    @Bind(R.id.userIconAvatarView)
    UserAvatarImageView mUserIconAvatarView;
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
    @Bind(R.id.rootViewLinearLayout)
    LinearLayout mRootViewLinearLayout;

    /**
     * Only bindFeed sets this, and only with a non-null item.
     */
    protected FeedTimeLineItemModel feedItem;

    @Override
    public void bindData(Object data) {
        this.bindFeed((FeedTimeLineItemModel) data);
    }

    public TrainingPunchFeedHolder(View rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);
    }

    public static TrainingPunchFeedHolder create(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_training_punch, viewGroup, false);
        return new TrainingPunchFeedHolder(view);
    }

    /**
     * 设置显示 Feed 内容
     */
    public void bindFeed(FeedTimeLineItemModel feedItem) {

        // A null item leaves the views showing whatever was bound before.
        if (feedItem == null) {
            return;
        }

        this.feedItem = feedItem;

        mUserIconAvatarView.setUser(feedItem.getUserResult());
        // The title is the username, a full-width comma, the formatted creation time and a fixed
        // completion suffix.
        mTitle.setText(feedItem.getUserResult().username
                + "，" + TimeUtils.getFeedTime(feedItem.getCreatedAt())+ "完成了训练");

        refreshLikeState();

        String contentText = feedItem.getMeta().getText();
        String categoryName = feedItem.getMeta().getSticker_name();
        String imageUrl = feedItem.getMeta().getImage();

        // With nothing at all, the whole content block is hidden. With text or a sticker but no
        // image, only the text shows. With an image, the image shows along with the text. For
        // example, an empty image, text "hi" and an empty sticker give a visible block, no image
        // and the text "hi".
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(contentText) && TextUtils.isEmpty(categoryName)) {
            mContent.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(imageUrl)) {
            mContent.setVisibility(View.VISIBLE);
            mPunchImage.setVisibility(View.GONE);

            showContent(feedItem.getMeta().getStickerId(), categoryName, contentText);
        } else {

            mContent.setVisibility(View.VISIBLE);
            mPunchImage.setVisibility(View.VISIBLE);

            Glide.with(mPunchImage.getContext())
                    .load(feedItem.getMeta().getImage())
                    .d(R.drawable.placeholder_feed)
                    .d()
                    .into(mPunchImage);

            showContent(feedItem.getMeta().getStickerId(), categoryName, contentText);
        }

    }

    /**
     * Builds one HTML string: the sticker link first, only when a name is given, then the raw
     * text. When both are empty, the text view is still made visible and gets an empty string.
     */
    private void showContent(long id, String categoryName, String contentText) {
        mContentText.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(categoryName)) {
            builder.append(LinkInAppUtils.getStickerHtmlLink(id, categoryName));
        }
        if (!TextUtils.isEmpty(contentText)) {
            builder.append(contentText);
        }
        mContentText.setTextForHtmlContent(builder.toString());
    }


    @OnClick(R.id.like_view)
    public void onClick() {
        // The item is held in a final local so the callbacks use the item that was tapped, even if
        // the holder is later bound to another feed.
        final FeedTimeLineItemModel tappedItem = feedItem;
        (tappedItem.getMeta().isLike()
                ? FeedApi.CommentApi.cancelLike(tappedItem.getFeedUid())
                : FeedApi.CommentApi.like(tappedItem.getFeedUid()))
                .d(c.i.e.e())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        // While disabled, the like area ignores taps; the next Action0 enables it
                        // again.
                        mLikeView.setEnabled(false);
                    }
                })
                .c(new Action0() {
                    @Override
                    public void call() {
                        mLikeView.setEnabled(true);
                    }
                })
                .b(new Action1<Void>(){
                    @Override
                    public void call(Void o) {
                        FeedTimeLineEvent likeMessage;
                        // isLike still holds the state from before the request, because
                        // handleLikeEvent changes it only afterwards. So a liked item yields a
                        // delete event, and an unliked one yields an add event plus an analytics
                        // record.
                        if (tappedItem.getMeta().isLike()) { //已点赞，取消点赞
                            likeMessage = FeedTimeLineEvent.createLikeMessage(tappedItem.getFeedUid(), FeedTimeLineEvent.LikeType.delete);
                        } else {
                            likeMessage = FeedTimeLineEvent.createLikeMessage(tappedItem.getFeedUid(), FeedTimeLineEvent.LikeType.add);
                            Analytics2.EventBuilder.newEvent("feed流 - 对 feed 点赞")
                                    .put("feed 流所在页面", "课程详情页 (" + tappedItem.getMeta().getCategoryName() + ")")
                                    .track();
                        }
                        // The call reads the event's own fields, so this same path serves add,
                        // delete and count updates.
                        handleLikeEvent(likeMessage.feedUid, likeMessage.likeType, likeMessage.likeCount);
                    }
                }, new Action1<Throwable>(){

                    @Override
                    public void call(Throwable throwable) {
                        // A message from the server error wins. Otherwise a generic toast is
                        // chosen for the attempted action from the like state, which is still
                        // unchanged here.
                        String errorMessage = RetrofitHttpExceptionUtils.getErrorMessage(throwable);
                        if (TextUtils.isEmpty(errorMessage)) {
                            if (tappedItem.getMeta().isLike()) {
                                ToastUtils.show("取消点赞失败");
                            } else {
                                ToastUtils.show("点赞失败");
                            }
                        } else {
                            ToastUtils.show(errorMessage);
                        }
                    }
                });
    }

    private void handleLikeEvent(@NonNull String feedUid, FeedTimeLineEvent.LikeType likeType, int likeCount) {
        // An event for a different feed uid is ignored. This covers a holder that was bound to
        // another item while the request was pending.
        if (feedUid.equals(feedItem.getFeedUid())) {
            if (FeedTimeLineEvent.LikeType.add.equals(likeType)) {
                onLiked();
            } else if (FeedTimeLineEvent.LikeType.delete.equals(likeType)) {
                onUnliked();
            } else if (FeedTimeLineEvent.LikeType.updateLikeCount.equals(likeType)) {
                updateLikeCount(likeCount);
            }
        }
    }

    /**
     * 点赞
     */
    private void onLiked() {
        feedItem.getMeta().like(true);
        refreshLikeState();
    }

    /**
     * 取消点赞
     */
    private void onUnliked() {
        feedItem.getMeta().like(false);
        refreshLikeState();
    }

    /**
     * 更新点赞数量
     */
    private void updateLikeCount(int likeCount) {
        feedItem.getMeta().setLikeCount(likeCount);
        refreshLikeState();
    }

    private void refreshLikeState() {
        // The count shows only when it is positive, so zero hides the label instead of printing
        // "0".
        if (feedItem.getMeta().getLikeCount() > 0) {
            mLikeCount.setVisibility(View.VISIBLE);
            mLikeCount.setText(String.valueOf(feedItem.getMeta().getLikeCount()));
        } else {
            mLikeCount.setVisibility(View.GONE);
        }
        // The like icon's look is switched by drawable level, taken from the model's integer like
        // flag.
        mLikeBtn.getDrawable().setLevel(feedItem.getMeta().getIsLike());
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void onRootViewClick() {
        // The source label is built from the category name in the same form as the label in the
        // like analytics event.
        FeedDetailFragment.start(mRootViewLinearLayout.getContext(), feedItem.getFeedUid(), "课程详情页 (" + feedItem.getMeta().getCategoryName() + ")");
    }
}
