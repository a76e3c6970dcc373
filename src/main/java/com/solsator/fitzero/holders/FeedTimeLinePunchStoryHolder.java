/*
 * Shows one feed item that holds a punch record with an optional photo, sticker topic and text,
 * and handles taps on it. create inflates the row, and the constructor binds views and registers
 * the holder as a listener of the photo view and the rich text view. bindItem must run before any
 * tap, because it stores the item's meta, which jumpTopicList reads. Taps open the topic list or
 * the feed detail, or start sharing. share disables the share button until a matching
 * ShareCloseEvent arrives through an Otto subscription. A double tap likes the item by clicking
 * the like button in code.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.rebirth.model.response.FeedZhuGeIoInfo;
import com.solsator.fitzero.rebirth.share.ShareCardBuilder;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.fragment.StickerFragment;
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.view.HeartbeatImageView;
import com.solsator.fitzero.ui.view.PunchRichTextView;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.util.ImageUriUtils;
import com.squareup.otto.Subscribe;

public class FeedTimeLinePunchStoryHolder extends FeedTimeLineBaseHolder implements HeartbeatImageView.OnImageClickListener, HeartbeatImageView.OnDownloadImageFinishListener, PunchRichTextView.ClickAnalytics {

    public static FeedTimeLinePunchStoryHolder create(Context context, ViewGroup parent) {
        // attachToRoot is false, so the adapter adds the row to parent; parent still supplies the
        // layout params.
        return new FeedTimeLinePunchStoryHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_punch_image, parent, false));
    }

    @Bind(R.id.punchStoryPicImageView)
    HeartbeatImageView mPunchStoryPicImageView;
    @Bind(R.id.stickerNameTextView)
    TextView mStickerNameTextView;
    @Bind(R.id.punchStoryContentRichTextView)
    RichTextView mPunchStoryContentRichTextView;
    @Bind(R.id.feedTimeLinePunchTextView)
    FeedTimeLinePunchTextView mFeedTimeLinePunchTextView;
    @Bind(R.id.space)
    Space mSpace;
    @Bind(R.id.stickerNameLinearLayout)
    LinearLayout mStickerNameLinearLayout;
    @Bind(R.id.punchStoryContentLinearLayout)
    LinearLayout mPunchStoryContentLinearLayout;

    /**
     * Edge length in pixels, read once per holder; it is used both to build the square image URL
     * and as the load size.
     */
    private int squareImageSize;
    /**
     * Meta of the last bound item; it is null until bindItem runs, so jumpTopicList before binding
     * would throw.
     */
    private MetaModel meta;

    public FeedTimeLinePunchStoryHolder(View itemView) {
        super(itemView);
        // Binding must come before the listener setup below, which dereferences the bound views.
        ButterKnife.bind(this, itemView);
        squareImageSize = ResourceUtils.getSquareImageSize();
        mPunchStoryPicImageView.setClickListener(this);
        mPunchStoryPicImageView.setOnDownloadImageFinish(this);
        // The rich text view gets this holder as its click listener, which also carries the
        // ClickAnalytics implementation below.
        mPunchStoryContentRichTextView.setOnRichTextClickListener(this);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel model) {
        // Base binding runs first; the rest of this method reads only the item's meta.
        super.bindItem(model);
        meta = model.getMeta();

        // Both branches set visibility because rows are recycled: a row last bound to an item with
        // a sticker must hide the topic strip for an item without one. For sticker name run, the
        // label reads #run#. The getVisibility checks skip calls that would change nothing.
        String stickerName = meta.getSticker_name();
        if (!TextUtils.isEmpty(stickerName)) {
            mStickerNameTextView.setText(String.format("#%s#", stickerName));
            if (mStickerNameLinearLayout.getVisibility() != View.VISIBLE) {
                mStickerNameLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mStickerNameLinearLayout.getVisibility() != View.GONE) {
                mStickerNameLinearLayout.setVisibility(View.GONE);
            }
        }

        // The content block follows the same rule: it is visible only for non-empty text, and it
        // is hidden again when a recycled row gets an item without text.
        String text = meta.getText();
        if (!TextUtils.isEmpty(text)) {
            mPunchStoryContentRichTextView.setText(text);
            if (mPunchStoryContentLinearLayout.getVisibility() != View.VISIBLE) {
                mPunchStoryContentLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mPunchStoryContentLinearLayout.getVisibility() != View.GONE) {
                mPunchStoryContentLinearLayout.setVisibility(View.GONE);
            }
        }

        // 如果只有图片的话，就给图片留出一些空间
        if (TextUtils.isEmpty(text)) {
            // The space is the inverse of the content block. Empty text gives content GONE and
            // space VISIBLE; text hi gives content VISIBLE and space GONE.
            if (mSpace.getVisibility() != View.VISIBLE) {
                mSpace.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSpace.getVisibility() != View.GONE) {
                mSpace.setVisibility(View.GONE);
            }
        }

        // Hands the model and this holder to the punch summary view.
        mFeedTimeLinePunchTextView.bindPunchInfo(model, this);

        String imageUrl = meta.getImage();
        // No load starts when the URL is null or empty. loadSquareImageUrl gets the same
        // squareImageSize that loadImage receives, so the requested image matches the displayed
        // size.
        if (!TextUtils.isEmpty(imageUrl)) {
            // 加载方形打卡图片
            mPunchStoryPicImageView.loadImage(ImageUriUtils.loadSquareImageUrl(imageUrl, squareImageSize), squareImageSize);
        }
    }

    @OnClick(R.id.stickerNameTextView)
    public void jumpTopicList() {
        // Only tag clicks shown under FeedTimeLineFragment count toward square_feed_tag_click;
        // navigation happens wherever the row is shown.
        if ("FeedTimeLineFragment".equals(getShowWhere())) {// 只有在广场才统计
            Analytics.getInstance().onEvent(itemView.getContext(), "square_feed_tag_click");
        }
        StickerFragment.start(itemView.getContext(), meta.getStickerId());
    }

    @OnClick({R.id.punchStoryContentRichTextView, R.id.rootViewLinearLayout})
    public void jumpFeedDetail() {
        // Opens the detail page for the bound feed, using feedItem and the source label held by
        // the base class.
        FeedDetailFragment.start(itemView.getContext(), feedItem.getFeedUid(), getSourceLabel());
    }

    @OnClick(R.id.shareLinearLayout)
    public void share() {
        // The button stays disabled until onShareClose sees a ShareCloseEvent whose shareType
        // equals getSourcePageCode(), or until the bitmap lookup below fails. This keeps a second
        // tap from starting another share while one is open.
        mShareLinearLayout.setEnabled(false);

        trackLike("feed流 - 分享 feed - 按钮点击", false);

        // The share card needs the background bitmap. When it is null, the user gets a toast and
        // the button is enabled again at once, since no share will close later.
        Bitmap bitmap = getBackgroundBitmap();
        if (bitmap != null) {
            ShareCardBuilder builder = new ShareCardBuilder(feedItem);
            builder.share(itemView.getContext(), userResult, bitmap, getSourcePageCode(), getZhugeInfoAt(100));
        } else {
            ToastUtils.show("获取图片失败");
            mShareLinearLayout.setEnabled(true);
        }
    }

    @Subscribe
    public void onShareClose(ShareCloseEvent event) {
        // An event from a share started under a different page code leaves this button disabled.
        if (event.shareType == getSourcePageCode()) {
            mShareLinearLayout.setEnabled(true);
        }
    }

    @Override
    public String getAnalyticsTag() {
        // Rich text clicks report square_feed_trainning_click only under FeedTimeLineFragment;
        // everywhere else null is returned.
        if ("FeedTimeLineFragment".equals(getShowWhere())) {
            return "square_feed_trainning_click";
        }
        return null;
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // Otto calls this for each posted FeedTimeLineEvent while the holder is registered, and
        // the base class's onFeedEvent handles it.
        onFeedEvent(event);
    }

    /**
     * 单击逻辑
     */
    @Override
    public void onSingleTap() {
        // A single tap does the same as jumpFeedDetail.
        FeedDetailFragment.start(itemView.getContext(), feedItem.getFeedUid(), getSourceLabel());
    }

    /**
     * 双击逻辑
     */
    @Override
    public boolean onDoubleTap2() {
        // A like is attempted only when the like button is enabled and the item is not yet liked.
        // Otherwise false is returned, so the caller knows the double tap did nothing here.
        if (mLikeLinearLayout.isEnabled() && !feedItem.getMeta().isLike()) {
            suppressLikeLog = true;
            // The tag holds true only for the duration of the synchronous performClick. A listener
            // reading it during that click sees a double-tap like, while a later ordinary tap
            // reads null. suppressLikeLog is set just before.
            mLikeLinearLayout.setTag(R.id.tag_attach_data, true);
            mLikeLinearLayout.performClick();
            mLikeLinearLayout.setTag(R.id.tag_attach_data, null);

            // Tracks the like with feed attributes from getZhugeInfo plus a fixed like-method
            // value that marks it as a double tap.
            FeedZhuGeIoInfo info = getZhugeInfo();
            Analytics2.EventBuilder.create("feed流 - 对 feed 点赞")
                    .put("feed 来源", info.getFeedDetailFrom())
                    .put("精选", info.getIsSelected())
                    .put("文字", info.getHasText())
                    .put("图片", info.getHasImage())
                    .put("贴纸主题", info.getStickerName())
                    .put("打卡信息", info.getHasPunch())
                    .put("训练名称", info.getCategoryName())
                    .put("点赞方式", "双击点赞")
                    .track();

            // An extra event is logged only when the row is shown under PlazaNewsFragment.
            if ("PlazaNewsFragment".equals(getShowWhere())) {
                Analytics.getInstance().onEvent(itemView.getContext(), "square_new_thumbup_doubleclick");
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onImageDownloaded(Bitmap bitmap) {
        // A finished photo download is passed on to the base class's onAvatarLoaded.
        onAvatarLoaded(bitmap);
    }
}
