/*
 * Records share analytics in two steps through static state. A share*Event entry point stores the
 * platform code in sCurrentShareType and the open location in sCurrentShareStart. It does this
 * through a share_to_*_event_Umeng setter or, for feeds, by direct assignment. It then stores its
 * payload (lesson, theme, feed info or a plain string) in a static field and calls
 * zhuGeIOShareStart, which tracks a platform-choice event through Analytics.eventBuilder. Later,
 * analyticsShareSuccess sends the matching success event through zhuGeIoShareSuccess only while
 * neither code is -1, then resets both to -1. All state is static and shared, so each new share
 * overwrites the last one and the builders read whatever payload was stored most recently.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.FeedZhuGeIoInfo;
import com.solsator.fitzero.data.bean.model.ThemeDetailModel;

/**
 * Holder of static constants, state and methods only; the private constructor below keeps it from
 * being instantiated.
 */
public final class ShareStartAndSuccessEvent {

    /**
     * 分享类型，即是发往何处的
     */
    public static final int QQ_ZONE = 1;
    /**
     * The platform codes, including QQ_ZONE above, are what the setters store in
     * sCurrentShareType; both dispatchers branch only on codes 1 to 4, so a stored type of 5
     * tracks no event.
     */
    public static final int WX_SESSION = 2;
    public static final int WX_MOMENTS = 3;
    public static final int SINA_WEIBO = 4;
    public static final int THIRD_PARTY = 5;

    /**
     * Display names sent as the platform property value; each pairs with the numeric code of the
     * same prefix, e.g. WX_MOMENTS (3) is reported as 朋友圈.
     */
    public static final String QQ_ZONE_TEXT = "QQ空间";
    public static final String WX_SESSION_TEXT = "微信";
    public static final String WX_MOMENTS_TEXT = "朋友圈";
    public static final String SINA_WEIBO_TEXT = "微博";

    /**
     * 分享启动的方式，即是分享行为所在位置
     */
    //训练结果页点击分享按钮
    public static final int TRAINING_RESULT_OPEN_TYPE = 201;
    //设置页点击分享应用按钮
    public static final int SETTING_SHARE_APP_OPEN_TYPE = 202;
    //点击打卡页面的分享按钮
    public static final int PUNCH_SHARE_OPEN_TYPE = 203;
    //点击问答页面的分享按钮
    public static final int QA_SHARE_OPEN_TYPE = 204;

    /**
     * 点击 发布成功页面 的分享按钮
     */
    public static final int POST_FEED_SHARE_OPEN_TYPE = 205;

    /**
     * 点击课程详情页面的分享按钮
     */
    public static final int CATEGORY_DETAIL_SHARE_OPEN_TYPE = 206;

    /**
     * 点击开始训练页面的分享按钮
     */
    public static final int START_TRAINING_SHARE_OPEN_TYPE = 207;

    /**
     * 点击话题详情页面的分享按钮
     */
    public static final int THEME_DETAIL_SHARE_OPEN_TYPE = 208;

    /**
     * 点击文章详情页面的分享按钮
     */
    public static final int BLOG_DETAIL_SHARE_OPEN_TYPE = 209;

    /**
     * 点击勋章的分享按钮
     */
    public static final int BADGE_SHARE_OPEN_TYPE = 210;

    /**
     * 通过 feed 详情页的分享按钮
     */
    public static final int FEED_DETAIL_OPEN_TYPE = 100;

    /**
     * 通过 feed 流的分享按钮
     */
    public static final int FEED_TIME_LINE = 101;

    /**
     * Only open types 100 and 101 of the feed range have branches in the dispatchers; a share
     * stored with 102 to 107 passes isInitializationStatus but matches no branch, so nothing is
     * tracked.
     */
    public static final int FEED_TIME_LINE_OPEN_TYPE = 102;

    public static final int PROFILE_FEED_TIME_LINE_OPEN_TYPE = 103;

