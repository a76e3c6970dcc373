package com.solsator.fitzero.common.util;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LinkInAppUtils {
    private static LinkInAppUtils sLinkInAppUtils;

    public static final Link TOAST = getLink("toast", "debug 专用, 弹 toast");
    public static final Link FEED_DETAIL = getLink("feed_detail", "feed 详情页");
    public static final Link WEB = getLink("web", "web页");
    public static final Link ACTIVITY = getLink("activity", "活动详情页");
    public static final Link THEME = getLink("theme_feed", "话题详情页");
    public static final Link CATEGORY_DETAIL = getLink("category_detail", "课程详情页");
    public static final Link CATEGORY_LIST = getLink("category_list", "课程列表页");
    public static final Link PLAN_DETAIL = getLink("plan_detail", "训练计划详情页");
    public static final Link FRIENDS_RANKING = getLink("friends_ranking", "好友榜");
    public static final Link POPULARITY_RANKING = getLink("popularity_ranking", "人气榜");
    public static final Link TRAINING_RANKING = getLink("training_ranking", "训练榜");
    public static final Link RECOMMEND_RANKING = getLink("recommend_ranking", "贡献榜");
    public static final Link USER_DETAIL = getLink("user_detail", "个人详情页");
    public static final Link STICKER_PAGE = getLink("sticker_page", "贴纸聚合页");
    public static final Link TRAINING_HOME_PAGE = getLink("training_home_page", "训练首页");
    public static final Link DISCOVER_HOME_PAGE = getLink("discover_home_page", "发现首页");
    public static final Link SETTING = getLink("setting", "设置界面");
    public static final Link NOTIFICATION = getLink("notification", "消息提醒页");
    public static final Link ADD_CATEGORY = getLink("add_category", "添加课程页面");
    public static final Link CLASSIFICATION = getLink("classification", "课程分类页面");
    public static final Link NEW_CATEGORY = getLink("new_category", "最新课程页面");
    public static final Link BLOG = getLink("blog", "干货详情页");
    public static final Link FEED_COMMENT = getLink("feed_comments", "干货详情 评论二级页");
    public static final Link BLOG_STOP_LOADING = getLink("stoploading", "取消loading");
    public static final Link DOWNLOAD_FILE = getLink("download_file", "下载文件");
    public static final Link CHECK_APP_UPGRADE = getLink("check_app_upgrade", "应用升级检测");
    public static final Link BLOG_THEME = getLink("blog_themes", "精选阅读");
    public static final Link NOTIFICATION_LIKE = getLink("notification_like", "提醒-赞");
    public static final Link NOTIFICATION_FOLLOW = getLink("notification_follow", "提醒-关注");
    public static final Link NOTIFICATION_REPLY = getLink("notification_reply", "提醒-评论");
    public static final Link NOTIFICATION_MENTION = getLink("notification_mention", "提醒-提到");
    public static final Link NOTIFICATION_RECOMMEND = getLink("notification_recommend", "提醒-推荐");
    public static final Link FEED_RECOMMENDERS = getLink("feed_recommenders", "Feed推荐和赞用户列表页");
    public static final Link FEED_LIKERS = getLink("feed_likers", "Feed推荐和赞用户列表页");
    public static final Link SEARCH_KEYWORDS = getLink("special_color", "搜索关键字");

    /**
     * Only the static block fills this map, so a new Link constant is registered automatically
     * with no edit here.
     */
    private static Map<String, Link> sSupportMap = new HashMap<>();

    static {
        // For a non-generic field type, getGenericType returns the Class, whose toString is "class
        // " plus the binary name. Only fields declared exactly as Link therefore match, and
        // sLinkInAppUtils and the generic Map field are skipped.
        String linkIdentifier = "class " + Link.class.getName();
        Field[] fields = LinkInAppUtils.class.getDeclaredFields();
        for (Field f : fields) {
            if (Modifier.isStatic(f.getModifiers())) {
                if (linkIdentifier.equals(f.getGenericType().toString())) {
                    try {
                        Link l = (Link) f.get(null);
                        // Entries are keyed by the full link string, and every link string is
                        // distinct. No constant overwrites another, so FEED_RECOMMENDERS and
                        // FEED_LIKERS both register even though they share a description.
                        sSupportMap.put(l.getLink(), l);
                    } catch (IllegalAccessException e) {
                        // Turns the checked reflection failure into an unchecked one, which makes
                        // class initialization fail.
                        throw new RuntimeException("反射获取类型失败");
                    }
                }
            }
        }
    }

    private LinkInAppUtils() {
    }

    public static LinkInAppUtils getInstance() {
        if (sLinkInAppUtils == null) {
            sLinkInAppUtils = new LinkInAppUtils();
        }
        return sLinkInAppUtils;
    }

    private static Link getLink(String actionName, String desc) {
        return new Link(String.format("%s%s", "solsator://", actionName), desc);
    }

    public static String createSingleParam(String key, Object value) {
        Map<String, Object> param = new HashMap<>();
        param.put(key, value);
        return createParams(param);
    }

    /**
     * Joins entries as key=value with "&" between them, in the map's iteration order, which a
     * HashMap does not fix. A null value becomes an empty string and a null map gives "". Nothing
     * is percent-encoded, so a caller must encode any value that contains "&" or "=". Example:
     * {id=5} gives "id=5".
     */
    public static String createParams(Map<String, Object> params) {
        StringBuilder paramsBuilder = new StringBuilder();

        if (params != null) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                String value = params.get(key) == null ? "" : String.valueOf(params.get(key));
                paramsBuilder.append(key).append("=").append(value);
                if (iterator.hasNext()) {
                    paramsBuilder.append("&");
                }
            }
        }

        return paramsBuilder.toString();
    }

    public static boolean hasLink(String content) {
        boolean containLink = false;
        if (!TextUtils.isEmpty(content)) {
            Spanned spanned = Html.fromHtml(content);
            containLink = spanned.getSpans(0, spanned.length(), URLSpan.class).length != 0;
        }
        return containLink;
    }

    public static String getUrlFromHtml(String html) {
        String url = null;
        if (hasLink(html)) {
            Spanned spanned = Html.fromHtml(html);
            // When the HTML holds several links, only the first link's URL is returned.
            url = spanned.getSpans(0, spanned.length(), URLSpan.class)[0].getURL();
        }
        return url;
    }

    /**
     * Returns the whole text with all tags stripped, not just the anchor text, and returns null
     * when there is no link.
     */
    public static String getContentFromATag(String html) {
        String content = null;
        if (hasLink(html)) {
            content = Html.fromHtml(html).toString();
        }
        return content;
    }

    public static String getUserHtmlLink(String uid, String userName) {
        return String.format("<a href='%s?%s'>@%s</a>",
                USER_DETAIL.getLink(), createSingleParam("user_uid", uid),
                TextUtils.htmlEncode(String.valueOf(userName)));
    }

    public static String getStickerHtmlLink(long id, String title) {
        return String.format("<a href='%s?%s'>#%s#</a>",
                STICKER_PAGE.getLink(), createSingleParam("k", id), title);
    }

    public static String getThemeHtmlLink(long id, String title) {
        return String.format("<a href='%s?%s'>#%s#</a>",
                THEME.getLink(), createSingleParam("id", id), title);
    }

    public static String getTrainingHtmlLink(Link link, long id, String title) {
        return String.format("<a href='%s?%s'>%s</a>",
                link.getLink(), createSingleParam("id", id), title);
    }

    public static String getUnSupportTypeHtmlLink() {
        // The url value is already percent-encoded, so its own "?" and "=" stay inside one
        // parameter; getParams decodes it when the link is followed.
        String downloadFile = String.format("%s?url=%s", DOWNLOAD_FILE.getLink(),
                "https%3a%2f%2fwww.fitness-app.example%2fdownload%2findex.html%3ftype%3dandroid");
        return String.format("当前版本不支持查看此类消息，请<a href='%s'>升级新版本</a>", downloadFile);
    }

    /**
     * Both lookups use only the part before the first "?". A null uriStr throws
     * NullPointerException inside getUriType.
     */
    public boolean isSupportUriType(String uriStr) {
        String action = getUriType(uriStr);
        return sSupportMap.containsKey(action);
    }

    @Nullable
    public Link getLink(String uriStr) {
        String action = getUriType(uriStr);
        if (sSupportMap.containsKey(action)) {
            return sSupportMap.get(action);
        }
        return null;
    }

    public String getUriType(String uriStr) {
        return uriStr.contains("?") ? uriStr.substring(0, uriStr.indexOf("?")) : uriStr;
    }

    public Map<String, String> getParams(String uriStr) throws UnsupportedEncodingException {
        Map<String, String> paramsMap = new HashMap<>();
        if (uriStr.contains("?")) {
            String paramsStr = uriStr.substring(uriStr.indexOf("?") + 1, uriStr.length());
            String[] params = paramsStr.split("&");
            for (String param : params) {
                // A bare "k" and "k=" both map k to "". Only the text between the first and second
                // "=" is kept as the value, a repeated key keeps its last value, and URLDecoder
                // turns "+" into a space. Example: "?id=42&t=a%20b" gives {id=42, t=a b}.
                String[] item = param.split("=", -1);
                String decodedUrl = URLDecoder.decode(item.length > 1 ? item[1] : "", "UTF-8");
                paramsMap.put(item[0], decodedUrl);
            }
        }
        return paramsMap;
    }

    /**
     * An immutable pair of link and description; the private constructor means only this class can
     * create one, through getLink.
     */
    public static final class Link {
        private String mLink;
        private String mDesc;

        private Link(String link, String desc) {
            this.mLink = link;
            this.mDesc = desc;
        }

        public String getLink() {
            return mLink;
        }

        public String getDesc() {
            return mDesc;
        }
    }
}
