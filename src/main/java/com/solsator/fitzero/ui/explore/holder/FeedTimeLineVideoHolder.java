/*
 * Shows one video post in a feed timeline: bind copies the post's meta title, description,
 * duration, cover image and theme name into the card's views. Tapping the card body opens the
 * post's detail screen. Tapping the cover sends a play-click analytics event and opens the player
 * for the same post. Both click paths read feedItem from the base holder, so they depend on bind
 * having run for the current item, and like-related bus events are handed on to the base holder's
 * onTimelineEvent.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.ImageUriUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.player.PlayerActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.squareup.otto.Subscribe;

/**
 * 帖子的 ViewHolder
 */

public class FeedTimeLineVideoHolder extends FeedTimeLineBaseHolder {

    @Bind(R.id.img_video_cover)
    ExImageView mImgVideoCover;
    @Bind(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @Bind(R.id.tv_video_desc)
    TextView mTvVideoDesc;
    @Bind(R.id.tv_video_tag)
    TextView mTvVideoTag;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    /**
     * Inflates without attaching to parent, because the RecyclerView adds the item view itself.
     */
    public static FeedTimeLineVideoHolder create(Context context, ViewGroup parent) {
        return new FeedTimeLineVideoHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_video, parent, false));
    }

    public FeedTimeLineVideoHolder(View itemView) {
        super(itemView);
        // Fields are bound after the base constructor, so they are still null while that
        // constructor runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public boolean shouldTrackLike() {
        return true;
    }

    @Override
    public void bind(FeedTimeLineItemModel item) {
        super.bind(item);

        // getMeta must not return null here, since every following line dereferences meta.
        MetaModel meta = item.getMeta();
        mTvVideoTitle.setText(meta.getTitle());
        mTvVideoDesc.setText(meta.getDescription());
        // duration is shown as stored, with no formatting here.
        mTvTime.setText(meta.duration);

        // 展示图片
        mImgVideoCover.setImageUrl(
                ImageUriUtils.getFormatUrl(meta.cover, 702, 400, 90, "webp")
        );

        // 关联视频分类
        if (meta.theme != null) {
            mTvVideoTag.setText(meta.theme.getName());
        } else {
            // Holders are reused, so clearing matters: without it, a post with no theme would keep
            // the previous post's theme name.
            mTvVideoTag.setText(null);
        }
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        // Passes the page location and the current adapter position along with the feed id, so the
        // detail screen knows where the feed was opened from.
        FeedDetailActivity.start(itemView.getContext(), feedItem.getFeedUid(), getPageLocation(),
                getAdapterPosition());
    }

    /**
     * 打开播放界面
     */
    @OnClick(R.id.rl_video_cover_container)
    public void openVideo() {
        // The theme name is sent as null when the post has no theme, matching the empty tag that
        // bind shows for it.
        Analytics.instance.event("悦览视频 - 具体视频 - 播放点击")
                .param("视频标题名称", feedItem.getMeta().getTitle())
                .param("分类名", feedItem.getMeta().theme != null ? feedItem.getMeta().theme.getName() : null)
                .param("所在页面", getPageLabel(getShowWhere()))
                .send();
        PlayerActivity.start(itemView.getContext(), feedItem);

    }

    /**
     * Maps the name of the screen hosting the card to an analytics page label. For example,
     * "ProfileFragment" gives the profile-timeline label, and any unlisted name such as
     * "SearchFragment" falls to the default label. pageName must not be null, because a switch on
     * a null String throws NullPointerException.
     */
    private String getPageLabel(String pageName) {
        String pageLabel;
        switch (pageName) {
            case "FeedTimeLineFragment":
                pageLabel = "发现 - 关注";
                break;
            case "FavouritesFragment":
                pageLabel = "我的收藏";
                break;
            case "ProfileFragment":
                pageLabel = "个人主页 - 动态";
                break;
            default:
                pageLabel = "其他";
                break;
        }

        return pageLabel;
    }

    /**
     * Otto delivers posted FeedTimeLineEvent objects here while this holder is registered on the
     * bus.
     */
    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // 交给父类处理
        onTimelineEvent(event);
    }
}
