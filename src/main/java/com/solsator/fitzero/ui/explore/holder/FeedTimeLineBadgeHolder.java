/*
 * Shows a timeline card for a badge a user earned. bind puts the badge name in the title and the
 * user's rank among earners in the content, then loads the badge icon and hands the loaded bitmap
 * to the base holder through setCardBitmap. A tap on the card opens the feed detail page, and a
 * tap on the badge area posts a ShowBadgeEvent on the main thread bus. Timeline bus events go to
 * the base handler. The views are bound in the constructor, before any bind call.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.ShowBadgeEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.squareup.otto.Subscribe;

public class FeedTimeLineBadgeHolder extends FeedTimeLineBaseHolder {

    /**
     * Icon edge in pixels, read once from a dimension resource and used as both the width and the
     * height of the requested image.
     */
    private int badgeImageSize;

    @Bind(R.id.badgeContainerLinearLayout) LinearLayout mBadgeContainerLinearLayout;
    @Bind(R.id.badgeIconImageView) ImageView mBadgeIconImageView;
    @Bind(R.id.titleTextView) TextView mTitleTextView;
    @Bind(R.id.contentTextView) TextView mContentTextView;

    public FeedTimeLineBadgeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // getDimension returns a float and the cast truncates it; for example 47.9 becomes 47.
        badgeImageSize = (int) itemView.getContext().getResources().getDimension(R.dimen.feed_time_line_badge_image_size);
    }

    public static FeedTimeLineBadgeHolder create(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_badge, parent, false);
        return new FeedTimeLineBadgeHolder(itemView);
    }

    @Override
    public void bind(FeedTimeLineItemModel feedTimeLineItemModel) {
        // super.bind runs first so that feedItem, which the click handlers read, holds this item.
        super.bind(feedTimeLineItemModel);
        // getMeta is used without a null check, so badge items are expected to carry meta.
        MetaModel metaModel = feedTimeLineItemModel.getMeta();

        mTitleTextView.setText(String.format("获得 %s", metaModel.getName()));
        mContentTextView.setText(String.format("第 %s 位获得该勋章的用户", metaModel.getRank()));

        String iconUrl = metaModel.getImage();
        // A null or empty image URL skips loading and shows the placeholder instead.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(itemView.getContext())
                    .load(FrescoUtils.getPngUrlUri(iconUrl, badgeImageSize, badgeImageSize))
                    .asBitmap()
                    .f()
                    .b(R.drawable.placeholder_image)
                    .placeholder(R.drawable.placeholder_image)
                    .into(new BitmapImageViewTarget(mBadgeIconImageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            mBadgeIconImageView.setImageBitmap(resource);
                            setCardBitmap(resource);
                        }
                    });
        } else {
            mBadgeIconImageView.setImageResource(R.drawable.placeholder_image);
            // Passes null so that an item without an icon gives the card no bitmap.
            setCardBitmap(null);
        }
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event){
        super.onTimelineEvent(event);
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        // Passes the feed uid, the page location and the holder's current adapter position to the
        // detail screen.
        FeedDetailActivity.start(itemView.getContext(), feedItem.getFeedUid(), getPageLocation(), getAdapterPosition());
    }

    @OnClick(R.id.badgeContainerLinearLayout)
    public void showBadgeDialog() {
        BusUtils.mainThreadPost(new ShowBadgeEvent(2, feedItem));
    }

}