    public static final int PLAZA_NEWS_FEED_TIME_LINE_OPEN_TYPE = 104;

    public static final int FAVOURITES_FRAGMENT_TIME_LINE_OPEN_TYPE = 105;

    public static final int PUNCH_TIMELINE_FRAGMENT_TIME_LINE_OPEN_TYPE = 106;

    public static final int THEME_DETAIL_NEWS_TIME_LINE_SHARE_OPEN_TYPE = 107;


    /**
     * Platform code of the share in progress, written by the share_to_*_event_Umeng setters or the
     * shareFeed*Event methods and set to -1 by reset(); before any write it holds the int default
     * 0.
     */
    private static int sCurrentShareType;

    /**
     * Open-location code of the share in progress, always written together with sCurrentShareType
     * and cleared with it by reset().
     */
    private static int sCurrentShareStart;

    private ShareStartAndSuccessEvent() {

    }

    /**
     * Returns the stored open location, which is -1 right after reset().
     */
    public static int getsCurrentShareStart() {
        return sCurrentShareStart;
    }

    public static int getsCurrentShareType() {
        return sCurrentShareType;
    }

    /**
     * 初始化校验
     *
     * @return 是否已初始化
     */
    public static boolean isInitializationStatus() {
        // True only when neither code is -1. Example: after share_to_WX_event_Umeng(206) both are
        // set and this returns true; after reset() it returns false until the next setter call.
        return sCurrentShareStart != -1 && sCurrentShareType != -1;
    }

    /**
     * 重置标识
     */
    public static void reset() {
        // -1 is the sentinel isInitializationStatus reads as no share in progress; the payload
        // fields are not cleared here and keep their last values.
        sCurrentShareStart = -1;
        sCurrentShareType = -1;
    }

    /**
     * Entry point for a success callback: sends the success event for the stored share, if any.
     * Example: type WX_MOMENTS with start 209 tracks 分享文章 - 成功 with platform 朋友圈.
     */
    public static void analyticsShareSuccess() {
        if (isInitializationStatus()) {
            zhuGeIoShareSuccess();
        }
        // Runs whether or not an event was sent, so a second success callback without a new share
        // start finds -1 and reports nothing.
        reset();
    }

    /**
     * 页面数据信息
     */
    private static CategoryResult mCategoryResult;

    /**
     * Payload fields: mCategoryResult above is set by the shareLesson*Event methods, this one by
     * the shareTheme*Event methods, and mZhuGeIoValue below by the *HasValueEvent methods.
     */
    private static ThemeDetailModel sThemeDetailModel;

    //其他基本值类型信息（文章名称、勋章名称等）
    private static String mZhuGeIoValue;

    /**
     * Set by the sharePost*Event and shareFeed*Event methods; zhuGeIoFeed and zhuGeIoPost call its
     * getters directly, so it must be set before a feed or post open type is dispatched.
     */
    private static FeedZhuGeIoInfo mFeedZhuGeIoInfo;

