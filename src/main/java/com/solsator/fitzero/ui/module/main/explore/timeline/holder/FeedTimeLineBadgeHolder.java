/*
 * Renders a "badge earned" entry in the feed timeline. onBind fills the title from the meta
 * model's name and the subtitle from its rank, and it loads or clears the badge icon. Tapping the
 * row opens the feed detail screen for the inherited mFeedTimeLineItemModel. Tapping the badge
 * area logs a tracking event and opens the badge detail for that item's feed user. Three Otto
 * handlers pass comment/like, share and recommendation events to base-class updaters.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.BadgeModelConvertUtils;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedShareEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.BadgeDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.squareup.otto.Subscribe;

public class FeedTimeLineBadgeHolder extends FeedTimeLineBaseHolder {

    @BindView(R.id.badgeContainerLinearLayout)
    LinearLayout mBadgeContainerLinearLayout;

    @BindView(R.id.badgeIconImageView)
    ExImageView mBadgeIconImageView;

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;

    @BindView(R.id.contentTextView)
    TextView mContentTextView;

    private int mBadgeImageSize;

    public FeedTimeLineBadgeHolder(View itemView) {
        super(itemView);
        // getDimension returns the size in pixels as a float, and the int cast truncates it, so a
        // value of 48.7 becomes 48.
        mBadgeImageSize = (int) itemView.getContext().getResources().getDimension(R.dimen.feed_time_line_badge_image_size);
    }

    public static FeedTimeLineBadgeHolder create(ViewGroup parent) {
        // The badge row layout is inflated through the base createView, so this factory is the
        // usual way to build the holder.
        return new FeedTimeLineBadgeHolder(createView(parent, R.layout.item_feed_time_line_badge));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        // The base binding runs first, and the badge-specific views are then filled from the same
        // wrapper.
        super.onBind(data);

        MetaModelWrapper metaModel = data.getMeta();
        mTitleTextView.setText(String.format("获得 %s", metaModel.getName()));
        // %s turns any value into text, so a null rank prints as the word "null" rather than
        // throwing.
        mContentTextView.setText(String.format("第 %s 位获得该勋章的用户", metaModel.getRank()));

        String badgeIconUrl = metaModel.getImage();
        // On a null or empty URL no load happens, and the icon of a reused holder is cleared.
        if (!TextUtils.isEmpty(badgeIconUrl)) {
            // The raw image path is passed through the BADGE image type's URL formatting before
            // the load.
            mBadgeIconImageView.load(ImageType.BADGE.formatUrl(badgeIconUrl));
        } else {
            mBadgeIconImageView.reset();
        }
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        // Opens the detail screen with the bound model, the open-from value supplied by the base
        // class and the row's current adapter position.
        FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel, getFeedDetailOpenFrom(), getAdapterPosition());
    }

    @OnClick(R.id.badgeContainerLinearLayout)
    public void showBadgeDialog() {
        // The tracking event is sent before the Badge is built and the detail screen opens.
        ZhuGeIO.Event.id("勋章对话框展示").track();
        Badge badge = BadgeModelConvertUtils.feedTimeLineItemModelToBadge(mFeedTimeLineItemModel);
        // The badge is opened for the feed user's uid taken from the bound item, not for the
        // viewer.
        BadgeDetailActivity.launchAsSingleBadge(itemView.getContext(), mFeedTimeLineItemModel.getFeedUser().getUid(), badge);
    }

    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        changeCommentCountAndLikeCount(feedTimeLineEvent);
    }

    @Subscribe
    public void onEvent(FeedShareEvent feedShareEvent) {
        updateShareCount(feedShareEvent);
    }

    @Subscribe
    public void onEvent(FeedRecommEvent feedRecommEvent) {
        updateRecommendState(feedRecommEvent);
    }
}
