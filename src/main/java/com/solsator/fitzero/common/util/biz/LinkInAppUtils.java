/*
 * Turns in-app link strings into screen jumps and builds the HTML anchor markup that carries those
 * links. Each Link constant joins the app's scheme to a short key and implements jumpToLink for
 * one destination, and a single shared instance indexes the constants by that full link text. A
 * caller splits a link with getUriType and getParams, looks up the Link by its type, and calls
 * jumpToLink with the decoded parameters. The static helpers write anchors in the same
 * "link?key=value" form and read the first href or visible text back out of such markup.
 */
package com.solsator.fitzero.common.util.biz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.api.AppUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ClipboardUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.event.LinkInApplicationEvent;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.service.UpgradeService;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.blog.BlogDetailCommentFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.recommend_and_like.RecommendAndLikeUserListActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.tags.TagDetailFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.experience.ExperienceSharingActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic.sub.FeaturedReadFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail.TopicDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.TotalRankListFragment;
import com.solsator.fitzero.ui.module.main.profile.friend_rank.FriendRankListFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.module.main.profile.official_notice.OfficialMessageFragment;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.NotificationMessageFragment;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.follow_message.NotificationFollowMessageFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.SettingsFragment;
import com.solsator.fitzero.ui.module.main.read.album.AlbumFragment;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.AddSubjectFragment;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.AllLessonListFragment;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson.ClassificationLevel1Activity;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.lates_lesson.LatestLessonListFragment;
import com.solsator.fitzero.ui.module.main.training.plan.plan_detail.PlanDetailActivity;
import com.solsator.fitzero.ui.module.main.training.running.fragment.StartRunningFragment;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.thirdparty.ThirdPartyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用内链接 (solsator://...) 的解析与跳转.
 */
public final class LinkInAppUtils {

    private static LinkInAppUtils sInstance;

    /**
     * Every call takes the class lock, so the constructor runs at most once even when threads
     * race; the lock is also paid on each later call.
     */
    public static LinkInAppUtils getInstance() {
        synchronized (LinkInAppUtils.class) {
            if (sInstance == null) {
                sInstance = new LinkInAppUtils();
            }
        }
        return sInstance;
    }

    /**
     * Keyed by the full link text without a query, for example the scheme plus "://run_home", so
     * lookups must first drop the query with getUriType.
     */
    private final Map<String, Link> mSupportedLinks;

    /**
     * Each Link builds a distinct key from its own name, so each constant gets one entry and none
     * replaces another.
     */
    private LinkInAppUtils() {
        mSupportedLinks = new HashMap<>(LinkInAppUtils.Link.values().length);
        for (Link link : Link.values()) {
            mSupportedLinks.put(link.getLink(), link);
        }
    }

    /**
     * Only the part before the first '?' is matched, so "...://run_home?src=x" is supported
     * exactly when "...://run_home" is. Links built outside the enum, such as CATEGORY_DETAIL or
     * the sticker link, are not in the map and report false. A null link throws in getUriType.
     */
    public boolean isSupportedUri(String link) {
        return mSupportedLinks.containsKey(getUriType(link));
    }

    /**
     * Returns null when the type is not registered, so callers should check isSupportedUri first
     * or test for null before calling jumpToLink.
     */
    public Link getLink(String link) {
        return mSupportedLinks.get(getUriType(link));
    }

    /**
     * True when the markup parses to at least one URLSpan, that is, at least one anchor with an
     * href. Null or empty text returns false without parsing.
     */
    public static boolean hasLink(String htmlContent) {
        if (!TextUtils.isEmpty(htmlContent)) {
            Spanned spanned = Html.fromHtml(htmlContent);
            URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            return spans.length > 0;
        }
        return false;
    }

    /**
     * The markup is parsed a second time after hasLink to read the spans; only the first anchor's
     * href is returned, and null when there is none.
     */
    public static String getUrlFromHtml(String htmlContent) {
        String urlContent = null;
        if (hasLink(htmlContent)) {
            Spanned spanned = Html.fromHtml(htmlContent);
            URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            urlContent = spans[0].getURL();
        }
        return urlContent;
    }

    public static String getContentFromATag(String htmlContent) {
        String urlContent = null;
        if (hasLink(htmlContent)) {
            int start = htmlContent.indexOf(">");
            int end = htmlContent.lastIndexOf("<");
            urlContent = Html.fromHtml(TextUtils.htmlEncode(htmlContent.substring(start + 1, end))).toString();
        }
        return urlContent;
    }

    /**
     * Drops every tag and keeps only the visible text; null or empty input gives "", not null.
     */
    public static String getContentWithoutATag(String htmlContent) {
        return TextUtils.isEmpty(htmlContent) ? "" : Html.fromHtml(htmlContent).toString();
    }

    /**
     * Values are put into the href as given and are not URL-encoded, so a caller must encode any
     * value that may hold '&', '=' or '?'; getParams decodes them again when the link is followed.
     */
    public static String createHtmlLink(String link, String key, String value, String content) {
        return String.format("<a href='%s?%s=%s'>%s</a>", link, key, value, content);
    }

    /**
     * params is a ready-made query such as the output of createParamsString, for example
     * "id=3&src=feed".
     */
    public static String createHtmlLink(String link, String params, String content) {
        return String.format("<a href='%s?%s'>%s</a>", link, params, content);
    }

    /** The old lessons' detail link, which the old feed items still tell apart. */
    public static final String CATEGORY_DETAIL = "solsator://category_detail";

    /** The middle screens' name for {@link #createUserDetailHtmlLink}. */
    public static String getUserHtmlLink(String userId, String userName) {
        // Gives exactly what createUserDetailHtmlLink gives.
        return createUserDetailHtmlLink(userId, userName);
    }

    /** The old and middle screens' name for {@link #createUnsupportedHtmlLink}. */
    public static String getUnSupportTypeHtmlLink() {
        // Gives exactly what createUnsupportedHtmlLink gives.
        return createUnsupportedHtmlLink();
    }

    public static String createUserDetailHtmlLink(String userId, String userName) {
        return createHtmlLink(Link.USER_DETAIL.getLink(), "user_uid", userId, String.format("@%s", userName));
    }

    /**
     * The key "id" matches what THEME parses with Integer.parseInt, so only an int-sized theme_id
     * can be opened through this link.
     */
    public static String createThemeHtmlLink(long theme_id, String theme_name) {
        return createHtmlLink(Link.THEME.getLink(), "id", String.valueOf(theme_id), String.format("#%s#", theme_name));
    }

    /**
     * No Link constant matches this link, so following it finds no handler in the map.
     */
    public static String getStickerHtmlLink(long stickerId, String stickerName) {
        // The sticker page is a link of the old versions; this one has no screen for it.
        return createHtmlLink("solsator://sticker_page", "k", String.valueOf(stickerId), String.format("#%s#", stickerName));
    }

    /**
     * The url value is already percent-encoded so that its '?', '=' and '/' do not break the outer
     * query; getParams decodes it before DOWNLOAD_FILE hands it to a viewer.
     */
    public static String createUnsupportedHtmlLink() {
        String content = "当前版本不支持查看此类消息，请%s";
        String linkHtml = String.format(content,
                createHtmlLink(Link.DOWNLOAD_FILE.getLink(), "url", "https%3a%2f%2fwww.app-download.example%2fdownload%2findex.html%3ftype%3dandroid", "升级新版本"));
        return linkHtml;
    }

    /**
     * 将参数对象转化为url参数串
     * @param params 参数对象
     * @return
     */
    public static String createParamsString(Map<String,Object> params){
        // A null or empty map gives "", so createHtmlLink would then write a bare '?' after the
        // link.
        if (params == null || params.isEmpty()){
            return "";
        }
        // Pairs come out in the map's iteration order, which a HashMap does not fix. Each value is
        // written with its string form and is not URL-encoded, so {id=3} gives "id=3" and a null
        // value gives "id=null".
        StringBuilder builder = new StringBuilder();
        for(Map.Entry<String,Object> entry : params.entrySet()){
            if (builder.length() > 0){
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * 提取URI的Type
     * "solsator://run_home?src=popular_feed" => "solsator://run_home"
     */
    public static String getUriType(String uri) {
        // Cuts at the first '?', so "a?b?c" gives "a". A string with no '?' is returned whole; a
        // null uri throws NullPointerException.
        return uri.contains("?") ? uri.substring(0, uri.indexOf("?")) : uri;
    }

    /**
     * 提取URI 参数
     * uri: solsator://web?url=http%3A%2F%2Fsee.xidian.edu.cn%2Fcpp%2Fhtml%2F1581.html&src=front
     * return: {<"url", "http://see.xidian.edu.cn/cpp/html/1581.html">, <"src", "front">}
     *
     * @param uri 通用URI字符串
     * @return key-value map; if there are no params, an empty map, never null.
     */
    public static Map<String, String> getParams(String uri) {
        // The no-query branch returns Collections.emptyMap(), which is immutable, so callers must
        // not add to the result.
        if (uri.contains("?")) {
            Map<String, String> params = new HashMap<>();
            String paramStr = uri.substring(uri.indexOf("?") + 1, uri.length());
            // Only values are URL-decoded, and only after splitting on '&' and '=', so encoded
            // separators inside a value survive as data.
            String[] kvs = paramStr.split("&");
            try {
                for (String kv : kvs) {
                    String[] kvData = kv.split("=");
                    // A pair that does not split into exactly two parts, such as "flag" or
                    // "a=b=c", is skipped. A repeated key keeps its last value.
                    if (kvData.length == 2) {
                        //解析参数值得URL编码
                        kvData[1] = URLDecoder.decode(kvData[1], "UTF-8");
                        params.put(kvData[0], kvData[1]);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // The catch is outside the loop, so a failure stops parsing and the pairs read
                // before it are still returned.
                CrashPlatform.postCatchedException(e);
            }
            return params;
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Each constant is one link type; its key is prefixed with the scheme in the constructor.
     * jumpToLink gets the decoded query map and a ref string, which only LESSON_DETAIL uses. Parse
     * errors and failed starts leave jumpToLink as exceptions.
     */
    public enum Link {
        /**
         * debug 专用, 弹 toast, uri: solsator://toast
         */
        TOAST("toast", "debug 专用, 弹 toast") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                ToastUtils.showToast("link in application , debug toast");
            }
        },

        EXPERIENCE_SHARING("experience_sharing", "经验分享") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                ExperienceSharingActivity.start(context);
            }
        },
        FEED_DETAIL("feed_detail", "feed 详情页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // No type opens the plain feed screen and "video" opens the video one; any other
                // type does nothing. A missing feed_uid is passed on as null.
                String type = params.get("type");
                String feedUid = params.get("feed_uid");
                if (TextUtils.isEmpty(type)) {
                    FeedDetailActivity.start(context, feedUid, "其他");
                } else if ("video".equals(type)) {
                    VideoFeedDetailActivity.start(context, feedUid);
                }
            }
        },
        WEB("web", "web页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                CommonWebViewActivity.start(context, params.get("url"));
            }
        },
        THEME("theme_feed", "话题详情页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // A missing or non-numeric id makes parseInt throw NumberFormatException out of
                // jumpToLink.
                TopicDetailActivity.start(context, Integer.parseInt(params.get("id")));
            }
        },
        CATEGORY_LIST("category_list", "课程列表页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                AllLessonListFragment.start(context);
            }
        },

        FRIENDS_RANKING("friends_ranking", "好友榜") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                FriendRankListFragment.start(context, null);
            }
        },
        POPULARITY_RANKING("popularity_ranking", "人气榜") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // The int picks the board: POPULARITY_RANKING passes 2, TRAINING_RANKING 0 and
                // RECOMMEND_RANKING 1.
                TotalRankListFragment.start(context, 2);
            }
        },
        TRAINING_RANKING("training_ranking", "训练榜") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                TotalRankListFragment.start(context, 0);
            }
        },
        RECOMMEND_RANKING("recommend_ranking", "贡献榜") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                TotalRankListFragment.start(context, 1);
            }
        },
        USER_DETAIL("user_detail", "个人详情页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                ProfileActivity.start(context, params.get("user_uid"));
            }
        },
        TRAINING_HOME_PAGE("training_home_page", "训练首页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // Posts an event on the main thread instead of starting a screen; whatever
                // subscribes to it does the switch, so nothing happens if no subscriber is
                // registered.
                BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToTraining());
            }
        },
        DISCOVER_HOME_PAGE("discover_home_page", "发现首页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // Same pattern as TRAINING_HOME_PAGE, with the discovery event.
                BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToDiscovery());
            }
        },
        SETTING("setting", "设置界面") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                SettingsFragment.start(context);
            }
        },
        NOTIFICATION("notification", "消息提醒页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                OfficialMessageFragment.start(context);
            }
        },
        ADD_CATEGORY("add_category", "添加课程页面") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                AddSubjectFragment.start(context, "其他");
            }
        },
        CLASSIFICATION("classification", "课程分类页面") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                ClassificationLevel1Activity.start(context, params.get("id"));
            }
        },
        NEW_CATEGORY("new_category", "最新课程页面") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                LatestLessonListFragment.start(context, "其他", true);
            }
        },
        BLOG("blog", "干货详情页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // The trailing 0 is a fixed argument; only feed_uid and group_id come from the
                // link.
                BlogDetailWebViewActivity.start(context, params.get("feed_uid"), params.get("group_id"), 0);
            }
        },
        FEED_COMMENT("feed_comments", "干货详情 评论二级页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                BlogDetailCommentFragment.start(context, params.get("feed_uid"), false);
            }
        },
        BLOG_STOP_LOADING("stoploading", "取消loading") {
            // Empty on purpose: registering the key makes the link count as supported, so it is
            // handled instead of falling through as unknown.
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                //nothing to do
            }
        },
        DOWNLOAD_FILE("download_file", "下载文件") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // Any app that can view the URL is asked to open it. If none can, startActivity
                // throws ActivityNotFoundException and it leaves jumpToLink.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(params.get("url")));
                context.startActivity(intent);
            }
        },
        CHECK_APP_UPGRADE("check_app_upgrade", "应用升级检测") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // The true flag is passed on to UpgradeService; the link carries no parameters.
                UpgradeService.start(context, true);
            }
        },
        BLOG_THEME("blog_themes", "精选阅读") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                FeaturedReadFragment.start(context, params.get("id"));
            }
        },
        NOTIFICATION_LIKE("notification_like", "提醒-赞") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // The four NOTIFICATION_ constants that open NotificationMessageFragment differ
                // only in which start method they call.
                NotificationMessageFragment.startLike(context);
            }
        },
        NOTIFICATION_FOLLOW("notification_follow", "提醒-关注") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                NotificationFollowMessageFragment.start(context);
            }
        },
        NOTIFICATION_REPLY("notification_reply", "提醒-评论") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                NotificationMessageFragment.startComment(context);
            }
        },
        NOTIFICATION_MENTION("notification_mention", "提醒-提到") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                NotificationMessageFragment.startAt(context);
            }
        },
        NOTIFICATION_RECOMMEND("notification_recommend", "提醒-推荐") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                NotificationMessageFragment.startRecommend(context);
            }
        },
        FEED_RECOMMENDERS("feed_recommenders", "Feed推荐和赞用户列表页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // FEED_RECOMMENDERS passes 0 and FEED_LIKERS passes 1 to the same list screen.
                RecommendAndLikeUserListActivity.start(context, params.get("feed_uid"), 0);
            }
        },
        FEED_LIKERS("feed_likers", "Feed推荐和赞用户列表页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                RecommendAndLikeUserListActivity.start(context, params.get("feed_uid"), 1);
            }
        },
        SEARCH_KEYWORDS("special_color", "搜索关键字") {
            // Registered only so the key counts as supported; following it does nothing.
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                //nothing to do
            }
        },
        RUN_HOME("run_home", "跑步首页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // RUN_HOME and RUN_FREE open the same screen with no arguments.
                StartRunningFragment.show(context);
            }
        },
        RUN_FREE("run_free", "自由跑") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                StartRunningFragment.show(context);
            }
        },
        RUN_DISTANCE("run_distance", "距离跑") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // RUN_DISTANCE passes 1 with "distance" and RUN_TIME passes 2 with "time", and
                // both hand the whole query map on.
                StartRunningFragment.show(context, 1, "distance", params);
            }
        },
        RUN_TIME("run_time", "时长跑") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                StartRunningFragment.show(context, 2, "time", params);
            }
        },
        LESSON_DETAIL("lesson_detail", "课程详情页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // Only handler that forwards ref. A missing or non-numeric id makes parseLong
                // throw.
                TutorialUtils.startTutorialActivity(context, Long.parseLong(params.get("id")), ref);
            }
        },
        FEED_AGGREGATION("feed_aggregation", "标签详情页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                MetaModel.TagEntity tagEntity = new MetaModel.TagEntity();
                // The tag id comes from the "tags" key and must parse as an int; tag_name may be
                // absent and is then set to null.
                tagEntity.setId(Integer.parseInt(params.get("tags")));
                tagEntity.setName(params.get("tag_name"));
                TagDetailFragment.start(context, tagEntity);
            }
        },
        CONTENT_COPY("content_copy", "点击复制"){
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                String copyContent = params.get("content");
                ClipboardUtils.copyingToClipboard(context, copyContent);
                // The success toast is shown whatever was copied, including a null content value.
                ToastUtils.showToast("复制成功");
            }
        },
        OPEN_APP_SINA_WEIBO("open_app_sina_weibo", "打开新浪微博") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // Checked before opening so that a missing app gets a toast instead of a failed
                // start; the uri parameter is passed to AppUtils.openApp unchanged.
                if(ThirdPartyManager.isWeiboAvailable(context)) {
                    AppUtils.openApp(context, params.get("uri"));
                }else{
                    ToastUtils.showToast("你还没安装新浪微博");
                }
            }
        },
        OPEN_APP_JD("open_app_jd", "打开京东") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // Same check-then-open pattern as the constant above, with the installed test done
                // by package name.
                if(AppUtils.isPkgInstalled(context, "com.jingdong.app.mall")) {
                    AppUtils.openApp(context, params.get("uri"));
                }else{
                    ToastUtils.showToast("你还没安装京东");
                }
            }
        },
        OPEN_APP_YHD("open_app_yhd", "打开一号店") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                if(AppUtils.isPkgInstalled(context, "com.thestore.main")) {
                    AppUtils.openApp(context, params.get("uri"));
                }else{
                    ToastUtils.showToast("你还没安装一号店");
                }
            }
        },
        PLAN_DETAIL("plan_detail", "计划详情页") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                // The id is handed over as a string, without parsing here.
                PlanDetailActivity.startFromLink(context, params.get("id"));
            }
        },
        ALBUM_DETAIL("feed_album", "推荐专题") {
            @Override
            public void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception {
                AlbumFragment.launch(context, params.get("id"));
            }
        };

        private final String link;
        private final String desc;

        Link(String key, String desc) {
            // For the key "run_home" this gives the scheme followed by "://run_home", the same
            // text getUriType returns for that link with its query removed.
            this.link = String.format("solsator://%s", key);
            this.desc = desc;
        }

        public String getLink() {
            return link;
        }

        /**
         * Implemented by every constant. params may be the immutable empty map, and a key it lacks
         * reads as null.
         */
        public abstract void jumpToLink(Context context, Map<String, String> params, String ref) throws Exception;

        public String getDesc() {
            return desc;
        }
    }
}
