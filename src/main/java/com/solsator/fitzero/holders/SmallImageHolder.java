/*
 * Shows a feed item as a small image card with text, like and comment buttons and author info. The
 * constructor binds views, registers on the bus and routes both item and image clicks to
 * openFeedDetail, and bindModel stores the feed and fills every view. The source string passed to
 * create picks the label returned by getFromWhere, and the heartbeat callback tryLikeFeed likes a
 * feed not yet liked.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.SmallImageFeed;
import com.solsator.fitzero.rebirth.ui.widget.CommentButton;
import com.solsator.fitzero.rebirth.ui.widget.LikeButton;
import com.solsator.fitzero.rebirth.ui.widget.UserInfoView;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.HeartbeatView;
import com.solsator.fitzero.util.BusUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 小图 FEED
 */
public class SmallImageHolder extends BaseViewHolder<SmallImageFeed> implements HeartbeatView.HeartbeatListener, View.OnClickListener {

    public static SmallImageHolder create(ViewGroup parent, String source) {
        // Inflating with a null root means layout_ attributes on the layout's root element are not
        // turned into layout params here.
        return new SmallImageHolder(View.inflate(parent.getContext(), R.layout.item_simple_feed, null), source);
    }

    @Bind(R.id.simple_feed_image)
    HeartbeatView mSimpleFeedImage;

    @Bind(R.id.simple_feed_text)
    RichTextView mSimpleFeedText;

    @Bind(R.id.simple_feed_like)
    LikeButton mSimpleFeedLike;

    @Bind(R.id.simple_feed_comment)
    CommentButton mSimpleFeedComment;

    @Bind(R.id.simple_feed_user_info)
    UserInfoView mSimpleFeedUserInfo;

	/**
	 * Last feed bound; openFeedDetail and tryLikeFeed check it for null, so both do nothing before
	 * the first bind.
	 */
	protected SmallImageFeed feed;

    protected final int imageSize;
	protected final String source;

    public SmallImageHolder(View itemView, String source) {
        super(itemView);
	    this.source = source;
        ButterKnife.bind(this, itemView);
        BusUtils.register(this);

        itemView.setOnClickListener(this);
        mSimpleFeedImage.setClickListener(this);
        mSimpleFeedImage.initHeartbeat();

        // Half the screen width, for example 540 pixels on a 1080-pixel screen, reused for every
        // image load.
        imageSize = ResourceUtils.getScreenWidth() / 2;

	    // The like button receives the raw source, while the comment button gets the label from
	    // getFromWhere in bindModel.
	    mSimpleFeedLike.setFromWhere(source);
    }

    @Override public void bindModel(SmallImageFeed feed) {
        this.feed = feed;

        mSimpleFeedImage.loadImage(feed.getImageUrl(), imageSize);

        mSimpleFeedText.setTextForHtmlContent(feed.getSickerNameAndText());

        mSimpleFeedLike.setFeed(feed);
        mSimpleFeedComment.setFeed(feed);
	    mSimpleFeedComment.setFromWhere(getFromWhere());

        mSimpleFeedUserInfo.getUserAvatar().setAvatar(feed.getUserId(), feed.getAvatarUrl(), feed.getVerify());
        mSimpleFeedUserInfo.setUserName(feed.getUserName());
    }

	@Override
	public void openFeedDetail() {
		if (this.feed != null) {
			FeedDetailFragment.start(itemView.getContext(), this.feed.getFeedId(), getFromWhere());
		}
	}

	public String getFromWhere() {
		// Only the two listed source names map to labels; any other value, including null, yields
		// an empty string because equals is called on the literal.
		return "PromotionDetailFragment2".equals(source)
				? "话题详情页 - 精选" : "PlazaSelectionFragment".equals(source)
				? "发现 - 推荐 - 火辣精选" : "";
	}

    // 请求喜欢
    @Override public boolean tryLikeFeed() {
        // Returns true only after asking the like button to like a feed not yet liked; an unbound
        // or already liked feed returns false and nothing is requested.
        if (feed != null && !feed.isLiked()) {
            mSimpleFeedLike.requestLike(true);
            return true;
        }
        return false;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        openFeedDetail();
        NBSEventTraceEngine.onClickEventExit();
    }

}
