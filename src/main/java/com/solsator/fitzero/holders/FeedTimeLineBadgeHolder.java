/*
 * Shows one feed timeline entry about a badge. bindItem fills the title and content from the
 * item's meta and loads the badge image with Glide, giving each loaded bitmap both to the icon and
 * to setBackgroundBitmap. Taps on the root, the badge and the share area open feed detail, post a
 * badge event and start sharing. share reads a background bitmap and a circular avatar, zips them
 * into a BitmapPair and passes both to ShareCardBuilder. The share button stays disabled until a
 * matching ShareCloseEvent arrives or a bitmap is missing.
 */
package com.solsator.fitzero.holders;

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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.ShareCloseEvent;
import com.solsator.fitzero.bean.event.ShowBadgeEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.rebirth.share.ShareCardBuilder;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.hack.BadgeResultConvertUtils;
import com.squareup.otto.Subscribe;

/**
 * Feed 时间线 badge Holder.
 */
public class FeedTimeLineBadgeHolder extends FeedTimeLineBaseHolder {

    @Bind(R.id.badgeContainerLinearLayout) LinearLayout mBadgeContainerLinearLayout;
    @Bind(R.id.badgeIconImageView) ImageView mBadgeIconImageView;
    @Bind(R.id.titleTextView) TextView mTitleTextView;
    @Bind(R.id.contentTextView) TextView mContentTextView;

    /**
     * This is the badge image edge in pixels, read once in the constructor. It is used as both the
     * width and the height of the resized URL, so the request is square.
     */
    private int imageSize;

    public static FeedTimeLineBadgeHolder create(Context context, ViewGroup root) {
        // Passing root with false takes layout params from the parent without attaching the view,
        // leaving the attaching to the list.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_badge, root, false);
        return new FeedTimeLineBadgeHolder(itemView);
    }

    public FeedTimeLineBadgeHolder(View itemView) {
        super(itemView);

        // Views must be bound before bindItem or any click handler touches the annotated fields.
        ButterKnife.bind(this, itemView);
        // getDimension returns a float in pixels; the cast truncates it, so 72.6 becomes 72.
        imageSize = (int) itemView.getContext().getResources().getDimension(R.dimen.feed_time_line_badge_image_size);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel feedItem) {
        super.bindItem(feedItem);

        MetaModel metaModel = feedItem.getMeta();
        mTitleTextView.setText(String.format("获得 %s 勋章", metaModel.getName()));
        mContentTextView.setText(String.format("第 %s 位获得该勋章的用户", metaModel.getRank()));
        // The title is formatted from the meta name and the content from its rank before the image
        // is handled.
        String metaImage = metaModel.getImage();
        // With an empty image URL nothing is loaded, so this bind shows the placeholder icon and
        // clears the background bitmap.
        if (TextUtils.isEmpty(metaImage)) {
            mBadgeIconImageView.setImageResource(R.drawable.placeholder_image);
            setBackgroundBitmap(null);
        } else {
            // This loads a URL resized to imageSize by imageSize and center-crops it. The
            // placeholder shows while loading and also on error, so a failed load looks the same
            // as an empty URL.
            Glide.with(itemView.getContext())
                    .load(ImageLoader.getResizedImageUrl(metaImage, imageSize, imageSize))
                    .asBitmap().centerCrop()
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .into(new BitmapImageViewTarget(mBadgeIconImageView) {
                        // Overriding setResource hands the same decoded bitmap to both the icon
                        // and setBackgroundBitmap, so both come from one load.
                        @Override protected void setResource(Bitmap bitmap) {
                            mBadgeIconImageView.setImageBitmap(bitmap);
                            setBackgroundBitmap(bitmap);
                        }
                    });
        }
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        FeedDetailFragment.start(itemView.getContext(), feedItem.getFeedUid(), getSourceLabel());
    }

    @OnClick(R.id.badgeContainerLinearLayout)
    public void showBadgeDialog() {
        // Posting an event instead of opening a dialog here leaves the display to whatever
        // subscribes to ShowBadgeEvent.
        BusUtils.mainThreadPost(new ShowBadgeEvent(2, feedItem));
    }

    @OnClick(R.id.shareLinearLayout)
    public void share() {
        // Stays disabled until a ShareCloseEvent with this holder's page code arrives or loading
        // the bitmaps fails, so taps in between start no second share.
        mShareLinearLayout.setEnabled(false);

        trackLike("feed流 - 分享 feed - 按钮点击", false);

        // The page code and badge data are captured as finals at tap time, so the anonymous
        // callbacks can use them.
        final int shareType = getSourcePageCode();
        final BadgeResult badgeResult = BadgeResultConvertUtils.feedTimeLineItemModelToBadgeResult(feedItem);

        // A missing avatar emits an error instead of a value, which ends the zip and runs the
        // error callback.
        Observable<Bitmap> avatarObservable = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap avatarBitmap = getCircleAvatar();
                if (avatarBitmap != null) {
                    subscriber.onNext(avatarBitmap);
                } else {
                    subscriber.onError(null);
                }
            }
        });
        // zip emits one pair only after both sources emit; an error from either goes straight to
        // the error callback. Both sources read their bitmaps synchronously on subscription, and
        // scheduling is kept on the main thread.
        Observable
                .zip(Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        Bitmap backgroundBitmap = getBackgroundBitmap();
                        if (backgroundBitmap != null) {
                            subscriber.onNext(backgroundBitmap);
                        } else {
                            subscriber.onError(null);
                        }
                    }
                }), avatarObservable, new Func2<Bitmap, Bitmap, BitmapPair>() {
                    @Override
                    public BitmapPair call(Bitmap backgroundBitmap, Bitmap avatarBitmap) {
                        return new BitmapPair(backgroundBitmap, avatarBitmap);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BitmapPair>() {
                    @Override
                    public void call(BitmapPair bitmapPair) {
                        shareWithBitmaps(shareType, bitmapPair.first, bitmapPair.second, badgeResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("头像加载失败");
                        // Re-enabling here lets the user retry after a missing bitmap, since no
                        // ShareCloseEvent will follow.
                        mShareLinearLayout.setEnabled(true);
                    }
                });
    }

    @Subscribe
    public void onShareClosed(ShareCloseEvent event) {
        // Only a close for this holder's page code re-enables the button; a close carrying another
        // page's code leaves it disabled.
        if (event.shareType == getSourcePageCode()) {
            mShareLinearLayout.setEnabled(true);
        }
    }

    private void shareWithBitmaps(final int shareType, final Bitmap backgroundBitmap,
                                  final Bitmap avatarBitmap, final BadgeResult badgeResult) {
        Analytics.getInstance().onEvent(itemView.getContext(), "square_feed_status_share");
        // A new builder is made for every share and receives both bitmaps, the badge data and the
        // share type captured at tap time.
        new ShareCardBuilder(feedItem)
                .share(itemView.getContext(), userResult, backgroundBitmap, avatarBitmap, badgeResult, shareType, getZhugeInfoAt(100));
    }

    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // This forwards bus feed events to the base holder's shared handling.
        onFeedEvent(event);
    }

    /**
     * This pairs the two zipped bitmaps: first is the background and second is the avatar, the
     * order shareWithBitmaps expects.
     */
    private static class BitmapPair {
        public Bitmap first;
        public Bitmap second;

        public BitmapPair(Bitmap backgroundBitmap, Bitmap avatarBitmap) {
            first = backgroundBitmap;
            second = avatarBitmap;
        }
    }
}
