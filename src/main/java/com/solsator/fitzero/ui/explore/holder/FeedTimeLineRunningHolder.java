/*
 * Shows a running check-in card in a feed timeline: run distance and duration, an experience
 * badge, an optional route picture, optional text, a location and a photo that can be
 * double-tapped to like it. create inflates the layout, the constructor binds views and registers
 * the holder as listener for the photo and rich text, and bindItem stores the item's meta and user
 * before filling the views. The click handlers and bindRecommendCount read the stored meta and
 * userResult2, so they only work after bindItem has run. A single tap on the photo opens a picture
 * viewer, a double tap triggers a simulated like, and a tap on the route picture opens the running
 * record page.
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

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.support.Analytics;
import com.solsator.fitzero.common.support.ImageLoader;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedZhuGeIoInfo;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.explore.activity.ViewAndSavePictureActivity;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.running.fragment.RunningRecordFragment;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;
import com.squareup.otto.Subscribe;

/**
 * 时间轴跑步打卡 Feed。
 */
public final class FeedTimeLineRunningHolder extends FeedTimeLineBaseHolder
        implements HeartbeatImageView.ClickListener, HeartbeatImageView.OnDownloadImageFinishListener {

    @Bind(R.id.storyPicImageView)
    HeartbeatImageView mStoryPicImageView;
    @Bind(R.id.storyContentRichTextView)
    RichTextView mStoryContentRichTextView;
    @Bind(R.id.storyContentLinearLayout)
    LinearLayout mStoryContentLinearLayout;
    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;
    @Bind(R.id.iv_running_experience)
    ImageView mIvRunningExperience;
    @Bind(R.id.tv_running_data_info)
    TextView mTvRunningDataInfo;
    @Bind(R.id.iv_running_trace_img)
    ImageView mIvRunningTraceImg;

    /**
     * Taken from the item view once in the constructor and used for string resources.
     */
    private Context context;
    /**
     * Replaced by each bindItem call and read later by the click handlers, so they always act on
     * the most recently bound feed.
     */
    private MetaModel meta;
    private UserResult userResult2;

    public static FeedTimeLineRunningHolder create(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_running, parent, false);
        return new FeedTimeLineRunningHolder(rootView);
    }

    /**
     * Private, so instances come only from create, which inflates the matching layout.
     */
    private FeedTimeLineRunningHolder(View itemView) {
        super(itemView);
        // Views must be bound before the listeners below are set on them, or these fields would
        // still be null.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        mStoryPicImageView.setOnDownloadImageFinish(this);
        mStoryPicImageView.setClickListener(this);
        mStoryContentRichTextView.setOnRichTextClickListener(this);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel feedItem) {
        super.bindItem(feedItem);
        this.userResult2 = feedItem.getUserResult();
        this.meta = feedItem.getMeta();
        // Every view is rewritten on each bind because the holder is recycled and would otherwise
        // keep the previous feed's values.
        mTimelineShowLocationView.setLocationName(meta.getAddress());
        String text = meta.getText();
        // Null or empty text hides the whole content block; other text is rendered as HTML and the
        // block shown again, since a recycled holder may have hidden it. The visibility checks
        // skip calls that would change nothing.
        if (!TextUtils.isEmpty(text)) {
            mStoryContentRichTextView.setTextForHtmlContent(text);
            if (mStoryContentLinearLayout.getVisibility() != View.VISIBLE) {
                mStoryContentLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mStoryContentLinearLayout.getVisibility() != View.GONE) {
                mStoryContentLinearLayout.setVisibility(View.GONE);
            }
        }
        // 绑定图片
        mStoryPicImageView.setFeed(feedItem);
        // Despite its name, this fills the running statistics and the route picture.
        bindRecommendCount();
    }

    private void bindRecommendCount() {
        // The experience value becomes the drawable's level, so a level-aware drawable shows the
        // badge that matches it.
        mIvRunningExperience.getDrawable().setLevel(meta.getExperience());
        // meta.duration holds whole seconds as a decimal string, the same value bindUserInfo
        // passes as the duration in seconds; Integer.parseInt throws NumberFormatException on null
        // or non-numeric text.
        String duration = TimeUtils.formatRunningDuration(Integer.parseInt(meta.duration));
        // Rounds to two decimals in the default locale: 5.0 becomes "5.00" and 3.456 becomes
        // "3.46"; the locale can also change the decimal separator.
        String distance = String.format("%.2f", meta.getDistanceKilometre());
        // Both values are filled into the feed_running_data format string, distance first, then
        // duration.
        String description = context.getString(R.string.feed_running_data, distance, duration);
        mTvRunningDataInfo.setText(description);
        // Without a route picture URL the view is hidden; otherwise it is shown and loaded. Both
        // branches are needed because a recycled holder may carry the other state.
        if (TextUtils.isEmpty(meta.getTraceImage())) {
            mIvRunningTraceImg.setVisibility(View.GONE);
        } else {
            mIvRunningTraceImg.setVisibility(View.VISIBLE);
            ImageLoader.load(meta.getTraceImage(), mIvRunningTraceImg);
        }
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while adapter updates are
        // pending; the value is passed on unchanged.
        FeedDetailActivity.start(
                itemView.getContext(), feedItem.getFeedUid(), getPageLocation(), getAdapterPosition()
        );
    }

    @OnClick(R.id.iv_running_trace_img)
    public void showRunningData(View view) {
        // The flag is true when the feed's user uid is not the current account, and it is passed
        // as the last argument of RunningRecordFragment.start.
        boolean isMyFeed = !AccountManager.isCurrentUser(userResult2.uid);
        RunningRecordFragment.start(view.getContext(), bindUserInfo(), 0, isMyFeed);
    }

    /**
     * Builds the running record page's data from the bound meta alone: creation time, map-hiding
     * flag, distance, duration in seconds, pace, trace URL and calories. Like bindRecommendCount,
     * it parses duration and fails on non-numeric text.
     */
    private RunningResultData bindUserInfo() {
        RunningResultData runningResultData = new RunningResultData();
        runningResultData.createdAt = meta.createAt;
        runningResultData.setHideMap(meta.getHideMap());
        runningResultData.setDistanceKilometre(meta.getDistanceKilometre());
        runningResultData.setDurationSecond(Integer.parseInt(meta.duration));
        runningResultData.setPaceSecond(meta.getPaceSecond());
        runningResultData.setTraceUrl(meta.getTrace());
        runningResultData.setKilocalorie(meta.getCalorie());
        return runningResultData;
    }

    @Subscribe
    public void onTimeLineEvent(FeedTimeLineEvent event) {
        onTimelineEvent(event);
    }

    @Override
    public void onSingleTap() {
        // The viewer opens only when the photo has a real URL and has finished loading, so tapping
        // a blank or still-loading photo does nothing.
        String url = mStoryPicImageView.getRealImageUrl();
        if (!TextUtils.isEmpty(url) && mStoryPicImageView.isImageLoaded()) {
            // 跳转到浏览和保存图片页
            ViewAndSavePictureActivity.start(itemView.getContext(), url, mStoryPicImageView);
        }
    }

    @Override
    public boolean canPlayHeartbeat() {
        // Only an enabled like button on a feed not yet liked leads to a like, and only that path
        // returns true. suppressLikeTrack is set before the simulated click, and the tag exists
        // only during performClick, so the click handling can tell this click from a real one. The
        // like is then tracked here with the double-tap method.
        if (mLikeLinearLayout.isEnabled() && !feedItem.getMeta().isLike()) {
            suppressLikeTrack = true;
            mLikeLinearLayout.setTag(R.id.tag_attach_data, true);
            // 模拟用户点击事件
            mLikeLinearLayout.performClick();
            mLikeLinearLayout.setTag(R.id.tag_attach_data, null);
            FeedZhuGeIoInfo info = getZhuGeInfo();
            Analytics.EventBuilder.create("feed流 - 对 feed 点赞")
                    .put("feed 来源", info.getFeedDetailFrom())
                    .put("精选", info.getIsSelected())
                    .put("文字", info.getHasText())
                    .put("图片", info.getHasImage())
                    .put("贴纸主题", info.getStickerName())
                    .put("打卡信息", info.getHasPunch())
                    .put("训练名称", info.getCategoryName())
                    .put("点赞方式", "双击点赞")
                    .track();
            return true;
        }
        return false;
    }

    @Override
    public void onImageDownloaded(Bitmap bitmap) {
        // The downloaded photo bitmap is handed to setCardBitmap.
        setCardBitmap(bitmap);
    }
}
