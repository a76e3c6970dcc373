/*
 * Shows a medal feed on the detail page. bindData hands the data to FeedDetailBaseView, then fills
 * the badge image, a description with the medal name and a rank line. Tapping the medal card,
 * wired through the binding class, records an event and opens the badge detail screen for the
 * feed's author, with a badge built from the feed. That tap does anything only when the view was
 * built with the FragmentManager constructor.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.BadgeModelConvertUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.BadgeDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;

public class MetalDetailView extends FeedDetailBaseView implements FeedDetailView<FeedTimeLineItemModelWrapper> {

    /**
     * Set only by the two-argument constructor; onMetalCardClick uses it solely as an on/off
     * check.
     */
    private FragmentManager mFragmentManager;

    @BindView(R.id.feed_detail_medal_image)
    ExImageView mFeedDetailMedalImage;

    @BindView(R.id.feed_medal_des)
    TextView mFeedMedalDes;

    @BindView(R.id.feed_medal_rank)
    TextView mFeedMedalRank;

    public MetalDetailView(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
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

    private void initBadge(FeedTimeLineItemModelWrapper data) {
        // ImageType.BADGE turns the raw image value into a badge image address before loading.
        mFeedDetailMedalImage.load(ImageType.BADGE.formatUrl(data.getMeta().getImage()));
        // Each localized format string receives one value: the medal name here and the rank on the
        // next line.
        mFeedMedalDes.setText(String.format(GlobalConfig.getString(getContext(), R.string.feed_detail_medal_des), data.getMeta().getName()));
        mFeedMedalRank.setText(String.format(GlobalConfig.getString(getContext(), R.string.feed_detail_medal_rank), data.getMeta().getRank()));
    }

    @Override
    public View getFeedView(FrameLayout parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_medal, parent, false);
    }

    @Override
    public void bindData(FeedTimeLineItemModelWrapper data, String fromWhere) {
        super.bindData(data);
        initBadge(data);
    }

    @OnClick(R.id.feed_detail_medal_card)
    public void onMetalCardClick() {
        // Views built with any other constructor leave the manager null, so their card taps do
        // nothing.
        if (mFragmentManager == null) {
            return;
        }

        ZhuGeIO.Event.id("勋章对话框展示").track();
        // Reads the inherited wrapper field, so it depends on bindData having run first.
        BadgeDetailActivity.launchAsSingleBadge(
                getContext(),
                mFeedTimeLineItemModelWrapper.getFeedUser().getUid(),
                BadgeModelConvertUtils.feedTimeLineItemModelToBadge(mFeedTimeLineItemModelWrapper)
        );
    }
}
