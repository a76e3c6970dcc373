/*
 * Shows an advertisement in the feed detail screen, reusing the base view's header row and adding
 * an image, rich text, location and a link to more detail. Construction inflates the ad layout
 * through createContentView from inside the base constructor, and ButterKnife then fills the
 * fields. Only after that does each constructor here build the heartbeat presenter around the
 * bound image view. bindDetail is the entry point for data: it runs the base bindData, which
 * stores query, and everything after it reads that stored query, including updateSpacing and the
 * detail click.
 */
package com.solsator.fitzero.ui.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.AnalyticsLogger;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.feed.presenter.HeartbeatPresenter;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;

public class AdDetailView extends FeedDetailBaseView implements FeedDetailBindable<FeedDetailQuery>,
        PunchRichTextView.PunchRichClickAnalytics {

    @Bind(R.id.feed_detail_image_text)
    RichTextView mFeedDetailImageText;

    @Bind(R.id.feed_detail_image)
    HeartbeatImageView mHeartbeatView;

    private HeartbeatPresenter heartbeatController;

    @Bind(R.id.image_detail_space_top)
    Space mImageDetailSpaceTop;
    @Bind(R.id.image_detail_space_between)
    Space mImageDetailSpaceBetween;
    @Bind(R.id.image_detail_space_bottom)
    Space mImageDetailSpaceBottom;

    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;



    /**
     * Every constructor calls initHeartbeat after super returns. mHeartbeatView has no field
     * initializer, so the value bound during the super constructor is still set when the presenter
     * is created.
     */
    public AdDetailView(Context context) {
        super(context);
        initHeartbeat();
    }

    public AdDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeartbeat();
    }

    public AdDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeartbeat();
    }

    // Views are already bound by the base constructor at this point.
    private void initHeartbeat() {
        heartbeatController = new HeartbeatPresenter(mHeartbeatView);
        heartbeatController.setAnimationEnabled(false);
    }

    /**
     * Picks spacers from the sticker name and the text. Both present shows top, between and
     * bottom; both empty shows only bottom; exactly one present shows top and bottom. For example,
     * text "Hi" with no sticker name lands in the last branch. It only switches spacers to VISIBLE
     * and never hides one, and it reads query, so it must run after bindData.
     */
    private void updateSpacing() {
        if (!TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && !TextUtils.isEmpty(query.getFeed().getMeta().getText())) {
            mImageDetailSpaceTop.setVisibility(View.VISIBLE);
            mImageDetailSpaceBetween.setVisibility(View.VISIBLE);
            mImageDetailSpaceBottom.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(query.getFeed().getMeta().getText())) {
            if (TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(query.getFeed().getMeta().getText())) {
                mImageDetailSpaceBottom.setVisibility(View.VISIBLE);
            }
        } else {
            mImageDetailSpaceTop.setVisibility(View.VISIBLE);
            mImageDetailSpaceBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getClickLocation() {
        return null;
    }

    @Override
    View createContentView(FrameLayout container) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_feed_detail_ad, container, false);

        return view;
    }

    @Override
    public void bindDetail(FeedDetailQuery query, String imageUrl) {
        super.bindData(query);
        mFeedDetailUserDesc.setVisibility(View.GONE);

        heartbeatController.setImageUrl(imageUrl);

        mTimelineShowLocationView.setLocationName(query.getFeed().getMeta().getAddress());

        heartbeatController.bindData(query);

        // The text view is only made visible here; when the text is empty, its visibility is left
        // unchanged.
        if (!TextUtils.isEmpty(query.getFeed().getMeta().getText())) {
            mFeedDetailImageText.setVisibility(VISIBLE);
            mFeedDetailImageText.setTextForHtmlContent(String.valueOf(query.getFeed().getMeta().getText()));
        }

        updateSpacing();
    }

    // Avatar clicks do nothing on ads.
    @Override
    @OnClick(R.id.feed_detail_avatar)
    public void feedAvatarClick() {
    }

    @OnClick(R.id.timeline_look_detail)
    public void onClickLookDetail() {
        // query stays null until bindDetail runs, so a tap before binding does nothing. Otherwise
        // it opens the meta link URL and then logs the tap with the feed.
        if (query != null) {
            FeedTimeLineItemModel feed = query.getFeed();
            JumpUtils.jump(getContext(), feed.getMeta().getLinkUrl());
            AnalyticsLogger.track("Feed - 查看详情 - 点击",
                    feed, 0, "Feed - 详情页").send();
        }
    }

}
