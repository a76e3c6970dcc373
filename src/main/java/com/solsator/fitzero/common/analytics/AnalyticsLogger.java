package com.solsator.fitzero.common.analytics;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.global.Analytics;

/**
 * The feed events of the older feed screens: each carries the feed's id, kind and title, and
 * where it was seen when the caller knows.
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    /** The event for a feed seen at a position of a list, untracked so that more can be put. */
    public static Analytics.EventBuilder forFeed(String eventId, FeedTimeLineItemModel feed, int position, String where) {
        return forFeed(eventId, feed).put("位置", String.valueOf(position)).put("所在页面", where);
    }

    public static Analytics.EventBuilder feedEvent(String eventId, FeedTimeLineItemModel feed, int position, String where) {
        return forFeed(eventId, feed, position, where);
    }

    public static Analytics.EventBuilder track(String eventId, FeedTimeLineItemModel feed, int position, String where) {
        return forFeed(eventId, feed, position, where);
    }

    public static void logFeedEvent(String eventId, FeedTimeLineItemModel feed) {
        forFeed(eventId, feed).track();
    }

    /** An article's detail page was shown, opened from the given list position. */
    public static void logFeedShown(int position, FeedTimeLineItemModel feed) {
        forFeed("文章 - 详情页 - 展示", feed).put("位置", String.valueOf(position)).track();
    }

    public static void logFeedShared(FeedTimeLineItemModel feed, String shareType) {
        forFeed(feed.isBlogType() ? "文章 - 分享 - 成功" : "Feed - 分享 - 成功", feed)
                .put("分享平台", shareType)
                .track();
    }

    private static Analytics.EventBuilder forFeed(String eventId, FeedTimeLineItemModel feed) {
        return Analytics.EventBuilder.create(eventId)
                .put("ID", feed.getFeedUid())
                .put("类型", feed.isBlogType() ? "文章" : feed.isAd() ? "广告" : "状态")
                .put("标题", feed.getMeta().getTitle());
    }
}
