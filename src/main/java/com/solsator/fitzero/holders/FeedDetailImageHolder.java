/*
 * Shows an image feed in the feed detail list: author avatar and name, time, a selected marker,
 * the image, an optional sticker line and optional rich text. It also handles the like callback by
 * logging an analytics event and posting a bus event. create inflates the item, and the
 * constructor binds the views and registers the holder with the heartbeat image. bindData and
 * bindWithSource both pass a FeedDetailQuery to bindFeed, which stores it in feedDetailQuery.
 * updateSpaceVisibility, onClick and onLikeAction all read that stored query later, and
 * onLikeAction also reads sourceFrom.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.FeedDetailLikeActionEvent;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.rebirth.model.response.FeedZhuGeIoInfo;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.StickerFragment;
import com.solsator.fitzero.ui.view.PunchRichTextView;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.ui.widget.view.imageview.HeartbeatView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.TimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FeedDetailImageHolder extends BaseViewHolder implements View.OnClickListener, PunchRichTextView.PunchRichClickListener, HeartbeatView.HeartbeatListener {

    @Bind(R.id.feed_detail_avatar) AvatarView mFeedDetailAvatar;
    @Bind(R.id.feed_detail_username) TextView mFeedDetailUsername;
    @Bind(R.id.feed_detail_image) HeartbeatView mFeedDetailShowImage;
    @Bind(R.id.feed_detail_image_sticker) TextView mFeedDetailImageSticker;
    @Bind(R.id.feed_detail_image_text) RichTextView mFeedDetailImageText;
    @Bind(R.id.feed_detail_time) TextView mFeedDetailTime;
    @Bind(R.id.image_detail_space_top) Space mImageDetailSpaceTop;
    @Bind(R.id.image_detail_space_between) Space mImageDetailSpaceBetween;
    @Bind(R.id.image_detail_space_bottom) Space mImageDetailSpaceBottom;
    @Bind(R.id.feed_detail_is_selected) ImageView mFeedDetailIsSelected;

    /**
     * Query from the last bindFeed; null before the first bind. onLikeAction checks for null,
     * while onClick relies on its listeners being attached only inside bindFeed.
     */
    private FeedDetailQuery feedDetailQuery;

    /**
     * Source label for analytics, set only by bindWithSource. It stays null after bindData alone
     * and keeps its old value across later bindFeed calls.
     */
    private String sourceFrom;

    @Override
    public void bindData(Object data) {
        // Unchecked cast: data must be a FeedDetailQuery or this throws ClassCastException.
        // sourceFrom is left as it was.
        bindFeed((FeedDetailQuery) data);
    }

    public FeedDetailImageHolder(View itemView) {
        super(itemView);
        // Must come before setClickListener, since the view fields are null until the binder fills
        // them.
        ButterKnife.bind(this, itemView);
        mFeedDetailShowImage.setClickListener(this);
    }

    public void bindWithSource(@NonNull FeedDetailQuery queryBean, String from) {
        // Stored before binding so a like on this item reports the right source.
        sourceFrom = from;
        bindFeed(queryBean);
    }

    /**
     * queryBean, its user, feed and meta must be non-null. The sticker and text views are shown
     * or hidden here to match the current feed.
     */
    public void bindFeed(FeedDetailQuery queryBean) {
        feedDetailQuery = queryBean;
        // Used as both width and height below, so the feed image is requested square.
        int size = ResourceUtils.getImageSize();
        if (!TextUtils.isEmpty(queryBean.getUser().getAvatar())) {
            ImageLoader.load(mFeedDetailAvatar, feedDetailQuery.getUser().getAvatar());
        } else {
            // With no avatar URL, the placeholder drawable is drawn at 100 by 100 and cut to a
            // circle, then set directly with no network load.
            Bitmap bitmap = BitmapUtils.createCircleBitmapFromSource(BitmapUtils.getBitmapFromDrawable(itemView.getContext().getResources().getDrawable(R.drawable.placeholder_avatar_normal), 100, 100));
            mFeedDetailAvatar.setImageBitmap(bitmap);
        }
        mFeedDetailAvatar.setMedalType(feedDetailQuery.getUser().getMedalType());
        // Set on every bind; onClick sends this id to the user's profile.
        mFeedDetailAvatar.setOnClickListener(this);
        mFeedDetailUsername.setText(queryBean.getUser().getUsername());
        mFeedDetailTime.setText(TimeUtils.getFeedTime(queryBean.getFeed().getCreatedAt()));
        // The selected marker is shown or hidden on each bind so a recycled holder does not keep
        // the previous feed's state.
        if (queryBean.getFeed().getMeta().isSelected()) {
            mFeedDetailIsSelected.setVisibility(View.VISIBLE);
        } else {
            mFeedDetailIsSelected.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(queryBean.getFeed().getMeta().getImage())) {
            ImageRequestBuilder builder = ImageLoader.resize(ImageLoader.scaledUri(queryBean.getFeed().getMeta().getImage(), size, size), size, size);
            builder.setPostprocessor(new BasePostprocessor() {
                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    return super.process(sourceBitmap, bitmapFactory);
                }
            });
            ImageLoader.load(mFeedDetailShowImage.getFrescoView(), builder.build(), null);
        }

        // The sticker name fills the feed_detail_image_sticker format string. The click listener
        // is attached only while the line is visible, and onClick opens the sticker by the meta's
        // sticker id.
        if (!TextUtils.isEmpty(queryBean.getFeed().getMeta().getSticker_name())) {
            mFeedDetailImageSticker.setVisibility(View.VISIBLE);
            mFeedDetailImageSticker.setOnClickListener(this);
            mFeedDetailImageSticker.setText(String.format(ResourceUtils.getString(R.string.feed_detail_image_sticker), queryBean.getFeed().getMeta().getSticker_name()));
        } else {
            mFeedDetailImageSticker.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(queryBean.getFeed().getMeta().getText())) {
            mFeedDetailImageText.setVisibility(View.VISIBLE);
            mFeedDetailImageText.setTextForHtmlContent(String.valueOf(queryBean.getFeed().getMeta().getText()));
        } else {
            mFeedDetailImageText.setVisibility(View.GONE);
        }
        // Runs last and reads feedDetailQuery, not queryBean, so the assignment at the top of this
        // method must stay first.
        updateSpaceVisibility();
    }

    public static FeedDetailImageHolder create(Context context, ViewGroup root) {
        // attachToRoot is false: root only supplies layout parameters, and the caller adds the
        // view.
        return new FeedDetailImageHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_image_show, root, false));
    }

    /**
     * Sticker and text both present shows all three spaces. Only one present shows the top and
     * bottom spaces and hides the middle one. Neither present hides all three.
     */
    private void updateSpaceVisibility() {
        if (!TextUtils.isEmpty(feedDetailQuery.getFeed().getMeta().getSticker_name())
                && !TextUtils.isEmpty(feedDetailQuery.getFeed().getMeta().getText())) {
            mImageDetailSpaceTop.setVisibility(View.VISIBLE);
            mImageDetailSpaceBetween.setVisibility(View.VISIBLE);
            mImageDetailSpaceBottom.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(feedDetailQuery.getFeed().getMeta().getSticker_name())
                || !TextUtils.isEmpty(feedDetailQuery.getFeed().getMeta().getText())) {
            // For example, a sticker name with empty text fails the && on the text but passes the
            // ||, so only the middle space is hidden.
            mImageDetailSpaceTop.setVisibility(View.VISIBLE);
            mImageDetailSpaceBetween.setVisibility(View.GONE);
            mImageDetailSpaceBottom.setVisibility(View.VISIBLE);
        } else {
            mImageDetailSpaceTop.setVisibility(View.GONE);
            mImageDetailSpaceBetween.setVisibility(View.GONE);
            mImageDetailSpaceBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tracing engine's enter and exit calls bracket the switch; the exit call must stay
        // after the switch so every path reaches it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the avatar and sticker ids act here; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.feed_detail_avatar:
                ProfileFragment2.launch(itemView.getContext(), feedDetailQuery.getUser().getUid());
                break;
            case R.id.feed_detail_image_sticker:
                StickerFragment.launch(itemView.getContext(),feedDetailQuery.getFeed().getMeta().getStickerId());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getAnalyticsTag() {
        return null;
    }

    @Override
    public void onHeartbeatAnimationEnd() {

    }

    @Override
    public boolean onLikeAction() {
        // Acts only when a feed is bound and not yet liked: it logs one analytics event, posts a
        // like event and returns true. The like flag in meta is not changed here.
        if (feedDetailQuery != null && !feedDetailQuery.getFeed().getMeta().isLike()) {
            // sourceFrom may be null here when the holder was bound without bindWithSource; the
            // 101 argument is passed as given.
            FeedZhuGeIoInfo feedZhuGeIoInfo = Analytics2.buildFeedInfo(feedDetailQuery.getFeed(), sourceFrom, 101);

            // Each property comes from the built feed info, except the like method, which is fixed
            // to the double-tap value for every event sent from here.
            Analytics2.EventBuilder.start("feed详情页 - 对 feed 点赞")
                    .put("feed 来源", feedZhuGeIoInfo.getFeedDetailFrom())
                    .put("精选", feedZhuGeIoInfo.getIsSelected())
                    .put("文字", feedZhuGeIoInfo.getHasText())
                    .put("图片", feedZhuGeIoInfo.getHasImage())
                    .put("贴纸主题", feedZhuGeIoInfo.getStickerName())
                    .put("打卡信息", feedZhuGeIoInfo.getHasPunch())
                    .put("训练名称",feedZhuGeIoInfo.getCategoryName())
                    .put("点赞方式", "双击点赞")
                    .send();

            // Only the feed uid travels on the bus, posted to the main thread; the like itself is
            // left to whatever handles FeedDetailLikeActionEvent.
            BusUtils.mainThreadPost(FeedDetailLikeActionEvent.createLikeAction(feedDetailQuery.getFeed().getFeedUid()));
            return true;
        }

        // Nothing bound, or already liked: no event is logged or posted.
        return false;
    }


}
