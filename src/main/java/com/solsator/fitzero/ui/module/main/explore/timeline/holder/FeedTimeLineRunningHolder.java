/*
 * Shows one running-workout post as a timeline card. onBind runs the base binding and caches the
 * post's user and meta wrappers. It then fills in the location, the optional story text and
 * picture, the running figures (through bindRunningData) and the punch-count line. The click
 * handlers read the cached wrappers, so they depend on onBind having run first. A double tap on
 * the picture becomes a click on the inherited like button. The Otto subscribers pass timeline,
 * share and recommend events to updaters in the base holder.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.wrapper.ImageLoader;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedShareEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.FeedUserWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer.ViewAndSavePictureActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.module.main.training.running.fragment.RunningRecordFragment;
import com.solsator.fitzero.ui.widget.DoubleClickImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;

import java.util.Locale;

/**
 * 跑步数据显示 Holder
 */

public final class FeedTimeLineRunningHolder extends FeedTimeLineBaseHolder implements DoubleClickImageView.OnDoubleClickListener {

    @BindView(R.id.storyPicImageView)
    DoubleClickLikeImageView mStoryPicImageView;
    @BindView(R.id.storyContentRichTextView)
    RichTextView mStoryContentRichTextView;
    @BindView(R.id.story_content_top_margin)
    Space mStoryContentTopMargin;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    @BindView(R.id.iv_running_experience)
    ImageView mIvRunningExperience;
    @BindView(R.id.tv_running_data_info)
    TextView mTvRunningDataInfo;
    @BindView(R.id.iv_running_trace_img)
    ImageView mIvRunningTraceImg;
    @BindView(R.id.tv_running_punch_count)
    TextView mTvRunningPunchCount;

    /**
     * 缓存数据，方便点击事件跳转
     */
    private FeedUserWrapper mFeedUserWrapper;
    /**
     * Meta of the bound post; bindRunningData and showRunningData read it, so it is stale or null
     * until onBind assigns it.
     */
    private MetaModelWrapper mMetaModel;
    /**
     * Taken from itemView once at construction and used only to resolve the running-data string.
     */
    private Context mContext;