    /**
     * Sends the platform-choice event. The outer branch fixes the platform text and the inner
     * branch picks the builder and event name from the open location; lesson events come from both
     * 207 and 206. Example: type WX_SESSION with start 209 calls zhuGeIoBlog("分享文章 - 第三方平台选择",
     * "微信"). Any combination without a branch sends nothing.
     */
    private static void zhuGeIOShareStart() {
        if (sCurrentShareType == QQ_ZONE) { //为 QQ 空间
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程 - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == THEME_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOTheme("分享话题 - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                // Feed list and feed detail use the same builder; only the event name and the key
                // under which the feed source is put differ.
                zhuGeIoFeed("feed流 - 分享 feed - 第三方平台选择", QQ_ZONE_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed - 第三方平台选择", QQ_ZONE_TEXT, "feed 来源");
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 第三方平台选择", QQ_ZONE_TEXT);
            }  else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                // Post-page events end in 第三方平台点击 here, unlike the other choice events.
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台点击", QQ_ZONE_TEXT);
            }
        } else if (sCurrentShareType == WX_MOMENTS) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == THEME_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOTheme("分享话题 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed - 第三方平台选择", WX_MOMENTS_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed - 第三方平台选择", WX_MOMENTS_TEXT, "feed 来源");
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台点击", WX_MOMENTS_TEXT);
            }
        } else if (sCurrentShareType == WX_SESSION) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程 - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == THEME_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOTheme("分享话题 - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed - 第三方平台选择", WX_SESSION_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed - 第三方平台选择", WX_SESSION_TEXT, "feed 来源");
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台点击", WX_SESSION_TEXT);
            }
        } else if (sCurrentShareType == SINA_WEIBO) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == THEME_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOTheme("分享话题 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed - 第三方平台选择", SINA_WEIBO_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed - 第三方平台选择", SINA_WEIBO_TEXT, "feed 来源");
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台点击", SINA_WEIBO_TEXT);
            }
        }
    }

    /**
     * Same dispatch as zhuGeIOShareStart, but with success event names and the platform branches
     * in a different order; the order has no effect because the type codes are distinct. It can be
     * called directly, but analyticsShareSuccess adds the -1 check and the reset around it.
     */
    public static void zhuGeIoShareSuccess() {
        if (sCurrentShareType == WX_MOMENTS) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == THEME_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOTheme("分享话题成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App 成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {

            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed 成功", WX_MOMENTS_TEXT, "feed 流所在页面");
                // After the feed event, feeds with message type 15 also get a 分享视频 - 成功 event
                // carrying the meta title. The null check on mFeedZhuGeIoInfo comes first, so
                // getFeed() is reached only when info is stored.
                if (mFeedZhuGeIoInfo != null && mFeedZhuGeIoInfo.getFeed().getMessageType() == 15) {
                    Analytics.eventBuilder.event("分享视频 - 成功")
                            .put("分享平台", WX_MOMENTS_TEXT)
                            .put("视频标题名称", mFeedZhuGeIoInfo.getFeed().getMeta().getTitle())
                            .track();
                }
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed 成功", WX_MOMENTS_TEXT, "feed 来源");
                if (mFeedZhuGeIoInfo != null && mFeedZhuGeIoInfo.getFeed().getMessageType() == 15) {
                    Analytics.eventBuilder.event("分享视频 - 成功")
                            .put("分享平台", WX_MOMENTS_TEXT)
                            .put("视频标题名称", mFeedZhuGeIoInfo.getFeed().getMeta().getTitle())
                            .track();
                }
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台成功", WX_MOMENTS_TEXT);
            }
        } else if (sCurrentShareType == WX_SESSION) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程成功", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == THEME_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOTheme("分享话题成功", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App 成功", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 成功", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {

            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed 成功", WX_SESSION_TEXT, "feed 流所在页面");
                if (mFeedZhuGeIoInfo != null && mFeedZhuGeIoInfo.getFeed().getMessageType() == 15) {
                    Analytics.eventBuilder.event("分享视频 - 成功")
                            .put("分享平台", WX_SESSION_TEXT)
                            .put("视频标题名称", mFeedZhuGeIoInfo.getFeed().getMeta().getTitle())
                            .track();
                }
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed 成功", WX_SESSION_TEXT, "feed 来源");
                if (mFeedZhuGeIoInfo != null && mFeedZhuGeIoInfo.getFeed().getMessageType() == 15) {
                    Analytics.eventBuilder.event("分享视频 - 成功")
                            .put("分享平台", WX_SESSION_TEXT)
                            .put("视频标题名称", mFeedZhuGeIoInfo.getFeed().getMeta().getTitle())
                            .track();
                }
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台成功", WX_SESSION_TEXT);
            }
        } else if (sCurrentShareType == SINA_WEIBO) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == THEME_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOTheme("分享话题成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App 成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed 成功", SINA_WEIBO_TEXT, "feed 流所在页面");
                if (mFeedZhuGeIoInfo != null && mFeedZhuGeIoInfo.getFeed().getMessageType() == 15) {
                    Analytics.eventBuilder.event("分享视频 - 成功")
                            .put("分享平台", SINA_WEIBO_TEXT)
                            .put("视频标题名称", mFeedZhuGeIoInfo.getFeed().getMeta().getTitle())
                            .track();
                }
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed 成功", SINA_WEIBO_TEXT, "feed 来源");
                if (mFeedZhuGeIoInfo != null && mFeedZhuGeIoInfo.getFeed().getMessageType() == 15) {
                    Analytics.eventBuilder.event("分享视频 - 成功")
                            .put("分享平台", SINA_WEIBO_TEXT)
                            .put("视频标题名称", mFeedZhuGeIoInfo.getFeed().getMeta().getTitle())
                            .track();
                }
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 成功", SINA_WEIBO_TEXT);
            }  else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台成功", SINA_WEIBO_TEXT);
            }
        } else if (sCurrentShareType == QQ_ZONE) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == THEME_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOTheme("分享话题成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App 成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {

            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed 成功", QQ_ZONE_TEXT, "feed 流所在页面");
                if (mFeedZhuGeIoInfo != null && mFeedZhuGeIoInfo.getFeed().getMessageType() == 15) {
                    Analytics.eventBuilder.event("分享视频 - 成功")
                            .put("分享平台", QQ_ZONE_TEXT)
                            .put("视频标题名称", mFeedZhuGeIoInfo.getFeed().getMeta().getTitle())
                            .track();
                }
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed 成功", QQ_ZONE_TEXT, "feed 来源");
                if (mFeedZhuGeIoInfo != null && mFeedZhuGeIoInfo.getFeed().getMessageType() == 15) {
                    Analytics.eventBuilder.event("分享视频 - 成功")
                            .put("分享平台", QQ_ZONE_TEXT)
                            .put("视频标题名称", mFeedZhuGeIoInfo.getFeed().getMeta().getTitle())
                            .track();
                }
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台成功", QQ_ZONE_TEXT);
            }
        }
    }

    /**
     * Lesson event variant that uses 平台名称 as the platform key and the numeric level. A null
     * bodypart or equipment becomes an empty string. It reads mCategoryResult on every property,
     * so the field must be set before a call.
     */
    private static void zhuGeIOHasLessonInfo(String startType, String platform) {

        Analytics.eventBuilder.event(startType)
                .put("平台名称", platform)
                .put("训练类型", mCategoryResult.isPlan() ? "训练计划" : "自由训练")
                .put("所属课程 ID", "" + mCategoryResult.id)
                .put("所属课程名", mCategoryResult.name)
                .put("难度", "" + mCategoryResult.getLevel())
                .put("部位", mCategoryResult.bodypart == null ? "" : mCategoryResult.bodypart)
                .put("器械", mCategoryResult.equipment == null ? "" : mCategoryResult.equipment)
                .put("功效", "" + mCategoryResult.effect)
                .put("适用性别", mCategoryResult.getCrowdText())
                .track();
    }

    /**
     * Sends nothing when no CategoryResult is stored. Unlike zhuGeIOHasLessonInfo, it puts the
     * difficulty text and passes bodypart and equipment unchanged. id and crowd become strings by
     * concatenation, so id 12 is sent as "12".
     */
    public static void zhuGeIOLesson(String startType, String platform) {
        if (mCategoryResult != null) {
            Analytics.eventBuilder.event(startType)
                    .put("分享平台", platform)
                    .put("训练类型", mCategoryResult.isPlan() ? "训练计划" : "自由训练")
                    .put("课程id", mCategoryResult.id + "")
                    .put("课程名", mCategoryResult.name)
                    .put("难度", mCategoryResult.getDifficultyText())
                    .put("部位", mCategoryResult.bodypart)
                    .put("器械", mCategoryResult.equipment)
                    .put("适用性别", mCategoryResult.crowd + "")
                    .track();
        }
    }

    /**
     * Sends the stored theme's title and participant count; when no theme is stored, no event is
     * tracked.
     */
    public static void zhuGeIOTheme(String startType, String platform) {

        if (sThemeDetailModel != null) {
            Analytics.eventBuilder.event(startType)
                    .put("分享平台", platform)
                    .put("话题名称", sThemeDetailModel.getTitle())
                    .put("话题参与人数", sThemeDetailModel.getCount())
                    .track();
        }
    }

    /**
     * Platform is the only property; the dispatchers use this builder for app shares and training
     * result choices, which carry no payload.
     */
    public static void zhuGeIOHasNoValue(String startType, String platform) {
        Analytics.eventBuilder.event(startType)
                .put("分享平台", platform)
                .track();
    }

    /**
     * mZhuGeIoValue is shared with zhuGeIoBadge, so it holds whichever string the last
     * *HasValueEvent call stored.
     */
    public static void zhuGeIoBlog(String startType, String platform) {
        Analytics.eventBuilder.event(startType)
                .put("分享平台", platform)
                .put("文章名称", mZhuGeIoValue)
                .track();

    }

    /**
     * Reads the same mZhuGeIoValue as zhuGeIoBlog, under a badge-name key instead.
     */
    public static void zhuGeIoBadge(String startType, String platform) {
        Analytics.eventBuilder.event(startType)
                .put("分享平台", platform)
                .put("勋章名称", mZhuGeIoValue)
                .track();
    }

    /**
     * feedFromKey lets one property set serve both feed list events (key feed 流所在页面) and feed
     * detail events (key feed 来源), each valued with getFeedDetailFrom().
     */
    public static void zhuGeIoFeed(String startType, String platform, String feedFromKey) {
        Analytics.eventBuilder.event(startType)
                .put("分享平台", platform)
                .put(feedFromKey, mFeedZhuGeIoInfo.getFeedDetailFrom())
                .put("精选", mFeedZhuGeIoInfo.getIsSelected())
                .put("文字", mFeedZhuGeIoInfo.getHasText())
                .put("图片", mFeedZhuGeIoInfo.getHasImage())
                .put("贴纸主题", mFeedZhuGeIoInfo.getStickerName())
                .put("打卡信息", mFeedZhuGeIoInfo.getHasPunch())
                .put("训练名称", mFeedZhuGeIoInfo.getCategoryName())
                .track();
    }

    /**
     * Post-page builder: the source key is fixed to feed 产生来源, publisher id and name are added,
     * and the platform is put last.
     */
    public static void zhuGeIoPost(String startType, String platform) {
        Analytics.eventBuilder.event(startType)
                .put("feed 产生来源", mFeedZhuGeIoInfo.getFeedDetailFrom())
                .put("发布用户 ID", mFeedZhuGeIoInfo.getUserId())
                .put("发布用户名", mFeedZhuGeIoInfo.getUserName())
                .put("文字", mFeedZhuGeIoInfo.getHasText())
                .put("图片", mFeedZhuGeIoInfo.getHasImage())
                .put("贴纸主题", mFeedZhuGeIoInfo.getStickerName())
                .put("打卡信息", mFeedZhuGeIoInfo.getHasPunch())
                .put("训练名称", mFeedZhuGeIoInfo.getCategoryName())
                .put("分享平台", platform)
                .track();
    }


    /**
     * Post shares take the open location from the caller. The setter runs and the payload is
     * stored before the dispatch, because zhuGeIOShareStart reads both the codes and
     * mFeedZhuGeIoInfo.
     */
    public static void sharePostToWXMomentsEvent(int WhereIsPostIn, FeedZhuGeIoInfo feedZhuGeIoInfo) {

        share_to_WX_MOMENTS_event_Umeng(WhereIsPostIn);

        mFeedZhuGeIoInfo = feedZhuGeIoInfo;

        zhuGeIOShareStart();
    }


    public static void sharePostToSinaWeiboEvent(int WhereIsPostIn, FeedZhuGeIoInfo feedZhuGeIoInfo) {

        share_to_SINA_WEIBO_event_Umeng(WhereIsPostIn);

        //埋点
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;

        zhuGeIOShareStart();
    }

    public static void sharePostToWXQQZoneEvent(int WhereIsPostIn, FeedZhuGeIoInfo feedZhuGeIoInfo) {

        share_to_QQ_ZONE_event_Umeng(WhereIsPostIn);

        //埋点
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;

        zhuGeIOShareStart();
    }


    /**
     * Feed shares take the open location from feedZhuGeIoInfo.getWhereIsFeedIn() and assign the
     * codes directly instead of through a setter; that getter call needs a non-null
     * feedZhuGeIoInfo.
     */
    public static void shareFeedToWXSessionEvent(FeedZhuGeIoInfo feedZhuGeIoInfo) {

        sCurrentShareType = WX_SESSION;
        sCurrentShareStart = feedZhuGeIoInfo.getWhereIsFeedIn();

        //埋点
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;

        zhuGeIOShareStart();
    }


    public static void shareFeedToWXMomentsEvent(FeedZhuGeIoInfo feedZhuGeIoInfo) {

        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = feedZhuGeIoInfo.getWhereIsFeedIn();

        //埋点
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;

        zhuGeIOShareStart();
    }

    public static void shareFeedToSinaWeiboEvent(FeedZhuGeIoInfo feedZhuGeIoInfo) {

        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = feedZhuGeIoInfo.getWhereIsFeedIn();

        //埋点
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;

        zhuGeIOShareStart();
    }

    public static void shareFeedToWXQQZoneEvent(FeedZhuGeIoInfo feedZhuGeIoInfo) {

        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = feedZhuGeIoInfo.getWhereIsFeedIn();

        //埋点
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;

        zhuGeIOShareStart();
    }


    /**
     * Stores the CategoryResult that zhuGeIOLesson reads. If null is passed, null is stored, and
     * the lesson builder then sends no event.
     */
    public static void shareLessonToWXSessionEvent(int WhereIsLessonIn, CategoryResult categoryResult) {

        share_to_WX_event_Umeng(WhereIsLessonIn);

        //埋点
        mCategoryResult = categoryResult;

        zhuGeIOShareStart();
    }

    public static void shareLessonToWXMomentsEvent(int WhereIsLessonIn, CategoryResult categoryResult) {

        share_to_WX_MOMENTS_event_Umeng(WhereIsLessonIn);

        //埋点
        mCategoryResult = categoryResult;

        zhuGeIOShareStart();
    }

    public static void shareLessonToSinaWeiboEvent(int WhereIsLessonIn, CategoryResult categoryResult) {

        share_to_SINA_WEIBO_event_Umeng(WhereIsLessonIn);

        //埋点
        mCategoryResult = categoryResult;

        zhuGeIOShareStart();
    }

    public static void shareLessonToQQZoneEvent(int WhereIsLessonIn, CategoryResult categoryResult) {

        share_to_QQ_ZONE_event_Umeng(WhereIsLessonIn);

        //埋点
        mCategoryResult = categoryResult;

        zhuGeIOShareStart();
    }


    /**
     * Stores the ThemeDetailModel that zhuGeIOTheme reads; with null stored, the theme builder
     * sends nothing.
     */
    public static void shareThemeToWXSessionEvent(int WhereIsThemeIn, ThemeDetailModel themeDetailModel) {

        share_to_WX_event_Umeng(WhereIsThemeIn);

        //埋点
        sThemeDetailModel = themeDetailModel;

        zhuGeIOShareStart();
    }

    public static void shareThemeToWXMomentsEvent(int WhereIsThemeIn, ThemeDetailModel themeDetailModel) {

        share_to_WX_MOMENTS_event_Umeng(WhereIsThemeIn);

        //埋点
        sThemeDetailModel = themeDetailModel;

        zhuGeIOShareStart();
    }

    public static void shareThemeSinaWeiboEvent(int WhereIsThemeIn, ThemeDetailModel themeDetailModel) {

        share_to_SINA_WEIBO_event_Umeng(WhereIsThemeIn);

        //埋点
        sThemeDetailModel = themeDetailModel;

        zhuGeIOShareStart();
    }

    public static void shareThemeQQZoneEvent(int WhereIsThemeIn, ThemeDetailModel themeDetailModel) {

        share_to_QQ_ZONE_event_Umeng(WhereIsThemeIn);

        //埋点
        sThemeDetailModel = themeDetailModel;

        zhuGeIOShareStart();
    }

    /**
     * Stores a plain string that zhuGeIoBlog or zhuGeIoBadge reads, depending on which open type
     * is passed.
     */
    public static void shareToSinaWeiboHasValueEvent(int WhereShareIn, String shareContent) {

        share_to_SINA_WEIBO_event_Umeng(WhereShareIn);

        //埋点
        mZhuGeIoValue = shareContent;

        zhuGeIOShareStart();
    }

    public static void shareToQQZoneHasValueEvent(int WhereShareIn, String shareContent) {

        share_to_QQ_ZONE_event_Umeng(WhereShareIn);

        //埋点
        mZhuGeIoValue = shareContent;

        zhuGeIOShareStart();
    }

    public static void shareToWXMomentsHasValueEvent(int WhereShareIn, String shareContent) {

        share_to_WX_MOMENTS_event_Umeng(WhereShareIn);

        //埋点
        mZhuGeIoValue = shareContent;

        zhuGeIOShareStart();
    }

    public static void shareToWXSessionHasValueEvent(int WhereShareIn, String shareContent) {

        share_to_WX_event_Umeng(WhereShareIn);

        //埋点
        mZhuGeIoValue = shareContent;

        zhuGeIOShareStart();
    }

    /**
     * No-payload shares only set the codes and dispatch; if the open type selects a builder that
     * reads a payload, it gets whatever an earlier share stored.
     */
    public static void shareToWXSessionHasNoValueEvent(int WhereShareIn) {

        share_to_WX_event_Umeng(WhereShareIn);

        zhuGeIOShareStart();
    }

    public static void shareToWXMomentsHasNoValueEvent(int WhereShareIn) {

        share_to_WX_MOMENTS_event_Umeng(WhereShareIn);

        zhuGeIOShareStart();
    }

    public static void shareToWeiboHasNoValueEvent(int WhereShareIn) {

        share_to_SINA_WEIBO_event_Umeng(WhereShareIn);

        zhuGeIOShareStart();
    }

    public static void shareToQQZoneHasNoValueEvent(int WhereShareIn) {

        share_to_QQ_ZONE_event_Umeng(WhereShareIn);

        zhuGeIOShareStart();
    }


    /**
     * Records the 微信 session platform and the open location. No event is sent here; the caller
     * triggers the dispatch afterwards.
     */
    public static void share_to_WX_event_Umeng(int shareOpenType) {
        sCurrentShareType = WX_SESSION;
        sCurrentShareStart = shareOpenType;

    }

    /**
     * Records WX_MOMENTS and the open location for the next dispatch.
     */
    public static void share_to_WX_MOMENTS_event_Umeng(int shareOpenType) {
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = shareOpenType;
    }

    /**
     * Records SINA_WEIBO and the open location for the next dispatch.
     */
    public static void share_to_SINA_WEIBO_event_Umeng(int shareOpenType) {

        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = shareOpenType;
    }

    /**
     * Records QQ_ZONE and the open location for the next dispatch.
     */
    public static void share_to_QQ_ZONE_event_Umeng(int shareOpenType) {

        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = shareOpenType;

    }

}
