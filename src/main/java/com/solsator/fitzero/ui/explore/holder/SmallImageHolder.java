/*
 * Shows one feed item, a small image with text, as a list row, and opens the feed's detail screen
 * when it is tapped. create inflates the row and the constructor binds its views, wires the click
 * listeners and records the source fragment name. bindFeed copies one SmallImageFeed into the
 * views and keeps it in feed. Clicks on the row and single taps on the image both reach
 * onSingleTap. canDoubleTap likes the feed if it is not yet liked, and getSourceTitle turns the
 * source name into the label given to the comment button and the detail screen.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.ease.holder.DataViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.resource.ResourceUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.SmallImageFeed;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.CommentButton;
import com.solsator.fitzero.ui.widget.LikeButton;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.UserInfoView;
import com.solsator.fitzero.ui.widget.view.imageview.HeartbeatView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 圖(小)+文
 */
public class SmallImageHolder extends DataViewHolder<SmallImageFeed> implements View.OnClickListener, HeartbeatView.HeartbeatClickListener {

    @Bind(R.id.simple_feed_user_info)
    UserInfoView mSimpleFeedUserInfo;
    @Bind(R.id.simple_feed_first_show)
    ImageView mSimpleFeedFirstShow;
    @Bind(R.id.simple_feed_image)
    HeartbeatView mSimpleFeedImage;
    @Bind(R.id.simple_feed_text)
    RichTextView mSimpleFeedText;
    @Bind(R.id.simple_feed_like)
    LikeButton mSimpleFeedLike;
    @Bind(R.id.simple_feed_comment)
    CommentButton mSimpleFeedComment;

    /**
     * Last feed passed to bindFeed; it stays null until the first bind, which is why onSingleTap
     * and canDoubleTap check it.
     */
    protected SmallImageFeed feed;
    protected final String sourceFragment;
    /**
     * Half of ResourceUtils.getScreenWidth(), rounded down by integer division, so a width of 1080
     * gives 540.
     */
    protected final int halfScreenWidth;

    public static SmallImageHolder create(ViewGroup parent, String sourceFragment) {
        // Inflated without a root, so parent only supplies the Context and the layout's top-level
        // layout attributes are not applied at this point.
        return new SmallImageHolder(View.inflate(parent.getContext(), R.layout.item_simple_feed, null), sourceFragment);
    }

    public SmallImageHolder(View itemView, String sourceFragment) {
        super(itemView);
        this.sourceFragment = sourceFragment;
        // Views must be bound before the following lines use mSimpleFeedImage and mSimpleFeedLike,
        // or those fields would still be null.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        mSimpleFeedImage.setClickListener(this);
        mSimpleFeedImage.reset();

        this.halfScreenWidth = ResourceUtils.getScreenWidth() / 2;
        mSimpleFeedLike.setFromWhere(sourceFragment);
    }

    @Override
    public void bindFeed(SmallImageFeed feed) {
        this.feed = feed;

        // The raw image URL is converted to its FEED_MIDDLE size form before loading.
        mSimpleFeedImage.setImageUrl(ImageSize.FEED_MIDDLE.getUrl(feed.getImageUrl()));
        mSimpleFeedImage.setLabel(feed.getLabel());
        mSimpleFeedFirstShow.setVisibility(feed.isFirstShow() ? View.VISIBLE : View.GONE);
        mSimpleFeedText.setTextForHtmlContent(StringUtils.filterBreakStr(feed.getText()));
        mSimpleFeedLike.setFeed(feed);
        mSimpleFeedComment.setFeed(feed);
        // The comment button gets the display label from getSourceTitle, while the like button was
        // given the raw fragment name in the constructor.
        mSimpleFeedComment.setFromWhere(getSourceTitle());
        mSimpleFeedUserInfo.getUserAvatar().showAvatar(feed.getUserId(), feed.getAvatarUrl(), feed.getVerify());
        mSimpleFeedUserInfo.setUserName(feed.getUserName());
    }

    @Override
    public void onSingleTap() {
        // Taps that arrive before the first bindFeed do nothing; the adapter position is passed on
        // to the detail screen.
        if (feed != null) {
            FeedDetailActivity.start(itemView.getContext(), feed.getFeedId(), getSourceTitle(), getAdapterPosition());
        }
    }

    /**
     * Maps the two known fragment names to their labels. Any other name gives an empty string, and
     * so does null, because equals is called on the literal.
     */
    public String getSourceTitle() {
        if ("ThemeDetailFragment".equals(sourceFragment)) {
            return "话题详情页 - 精选";
        } else if ("PlazaSelectionFragment".equals(sourceFragment)) {
            return "发现 - 推荐 - 火辣精选";
        } else {
            return "";
        }
    }

    @Override
    public boolean canDoubleTap() {
        // Only a bound feed that is not yet liked gets liked; otherwise nothing changes and false
        // is returned.
        boolean canToggle = feed != null && !feed.isLiked();
        if (canToggle) {
            mSimpleFeedLike.toggleLike(true);
        }
        return canToggle;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls wrap the real handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        onSingleTap();
        NBSEventTraceEngine.onClickEventExit();
    }
}
