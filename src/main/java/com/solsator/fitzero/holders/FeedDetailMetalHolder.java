/*
 * Shows a medal feed in the feed detail list, with the author's avatar, name and time, a selected
 * marker, the medal image, and the medal's name and rank. A tap opens the author's profile or a
 * badge view. The constructor is private, so holders come only from create, which also stores the
 * FragmentManager that onClick later passes to ShowBadgeFragment. bindFeed keeps the query in
 * feedDetailQuery, starts image loads whose postprocessors fill avatarBitmap and medalBitmap, and
 * attaches the click listeners. On a card or medal image tap, buildBadgeResult converts the stored
 * feed's meta into a BadgeResult.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.models.bean.FeedDetailQuery;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.ShowBadgeFragment;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.TimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FeedDetailMetalHolder extends BaseViewHolder implements View.OnClickListener {

    @Bind(R.id.feed_detail_avatar) AvatarView mFeedDetailAvatar;
    @Bind(R.id.feed_detail_username) TextView mFeedDetailUsername;
    @Bind(R.id.feed_detail_medal_image) SimpleDraweeView mFeedDetailMedalImage;
    @Bind(R.id.feed_medal_des) TextView mFeedMedalDes;
    @Bind(R.id.feed_medal_rank) TextView mFeedMedalRank;
    @Bind(R.id.feed_detail_time) TextView mFeedDetailTime;
    @Bind(R.id.feed_detail_medal_card) RelativeLayout mFeedDetailMedalCard;
    @Bind(R.id.feed_detail_is_selected) ImageView mFeedDetailIsSelected;

    /**
     * Set by bindFeed and read by onClick; listeners are attached only in bindFeed, so a tap
     * always finds a bound query.
     */
    private FeedDetailQuery feedDetailQuery;
    /**
     * Per instance, so each holder uses the manager passed to the create call that made it.
     */
    private FragmentManager fragmentManager;
    /**
     * Circular avatar: set at once in the placeholder branch, or later from the postprocessor when
     * the network avatar decodes.
     */
    private Bitmap avatarBitmap;
    private Bitmap medalBitmap;

    @Override
    public void bindData(@NonNull Object data) {
        // Unchecked cast: data must be a FeedDetailQuery.
        bindFeed((FeedDetailQuery) data);
    }

    private FeedDetailMetalHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static FeedDetailMetalHolder create(Context context, ViewGroup root, FragmentManager manager) {
        FeedDetailMetalHolder holder = new FeedDetailMetalHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_medal, root, false));
        // Set right after construction; a null manager here would reach ShowBadgeFragment on a
        // card tap.
        holder.fragmentManager = manager;
        return holder;
    }

    public void bindFeed(@NonNull FeedDetailQuery queryBean) {
        feedDetailQuery = queryBean;
        int size = ResourceUtils.getImageSize();

        mFeedDetailUsername.setText(queryBean.getUser().getUsername());
        mFeedDetailTime.setText(TimeUtils.getFeedTime(feedDetailQuery.getFeed().getCreatedAt()));
        if (!TextUtils.isEmpty(queryBean.getUser().getAvatar())) {
            // The avatar and the medal both use squareUri, with the same size for width and
            // height.
            ImageRequestBuilder builder = ImageLoader.resize(ImageLoader.squareUri(queryBean.getUser().getAvatar(), size, size), size, size);
            builder.setPostprocessor(new BasePostprocessor() {
                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    // Only avatarBitmap gets the circle version; the view receives super.process's
                    // result from the uncut source.
                    avatarBitmap = BitmapUtils.createCircleBitmapFromSource(sourceBitmap);
                    return super.process(sourceBitmap, bitmapFactory);
                }
            });
            ImageLoader.load(mFeedDetailAvatar, builder.build(), null);
        } else {
            // No avatar URL: the placeholder drawable is drawn at 100 by 100, cut to a circle,
            // kept in avatarBitmap and shown directly.
            avatarBitmap = BitmapUtils.createCircleBitmapFromSource(BitmapUtils.getBitmapFromDrawable(itemView.getContext().getResources().getDrawable(R.drawable.placeholder_avatar_normal), 100, 100));
            mFeedDetailAvatar.setImageBitmap(avatarBitmap);
        }
        mFeedDetailAvatar.setMedalType(feedDetailQuery.getUser().getMedalType());
        if (queryBean.getFeed().getMeta().isSelected()) {
            mFeedDetailIsSelected.setVisibility(View.VISIBLE);
        } else {
            mFeedDetailIsSelected.setVisibility(View.GONE);
        }

        // Unlike the avatar, the medal request has no empty check, so medal feeds are expected to
        // carry a meta image.
        ImageRequestBuilder builder = ImageLoader.resize(ImageLoader.squareUri(queryBean.getFeed().getMeta().getImage(), size, size), size, size);
        builder.setPostprocessor(new BasePostprocessor() {
            @Override
            public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                medalBitmap = Bitmap.createBitmap(sourceBitmap);
                return super.process(sourceBitmap, bitmapFactory);
            }
        });
        ImageLoader.load(mFeedDetailMedalImage, builder.build(), null);
        // Name and rank are inserted into string resources with String.format, so each format must
        // take one matching argument.
        mFeedMedalDes.setText(String.format(ResourceUtils.getString(R.string.feed_detail_medal_des), queryBean.getFeed().getMeta().getName()));
        mFeedMedalRank.setText(String.format(ResourceUtils.getString(R.string.feed_detail_medal_rank), queryBean.getFeed().getMeta().getRank()));
        // Card and medal image share one onClick branch, so tapping either opens the same badge
        // view.
        mFeedDetailAvatar.setOnClickListener(this);
        mFeedDetailMedalCard.setOnClickListener(this);
        mFeedDetailMedalImage.setOnClickListener(this);
    }

    //创建勋章时的result 一些属性
    private BadgeResult buildBadgeResult(FeedTimeLineItemModel feed) {
        BadgeResult result = new BadgeResult();
        MetaModel meta = feed.getMeta();
        // Long.parseLong throws NumberFormatException if the badge id is null or not a number,
        // which would surface from the tap in onClick.
        result.id = Long.parseLong(meta.getBadgeId());
        result.ub_id = meta.getBadgeShareId();
        result.name = meta.getName();
        result.image = meta.getImage();
        result.rank = meta.getRank();
        result.badge_rank = meta.getBadgeRank();
        // The grant time is taken from the feed's creation time.
        result.granted_at = feed.getCreatedAt();
        result.description = meta.getDescription();
        return result;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the avatar, card and medal image ids are handled; other ids fall through with no action.
        switch (v.getId()) {
            case R.id.feed_detail_avatar:
                ProfileFragment2.launch(itemView.getContext(), feedDetailQuery.getUser().getUid());
                break;
            case R.id.feed_detail_medal_card:
            case R.id.feed_detail_medal_image:
                // A new BadgeResult is built on each tap from the currently bound feed; the 2 is
                // passed through as given.
                ShowBadgeFragment.showWithResult(fragmentManager, 2, buildBadgeResult(feedDetailQuery.getFeed()));
                break;
        }
        // The exit call stays after the switch so every path, including unmatched ids, closes the
        // trace.
        NBSEventTraceEngine.onClickEventExit();
    }
}