    /**
     * Private, so instances come only from create. The bound view fields are used right after
     * super(itemView), so they must already be bound when the base constructor returns.
     */
    private FeedTimeLineRunningHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        // Passing this to setOnRichTextClickListener compiles only because the base holder
        // implements that listener type; this class itself adds only the double-click listener.
        mStoryPicImageView.setOnDoubleClickListener(this);
        mStoryContentRichTextView.setOnRichTextClickListener(this);
    }

    /**
     * Inflates the running card layout through the inherited createView and wraps it in a new
     * holder.
     */
    public static FeedTimeLineRunningHolder create(ViewGroup parent) {
        return new FeedTimeLineRunningHolder(createView(parent, R.layout.item_feed_time_line_running));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        // The base binding runs first. Every field below is then set on each bind, because a
        // reused holder would otherwise keep the previous post's views.
        super.onBind(data);
        mFeedUserWrapper = data.getFeedUser();
        mMetaModel = data.getMeta();

        mTimelineShowLocationView.setLocationName(data.getAddress());

        String storyContent = mMetaModel.getText();
        // Null or empty text hides the rich text view.
        if (!TextUtils.isEmpty(storyContent)) {
            mStoryContentRichTextView.setVisibility(View.VISIBLE);
            mStoryContentRichTextView.setTextForHtmlContent(storyContent);
        } else {
            mStoryContentRichTextView.setVisibility(View.GONE);
        }

        // The picture and its top spacer are shown or hidden together, so a post without an image
        // has no gap above its text. loadImage receives the whole wrapper, not just the URL.
        if (TextUtils.isEmpty(data.getMeta().getImage())) {
            mStoryPicImageView.setVisibility(View.GONE);
            mStoryContentTopMargin.setVisibility(View.GONE);
        } else {
            mStoryPicImageView.setVisibility(View.VISIBLE);
            mStoryContentTopMargin.setVisibility(View.VISIBLE);
            mStoryPicImageView.loadImage(data);
        }

        bindRunningData();
        // The punch value is turned into a string and inserted into a formatted resource string.
        mTvRunningPunchCount.setText(itemView.getResources().getString(R.string
                .format_timeline_card_punch_count, String.valueOf(mMetaModel.getPunchDate())));

    }

    /**
     * Reads only mMetaModel, so it must run after onBind has assigned it.
     */
    private void bindRunningData() {
        // The experience value is used as the drawable's level, which selects how the icon is
        // drawn.
        Drawable source = mIvRunningExperience.getDrawable();
        source.setLevel(mMetaModel.getExperience());

        // The duration defaults to 0. A non-numeric or null duration string, for example "abc",
        // makes parseInt throw NumberFormatException; the exception is reported to the crash
        // platform and the card shows a zero duration instead of failing.
        int duration = 0;
        try {
            duration = Integer.parseInt(mMetaModel.getDuration());
        } catch (NumberFormatException e) {
            CrashPlatform.postCatchedException(e);
        }
        String runningDuration = TimeUtils.formatRunningDuration(duration);

        // Formats with two decimals in the device locale, so 5.0 km becomes "5.00", or "5,00" in
        // locales that use a decimal comma.
        String distance = String.format(Locale.getDefault(), "%.2f",
                mMetaModel.getDistanceKilometre());
        mTvRunningDataInfo.setText(mContext.getString(R.string.feed_running_data,
                distance, runningDuration));

        // An empty or null trace URL hides the trace image, which also removes it as a tap target
        // for showRunningData.
        if (TextUtils.isEmpty(mMetaModel.getTraceImage())) {
            mIvRunningTraceImg.setVisibility(View.GONE);
        } else {
            mIvRunningTraceImg.setVisibility(View.VISIBLE);
            ImageLoader.load(mMetaModel.getTraceImage(), mIvRunningTraceImg);
        }
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        // Opens the detail screen with the base-held model, where it was opened from, and this
        // row's adapter position.
        FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel, getFeedDetailOpenFrom(), getAdapterPosition());
    }

    @OnClick(R.id.iv_running_trace_img)
    public void showRunningData(View view) {
        // Sharing is enabled only when the post's uid is not the logged-in user. The result view
        // gets a new RunningResultData built from the cached meta.
        boolean shareEnable = !LoggedInUser.isLoggedInUser(mFeedUserWrapper.getUid());
        RunningRecordFragment.start(view.getContext(), new RunningResultData(mMetaModel), shareEnable);
    }

    /**
     * Otto delivers events by parameter type, so each of the three overloads receives only its own
     * event class, and only while this holder is registered on a bus.
     */
    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        changeCommentCountAndLikeCount(feedTimeLineEvent);
    }

    @Subscribe
    public void onEvent(FeedShareEvent event) {
        updateShareCount(event);
    }

    @Subscribe
    public void onEvent(FeedRecommEvent event) {
        updateRecommendState(event);
    }

    @Override
    public void onSingleClick() {
        // Opens the viewer only after the picture has loaded, so a tap while it is loading or
        // after it failed does nothing.
        if (mStoryPicImageView.isLoadSuccess()) {
            ViewAndSavePictureActivity.startSmooth(itemView.getContext(), mStoryPicImageView.getImageUrlWithParams(), mStoryPicImageView);
        }
    }

    @Override
    public boolean onInterceptDoubleClick() {
        // Returning true blocks the double-tap like. This happens when the like button is
        // disabled, when no item is bound, or when the post is already liked, so a double tap
        // never unlikes.
        return !mLikeLinearLayout.isEnabled() || mFeedTimeLineItemModel == null || mFeedTimeLineItemModel.isLike();
    }

    @Override
    public void onDoubleClick() {
        // The flag and tag are set before performClick, which runs the like handler synchronously,
        // so that handler can tell the click came from a double tap. The tag is cleared right
        // afterwards so later ordinary taps are not mistaken for double taps.
        mIsDoubleClickLike = true;
        mLikeLinearLayout.setTag(R.id.tag_attach_data, true);
        mLikeLinearLayout.performClick();
        mLikeLinearLayout.setTag(R.id.tag_attach_data, null);
        // Logs the like with the feed's source, featured, text, image, sticker, punch and training
        // attributes, marked as a double-tap like.
        FeedZhuGeIoInfo feedZhuGeIoInfo = getFeedZhuGeIoInfo();
        ZhuGeIO.Event.id("feed流 - 对 feed 点赞")
                .put("feed 来源", feedZhuGeIoInfo.getFeedDetailFrom())
                .put("精选", feedZhuGeIoInfo.getIsSelected())
                .put("文字", feedZhuGeIoInfo.getHasText())
                .put("图片", feedZhuGeIoInfo.getHasImage())
                .put("贴纸主题", feedZhuGeIoInfo.getStickerName())
                .put("打卡信息", feedZhuGeIoInfo.getHasPunch())
                .put("训练名称", feedZhuGeIoInfo.getCategoryName())
                .put("点赞方式", "双击点赞")
                .track();
    }
}
