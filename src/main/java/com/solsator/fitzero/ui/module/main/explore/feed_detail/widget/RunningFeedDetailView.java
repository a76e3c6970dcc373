/*
 * Renders a running feed item in the feed detail screen. It shows the image through the heartbeat
 * holder, optional rich text, spacers, an experience level drawable, a distance and duration line,
 * an optional trace image and a punch count. bindData stores the feed user and the meta wrapper in
 * fields, and showSpaceView and the trace-image click handler read them later. For that reason
 * bindData must run before either of those. Tapping the trace image opens RunningRecordFragment
 * with the stored meta, and it marks the viewer as a visitor when the feed user is not the
 * logged-in user.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.wrapper.ImageLoader;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.FeedUser;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.ui.module.main.explore.timeline.holder.FeedDetailHeartbearImageBaseHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.module.main.training.running.fragment.RunningRecordFragment;
import com.solsator.fitzero.ui.widget.RichTextView;

import java.util.Locale;

public class RunningFeedDetailView extends FeedDetailBaseView implements FeedDetailView<FeedTimeLineItemModelWrapper> {

    @BindView(R.id.feed_detail_image)
    DoubleClickLikeImageView mHeartbeatView;
    @BindView(R.id.feed_detail_image_text)
    RichTextView mFeedDetailImageText;
    @BindView(R.id.image_detail_space_top)
    Space mImageDetailSpaceTop;
    @BindView(R.id.image_detail_space_between)
    Space mImageDetailSpaceBetween;
    @BindView(R.id.image_detail_space_bottom)
    Space mImageDetailSpaceBottom;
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
     * Created in every constructor and reused across binds.
     */
    private FeedDetailHeartbearImageBaseHolder mHeartbearImageBaseHolder;
    /**
     * Set on each bindData and read by showRunningData. It is null until the first bind.
     */
    private FeedUser mFeedUser;
    /**
     * Set on each bindData. showSpaceView and showRunningData both read it, so both depend on a
     * prior bind.
     */
    private MetaModelWrapper mMetaModel;


    public RunningFeedDetailView(Context context) {
        super(context);
        initHeartBeatHolder();
    }

    public RunningFeedDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeartBeatHolder();
    }

    public RunningFeedDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeartBeatHolder();
    }

    /**
     * Shared by all three constructors. It wraps the current mHeartbeatView reference.
     */
    private void initHeartBeatHolder() {
        mHeartbearImageBaseHolder = new FeedDetailHeartbearImageBaseHolder(mHeartbeatView);

    }

    @Override
    public View getFeedView(FrameLayout container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_running, container, false);
    }

    /**
     * The order matters here: mMetaModel is assigned before showSpaceView runs, because that
     * method reads it.
     */
    @Override
    public void bindData(FeedTimeLineItemModelWrapper data, String fromWhere) {
        super.bindData(data);
        mFeedUser = data.getFeedUser();
        mMetaModel = data.getMeta();
        mHeartbearImageBaseHolder.setFeedDetailOpenFrom(fromWhere);

        mTimelineShowLocationView.setLocationName(data.getAddress());

        mHeartbearImageBaseHolder.render(data);

        // An empty or null text leaves the rich text view's visibility as it was.
        if (!TextUtils.isEmpty(data.getMeta().getText())) {
            mFeedDetailImageText.setVisibility(VISIBLE);
            mFeedDetailImageText.setTextForHtmlContent(String.valueOf(data.getMeta().getText()));
        }

        showSpaceView();

        // 跑步数据
        final MetaModelWrapper metaModel = data.getMeta();

        // 跑步经验
        mIvRunningExperience.getDrawable().setLevel(metaModel.getExperience());

        // 跑步时间、距离等数据
        final String duration = TimeUtils.formatRunningDuration(Integer.parseInt(metaModel.getDuration()));
        // Two decimals in the default locale, so 5.236 becomes "5.24", or "5,24" in a locale that
        // uses a comma. The duration line above parses getDuration as an int, and a non-numeric
        // value throws NumberFormatException there.
        String distance = String.format(Locale.getDefault(), "%.2f", mMetaModel.getDistanceKilometre());
        // The feed_running_data string receives the distance first and the duration second.
        mTvRunningDataInfo.setText(getContext().getString(R.string.feed_running_data, distance, duration));

        // 跑步记录截图
        final String traceImage = metaModel.getTraceImage();
        // A null or empty trace image sets the view to GONE so it takes no layout space. Otherwise
        // the view is shown and the image is loaded into it.
        if (TextUtils.isEmpty(traceImage)) {
            mIvRunningTraceImg.setVisibility(View.GONE);
        } else {
            mIvRunningTraceImg.setVisibility(View.VISIBLE);
            ImageLoader.load(metaModel.getTraceImage(), mIvRunningTraceImg);
        }

        // The punch count text is built from getPunchDate through String.valueOf.
        mTvRunningPunchCount.setText(getResources().getString(R.string.format_timeline_card_punch_count, String.valueOf(mMetaModel.getPunchDate())));
    }

    /**
     * Rules: sticker and text both present show top and between; exactly one present shows top
     * only when meta has an image and sets it to GONE otherwise; neither leaves top and between
     * unchanged. For example, sticker "a", empty text and empty image give top GONE. The bottom
     * spacer is made visible in every case.
     */
    private void showSpaceView() {
        if (!TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getStickerName()) && !TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getText())) {
            mImageDetailSpaceTop.setVisibility(VISIBLE);
            mImageDetailSpaceBetween.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getStickerName()) || !TextUtils.isEmpty(mFeedTimeLineItemModelWrapper.getMeta().getText())) {
            if (TextUtils.isEmpty(mMetaModel.getImage())) {
                mImageDetailSpaceTop.setVisibility(GONE);
            } else {
                mImageDetailSpaceTop.setVisibility(VISIBLE);
            }
        }
        mImageDetailSpaceBottom.setVisibility(VISIBLE);
    }

    /**
     * The binding class wires this method through a debouncing click listener. It relies on the
     * fields set by bindData.
     */
    @OnClick(R.id.iv_running_trace_img)
    public void showRunningData(View v) {
        // isVisitor is true when the item's author uid does not belong to the logged-in user.
        final boolean isVisitor = !LoggedInUser.isLoggedInUser(mFeedUser.getUid());
        RunningRecordFragment.start(v.getContext(), new RunningResultData(mMetaModel), isVisitor);
    }
}
