/*
 * Shows a video feed entry (cover, title, HTML description and duration) and opens PlayerActivity
 * when the play indicator is tapped. bindData stores the query's feed, which two Otto subscriber
 * methods can change later: favourite events update its flag and recommendation events replace it.
 * The next tap plays whatever feed was stored last. The subscriber methods receive events only
 * while this object is registered on a bus.
 */
package com.solsator.fitzero.ui.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.tools.Analytics;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.player.PlayerActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;

public class VideoDetailView extends FeedDetailBaseView implements FeedDetailBindable<FeedDetailQuery> {

    /**
     * Set by bindData and replaced by onFeedRecommEvent; onVideoCoverClick reads it for analytics
     * and playback.
     */
    private FeedTimeLineItemModel feed;

    @Bind(R.id.video_cover)
    ExImageView mVideoCover;
    @Bind(R.id.video_title)
    TextView mVideoTitle;
    @Bind(R.id.video_desc)
    RichTextView mVideoDesc;
    @Bind(R.id.time)
    TextView mDuration;

    public VideoDetailView(Context context) {
        super(context);
    }

    public VideoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        LogUtils.d("jdoe", "FeedDetailVideoHolder onEvent FeedEvent:" + event);
        // Only favourite-type events change the flag: 1 when the event adds a favourite, 0
        // otherwise.
        if (event != null && event.isFavouriteType()) {
            feed.getMeta().favFlag = event.isAddFav() ? 1 : 0;
        }
    }

    @Subscribe
    public void onFeedRecommEvent(FeedRecommEvent event) {
        if (event != null) {
            // The widgets are not re-bound here, so the screen keeps the cover and title from
            // bindData while a tap plays the new feed.
            this.feed = event.feed;
        }
    }

    @Override
    public boolean isDeleteVisible() {
        // Always true, so the delete option is shown for every video entry.
        return true;
    }

    @Override
    View createContentView(FrameLayout container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_video_type, null);
    }

    @Override
    public void bindData(FeedDetailQuery data, String aliyunUrl) {
        super.bindData(data);

        this.feed = data.getFeed();
        // Attaches the query's user to the feed object that is later handed to PlayerActivity.
        feed.setUserResult(data.getUser());
        MetaModel meta = feed.getMeta();

        // The detail cover URL is formatted for the FEED_LARGE_1_1 image size before loading.
        mVideoCover.loadImage(ImageSize.FEED_LARGE_1_1.formatUrl(meta.detailCover));
        mVideoTitle.setText(meta.getTitle());
        mVideoDesc.setTextForHtmlContent(meta.getDescription());  //描述
        // The duration string is shown as stored, without the formatting the running view applies.
        mDuration.setText(meta.duration);
    }

    @OnClick(R.id.video_indicator)
    public void onVideoCoverClick() {
        // Defaults to an empty string so the analytics value is never null when the meta has no
        // theme.
        String themeName = "";
        if(feed.getMeta().theme != null) {
            themeName = feed.getMeta().theme.getName();
        }
        // Records the video title, theme name and page name as an analytics event before the
        // player starts.
        Analytics.EventBuilder.create("悦览视频 - 具体视频 - 播放点击")
                .put("视频标题名称", feed.getMeta().getTitle())
                .put("分类名",  themeName)
                .put("所在页面", "视频详情页")
                .track();

        // The cover view's context is used to start the player with the currently stored feed.
        PlayerActivity.start(mVideoCover.getContext(), feed);
    }

}
