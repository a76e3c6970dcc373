/*
 * Timeline holder for video feed items. onBind fills the title, description, duration, cover
 * image, theme tag and formatted play count from the item's meta and counters. A tap on the root
 * layout or the cover opens VideoFeedDetailActivity with the bound item; a cover tap first records
 * an analytics event that names the hosting page. The Otto subscriber methods pass comment, like,
 * share and recommend events on to the base holder's update helpers.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedShareEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.squareup.otto.Subscribe;

public class FeedTimeLineVideoHolder extends FeedTimeLineBaseHolder {

    @BindView(R.id.video_cover)
    ExImageView mImgVideoCover;

    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;

    @BindView(R.id.tv_video_desc)
    TextView mTvVideoDesc;

    @BindView(R.id.label)
    TextView mTvVideoTag;

    @BindView(R.id.time)
    TextView mTvTime;

    @BindView(R.id.tv_view_count)
    TextView mViewCountTv;

    public FeedTimeLineVideoHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates item_feed_time_line_video under parent and wraps it in a new video holder.
     */
    public static FeedTimeLineVideoHolder create(ViewGroup parent) {
        return new FeedTimeLineVideoHolder(createView(parent, R.layout.item_feed_time_line_video));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        // The base holder binds the shared parts first; the rest of this method reads only data's
        // meta and view count.
        super.onBind(data);

        MetaModelWrapper meta = data.getMeta();
        mTvVideoTitle.setText(meta.getTitle());
        mTvVideoDesc.setText(meta.getDescription());
        mTvTime.setText(meta.getDuration());
        // The meta's image list is turned into a URL by the READ_AND_VIDEO image type before it is
        // loaded into the cover.
        mImgVideoCover.load(ImageType.READ_AND_VIDEO.formatUrl(meta.getImageList()));

        // Theme may be null, so the tag text is cleared when no theme is present.
        if (meta.theme != null) {
            mTvVideoTag.setText(meta.theme.getName());
        } else {
            mTvVideoTag.setText("");
        }

        // The play count goes through StringUtils.getFormatNumber and is then placed in the
        // format_video_play_count string resource of the item's context.
        mViewCountTv.setText(itemView.getContext().getString(R.string.format_video_play_count,
                StringUtils.getFormatNumber(data.getViewCount())));
    }

    /**
     * Tells callers that work with the base holder type that this row holds a video.
     */
    @Override
    public boolean isVideo() {
        return true;
    }

    /**
     * A root-layout tap opens the detail screen without logging, unlike openVideo below.
     */
    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        VideoFeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel);
    }

    /**
     * A cover tap logs the video title, the theme name (or an empty string when theme is null) and
     * the page label from getFromWhereName. It then opens the same detail screen as a root tap,
     * using the tapped view's context.
     */
    @OnClick(R.id.rl_video_cover_container)
    public void openVideo(View view) {
        MetaModelWrapper meta = mFeedTimeLineItemModel.getMeta();
        ZhuGeIO.Event.id("悦览视频 - 具体视频 - 播放点击")
                .put("视频标题名称", meta.getTitle())
                .put("分类名", meta.theme != null ? meta.theme.getName() : "")
                .put("所在页面", getFromWhereName(getFromWhere()))
                .track();
        VideoFeedDetailActivity.start(view.getContext(), mFeedTimeLineItemModel);
    }

    private String getFromWhereName(String fromWhere) {
        String name;
        // Maps the host class name to a page label for analytics, and any unlisted name gets the
        // default label. A null fromWhere would throw NullPointerException, because a string
        // switch calls hashCode.
        switch (fromWhere) {
            case "FeedTimeLineFragment":
                name = "发现 - 关注";
                break;
            case "ProfileFragment":
                name = "个人主页 - 动态";
                break;
            case "FavouritesFragment":
                name = "我的收藏";
                break;
            default:
                name = "其他";
                break;
        }
        return name;
    }

    /**
     * The three Otto subscribers are told apart by event type. Each one forwards to a base-class
     * updater: comment and like counts, share count, or recommend state.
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
}
