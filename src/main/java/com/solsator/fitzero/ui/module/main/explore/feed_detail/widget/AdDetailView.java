/*
 * Shows an ad entry on the feed detail screen. It reuses the shared detail layout and base
 * behaviour and inflates its own ad content. bindData hides the user description, renders the
 * image through a heartbeat holder, sets the location, HTML text, spacers and link label. Tapping
 * the look-detail label opens the ad's link URL and records a tracking event. Avatar taps are
 * swallowed.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedDetailHeartbearImageBaseHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class AdDetailView extends FeedDetailBaseView implements FeedDetailView<FeedTimeLineItemModelWrapper> {

    /**
     * Created once per view in each constructor, and later given the open-from value and the data
     * to render.
     */
    private FeedDetailHeartbearImageBaseHolder mHeartbearImageBaseHolder;
    @BindView(R.id.feed_detail_image) DoubleClickLikeImageView mHeartbeatView;
    @BindView(R.id.feed_detail_image_text) RichTextView mFeedDetailImageText;
    @BindView(R.id.image_detail_space_top) Space mImageDetailSpaceTop;
    @BindView(R.id.image_detail_space_between) Space mImageDetailSpaceBetween;
    @BindView(R.id.image_detail_space_bottom) Space mImageDetailSpaceBottom;
    @BindView(R.id.tslv_location) TimelineShowLocationView mTimelineShowLocationView;
    @BindView(R.id.timeline_look_detail) TextView mTimelineLookDetail;

    public AdDetailView(Context context) {
        super(context);
        initHeartBeatHolder();
    }

    public AdDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeartBeatHolder();
    }

    public AdDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeartBeatHolder();
    }

    private void initHeartBeatHolder() {
        // Each constructor runs this after the superclass constructor returns, so mHeartbeatView
        // must already be set by then, or the holder is built around null.
        mHeartbearImageBaseHolder = new FeedDetailHeartbearImageBaseHolder(mHeartbeatView);
        mHeartbearImageBaseHolder.setSingleClickEnable(false);
    }

    /**
     * Shows spacers based on sticker name and text. With both present, top, between and bottom are
     * shown. With both empty, only bottom is shown. With exactly one present, top and bottom are
     * shown. It reads the inherited wrapper field rather than a parameter, and only ever sets
     * views VISIBLE.
     */
    private void showSpaceView() {
        if (!TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getStickerName()) && !TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getText())) {
            mImageDetailSpaceTop.setVisibility(VISIBLE);
            mImageDetailSpaceBetween.setVisibility(VISIBLE);
            mImageDetailSpaceBottom.setVisibility(VISIBLE);
        } else if (TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getStickerName()) && TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getText())) {
            if (TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getStickerName()) && TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getText())) {
                mImageDetailSpaceBottom.setVisibility(VISIBLE);
            }
        } else {
            mImageDetailSpaceTop.setVisibility(VISIBLE);
            mImageDetailSpaceBottom.setVisibility(VISIBLE);
        }
    }

    @Override
    public View getFeedView(FrameLayout mFlFeedContent) {
        // The content frame is used only to resolve layout params. The view comes back unattached,
        // with attachToRoot false.
        View feedContentView = LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_ad, mFlFeedContent, false);
        return feedContentView;
    }

    @Override
    public void bindData(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper, String fromWhere) {
        // The base bind runs first, and the remaining steps rely on the fields it sets up.
        super.bindData(feedTimeLineItemModelWrapper);
        // Ads never show the user description line.
        mFeedDetailUserDesc.setVisibility(View.GONE);
        // The open-from value is handed to the holder before render is called with the data.
        mHeartbearImageBaseHolder.setFeedDetailOpenFrom(fromWhere);
        mTimelineShowLocationView.setLocationName(feedTimeLineItemModelWrapper.getAddress());
        mHeartbearImageBaseHolder.render(feedTimeLineItemModelWrapper);

        if (!TextUtils.isEmpty(feedTimeLineItemModelWrapper.getMeta().getText())) {
            mFeedDetailImageText.setVisibility(VISIBLE);
            // The text reaches here only when non-empty, and is rendered as HTML content.
            mFeedDetailImageText.setTextForHtmlContent(String.valueOf(feedTimeLineItemModelWrapper.getMeta().getText()));
        }

        showSpaceView();

        // If the link text is empty, the label keeps whatever text it already has.
        if (!TextUtils.isEmpty(feedTimeLineItemModelWrapper.getMeta().getLinkText())) {
            mTimelineLookDetail.setText(feedTimeLineItemModelWrapper.getMeta().getLinkText());
        }
    }

    /**
     * Overridden as empty so that avatar taps, which are still bound as clicks, do nothing for
     * ads.
     */
    @OnClick(R.id.feed_detail_avatar)
    @Override
    public void feedAvatarClick() {

    }

    @OnClick(R.id.timeline_look_detail)
    public void onClickLookDetail() {
        // Guards taps that arrive before any data has been bound.
        if (mFeedTimeLineItemModelWrapper != null) {
            JumpUtils.jump(getContext(), mFeedTimeLineItemModelWrapper.getMeta().getLinkUrl());
            // Records the click event with position 0 for this feed item.
            FeedZhuGeIO.createByFeed("Feed - 查看详情 - 点击", mFeedTimeLineItemModelWrapper, 0, "Feed - 详情页").track();
        }
    }

}
