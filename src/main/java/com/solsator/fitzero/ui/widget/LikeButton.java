/*
 * A one-line text button that shows a feed's like count and like state, and toggles the like on
 * click. It observes the current BaseFeed, and each change triggers update, which passes the
 * feed's liked flag and count to a FeedLikePresenter; updateLikeState then sets the icon level and
 * the text. toggleLike sets the new liked value on the feed before the request, ignores taps while
 * a request is running, and its second callback sets the old value back. Analytics go through an
 * injected event builder if one is bound, otherwise through an event built from fromWhere.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FeedTimeLineUseWhereUtils;
import com.solsator.fitzero.data.bean.model.BaseFeed;
import com.solsator.fitzero.ui.explore.contract.ExploreCallbacks;
import com.solsator.fitzero.ui.explore.presenter.FeedLikePresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Observable;
import java.util.Observer;

import rx.functions.Action1;

public class LikeButton extends TextView implements View.OnClickListener, ExploreCallbacks.LikeView, Observer {

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
    }


    /**
     * Field initializers run after super() in the three-argument constructor and before initView,
     * so the colour is ready for setupStyle.
     */
    private final int textColor = getResources().getColor(R.color.text_des);
    private String fromWhere;
    private BaseFeed feed;
    private FeedLikePresenter likeManager;
    /**
     * When set, this event is tracked instead of the one built from fromWhere.
     */
    private Analytics.EventBuilder callback;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        initAttributes(attrs);
        setupStyle(context);
        likeManager = new FeedLikePresenter();
        likeManager.attachView(this);
    }


    private void initAttributes(AttributeSet attrs) {
    }

    private void setupStyle(Context context) {
        int padding = DisplayUtils.dp2px(10);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setLines(1);
        // The left drawable is the one whose level updateLikeState switches between 0 and 1.
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.level_ic_feed_like, 0, 0, 0);
        setCompoundDrawablePadding(DisplayUtils.dp2px(6));
        setTextColor(textColor);
        setTextSize(11);
        setOnClickListener(this);
    }

    /**
     * The feed must not be null. Unregistering from the previous feed stops its changes from
     * repainting this button once it shows another feed.
     */
    public void setFeed(BaseFeed feed) {
        if (this.feed != null) {
            this.feed.deleteObserver(this);
        }

        this.feed = feed;
        this.feed.addObserver(this);

        // init feed like data.
        update(null, null);
    }

    public void bindFeed(BaseFeed feed, Analytics.EventBuilder callback) {
        setFeed(feed);
        this.callback = callback;
    }

    public void setFromWhere(@FeedTimeLineUseWhereUtils.ShowWhere String fromWhere) {
        this.fromWhere = fromWhere;
    }

    @Override
    public void updateLikeState(boolean liked, int likeCount) {
        // Index 0 is the left compound drawable set in setupStyle; level 1 is liked and level 0 is
        // not.
        getCompoundDrawables()[0].setLevel(liked ? 1 : 0);
        // A zero count shows a text label instead of the digit 0.
        if (likeCount == 0) {
            setText("点赞");
        } else {
            setText(String.valueOf(likeCount));
        }
    }

    /**
     * Both arguments are ignored; the state is always read again from the current feed.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (feed != null) {
            likeManager.refreshLikeState(feed.isLiked(), feed.getLikeCount());
        }
    }

    public void performLike() {
        // Going through onClick keeps the enabled and non-null feed checks.
        onClick(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (isEnabled() && feed != null) {
            toggleLike(false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Callers other than onClick must make sure a feed is set. The feed and its old state are
     * captured so that both callbacks act on the feed that was tapped, even if setFeed changes it
     * during the request.
     */
    public void toggleLike(final boolean isDoubleTapLike) {
        if (likeManager.isRequesting()) {
            return;
        }

        final BaseFeed currentFeed = feed;
        final boolean liked = currentFeed.isLiked();
        final int count = currentFeed.getLikeCount();

        // The presenter still gets the old liked value and count, not the toggled ones.
        setFeedLiked(currentFeed, !liked); // update like state quickly.

        likeManager.toggleLike(currentFeed.getFeedId(), liked, count, new Action1() {
            @Override
            public void call(Object o) {
                // Only a like is tracked, not an unlike.
                if (!liked) {
                    trackLikeEvent(currentFeed, isDoubleTapLike);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                setFeedLiked(currentFeed, liked); // if failed, restore.
            }
        });
    }

    private void setFeedLiked(BaseFeed feed, boolean liked) {
        feed.setIsLiked(liked);
    }

    public void trackLikeEvent(boolean isDoubleTapLike) {
        trackLikeEvent(feed, isDoubleTapLike);
    }

    /**
     * The bound callback takes priority; with neither a callback nor fromWhere, no event is
     * tracked.
     */
    private void trackLikeEvent(BaseFeed feed, boolean isDoubleTapLike) {
        if (callback != null) {
            callback.track();
        } else if (!TextUtils.isEmpty(fromWhere)) {
            String pageName = getPageName(fromWhere);
            Analytics.EventBuilder.newEvent("feed流 - 对 feed 点赞")
                    .put("feed 流所在页面", pageName)
                    .put("精选", "Y")
                    .put("文字", TextUtils.isEmpty(feed.getText()) ? "N" : "Y")
                    .put("图片", "Y")
                    .put("贴纸主题", feed.isSticker() ? feed.getStickerName() : "")
                    .put("点赞方式", isDoubleTapLike ? "双击点赞" : "按钮点赞")
                    .track();
        }

    }

    /**
     * Only a Boolean true tag blocks clicks; a null or non-Boolean tag counts as allowed.
     */
    private boolean isClickAllowed() {
        Object tag = getTag(R.id.tag_attach_data);
        return tag == null || !(tag instanceof Boolean) || !(Boolean) tag;
    }


    /**
     * Two plaza fragment names map to the same label, and any unknown name gets the default label.
     */
    private String getPageName(@FeedTimeLineUseWhereUtils.ShowWhere String fromWhere) {
        String pageName;
        switch (fromWhere) {
            case "PlazaSelectionFragment":
            case "PlazaFragment":
                pageName = "发现 - 推荐 - 火辣精选";
                break;
            case "ThemeDetailFragment":
                pageName = "话题详情页 - 精选";
                break;
            case "FirstShowFragment":
                pageName = "首秀精选";
                break;
            case "ExperienceShareFragment":
                pageName = "经验分享";
                break;
            default:
                pageName = "其他";
                break;

        }
        return pageName;
    }
}
