/*
 * Shows up to three related-content cards on a feed detail page and sets each card to open the
 * matching detail screen. The constructor inflates the layout into this frame. It then binds the
 * three card views and two count format strings, and puts the cards into an array in display
 * order. bindData fills cards 0..n-1 through initViews and hides the rest. initViews sets title,
 * image, type icon, duration and count, attaches a click listener that opens a video or blog
 * screen, and records a display event for that card.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class FeedRelatedRecommendItemView extends FrameLayout {

    @BindView(R.id.related_view_one)
    View mRelatedViewOne;
    @BindView(R.id.related_view_two)
    View mRelatedViewTwo;
    @BindView(R.id.related_view_three)
    View mRelatedViewThree;

    /**
     * Cards in display order; index i here is the same position passed to initViews and logged on
     * click.
     */
    private View[] mRelatedViews;
    @BindString(R.string.format_view_count)
    String mReadCountFormatStr;
    @BindString(R.string.format_video_play_count)
    String mPlayCountFormatStr;

    public FeedRelatedRecommendItemView(@NonNull Context context) {
        this(context, null);
    }

    public FeedRelatedRecommendItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRelatedRecommendItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.holder_feed_detail_related_recommend, this);
        ButterKnife.bind(this, view);
        // Built after ButterKnife.bind so the array holds the bound views rather than nulls.
        mRelatedViews = new View[]{mRelatedViewOne, mRelatedViewTwo, mRelatedViewThree};
    }

    /**
     * Null data throws on size(). Example: 5 items fill cards 0 to 2 and hide none; 1 item fills
     * card 0 and sets cards 1 and 2 to GONE; an empty list hides all three.
     */
    public void bindData(List<FeedTimeLineItemModelWrapper> data) {
        List<FeedTimeLineItemModelWrapper> recommendList;
        if (data.size() > 3) {
            recommendList = data.subList(0, 3);
        }else {
            recommendList = data;
        }
        // data.get(i) gives the same item as recommendList.get(i) because the sublist starts at 0.
        for (int i = 0; i < recommendList.size(); i++) {
            initViews(i, data.get(i));

        }
        // Hiding the unused cards matters when the view is bound again with fewer items than
        // before.
        for (int i = recommendList.size(); i < mRelatedViews.length; i++) {
            mRelatedViews[i].setVisibility(GONE);
        }
    }

    private void initViews(final int index, final FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        final String title = feedTimeLineItemModelWrapper.getMeta().getTitle();
        // Feed type 15 is treated as video; this flag picks the image source, the opened screen,
        // the type icon, the duration label and the count format.
        final boolean isVideo = 15 == feedTimeLineItemModelWrapper.getFeedType();
        final String image = isVideo ? feedTimeLineItemModelWrapper.getMeta().getImageList() : feedTimeLineItemModelWrapper.getMeta().getImage();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing enter and exit calls bracket the whole handler, so the exit call
                // stays last.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isVideo) {
                    VideoFeedDetailActivity.start(v.getContext(), feedTimeLineItemModelWrapper.getFeedId());
                } else {
                    BlogDetailWebViewActivity.start(v.getContext(), feedTimeLineItemModelWrapper.getFeedId());
                }
                // The click log takes its type from the meta flag, while display logging uses the
                // feed-type check above.
                addClickLog(feedTimeLineItemModelWrapper.getMeta().getTitle(), feedTimeLineItemModelWrapper.getMeta().isVideo(), index);
                NBSEventTraceEngine.onClickEventExit();
            }
        };

        View view = mRelatedViews[index];
        // Made visible explicitly because an earlier bind with fewer items may have hidden this
        // card.
        view.setVisibility(VISIBLE);
        view.setOnClickListener(listener);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(title);
        ExImageView imageView = (ExImageView) view.findViewById(R.id.image_view);
        imageView.load(image);
        View button = view.findViewById(R.id.iv_type);
        button.setVisibility(isVideo ? VISIBLE : GONE);
        TextView tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        initDurationText(tvDuration, feedTimeLineItemModelWrapper, isVideo);
        TextView tvNum = (TextView) view.findViewById(R.id.tv_read_num);
        // The chosen format string receives the view count already formatted by
        // StringUtils.getFormatNumber.
        tvNum.setText(String.format(isVideo ? mPlayCountFormatStr : mReadCountFormatStr, StringUtils.getFormatNumber(feedTimeLineItemModelWrapper.getViewCount())));

        // Runs on every bind, so binding the same data again logs another display event.
        addLog(feedTimeLineItemModelWrapper.getMeta().getTitle(), isVideo);
    }

    private void addLog(String title, boolean isVideo) {
        ZhuGeIO.Event.id("视频 - 详情页 - 内容推荐 - 展示")
                .put("标题", title)
                .put("类型", isVideo ? "视频" : "文章")
                .track();
    }

    /**
     * index is the zero-based card position.
     */
    private void addClickLog(String title, boolean isVideo, int index) {
        ZhuGeIO.Event.id("视频 - 详情页 - 内容推荐 - 点击")
                .put("标题", title)
                .put("类型", isVideo ? "视频" : "文章")
                .put("位置", index)
                .track();
    }

    /**
     * Hiding the label for non-video items keeps a reused card from showing an earlier video's
     * duration.
     */
    private void initDurationText(TextView tvDuration, FeedTimeLineItemModelWrapper videoRelatedRecommendModel, boolean isVideo) {
        if (isVideo) {
            tvDuration.setVisibility(VISIBLE);
            tvDuration.setText(videoRelatedRecommendModel.getMeta().getDuration());
        } else {
            tvDuration.setVisibility(GONE);
        }
    }
}
