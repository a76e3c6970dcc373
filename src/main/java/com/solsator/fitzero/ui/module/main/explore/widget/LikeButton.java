/*
 * Shows a feed's like state as a one-line label with a level-switching icon, and toggles that
 * state on tap. setFeed makes the button an Observer of the BaseFeed, and each notification runs
 * update. update passes the feed's liked flag and count to the FeedLikePresenter, and showLike
 * draws them. A tap flips the feed's liked flag at once, then asks the presenter to send the
 * change. On failure the flag is restored, and a successful new like is tracked as an analytics
 * event. Taps do nothing until setFeed has been called.
 */
package com.solsator.fitzero.ui.module.main.explore.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.FeedTimeLineUseWhereUtils;
import com.solsator.fitzero.data.bean.model.BaseFeed;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikeContract;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikePresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Observable;
import java.util.Observer;

import rx.functions.Action1;

/**
 * Desc: 点赞按钮
 */
public class LikeButton extends AppCompatTextView implements View.OnClickListener, Observer, FeedLikeContract.View {

    /**
     * Field initializers run right after the superclass constructor and before init(), so initView
     * can already use this color.
     */
    private final int textDesColor = getResources().getColor(R.color.text_des);

    private BaseFeed mFeed;

    /**
     * When set through the two-argument setFeed, this event is tracked in place of the default
     * like event.
     */
    private ZhuGeIO.Event mSuccessEvent;

    /**
     * Page key that getValue turns into the default event's page label. A null or empty key means
     * no default event is tracked.
     */
    private
    @FeedTimeLineUseWhereUtils.ShowWhere String mFromWhere;

    private FeedLikePresenter mLikePresenter;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
        mLikePresenter = new FeedLikePresenter();
        mLikePresenter.attachView(this);
    }

    private void initView() {

        // 扩大点击范围，四周各 10dp
        int padding = DisplayUtils.dp2px(getContext(), 10);
        setPadding(padding, padding, padding, padding);

        setGravity(Gravity.CENTER_VERTICAL);
        setLines(1);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.level_ic_feed_like, 0, 0, 0);
        setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 6));
        setTextColor(textDesColor);
        setTextSize(11);


        setOnClickListener(this);
    }


    public void setFeed(BaseFeed feed) {
        // Stops observing the previous feed so a reused button no longer reacts to it. The new
        // feed must be non-null, or addObserver below throws.
        if (mFeed != null) {
            mFeed.deleteObserver(this);
        }
        mFeed = feed;
        mFeed.addObserver(this);
        // Draws the current state at once instead of waiting for the feed's next notification.
        update(null, null);
    }

    public void setFeed(BaseFeed feed, ZhuGeIO.Event successEvent) {
        setFeed(feed);
        // Set after setFeed. The one-argument setFeed leaves any earlier event in place.
        mSuccessEvent = successEvent;
    }


    public void setFromWhere(@FeedTimeLineUseWhereUtils.ShowWhere String fromWhere) {
        mFromWhere = fromWhere;
    }

    @Override
    public void showLike(boolean isLiked, int likeNum) {

        // Index 0 is the left drawable set in initView. Level 1 marks liked and level 0 marks not
        // liked.
        getCompoundDrawables()[0].setLevel(isLiked ? 1 : 0);
        // A count of zero shows the text "点赞" instead of "0".
        if (likeNum == 0) {
            setText("点赞");
        } else {
            setText(String.valueOf(likeNum));
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications that arrive before setFeed are ignored.
        if (mFeed != null) {
            mLikePresenter.setLikeState(mFeed.isLiked(), mFeed.getLikeCount());
        }
    }

    /**
     * Lets other code trigger the same path as a tap on the button.
     */
    public void onClick() {
        onClick(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap on a disabled button, or before any feed is set, is ignored.
        if(isEnabled() && mFeed != null){
            likeOrDislikeFeed(false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void likeOrDislikeFeed(boolean isDoubleTap) {
        // 只有非更新喜欢状态时，才响应点击事件
        if (mLikePresenter.isUpdating()  ) {
            return;
        }

        // Copied into finals so the callbacks act on this tap's feed and values, even if setFeed
        // replaces mFeed before the reply arrives.
        final BaseFeed feed = mFeed;
        final boolean preIsLiked = feed.isLiked();
        final int likeNum = feed.getLikeCount();

        // optimistically, 先更新 UI
        setFeedStatus(feed, !preIsLiked);

        // 再更新 server
        mLikePresenter.doLikeOrDislike(feed.getFeedId(), preIsLiked, likeNum,

                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // 修改成功
                        if (!preIsLiked) {
                            // Tracked only after a successful like, never after an unlike.
                            zhuGeIoInfo(feed, isDoubleTap);
                        }
                    }
                },
                new Action1<Throwable>() {
                    // Restores the flag read before the tap. The like count is not touched here.
                    @Override
                    public void call(Throwable throwable) {
                        // 失败，回滚
                        setFeedStatus(feed, preIsLiked);
                    }
                });
    }

    private void setFeedStatus(BaseFeed feed, boolean isLiked) {
        // Only the liked flag changes. The button redraws through update only if the feed notifies
        // its observers.
        feed.setIsLiked(isLiked);
    }

    public void zhuGeIoInfo(boolean isDoubleTap) {
        zhuGeIoInfo(mFeed, isDoubleTap);
    }

    private void zhuGeIoInfo(BaseFeed feed, boolean isDoubleTap) {

        // A caller-supplied event wins. Otherwise a default event is built only when mFromWhere is
        // set, and with neither, nothing is tracked.
        if (mSuccessEvent != null) {
            mSuccessEvent.track();
        } else if (!TextUtils.isEmpty(mFromWhere)) {
            // For example, "PlazaSelectionFragment" becomes "发现 - 推荐 - 火辣精选".
            String isFeedIn = getValue(mFromWhere);
            ZhuGeIO.Event.id("feed流 - 对 feed 点赞")
                    .put("feed 流所在页面", isFeedIn)
                    .put("精选", "Y")
                    .put("文字", TextUtils.isEmpty(feed.getText()) ? "N" : "Y")
                    .put("图片", "Y")
                    .put("贴纸主题", feed.isSticker() ? feed.getStickerName() : "")
                    .put("点赞方式", isDoubleTap ? "双击点赞" : "按钮点赞")
                    .track();
        }
    }

    /**
     * Returns false only when the tag under tag_attach_data is Boolean true. A missing or
     * non-Boolean tag gives true.
     */
    private boolean uploadEvent() {
        Object object = getTag(R.id.tag_attach_data);
        if (object == null || !(object instanceof Boolean)) {
            return true;
        }
        boolean doubleTapTrigger = (boolean) object;
        return !doubleTapTrigger;
    }

    /**
     * Unknown keys map to "其他". The caller has already checked that the key is non-empty; a switch
     * on a null string would throw.
     */
    private String getValue(String fromWhere) {
        String value;
        switch (fromWhere){
            case "TOPIC_TIMELINE_FRAGMENT_NEW":
            case "TOPIC_TIMELINE_FRAGMENT_HOT":
            case "TOPIC_DOUBLE_ROW_FRAGMENT_NEW":
            case "TOPIC_DOUBLE_ROW_FRAGMENT_HOT":
                value = "话题详情页 - 精选";
                break;
            case "ExperienceShareListFragment":
                value = "经验分享";
                break;
            case "PlazaFragment2":
            case "PlazaSelectionFragment":
                value = "发现 - 推荐 - 火辣精选";
                break;
            case "FirstShowFragment":
                value = "首秀精选";
                break;
            default:
                value = "其他";
        }
        return value;
    }


}
