/*
 * Shows a medal feed entry: bindData loads the medal image and fills the description and rank
 * lines, and a tap on the card opens the badge screen through ShowBadgeFragment. That screen needs
 * a FragmentManager, which only the two-argument constructor supplies; views built with the other
 * constructors render normally but ignore card taps.
 */
package com.solsator.fitzero.ui.feed.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.resources.ResourceUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.data.bean.model.BadgeResult;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.training.fragment.ShowBadgeFragment;

public class MetalDetailView extends FeedDetailBaseView implements FeedDetailBindable<FeedDetailQuery> {
    @Bind(R.id.feed_detail_medal_image)
    ImageView mFeedDetailMedalImage;
    @Bind(R.id.feed_medal_des)
    TextView mFeedMedalDes;
    @Bind(R.id.feed_medal_rank)
    TextView mFeedMedalRank;
    /**
     * Null unless the two-argument constructor was used; onMetalCardClick checks it before use.
     */
    private FragmentManager fragmentManager;
    public MetalDetailView(Context context, FragmentManager fm) {
        super(context);
        this.fragmentManager = fm;
    }

    public MetalDetailView(Context context) {
        super(context);
    }

    public MetalDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetalDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requests the image at the badge dimension converted to pixels and truncated to int (72.75
     * becomes 72), passed as both width and height of the PNG url, then center-crops it. The same
     * placeholder drawable shows while loading and on error. The two text lines put the name and
     * rank into format strings from resources.
     */
    private void bindMedal(FeedDetailQuery query) {
        int size = (int) (mFeedDetailMedalImage.getResources()
                .getDimension(R.dimen.feed_time_line_badge_image_size));
        Glide.with(getContext())
                .load(FrescoUtils.getPngUrlUri(query.getFeed().getMeta().getImage(), size, size))
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .into(new BitmapImageViewTarget(mFeedDetailMedalImage) {
                    // Overrides the default target step to set the bitmap straight onto the medal
                    // view.
                    @Override
                    protected void setResource(Bitmap resource) {
                        mFeedDetailMedalImage.setImageBitmap(resource);
                    }
                });

        mFeedMedalDes.setText(String.format(ResourceUtils.getString(R.string.feed_detail_medal_des), query.getFeed().getMeta().getName()));
        mFeedMedalRank.setText(String.format(ResourceUtils.getString(R.string.feed_detail_medal_rank), query.getFeed().getMeta().getRank()));
    }

    /**
     * Copies the feed's meta into a BadgeResult for the badge screen, with granted_at taken from
     * the feed item's creation time, not from meta. Long.parseLong throws NumberFormatException
     * when the badge id is null or not a whole number, so such a feed makes the card tap throw.
     */
    private BadgeResult buildBadgeResult (FeedTimeLineItemModel data) {
        BadgeResult mBadgeResult = new BadgeResult();
        MetaModel sport = data.getMeta();
        mBadgeResult.id = Long.parseLong(sport.getBadgeId());
        mBadgeResult.ub_id = sport.getBadgeShareId();
        mBadgeResult.name = sport.getName();
        mBadgeResult.image = sport.getImage();
        mBadgeResult.rank = sport.getRank();
        mBadgeResult.badge_rank = sport.getBadgeRank();
        mBadgeResult.granted_at = data.getCreatedAt();
        mBadgeResult.description = sport.getDescription();
        return mBadgeResult;
    }

    @OnClick(R.id.feed_detail_medal_card)
    public void onMetalCardClick() {
        if (fragmentManager != null)
            ShowBadgeFragment.showBadge(fragmentManager, 2, buildBadgeResult(query.getFeed()));
    }

    @Override
    View createContentView(FrameLayout parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_medal, null);
    }

    @Override
    public void bindData(FeedDetailQuery data, String source) {
        super.bindData(data);
        bindMedal(data);
    }
}
