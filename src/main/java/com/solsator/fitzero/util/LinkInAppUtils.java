package com.solsator.fitzero.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class LinkInAppUtils {

    public static final String TOAST = getUri("toast");
    public static final String FEED_DETAIL = getUri("feed_detail");
    public static final String WEB = getUri("web");
    public static final String ACTIVITY = getUri("activity");
    public static final String CATEGORY_DETAIL = getUri("category_detail");
    public static final String CATEGORY_LIST = getUri("category_list");
    public static final String PLAN_DETAIL = getUri("plan_detail");
    public static final String FRIENDS_RANKING = getUri("friends_ranking");
    public static final String POPULARITY_RANKING = getUri("popularity_ranking");
    public static final String TRAINING_RANKING = getUri("training_ranking");
    public static final String RECOMMEND_RANKING = getUri("recommend_ranking");
    public static final String USER_DETAIL = getUri("user_detail");
    public static final String STICKER_PAGE = getUri("sticker_page");
    public static final String TRAINING_HOME_PAGE = getUri("training_home_page");
    public static final String DISCOVER_HOME_PAGE = getUri("discover_home_page");
    public static final String SETTING = getUri("setting");
    public static final String NOTIFICATION = getUri("notification");
    public static final String ADD_CATEGORY = getUri("add_category");
    public static final String CLASSIFICATION = getUri("classification");
    public static final String NEW_CATEGORY = getUri("new_category");
    public static final String BLOG = getUri("blog");
    public static final String FEED_COMMENT = getUri("feed_comments");
    public static final String DOWNLOAD_FILE = getUri("download_file");

    /**
     * Holds each declared type's full URI without a query; it is filled once in the constructor
     * and only read afterwards.
     */
    private Set<String> mSupportSet = new HashSet<>();

    private static LinkInAppUtils sLinkInAppUtils;

    private LinkInAppUtils() {
        initData();
    }

    private static String getUri(String type) {
        return String.format("%s%s", "solsator://", type);
    }

    public static LinkInAppUtils getInstance() {
        if (sLinkInAppUtils == null) {
            sLinkInAppUtils = new LinkInAppUtils();
        }
        return sLinkInAppUtils;
    }

    /**
     * All 23 constants above qualify and land in the set; sLinkInAppUtils is static but not a
     * String, and mSupportSet is not static, so both are skipped. The constants already hold their
     * values here, because getInstance triggers class initialisation before the constructor runs.
     */
    private void initData() {
        Field[] fields = LinkInAppUtils.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (Modifier.isStatic(field.getModifiers()) && "class java.lang.String".equals(field.getGenericType().toString())) {    //变量一定是个静态的字符串变量
                try {
                    // A null instance is valid only for static fields, which the check above
                    // ensures; an access failure is rethrown unchecked, so getInstance fails
                    // instead of returning a partial set.
                    String uri = field.get(null).toString();
                    mSupportSet.add(uri);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("反射获取类型失败");
                }
            }
        }
    }

    public boolean isSupportUriType(String uri) {
        return mSupportSet.contains(getUriType(uri));
    }

    public String getUriType(String uri) {
        if (uri.contains("?")) {
            return uri.substring(0, uri.indexOf("?"));
        }
        return uri;
    }

    /**
     * Splits the query on "&" and each pair on "=", URL-decoding only values as UTF-8. "a=1&b=&c"
     * gives {a="1", b="", c=""}. A repeated key keeps its last value, and text after a second "="
     * is dropped. A URI ending in "?" yields one entry with an empty key and value, and a URI with
     * no "?" gives an empty map.
     */
    public Map<String, String> getParams(String uri) throws UnsupportedEncodingException {
        Map<String, String> mParams = new HashMap<>();
        if (uri.contains("?")) {
            int startIndex = uri.indexOf("?") + 1;
            String paramsStr = uri.substring(startIndex, uri.length());
            String[] paramsKeyValue = paramsStr.split("&");
            for (String keyValue : paramsKeyValue) {
                String[] pari = keyValue.split("=", -1);
                mParams.put(pari[0], URLDecoder.decode(pari.length > 1 ? pari[1] : "", "UTF-8"));
            }
        }
        return mParams;
    }

    /**
     * Wraps one pair, so createSingleParam("id", 42) returns "id=42".
     */
    public static String createSingleParam(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return createParams(params);
    }

    /**
     * Writes a null value as an empty string, and a null map gives "". Nothing is URL-encoded, and
     * pair order follows HashMap iteration, not insertion.
     */
    public static String createParams(Map<String, Object> params) {
        StringBuilder stringBuilder = new StringBuilder();
        if (params != null) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                String value = params.get(key) != null ? String.valueOf(params.get(key)) : "";

                stringBuilder.append(key).append("=").append(value);
                // Checking again here keeps a "&" from trailing the last pair.
                if (iterator.hasNext()) {
                    stringBuilder.append("&");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 判断文本中是否含有链接
     */
    public static boolean hasLink(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Html.fromHtml turns each anchor with an href into a URLSpan over its text, and the check
        // is on whether any such span exists.
        Spanned spanned = Html.fromHtml(content);
        URLSpan[] urls = spanned.getSpans(0, spanned.length(), URLSpan.class);
        return urls.length != 0;
    }

    /**
     * Returns the href of the first anchor, or null when hasLink finds none.
     */
    public static String getUrlFromHtml(String htmlContent) {
        if (!hasLink(htmlContent)) {
            return null;
        }
        Spanned spanned = Html.fromHtml(htmlContent);
        URLSpan[] urlSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
        return urlSpans[0].getURL();
    }

    /**
     * Returns the whole HTML as plain text with tags removed, not just the anchor's text, and null
     * when there is no link.
     */
    public static String getContentFromATag(String htmlContent) {
        if (!hasLink(htmlContent)) {
            return null;
        }
        return Html.fromHtml(htmlContent).toString();
    }

    public static String getStickerHtmlLink(long stickerId, String content) {
        return String.format("<a href='%s?%s'>#%s#</a>", STICKER_PAGE, createSingleParam("k", stickerId), content);
    }

    /**
     * Unlike the other builders, the caller passes the target URI as trainingHref, and only the
     * "id" parameter is added.
     */
    public static String getTrainingHtmlLink(String trainingHref, long trainingId, String content) {
        return String.format("<a href='%s?%s'>%s</a>", trainingHref, createSingleParam("id", trainingId), content);
    }

    /**
     * preContent and endContent sit outside the anchor, so only mainContent is clickable.
     */
    public static String getCategoryDetailHtmlLink(String preContent, String mainContent, String endContent, long categoryId) {
        return String.format("%s<a href='%s?%s'>%s</a>%s", preContent, CATEGORY_DETAIL, createSingleParam("id", categoryId), mainContent, endContent);
    }

    public static String getPlanDetailHtmlLink(String preContent, String mainContent, String endContent, long planId) {
        return String.format("%s<a href='%s?%s'>%s</a>%s", preContent, PLAN_DETAIL, createSingleParam("id", planId), mainContent, endContent);
    }

    /**
     * The url value is already percent-encoded, so it survives inside the query and getParams
     * restores it with URLDecoder.
     */
    public static String getUnSupportTypeHtmlLink() {
        return String.format("当前版本不支持查看此类消息，请<a href='%s?url=%s'>升级新版本</a>", DOWNLOAD_FILE, "https%3a%2f%2fwww.fitapp.example%2fdownload%2findex.html%3ftype%3dandroid");
    }
}
