/*
 * Shows a feed's like count beside a heart drawable and toggles the like on click. The button
 * observes the BaseFeed passed to setFeed and redraws in update whenever that feed notifies it. A
 * click, or performLike, records page-specific analytics, flips the feed's liked flag at once, and
 * sends a like or unlike request. On success it posts a like message on the bus and, for a new
 * like, tracks a like event; on failure it restores the flag. The page set by setFromWhere selects
 * which analytics events fire.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import rx.functions.Action0;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.EventBuilder;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.data.api.callback.ApiException;
import com.solsator.fitzero.rebirth.model.response.BaseFeed;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.FeedTimeLineUseWhereUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Observable;
import java.util.Observer;

public class LikeButton extends TextView implements View.OnClickListener, Observer {

    /**
     * The feed currently shown; only this one is observed, as setFeed detaches the previous one.
     */
    private BaseFeed feed;

    /**
     * Page key from setFromWhere; null or empty turns off all tracking in this class.
     */
    private String fromWhere;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        initAttributes(attrs);
        initViews(context);
    }

    private void initAttributes(AttributeSet attrs) {

    }

    private void initViews(Context context) {
        int padding = DisplayUtils.dp2px(10);
        setPadding(padding, padding, padding, padding);

        setGravity(Gravity.CENTER_VERTICAL);
        setLines(1);

        setCompoundDrawablesWithIntrinsicBounds(R.drawable.level_ic_feed_like, 0, 0, 0);
        setCompoundDrawablePadding(DisplayUtils.dp2px(6));

        setTextColor(Color.parseColor("#b3b3b3"));
        setTextSize(11);

        setOnClickListener(this);
    }

    public void setFeed(BaseFeed newFeed) {
        // Without this, the button would also be redrawn by the previous feed's notifications and
        // show that feed's state.
        if (feed != null) {
            // 老的 feed 取消对老 button 的绑定
            feed.deleteObserver(this);
        }
        feed = newFeed;
        // newFeed must not be null, since it is registered and rendered at once.
        feed.addObserver(this);
        update(null, null);
    }

    /** feed 的位置
     * @see FeedTimeLineUseWhereUtils
     * */
    public void setFromWhere(@FeedTimeLineUseWhereUtils.ShowWhere String where) {
        fromWhere = where;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (feed != null) {
            // Depends on the left drawable set in initViews: level 1 marks a liked feed and 0 an
            // unliked one. A count of 0 shows the text "点赞" instead of the number.
            getCompoundDrawables()[0].setLevel(feed.isLiked() ? 1 : 0);

            int count = feed.getLikeCount();
            if (count == 0) {
                setText("点赞");
            } else {
                setText(String.valueOf(feed.getLikeCount()));
            }
        }
    }

    public void performLike() {
        // Goes through onClick, so the enabled check, the null-feed check and click tracking apply
        // just as for a tap.
        onClick(this);
    }

    @Override
    public void onClick(View v) {
        // The trace enter call is matched by an exit call on each return path.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!isEnabled() || feed == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        trackLikeClick();
        requestLike(false);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Callers other than onClick must make sure a feed is set. The feed, id and previous state are
     * captured first so the callbacks act on the feed that was clicked, even if setFeed switches
     * feeds before the response arrives.
     */
    public void requestLike(final boolean doubleTap) {
        final BaseFeed currentFeed = feed;
        final String feedId = currentFeed.getFeedId();
        final boolean wasLiked = currentFeed.isLiked();

        // The flag is flipped before the request goes out; onFailure puts back wasLiked.
        setLiked(currentFeed, !wasLiked);

        (wasLiked ? AccountApi.ApiClient.unlikeFeed(feedId) : AccountApi.ApiClient.likeFeed(feedId))
                .b(true)
                .b(new Action0() {
                    @Override
                    public void call() {
                        // While disabled, onClick returns early, so taps and performLike are
                        // ignored until the other action re-enables the button.
                        setEnabled(false);
                    }
                })
                .f(new Action0() {
                    @Override
                    public void call() {
                        setEnabled(true);
                    }
                })
                .b(new ApiCallback<Void>() {

                    @Override
                    public void onSuccess(Void response) {
                        FeedTimeLineEvent.LikeType likeType;
                        // Only a new like is tracked as an event; an unlike only posts the delete
                        // message.
                        if (wasLiked) {
                            likeType = FeedTimeLineEvent.LikeType.delete;
                        } else {
                            likeType = FeedTimeLineEvent.LikeType.add;
                            trackLikeEvent(currentFeed, doubleTap);
                        }
                        BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feedId, likeType));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        setLiked(currentFeed, wasLiked);
                    }
                });
    }

    private void setLiked(BaseFeed feed, boolean liked) {
        feed.setIsLiked(liked);
    }

    /**
     * 不同页面对 feed 点赞的统计
     */
    private void trackLikeClick() {
        // The empty check also keeps a null fromWhere out of the string switch, which would throw.
        if (TextUtils.isEmpty(fromWhere)) {
            return;
        }
        // Pages not listed below fire no click events.
        switch (fromWhere) {
            case "PlazaSelectionFragment":
            case "PlazaFragment":
                // 首页精选的统计
                if (shouldTrackClick()) {
                    Analytics.getInstance().onEvent(getContext(), "square_recommend_thumbup_click");
                }
                Analytics.getInstance().onEvent(getContext(), "square_recommend_thumbup");
                break;

            case "PromotionDetailFragment2":
                // =====================
                // === 话题 -> 精选 === =
                // =====================
                Analytics.getInstance().onEvent(getContext(), "polypage_thumbup_click");
                Analytics.getInstance().onEvent(getContext(), "polypage_activity_recommend_thumbup");
                Analytics.getInstance().onEvent(getContext(), "polypage_activity_thumbup");
                break;

            case "PlazaNewsFragment":
                // =====================
                // === 话题 -> 最新 === =
                // =====================
                Analytics.getInstance().onEvent(getContext(), "polypage_activity_newest_thumbup");
                Analytics.getInstance().onEvent(getContext(), "polypage_activity_thumbup");
                break;
        }
    }

    private boolean shouldTrackClick() {
        // A Boolean true stored under tag_attach_data suppresses only the "_click" event; a
        // missing tag or any non-Boolean value still counts as tracking.
        Object antiForce = getTag(R.id.tag_attach_data);
        if (antiForce != null && (antiForce instanceof Boolean)) {
            return !(Boolean) antiForce;
        }
        return true;
    }

    public void trackLikeEvent(boolean doubleTap){
        trackLikeEvent(feed, doubleTap);
    }

    private void trackLikeEvent(BaseFeed feed, boolean doubleTap) {
        if (TextUtils.isEmpty(fromWhere)) {
            return;
        }
        // Any page not matched below is reported as "其他".
        String where = "其他";
        switch (fromWhere) {
            case "PlazaSelectionFragment":
            case "PlazaFragment":
                // 首页精选 精选 tag
                where = "发现 - 推荐 - 火辣精选";
                break;

            case "PromotionDetailFragment2":
                // 话题详情页
                where = "话题详情页 - 精选";
                break;
        }
        // "精选" and "图片" are always sent as Y. "文字" is Y only for non-empty feed text, and the
        // sticker name is sent only for sticker feeds.
        EventBuilder.create("feed流 - 对 feed 点赞").put("feed 流所在页面", where)
                .put("精选", "Y").put("文字", TextUtils.isEmpty(feed.getText()) ? "N" : "Y")
                .put("图片", "Y").put("贴纸主题", feed.isSticker() ? feed.getStickerName() : "")
                .put("点赞方式", doubleTap ? "双击点赞" : "按钮点赞").track();
    }
}
