/*
 * Shows the detail of a running feed entry: optional text, location, an experience badge, a
 * distance-and-duration line, and an optional route image that opens the full running record when
 * tapped. createContentView supplies the layout. bindData stores the query's user and meta, hands
 * the query and image URL to a HeartbeatPresenter, and fills each widget from the feed's
 * MetaModel. showRunningData reads the stored user and meta, so it needs bindData to have run
 * first. It turns them into a RunningResultData for RunningRecordFragment.
 */
package com.solsator.fitzero.ui.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.tools.ImageLoader;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.feed.presenter.HeartbeatPresenter;
import com.solsator.fitzero.ui.running.fragment.RunningRecordFragment;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;

public class RunningDetailView extends FeedDetailBaseView implements FeedDetailBindable<FeedDetailQuery>, PunchRichTextView.PunchRichClickAnalytics {

    /**
     * Kept from the last bindData call for the click handler: user decides the orientation flag
     * and meta fills the result data. Both are null until bindData runs.
     */
    private UserResult user;
    private MetaModel meta;

    /**
     * Built once in every constructor and reused by each bindData call.
     */
    private HeartbeatPresenter presenter;
    @Bind(R.id.feed_detail_image)
    HeartbeatImageView mHeartbeatView;
    @Bind(R.id.feed_detail_image_text)
    RichTextView mFeedDetailImageText;
    @Bind(R.id.image_detail_space_top)
    Space mImageDetailSpaceTop;
    @Bind(R.id.image_detail_space_between)
    Space mImageDetailSpaceBetween;
    @Bind(R.id.image_detail_space_bottom)
    Space mImageDetailSpaceBottom;
    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;
    @Bind(R.id.iv_running_experience)
    ImageView mIvRunningExperience;
    @Bind(R.id.tv_running_data_info)
    TextView mTvRunningDataInfo;
    @Bind(R.id.iv_running_trace_img)
    ImageView mIvRunningTraceImg;

    public RunningDetailView(Context context) {
        super(context);
        updateFollowButton();
    }

    public RunningDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateFollowButton();
    }

    public RunningDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateFollowButton();
    }

    private void updateFollowButton() {
        presenter = new HeartbeatPresenter(mHeartbeatView);
    }

    /**
     * Sets spacer visibility from sticker name and text. Both present shows top, between and
     * bottom; exactly one present shows top and bottom; neither shows only bottom. For example,
     * sticker "a" with empty text takes the second branch.
     */
    private void showDeleteConfirm() {
        // Show the spacers depending on whether sticker name and text are present
        if (!TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && !TextUtils.isEmpty(query.getFeed().getMeta().getText())) {
            mImageDetailSpaceTop.setVisibility(VISIBLE);
            mImageDetailSpaceBetween.setVisibility(VISIBLE);
            mImageDetailSpaceBottom.setVisibility(VISIBLE);
        } else if (!(TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(query.getFeed().getMeta().getText()))) {
            mImageDetailSpaceTop.setVisibility(VISIBLE);
            mImageDetailSpaceBottom.setVisibility(VISIBLE);
        } else if (TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(query.getFeed().getMeta().getText())) {
            mImageDetailSpaceBottom.setVisibility(VISIBLE);
        }
    }

    @Override
    public String getClickLocation() {
        // Returning null means no click location is reported for punch rich-text analytics.
        return null;
    }

    @Override
    View createContentView(FrameLayout container) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against
        // container. The returned view is attached by the caller.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_running, null);
    }

    @Override
    public void bindData(FeedDetailQuery data, String aliyunUrl) {
        super.bindData(data);
        user = data.getUser();
        meta = data.getFeed().getMeta();
        // The URL is given to the presenter before presenter.bindData receives the query.
        presenter.setAliyunUrl(aliyunUrl);
        mTimelineShowLocationView.setLocationName(data.getFeed().getMeta().getAddress());
        presenter.bindData(data);

        // The text view is only switched to visible here, and only for non-empty text. Null counts
        // as empty for TextUtils.isEmpty.
        if (!TextUtils.isEmpty(data.getFeed().getMeta().getText())) {
            mFeedDetailImageText.setVisibility(VISIBLE);
            mFeedDetailImageText.setTextForHtmlContent(String.valueOf(data.getFeed().getMeta().getText()));
        }
        showDeleteConfirm();

        MetaModel metaModel = data.getFeed().getMeta();

        // Sets the drawable's level to the experience value. A level-aware drawable, such as a
        // level list, uses this level to choose which image to draw.
        mIvRunningExperience.getDrawable().setLevel(metaModel.getExperience());

        // duration is a string parsed with Integer.parseInt, which throws NumberFormatException
        // unless it is a plain integer. buildResultData passes the same value on as seconds.
        String timeInfo = TimeUtils.formatRunningDuration(Integer.parseInt(metaModel.duration));
        // Rounds to two decimals in the default locale; for example, 5.126 km becomes "5.13".
        String kmInfo = String.format("%.2f", meta.getDistanceKilometre());
        // The distance text and the time text are placed into the feed_running_data resource in
        // that order.
        mTvRunningDataInfo.setText(getContext().getString(R.string.feed_running_data, kmInfo, timeInfo));
        // An empty or null trace URL hides the image, so there is nothing to tap. Otherwise the
        // image is shown and loaded from that URL.
        if (TextUtils.isEmpty(metaModel.getTraceImage())) {
            mIvRunningTraceImg.setVisibility(View.GONE);
        } else {
            mIvRunningTraceImg.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(metaModel.getTraceImage(), mIvRunningTraceImg);
        }
    }

    @OnClick(R.id.iv_running_trace_img)
    public void showRunningData(View view) {
        // portrait is true only when the feed's author is not the signed-in user.
        boolean portrait = !(AccountManager.isCurrentUser(user.uid));
        RunningRecordFragment.start2(view.getContext(), buildResultData(), 0, portrait);
    }

    /**
     * Copies the running figures from the stored meta into a new RunningResultData. The duration
     * string is parsed again, so "1800" becomes 1800 seconds. It depends on meta being set by
     * bindData.
     */
    private RunningResultData buildResultData() {
        RunningResultData data = new RunningResultData();
        data.createdAt = meta.createAt;
        data.setHideMap(meta.getHideMap());
        data.setDistanceKilometre(meta.getDistanceKilometre());
        data.setDurationSecond(Integer.parseInt(meta.duration));
        data.setPaceSecond(meta.getPaceSecond());
        data.setTraceUrl(meta.getTrace());
        data.setKilocalorie(meta.getCalorie());
        return data;
    }
}
