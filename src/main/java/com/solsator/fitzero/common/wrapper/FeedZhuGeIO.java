/*
 * Builds analytics events for feed items, articles and videos with the ZhuGeIO event builder,
 * copying fields from a feed item and its meta model into named properties. Some methods track the
 * event at once. buildEvent, createByFeed, appendVideoInfo and createShare instead return the
 * builder, so the caller can add properties and call track itself. Most builders also attach the
 * static sFeedLocation, so it must be set before an event is built if the event is to carry the
 * right location.
 */
package com.solsator.fitzero.common.wrapper;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;

public class FeedZhuGeIO {

    /**
     * Shared, unsynchronized location value that most builders write into the location property.
     * It keeps its last value until reassigned, and if it is null, null is passed to put as is.
     */
    public static String sFeedLocation;

    /**
     * Builds the common feed event and tracks it immediately. Use buildEvent instead when extra
     * properties are needed before tracking.
     */
    public static void addLog(String eventId, FeedTimeLineItemModelWrapper feedTimeLineItem) {
        buildEvent(eventId, feedTimeLineItem).track();
    }

    /**
     * Flags are encoded as the strings "Y" or "N". The lesson name is sent only when the item has
     * punch data and is an empty string otherwise, and the tag falls back to empty through
     * getThemeName. The meta is dereferenced directly, so the item must have one.
     */
    public static ZhuGeIO.Event buildEvent(String eventId, FeedTimeLineItemModelWrapper feedTimeLineItem) {
        MetaModelWrapper meta = feedTimeLineItem.getMeta();
        return ZhuGeIO.Event.id(eventId)
                .put("ID", feedTimeLineItem.getFeedId())
                .put("发布者昵称", meta.getName())
                .put("精选", feedTimeLineItem.isSelected() ? "Y" : "N")
                .put("文字", meta.hasText() ? "Y" : "N")
                .put("图片", feedTimeLineItem.hasImage() ? "Y" : "N")
                .put("标签", getThemeName(meta))
                .put("打卡信息", feedTimeLineItem.hasPunch() ? "Y" : "N")
                .put("训练名称", feedTimeLineItem.hasPunch() ? meta.getLessonName() : "")
                .put("位置", sFeedLocation);
    }

    /**
     * feed分享成功
     */
    public static void addShareSuccessLog(FeedTimeLineItemModelWrapper feedTimeLineItemModel, String shareType) {
        MetaModelWrapper meta = feedTimeLineItemModel.getMeta();
        // Same properties as buildEvent plus the share platform, under a fixed event id, and
        // tracked immediately.
        ZhuGeIO.Event.id("Feed - 分享 - 成功")
                .put("分享平台", shareType)
                .put("ID", feedTimeLineItemModel.getFeedId())
                .put("发布者昵称", meta.getName())
                .put("精选", feedTimeLineItemModel.isSelected() ? "Y" : "N")
                .put("文字", meta.hasText() ? "Y" : "N")
                .put("图片", feedTimeLineItemModel.hasImage() ? "Y" : "N")
                .put("标签", getThemeName(meta))
                .put("打卡信息", feedTimeLineItemModel.hasPunch() ? "Y" : "N")
                .put("训练名称", feedTimeLineItemModel.hasPunch() ? meta.getLessonName() : "")
                .put("位置", sFeedLocation).track();
    }

    public static void addBlogLog(String eventId, FeedTimeLineItemModelWrapper feedTimeLineItemModel) {
        MetaModelWrapper meta = feedTimeLineItemModel.getMeta();
        // Reads the theme field directly instead of going through getThemeName, so only a null
        // theme is guarded here; a null meta fails on this line.
        BlogTheme theme = meta.theme;
        ZhuGeIO.Event.id(eventId)
                .put("ID", feedTimeLineItemModel.getFeedId())
                .put("标题", meta.getTitle())
                .put("分类", theme == null ? "" : theme.getName())
                .put("发布者昵称", meta.getName())
                .put("位置", sFeedLocation)
                .track();
    }

    public static void addVideoLog(String eventId, FeedTimeLineItemModelWrapper feed) {
        // Uses a video-specific ID key and takes the publisher nickname from the feed user rather
        // than from meta.
        ZhuGeIO.Event.id(eventId)
                .put("视频 ID", feed.getFeedId())
                .put("标题", feed.getMeta().getTitle())
                .put("分类", getThemeName(feed.getMeta()))
                .put("发布者昵称", feed.getFeedUser().getUserName())
                .put("位置", sFeedLocation)
                .track();
    }

