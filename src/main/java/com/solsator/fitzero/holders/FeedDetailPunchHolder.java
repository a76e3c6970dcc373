/*
 * Shows one punch-type feed entry in a feed detail list: the author's avatar, name and time, a
 * featured mark, the punch text, and optionally an image block with a sticker label and rich text.
 * create inflates the layout and sets showPunchImage, and the constructor binds the views.
 * bindQuery, reached from bindData or bindQueryWithSource, stores the query and its meta and then
 * fills every view. The stored query later serves the avatar and sticker clicks and the double-tap
 * like. A double-tap like tracks an analytics event using feedSource and posts a like event on the
 * main-thread bus.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.rebirth.model.response.FeedZhuGeIoInfo;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.StickerFragment;
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.view.PunchRichTextView;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.ui.widget.view.imageview.HeartbeatView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.TimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * One holder instance handles its own view clicks, the punch text callbacks and the image view's
 * heartbeat callbacks, so every handler reads the same stored query.
 */
public class FeedDetailPunchHolder extends BaseViewHolder implements View.OnClickListener, PunchRichTextView.PunchRichClickListener,
        HeartbeatView.HeartbeatListener {

    /**
     * This belongs to each holder. The create call that made the holder sets it.
     */
    private boolean showPunchImage = false;

    @Bind(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @Bind(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @Bind(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    @Bind(R.id.feed_detail_image)
    HeartbeatView feedDetailShowImage;
    @Bind(R.id.feed_detail_image_sticker)
    TextView mFeedDetailImageSticker;
    @Bind(R.id.feed_detail_image_text)
    RichTextView mFeedDetailImageText;
    @Bind(R.id.item_feed_detail_punch_image)
    LinearLayout mItemFeedDetailPunchImage;
    @Bind(R.id.image_detail_space_top)
    Space imageDetailSpaceTop;
    @Bind(R.id.image_detail_space_between)
    Space imageDetailSpaceBetween;
    @Bind(R.id.image_detail_space_bottom)
    Space imageDetailSpaceBottom;
    @Bind(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @Bind(R.id.feed_detail_is_selected)
    ImageView mFeedDetailIsSelected;

    /**
     * This field is null until the first bindQuery call, and onDoubleTapLike returns false while
     * it is null. The avatar and sticker listeners are only attached inside bindQuery, so both are
     * attached only after this field is set.
     */
    private FeedDetailQuery detailQuery;
    /**
     * Assigned from the query's feed meta at the start of bindQuery. The spacer checks read the
     * text from here.
     */
    private MetaModel meta;

    /**
     * Only bindQueryWithSource sets this field. A direct bindQuery call keeps whatever value was
     * set before, null at first, and that value goes into the double-tap analytics.
     */
    private String feedSource;

    /**
     * Views must be bound before the image click listener is attached. Instances come only from
     * create, which then sets the flag.
     */
    private FeedDetailPunchHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The holder is handed to the image view once, here, and not on each bind. Any callbacks
        // the image view makes come to this one instance for as long as it is reused.
        feedDetailShowImage.setClickListener(this);
    }

    /**
     * showSelected decides, for the holder made here, whether bindQuery fills the image block.
     */
    public static FeedDetailPunchHolder create(Context context, ViewGroup parent, boolean showSelected) {
        // Passing parent with attach set to false lets the inflater use the parent's layout params
        // without adding the view. Adding it is left to the caller.
        FeedDetailPunchHolder holder = new FeedDetailPunchHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_punch, parent, false));
        holder.showPunchImage = showSelected;
        return holder;
    }

    @Override
    public void bindData(@NonNull Object data) {
        // A data object that is not a FeedDetailQuery throws ClassCastException here.
        bindQuery((FeedDetailQuery) data);
    }

    /**
     * feedSource has to be set before bindQuery, so the query and its source stay matched for the
     * analytics sent on a later double tap.
     */
    public void bindQueryWithSource(@NonNull FeedDetailQuery query, String feedSource) {
        this.feedSource = feedSource;
        bindQuery(query);
    }

    /**
     * Assumes that getFeed, getMeta and getUser are all non-null. Every header view and the
     * featured mark are set on each call, so a reused holder shows nothing from its previous row.
     * When showPunchImage is false, the image block's views are not touched at all.
     */
    public void bindQuery(@NonNull FeedDetailQuery query) {
        this.detailQuery = query;
        this.meta = query.getFeed().getMeta();
        mFeedDetailTime.setText(TimeUtils.getFeedTime(query.getFeed().getCreatedAt()));
        mFeedDetailUsername.setText(query.getUser().getUsername());

        // TextUtils.isEmpty treats both null and an empty string as no avatar, so either one takes
        // the placeholder path.
        if (!TextUtils.isEmpty(query.getUser().getAvatar())) {
            ImageLoader.loadImage(mFeedDetailAvatar, query.getUser().getAvatar());
        } else {
            // The placeholder drawable is drawn into a 100 by 100 bitmap and cut to a circle, then
            // set directly with no image request.
            Drawable drawable = itemView.getContext().getResources().getDrawable(R.drawable.placeholder_avatar_normal);
            Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(drawable, 100, 100);
            Bitmap circleBitmap = BitmapUtils.createCircleBitmapFromSource(bitmap);
            mFeedDetailAvatar.setImageBitmap(circleBitmap);
        }
        mFeedDetailAvatar.setMedalType(detailQuery.getUser().getMedalType());
        // The listener is set again on each bind. onClick tells this view apart from the sticker
        // by its id.
        mFeedDetailAvatar.setOnClickListener(this);
        // Passes this holder as the PunchRichClickListener for callbacks from the punch text.
        mFeedDetailPunchTextView.bindPunch(detailQuery.getFeed(), this);

        // Both branches set the visibility explicitly, so a reused holder does not keep the mark
        // from an earlier feed.
        if (query.getFeed().getMeta().isSelected()) {
            mFeedDetailIsSelected.setVisibility(View.VISIBLE);
        } else {
            mFeedDetailIsSelected.setVisibility(View.GONE);
        }

        if (showPunchImage) {
            mItemFeedDetailPunchImage.setVisibility(View.VISIBLE);
            // The screen width is used for both dimensions, so the request is square. For example,
            // a screen 1080 pixels wide asks for a 1080 by 1080 image.
            int screenWidth = ResourceUtils.getScreenWidth();
            // With no image URL, no request is built or sent.
            if (!TextUtils.isEmpty(query.getFeed().getMeta().getImage())) {
                ImageRequestBuilder builder = ImageLoader.buildRequest(
                        ImageLoader.resizeUrl(query.getFeed().getMeta().getImage(), screenWidth, screenWidth), screenWidth, screenWidth);
                // keep a copy of the decoded image
                builder.setPostprocessor(new BasePostprocessor() {
                    @Override
                    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                        // Only a separate copy is stored in postprocessedBitmap. Calling
                        // super.process leaves the displayed image as the default processing makes
                        // it.
                        postprocessedBitmap = Bitmap.createBitmap(sourceBitmap);
                        return super.process(sourceBitmap, bitmapFactory);
                    }
                });

                // The request targets the image view's inner Fresco view rather than the
                // HeartbeatView itself.
                ImageLoader.loadRequest(feedDetailShowImage.getFrescoView(), builder.build(), null);
            }

            if (!TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name())) {
                mFeedDetailImageSticker.setVisibility(View.VISIBLE);
                mFeedDetailImageSticker.setOnClickListener(this);
                // The sticker name is put into the localized format string. The click listener is
                // attached only when a sticker name is present.
                mFeedDetailImageSticker.setText(String.format(ResourceUtils.getString(R.string.feed_detail_image_sticker), query.getFeed().getMeta().getSticker_name()));
            } else {
                mFeedDetailImageSticker.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(query.getFeed().getMeta().getText())) {
                mFeedDetailImageText.setVisibility(View.VISIBLE);
                // The text is non-empty on this branch, so String.valueOf never produces the
                // string "null" here.
                mFeedDetailImageText.setTextForHtmlContent(String.valueOf(query.getFeed().getMeta().getText()));
            } else {
                mFeedDetailImageText.setVisibility(View.GONE);
            }


            // Spacer rules: sticker and text together show top, between and bottom. Either one
            // alone shows top and bottom. Neither shows bottom only.
            if (!TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && !TextUtils.isEmpty(meta.getText())) {
                imageDetailSpaceTop.setVisibility(View.VISIBLE);
                imageDetailSpaceBetween.setVisibility(View.VISIBLE);
                imageDetailSpaceBottom.setVisibility(View.VISIBLE);
            } else {
                // Top and between are hidden first, and then exactly one branch shows what it
                // needs. The three else-if conditions cover every case left, so bottom always ends
                // visible. For example, a sticker with no text shows top and bottom and keeps
                // between hidden.
                imageDetailSpaceTop.setVisibility(View.GONE);
                imageDetailSpaceBetween.setVisibility(View.GONE);
                if (TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && !TextUtils.isEmpty(meta.getText())) {
                    imageDetailSpaceTop.setVisibility(View.VISIBLE);
                    imageDetailSpaceBottom.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(meta.getText())) {
                    imageDetailSpaceTop.setVisibility(View.VISIBLE);
                    imageDetailSpaceBottom.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(meta.getText())) {
                    imageDetailSpaceBottom.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Holds the copy the postprocessor makes, and is replaced each time a new image is decoded.
     */
    private Bitmap postprocessedBitmap;

    @Override
    public void onClick(View v) {
        // The enter and exit calls surround the handling of this click for the monitoring agent's
        // event trace.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Only the avatar and the sticker get this listener, in bindQuery, so detailQuery is
            // already set when either case runs. Any other id falls through to default.
            case R.id.feed_detail_avatar:
                ProfileFragment2.launch(itemView.getContext(), detailQuery.getUser().getUid());
                break;
            case R.id.feed_detail_image_sticker:
                StickerFragment.launch(itemView.getContext(), detailQuery.getFeed().getMeta().getStickerId());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onLikeAnimationEnd() {

    }

    /**
     * Returns false before any bind or when the feed is already liked. Otherwise it sends one
     * analytics event, posts a like event carrying the feed uid, and returns true.
     */
    @Override
    public boolean onDoubleTapLike() {
        if (detailQuery == null || detailQuery.getFeed().getMeta().isLike()) {
            return false;
        }
        // The info object provides the values for the event properties that follow. The number is
        // passed through unchanged.
        FeedZhuGeIoInfo feedDetailInfo = Analytics2.buildFeedZhuGeIoInfo(detailQuery.getFeed(), feedSource, 101);
        // Each property value comes from the info object, except the last one, which is fixed for
        // the double-tap path.
        Analytics2.EventBuilder.event("feed详情页 - 对 feed 点赞")
                .property("feed 来源", feedDetailInfo.getFeedDetailFrom())
                .property("精选", feedDetailInfo.getIsSelected())
                .property("文字", feedDetailInfo.getHasText())
                .property("图片", feedDetailInfo.getHasImage())
                .property("贴纸主题", feedDetailInfo.getStickerName())
                .property("打卡信息", feedDetailInfo.getHasPunch())
                .property("训练名称", feedDetailInfo.getCategoryName())
                .property("点赞方式", "双击点赞")
                .track();
        // The like is handed to the bus on the main thread. This method does not change isLike
        // itself.
        BusUtils.mainThreadPost(FeedDetailLikeActionEvent.createLikeAction(detailQuery.getFeed().getFeedUid()));
        return true;
    }

    @Override
    public String getAnalyticsTag() {
        return null;
    }
}
