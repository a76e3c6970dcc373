/*
 * Renders the header of a promotion detail list: a banner image, an expandable HTML description
 * with a participant count, and two tabs. The constructor sizes the banner from a dimension
 * resource and preselects a tab from the static tabType in PromotionDetailFragment2, and bindModel
 * fills the content. Each tab handler checks its radio button and posts a
 * PromotionListTabTypeEvent carrying 0 or 1. The loaded banner bitmap is also posted on the bus
 * for subscribers.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.PromotionDetailFragmentBitmapEvent;
import com.solsator.fitzero.bean.event.PromotionListTabTypeEvent;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.PromotionDetailModel;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.fragment.PromotionDetailFragment2;
import com.solsator.fitzero.ui.view.ExpandRichTextView;
import com.solsator.fitzero.util.BusUtils;

public class PromotionDetailHeaderHolder extends BaseViewHolder<PromotionDetailModel> {

  @Bind(R.id.promotionImageView)
  ImageView mPromotionImageView;
  @Bind(R.id.contentExpandRichTextView)
  ExpandRichTextView mContentExpandRichTextView;
  @Bind(R.id.choiceTabRadioButton)
  RadioButton mChoiceTabRadioButton;
  @Bind(R.id.choiceTabFrameLayout)
  FrameLayout mChoiceTabFrameLayout;
  @Bind(R.id.latestTabRadioButton)
  RadioButton mLatestTabRadioButton;
  @Bind(R.id.latestTabFrameLayout)
  FrameLayout mLatestTabFrameLayout;
  @Bind(R.id.tabRadioGroup)
  RadioGroup mTabRadioGroup;
  /**
   * Banner height in pixels, used with the screen width to request a resized image URL.
   */
  private int bannerHeight;

  public static PromotionDetailHeaderHolder create(Context context, ViewGroup root) {
    View contentView = LayoutInflater.from(context)
        .inflate(R.layout.item_promotion_detail_header_holder, root, false);
    return new PromotionDetailHeaderHolder(contentView);
  }

  public PromotionDetailHeaderHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    // getDimension returns pixels as a float; the cast drops the fraction, so 180.5 becomes 180.
    bannerHeight = (int) itemView.getResources()
        .getDimension(R.dimen.promotion_banner_background_height);
    // 0 selects the choice tab and any other value the latest tab, matching the 0 and 1 that the
    // two tab handlers post.
    if (PromotionDetailFragment2.tabType == 0) {
      mTabRadioGroup.check(mChoiceTabRadioButton.getId());
    } else {
      mTabRadioGroup.check(mLatestTabRadioButton.getId());
    }
  }

  @Override
  public void bindModel(final PromotionDetailModel promotionDetailModel) {
    // With a null model nothing is bound; with an empty image only the banner is skipped.
    if (promotionDetailModel != null) {
      if (!TextUtils.isEmpty(promotionDetailModel.getImage())) {
      Glide.with(itemView.getContext())
          .load(ImageLoader.getResizedImageUrl(promotionDetailModel.getImage(),
              ResourceUtils.getScreenWidth(), bannerHeight))
          .j().f().b(R.drawable.placeholder_banner)
          .d(R.drawable.placeholder_banner)
          .into(new BitmapImageViewTarget(mPromotionImageView) {
            // Overriding setResource lets the bitmap be set on the view and also handed to bus
            // subscribers each time a load completes.
            @Override
            protected void setResource(Bitmap resource) {
              mPromotionImageView.setImageBitmap(resource);
              BusUtils.mainThreadPost(PromotionDetailFragmentBitmapEvent
                  .createPromotionImageBitmapEvent(resource));
            }
          });
      }
      mContentExpandRichTextView.setTextForHtmlContent(promotionDetailModel.getDescription());
      // The count is inserted through %s, so a count of 25 yields 25 followed by the fixed suffix.
      mContentExpandRichTextView
          .setParticipateCountTextView(
              String.format("%s人参与", promotionDetailModel.getCount()));
    }
  }

  /**
   * Tapping either the choice radio button or its surrounding frame lands here; the check keeps
   * the radio group in step even when the frame, not the button, was tapped.
   */
  @OnClick({R.id.choiceTabRadioButton, R.id.choiceTabFrameLayout})
  public void showChoiceTab() {
    mTabRadioGroup.check(mChoiceTabRadioButton.getId());
    BusUtils.mainThreadPost(new PromotionListTabTypeEvent(0));
  }

  @OnClick({R.id.latestTabRadioButton, R.id.latestTabFrameLayout})
  public void showLatestTab() {
    mTabRadioGroup.check(mLatestTabRadioButton.getId());
    BusUtils.mainThreadPost(new PromotionListTabTypeEvent(1));
  }
}