    /**
     * 文章详情页展示
     */
    public static void addShowBlogLog(int position, FeedTimeLineItemModelWrapper feedTimeLineItemModel) {
        MetaModelWrapper meta = feedTimeLineItemModel.getMeta();
        ZhuGeIO.Event.id("文章 - 详情页 - 展示")
                .put("位置", String.valueOf(position))
                .put("ID", feedTimeLineItemModel.getFeedId())
                .put("标题", meta.getTitle())
                .put("分类", getThemeName(meta))
                .put("发布者昵称", meta.getName())
                .put("位置", sFeedLocation)
                .put("来源", meta.getSource())
                .track();
    }

    public static void addShareBlogSuccessLog(FeedTimeLineItemModelWrapper feedTimeLineItemModel, String shareType) {
        MetaModelWrapper meta = feedTimeLineItemModel.getMeta();
        // When the article has no theme, the category is sent as an empty string.
        String themeName = meta.theme == null ? "" : meta.theme.getName();
        ZhuGeIO.Event.id("文章 - 分享 - 成功")
                .put("分享平台", shareType)
                .put("ID", feedTimeLineItemModel.getFeedId())
                .put("标题", meta.getTitle())
                .put("分类", themeName)
                .put("发布者昵称", meta.getName())
                .put("位置", sFeedLocation)
                .track();
    }

    /**
     * feed详情页展示
     */
    public static void addShowFeedDetailLog(FeedTimeLineItemModelWrapper feed, int position, String from) {
        // Tracks the event built by createByFeed under a fixed event id.
        createByFeed("Feed - 详情页 - 展示", feed, position, from).track();
    }

    /**
     * Unlike buildEvent, this passes the flags as booleans rather than "Y"/"N" and sends the list
     * position as a string. It adds the caller-supplied previous page along with the type, title
     * and link, leaves out sFeedLocation, and returns the event untracked.
     */
    public static ZhuGeIO.Event createByFeed(String eventId, FeedTimeLineItemModelWrapper feed, int position, String from) {
        MetaModelWrapper meta = feed.getMeta();
        return ZhuGeIO.Event.id(eventId)
                .put("ID", feed.getFeedId())
                .put("位置", String.valueOf(position))
                .put("发布者昵称", meta.getName())
                .put("精选", feed.isSelected())
                .put("文字", meta.hasText())
                .put("图片", feed.hasImage())
                .put("标签", getThemeName(meta))
                .put("打卡信息", feed.hasPunch())
                .put("训练名称", feed.hasPunch() ? meta.getLessonName() : "")
                .put("上一级页面", from)
                .put("类型", feed.getLogOfType())
                .put("标题", meta.getTitle())
                .put("查看详情链接", meta.getLinkUrl());
    }

    /**
     * A null meta or a null theme yields "", otherwise the theme's name is returned.
     */
    private static String getThemeName(MetaModelWrapper meta) {
        return meta == null || meta.getTheme() == null ? "" : meta.getTheme().getName();
    }

    public static ZhuGeIO.Event appendVideoInfo(ZhuGeIO.Event event,
                                                FeedTimeLineItemModelWrapper videoData) {
        // Without meta and a theme the event is returned untouched, so no video properties and no
        // location are added. For example, a video with no theme keeps only what the caller
        // already put.
        if (videoData == null || videoData.getMeta() == null || videoData.getMeta().theme == null) {
            return event;
        }
        event.put("视频 ID", videoData.getFeedId())
                .put("标题", videoData.getMeta().getTitle());
        if (videoData.getMeta().theme != null) {
            event.put("分类", videoData.getMeta().theme.getName());
        }
        // The nickname is skipped rather than failing when the video has no feed user.
        if (videoData.getFeedUser() != null) {
            event.put("发布者昵称", videoData.getFeedUser().getUserName());
        }
        event.put("位置", sFeedLocation);
        return event;
    }

    /**
     * feed详情页 - 分享 feed - 第三方平台选择
     */
    public static ZhuGeIO.Event createShare(FeedTimeLineItemModelWrapper feed) {
        // Carries no feed id or location. A sticker named abc is sent as "#abc#", and no sticker
        // gives an empty string.
        MetaModelWrapper meta = feed.getMeta();
        return ZhuGeIO.Event.id("feed详情页 - 分享 feed - 第三方平台选择")
                .put("精选", feed.isSelected() ? "Y" : "N")
                .put("文字", meta.hasText() ? "Y" : "N")
                .put("图片", feed.hasImage() ? "Y" : "N")
                .put("贴纸主题", meta.hasSticker() ? "#" + meta.getStickerName() + "#" : "")
                .put("打卡信息", feed.hasPunch() ? "Y" : "N")
                .put("训练名称", feed.hasPunch() ? meta.getLessonName() : "");
    }
}
