/*
 * Displays an image story in the feed timeline and handles its taps. Each bind caches the item's
 * meta, shows or hides the sticker tag and text sections, and starts a square image load.
 * onImageDownloaded stores the bitmap through setBackgroundBitmap, and share reads it back with
 * getBackgroundBitmap. A single tap on the image opens the feed detail, and a double tap likes the
 * feed by clicking the like button programmatically.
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
import com.solsator.fitzero.ui.view.HeartbeatImageView;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.util.ImageUriUtils;
import com.squareup.otto.Subscribe;

public class FeedTimeLineImageHolder extends FeedTimeLineBaseHolder implements HeartbeatImageView.OnImageClickListener, HeartbeatImageView.OnDownloadImageFinishListener {

  public static FeedTimeLineImageHolder createHolder(Context context, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_story_image, parent, false);
    return new FeedTimeLineImageHolder(view);
  }

  @Bind(R.id.storyPicImageView)
  HeartbeatImageView mStoryPicImageView;
  @Bind(R.id.stickerNameTextView)
  TextView mStickerNameTextView;
  @Bind(R.id.storyContentRichTextView)
  RichTextView mStoryContentRichTextView;
  @Bind(R.id.bottomSpace)
  Space mBottomSpace;
  @Bind(R.id.stickerNameLinearLayout)
  LinearLayout mStickerNameLinearLayout;
  @Bind(R.id.storyContentLinearLayout)
  LinearLayout mStoryContentLinearLayout;

  /**
   * Meta of the most recently bound item; jumpTopicList reads its sticker id, so it is null until
   * bindItem has run.
   */
  private MetaModel meta;

  /**
   * Pixel size read once per holder and used both to build the square image URL and as the load
   * size.
   */
  private int imageSize;

  public FeedTimeLineImageHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    imageSize = ResourceUtils.getImageSize();
    // Registers this holder as the listener for image download completion and image taps, and for
    // clicks inside the rich text.
    mStoryPicImageView.setOnDownloadImageFinish(this);
    mStoryPicImageView.setClickListener(this);
    mStoryContentRichTextView.setOnRichTextClickListener(this);
  }

    @Override
  public void bindItem(FeedTimeLineItemModel item) {
    super.bindItem(item);
    meta = item.getMeta();
    // Holders are recycled, so both branches set visibility explicitly: a row without a sticker
    // name must hide a tag left visible by an earlier item. A name such as "run" is shown as
    // "#run#".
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
    String text = meta.getText();
    if (!TextUtils.isEmpty(text)) {
      mStoryContentRichTextView.setTextForHtmlContent(text);
      if (mStoryContentLinearLayout.getVisibility() != View.VISIBLE) {
        mStoryContentLinearLayout.setVisibility(View.VISIBLE);
      }
    } else {
      if (mStoryContentLinearLayout.getVisibility() != View.GONE) {
        mStoryContentLinearLayout.setVisibility(View.GONE);
      }
    }
    mBottomSpace.setVisibility(View.VISIBLE);
    String image = meta.getImage();
    // The image is requested through a square URL sized by imageSize; no load is started when the
    // meta has no image.
    if (!TextUtils.isEmpty(image)) {
      mStoryPicImageView.loadImage(ImageUriUtils.loadSquareImageUrl(image, imageSize), imageSize);
    }
  }

  @OnClick(R.id.stickerNameTextView)
  public void jumpTopicList() {
    Analytics.getInstance().onEvent(this.itemView.getContext(), "square_feed_tag_click");
    StickerFragment.start(itemView.getContext(), meta.getStickerId());
  }

  @OnClick(R.id.rootViewLinearLayout)
  public void jumpFeedDetail() {
    FeedDetailFragment.start(itemView.getContext(), feedItem.getFeedUid(), getSourceLabel());
  }

  @OnClick(R.id.shareLinearLayout)
  public void share() {
    // Disabling first blocks repeat share taps; the button is re-enabled right away when there is
    // no bitmap, or later by onShareClose.
    mShareLinearLayout.setEnabled(false);
    // The bitmap is the one stored by onImageDownloaded through setBackgroundBitmap; when
    // getBackgroundBitmap returns null, the else branch shows a toast and re-enables the button.
    Bitmap bitmap = getBackgroundBitmap();
    if (bitmap != null) {
      trackLike("feed流 - 分享 feed - 按钮点击", false);
      new ShareCardBuilder(feedItem).share(itemView.getContext(), userResult, bitmap, getSourcePageCode(), getZhugeInfoAt(100));
    } else {
      ToastUtils.show("获取图片失败");
      mShareLinearLayout.setEnabled(true);
    }
  }

  @Subscribe
  public void onShareClose(ShareCloseEvent event) {
    // Only close events whose shareType equals this holder's source page code re-enable the
    // button; others are ignored.
    if (event.shareType == getSourcePageCode()) {
      mShareLinearLayout.setEnabled(true);
    }
  }

  @Subscribe
  public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
    onFeedEvent(event);
  }

  @Override
  public void onSingleTap() {
    FeedDetailFragment.start(itemView.getContext(), feedItem.getFeedUid(), getSourceLabel());
  }

  @Override
  public boolean onDoubleTap2() {
    // Acts only when the like button is enabled and the feed is not yet liked, so a double tap
    // never unlikes; otherwise it returns false.
    if (mLikeLinearLayout.isEnabled() && !feedItem.getMeta().isLike()) {
      suppressLikeLog = true;
      // The tag marks this click as a double-tap like while it is performed
      mLikeLinearLayout.setTag(R.id.tag_attach_data, true);
      // performClick runs the like button's listener synchronously, so the tag set above is
      // visible to it and is removed right afterwards.
      mLikeLinearLayout.performClick();
      mLikeLinearLayout.setTag(R.id.tag_attach_data, null);
      FeedZhuGeIoInfo info = getZhugeInfo();
      Analytics2.EventBuilder.create("feed流 - 对 feed 点赞").put("feed 来源", info.getFeedDetailFrom())
          .put("精选", info.getIsSelected()).put("文字", info.getHasText()).put("图片", info.getHasImage())
          .put("贴纸主题", info.getStickerName()).put(
              "打卡信息", info.getHasPunch()).put("训练名称", info.getCategoryName()).put("点赞方式", "双击点赞").send();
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
    setBackgroundBitmap(bitmap);
  }

}
