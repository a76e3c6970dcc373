/*
 * Records and logs analytics for sharing content to external platforms. Each share method stores
 * the target platform, the code of the screen the share began on, and an optional payload (feed
 * info, lesson, promotion or a plain string) in static fields, then logs a start event at once.
 * There are two logging paths: the zhuGeIO* methods build Analytics2 events with named properties,
 * and the share_to_* methods fire Analytics events with fixed names. When the share completes,
 * analyticsShareSuccess reads the same static state, logs the matching success events on both
 * paths and then calls reset. Calls must therefore go start first, then success, and only one
 * share can be tracked at a time.
 */
package com.solsator.fitzero.bean.event;

import android.content.Context;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.PromotionDetailModel;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;

/**
 * All state lives in static fields, so this class acts as a single process-wide share session. Any
 * later share call overwrites the platform, the start code and the payload, and
 * analyticsShareSuccess reports whatever was written last. Start codes in the 1xx range name feed
 * screens, 2xx codes name other share entry points, and 1 to 5 name the target platform. The
 * loggers below compare against these integers directly, so a new code only takes effect once a
 * branch is added for it.
 */
public final class ShareStartAndSuccessEvent {
    /**
     * feed 项跳转进 feed 详情页时对应 type 值
     */
    public static final int FEED_DETAIL_OPEN_TYPE = 101;

    /**
     * 主页 feed 流时对应的 type 值
     */
    public static final int PROFILE_FEED_TIME_LINE_OPEN_TYPE = 103;

    /**
     * 广场 feed 流时对应 type 值
     */
    public static final int FEED_TIME_LINE_OPEN_TYPE = 102;


    public static final int PUNCH_TIMELINE_FRAGMENT_TIME_LINE_OPEN_TYPE = 106;

    public static final int PROMOTION_DETAIL_NEWS_TIME_LINE_SHARE_OPEN_TYPE = 107;

    /**
     * feed 流通用 type 值
     */
    public static final int FEED_TIME_LINE = 100;

    public static final int PLAZA_NEWS_FEED_TIME_LINE_OPEN_TYPE = 104;

    /**
     * 收藏夹进入 feed 流
     */
    public static final int FAVOURITES_FRAGMENT_TIME_LINE_OPEN_TYPE = 105;


    /**
     * 训练结果页面分享按钮点击时对应 type 值
     */
    public static final int TRAINING_RESULT_OPEN_TYPE = 201;

    /**
     * 设置页应用分享时对应 type 值
     */
    public static final int SETTING_SHARE_APP_OPEN_TYPE = 202;


    /**
     * This start code appears only in the Analytics branches (medal click and success events) and
     * never in the Analytics2 branches, so a share from here sends no property-based event.
     */
    public static final int PUNCH_SHARE_OPEN_TYPE = 203;
    /**
     * qa 分享时对应 type 值
     */
    public static final int QA_SHARE_OPEN_TYPE = 204;
    /**
     * 发帖成功页分享对应 type 值
     */
    public static final int POST_FEED_SHARE_OPEN_TYPE = 205;

    /**
     * Codes 206 and 207 fall into one shared Analytics2 lesson branch, but each has its own
     * Analytics event names that carry a value, both on click and on success.
     */
    public static final int CATEGORY_DETAIL_SHARE_OPEN_TYPE = 206;

    public static final int START_TRAINING_SHARE_OPEN_TYPE = 207;


    /**
     * This code is matched only by the Analytics2 promotion branch, which reads
     * mPromotionDetailModel, so it is useful with the sharePromotion* methods.
     */
    public static final int PROMOTION_DETAIL_SHARE_OPEN_TYPE = 208;

    /**
     * Matched only by the Analytics2 blog branch, which sends mZhuGeIoValue as the article
     * property. The caller must therefore set that string through one of the *HasValueEvent
     * methods.
     */
    public static final int BLOG_DETAIL_SHARE_OPEN_TYPE = 209;

    /**
     * Matched by the Analytics2 badge branch for the QQ_ZONE, WX_MOMENTS and SINA_WEIBO platforms.
     * The WX_SESSION branch has no case for it, so a badge share to that platform logs nothing on
     * the Analytics2 path.
     */
    public static final int BADGE_SHARE_OPEN_TYPE = 210;


    /**
     * Platform codes 1 to 4 are stored in sCurrentShareType and select a branch in every logger.
     * They are distinct from -1, which reset uses to mean that no share is pending.
     */
    public static final int QQ_ZONE = 1;

    public static final int WX_SESSION = 2;

    public static final int WX_MOMENTS = 3;

    public static final int SINA_WEIBO = 4;

    /**
     * 第三方平台分享
     */
    public static final int THIRD_PARTY = 5;

    /**
     * The four *_TEXT labels are what the Analytics2 events send as the platform property. The
     * chosen label follows sCurrentShareType, for example WX_MOMENTS (3) is sent as
     * WX_MOMENTS_TEXT.
     */
    public static final String QQ_ZONE_TEXT = "QQ空间";

    public static final String WX_SESSION_TEXT = "微信";

    public static final String WX_MOMENTS_TEXT = "朋友圈";

    public static final String SINA_WEIBO_TEXT = "微博";

    /**
     * Written only by the methods that take a FeedZhuGeIoInfo. zhuGeIoFeed and zhuGeIoPost read it
     * without a null check, so a feed or post branch must not be reached before one of those
     * methods has run. reset does not clear it.
     */
    private static FeedZhuGeIoInfo mFeedZhuGeIoInfo;

    /**
     * Written by the sharePromotion* methods and read by zhuGeIOPromotion, which skips the event
     * when this is null. It keeps its value across reset.
     */
    private static PromotionDetailModel mPromotionDetailModel;

    /**
     * Written by the shareLesson* methods and read by zhuGeIOLesson, which sends nothing while
     * this is null. It is not cleared by reset, so a later lesson event with no new result would
     * reuse this one.
     */
    private static CategoryResult mCategoryResult;

    /**
     * Free-form payload written by the *HasValueEvent methods. The blog branch sends it as the
     * article name and the badge branch as the badge name; reset does not clear it.
     */
    private static String mZhuGeIoValue;

    /**
     * 标记当前分享的类型
     */
    private static int sCurrentShareType;

    /**
     * 标记当前分享是从什么地方开始的
     */
    private static int sCurrentShareStart;

    /**
     * Written by analyticsShareStart(String), including calls where no event matches, and read by
     * analyticsShareSuccess for the 206/207 success events. The int-only share_to_* overloads
     * leave it unchanged, so it can carry a value over from an earlier share.
     */
    private static String shareAnalyticsValue = "";

    /**
     * Returns the raw stored code: -1 after reset, 0 if no share method has run yet, otherwise the
     * last whereSharedFrom value.
     */
    public static int getsCurrentShareStart() {
        return sCurrentShareStart;
    }

    /**
     * Returns the stored platform code under the same rule: -1 after reset, 0 before any share
     * call, otherwise one of 1 to 5.
     */
    public static int getsCurrentShareType() {
        return sCurrentShareType;
    }

    /**
     * The private constructor blocks instances; every member is used statically.
     */
    private ShareStartAndSuccessEvent() {

    }

    /**
     * The sharePost* variants take the start code from the caller, unlike shareFeed*, which read
     * it from the info object. For example, sharePostToWXMomentsEvent(POST_FEED_SHARE_OPEN_TYPE,
     * info) stores type 3 and start 205. zhuGeIOShareStart then takes the WX_MOMENTS branch and
     * calls zhuGeIoPost with WX_MOMENTS_TEXT.
     */
    public static void sharePostToWXMomentsEvent(int whereSharedFrom, FeedZhuGeIoInfo feedZhuGeIoInfo) {
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = whereSharedFrom;
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;
        zhuGeIOShareStart();
    }

    public static void sharePostToSinaWeiboEvent(int whereSharedFrom, FeedZhuGeIoInfo feedZhuGeIoInfo) {
        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = whereSharedFrom;
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;
        zhuGeIOShareStart();
    }

    public static void sharePostToWXQQZoneEvent(int whereSharedFrom, FeedZhuGeIoInfo feedZhuGeIoInfo) {
        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = whereSharedFrom;
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;
        zhuGeIOShareStart();
    }

    /**
     * The start code comes from feedZhuGeIoInfo.getWhereIsFeedIn(), so the argument must be
     * non-null; it is dereferenced before anything is stored. Only start values 101 and 100 reach
     * a feed branch in zhuGeIOShareStart. Any other value sets the state but sends no Analytics2
     * start event.
     */
    public static void shareFeedToWXSessionEvent(FeedZhuGeIoInfo feedZhuGeIoInfo) {
        sCurrentShareType = WX_SESSION;
        sCurrentShareStart = feedZhuGeIoInfo.getWhereIsFeedIn();
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;
        zhuGeIOShareStart();
    }

    public static void shareFeedToWXMomentsEvent(FeedZhuGeIoInfo feedZhuGeIoInfo) {
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = feedZhuGeIoInfo.getWhereIsFeedIn();
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;
        zhuGeIOShareStart();
    }

    public static void shareFeedToSinaWeiboEvent(FeedZhuGeIoInfo feedZhuGeIoInfo) {
        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = feedZhuGeIoInfo.getWhereIsFeedIn();
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;
        zhuGeIOShareStart();
    }

    public static void shareFeedToWXQQZoneEvent(FeedZhuGeIoInfo feedZhuGeIoInfo) {
        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = feedZhuGeIoInfo.getWhereIsFeedIn();
        mFeedZhuGeIoInfo = feedZhuGeIoInfo;
        zhuGeIOShareStart();
    }

    /**
     * Example: shareLessonToWXSessionEvent(206, result) stores type 2 and start 206.
     * zhuGeIOShareStart then matches the combined 206/207 branch and sends the lesson event with
     * WX_SESSION_TEXT. If result is null, the field is still overwritten and no event is sent.
     */
    public static void shareLessonToWXSessionEvent(int whereSharedFrom, CategoryResult categoryResult) {
        sCurrentShareType = WX_SESSION;
        sCurrentShareStart = whereSharedFrom;
        mCategoryResult = categoryResult;
        zhuGeIOShareStart();
    }

    public static void shareLessonToWXMomentsEvent(int whereSharedFrom, CategoryResult categoryResult) {
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = whereSharedFrom;
        mCategoryResult = categoryResult;
        zhuGeIOShareStart();
    }

    public static void shareLessonToSinaWeiboEvent(int whereSharedFrom, CategoryResult categoryResult) {
        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = whereSharedFrom;
        mCategoryResult = categoryResult;
        zhuGeIOShareStart();
    }

    public static void shareLessonToQQZoneEvent(int whereSharedFrom, CategoryResult categoryResult) {
        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = whereSharedFrom;
        mCategoryResult = categoryResult;
        zhuGeIOShareStart();
    }

    /**
     * With start 208 this reaches zhuGeIOPromotion, which sends the promotion title and
     * participant count. Any other start code stores the model but selects a different branch, or
     * none.
     */
    public static void sharePromotionToWXSessionEvent(int whereSharedFrom, PromotionDetailModel promotionDetailModel) {
        sCurrentShareType = WX_SESSION;
        sCurrentShareStart = whereSharedFrom;
        mPromotionDetailModel = promotionDetailModel;
        zhuGeIOShareStart();
    }

    public static void sharePromotionToWXMomentsEvent(int whereSharedFrom, PromotionDetailModel promotionDetailModel) {
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = whereSharedFrom;
        mPromotionDetailModel = promotionDetailModel;
        zhuGeIOShareStart();
    }

    public static void sharePromotionSinaWeiboEvent(int whereSharedFrom, PromotionDetailModel promotionDetailModel) {
        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = whereSharedFrom;
        mPromotionDetailModel = promotionDetailModel;
        zhuGeIOShareStart();
    }

    public static void sharePromotionQQZoneEvent(int whereSharedFrom, PromotionDetailModel promotionDetailModel) {
        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = whereSharedFrom;
        mPromotionDetailModel = promotionDetailModel;
        zhuGeIOShareStart();
    }

    /**
     * The string becomes mZhuGeIoValue. Example: shareToSinaWeiboHasValueEvent(210, name) stores
     * type 4 and start 210, and zhuGeIoBadge then sends name as the badge property. With start 209
     * it goes to zhuGeIoBlog instead, as the article name.
     */
    public static void shareToSinaWeiboHasValueEvent(int whereSharedFrom, String someValue) {
        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = whereSharedFrom;
        mZhuGeIoValue = someValue;
        zhuGeIOShareStart();
    }

    public static void shareToQQZoneHasValueEvent(int whereSharedFrom, String someValue) {
        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = whereSharedFrom;
        mZhuGeIoValue = someValue;
        zhuGeIOShareStart();
    }

    public static void shareToWXMomentsHasValueEvent(int whereSharedFrom, String someValue) {
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = whereSharedFrom;
        mZhuGeIoValue = someValue;
        zhuGeIOShareStart();
    }

    public static void shareToWXSessionHasValueEvent(int whereSharedFrom, String someValue) {
        sCurrentShareType = WX_SESSION;
        sCurrentShareStart = whereSharedFrom;
        mZhuGeIoValue = someValue;
        zhuGeIOShareStart();
    }

    /**
     * The HasNoValue methods change only the type and the start code. They fit starts 202 and 201,
     * whose branches call zhuGeIOHasNoValue. If the start selects a payload branch instead, that
     * branch reads whatever payload an earlier share left behind.
     */
    public static void shareToWXSessionHasNoValueEvent(int whereSharedFrom) {
        sCurrentShareType = WX_SESSION;
        sCurrentShareStart = whereSharedFrom;
        zhuGeIOShareStart();
    }

    public static void shareToWXMomentsHasNoValueEvent(int whereSharedFrom) {
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = whereSharedFrom;
        zhuGeIOShareStart();
    }

    public static void shareToWeiboHasNoValueEvent(int whereSharedFrom) {
        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = whereSharedFrom;
        zhuGeIOShareStart();
    }

    public static void shareToQQZoneHasNoValueEvent(int whereSharedFrom) {
        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = whereSharedFrom;
        zhuGeIOShareStart();
    }

    /**
     * Goes through the Analytics path only; no Analytics2 start event is sent. Example: start 202
     * with WX_SESSION logs "app_share_wx_click", while start 103 logs both "profile_status_share"
     * and "profile_status_share_wx".
     */
    public static void share_to_WX_event(int whereSharedFrom) {
        sCurrentShareType = WX_SESSION;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart();
    }

    /**
     * The value is stored in shareAnalyticsValue even when no click event matches. Only starts 206
     * and 207 produce a click event here, and the same value is reused for their success events.
     */
    public static void share_to_WX_event(int whereSharedFrom, String someValue) {
        sCurrentShareType = WX_SESSION;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart(someValue);
    }

    /**
     * These three only record the platform and the start; nothing is logged until a start event or
     * success is sent.
     */
    public static void share_to_WX_MOMENTS_event_Umeng(int whereSharedFrom) {
        // Example: share_to_WX_MOMENTS_event_Umeng(201) stores type 3 and start 201. A later
        // analyticsShareSuccess() then logs "training_result_share_moments_success" and, through
        // zhuGeIoShareSuccess, the training-result Analytics2 success event from
        // zhuGeIOHasNoValue.
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = whereSharedFrom;
    }

    /**
     * Same as the method above, but with SINA_WEIBO (4) as the platform.
     */
    public static void share_to_SINA_WEIBO_event_Umeng(int whereSharedFrom) {
        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = whereSharedFrom;
    }

    /**
     * Same as the methods above, but with QQ_ZONE (1) as the platform.
     */
    public static void share_to_QQ_ZONE_event_Umeng(int whereSharedFrom) {
        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = whereSharedFrom;
    }

    /**
     * Example: start 203 takes the WX_MOMENTS branch of analyticsShareStart() and logs
     * "dialog_medal_share_moments_click". The start-only first block has no case for 203, so that
     * is the only event.
     */
    public static void share_to_WX_MOMENTS_event(int whereSharedFrom) {
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart();
    }

    public static void share_to_WX_MOMENTS_event(int whereSharedFrom, String someValue) {
        sCurrentShareType = WX_MOMENTS;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart(someValue);
    }

    public static void share_to_SINA_WEIBO_event(int whereSharedFrom) {
        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart();
    }

    /**
     * Behaves like the WX variant with a value: the string is kept for success, and only starts
     * 206 and 207 log a weibo click event.
     */
    public static void share_to_SINA_WEIBO_event(int whereSharedFrom, String someValue) {
        sCurrentShareType = SINA_WEIBO;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart(someValue);
    }

    public static void share_to_QQ_ZONE_event(int whereSharedFrom) {
        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart();
    }

    public static void share_to_QQ_ZONE_event(int whereSharedFrom, String someValue) {
        sCurrentShareType = QQ_ZONE;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart(someValue);
    }

    /**
     * No logger has a platform branch for THIRD_PARTY (5). Only the start-keyed first block of
     * analyticsShareStart() can fire, for example start 204 gives "qa_share_click". On success,
     * only the matching start-keyed event fires, such as "qa_share_click_success".
     */
    public static void share_to_THIRD_PARTY_event(int whereSharedFrom) {
        sCurrentShareType = THIRD_PARTY;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart();
    }

    public static void share_to_THIRD_PARTY_event(int whereSharedFrom, String someValue) {
        sCurrentShareType = THIRD_PARTY;
        sCurrentShareStart = whereSharedFrom;
        analyticsShareStart(someValue);
    }

    /**
     * True unless either code is -1. Both fields start at 0 rather than -1, so this returns true
     * even before any share call or reset has run.
     */
    public static boolean isInitializationStatus() {
        return sCurrentShareStart != -1 && sCurrentShareType != -1;
    }

    /**
     * Marks the session empty so that analyticsShareSuccess skips its logging. It clears only the
     * two codes; the payload fields and shareAnalyticsValue keep their last values.
     */
    public static void reset() {
        sCurrentShareStart = -1;
        sCurrentShareType = -1;
    }

    /**
     * Reads the current type and start, so it must run after they are set. The share_to_*(int,
     * String) methods do this in the right order; a direct call uses whatever state was stored
     * last.
     */
    public static void analyticsShareStart(String someValue) {
        shareAnalyticsValue = someValue;
        Context context = ResourceUtils.getContext();
        // Only codes 206 and 207 are checked under each platform. Any other start, or the
        // THIRD_PARTY type, falls through without an event, although the value has already been
        // stored.
        if (sCurrentShareType == WX_MOMENTS) {
            if (sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEventWithValue(context, "category_detail_share_moments_click", someValue);
            } else if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEventWithValue(context, "start_training_share_moments_click", someValue);
            }
        } else if (sCurrentShareType == WX_SESSION) {
            if (sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEventWithValue(context, "category_detail_share_wx_click", someValue);
            } else if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEventWithValue(context, "start_training_share_wx_click", someValue);
            }
        } else if (sCurrentShareType == SINA_WEIBO) {
            if (sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEventWithValue(context, "category_detail_share_weibo_click", someValue);
            } else if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEventWithValue(context, "start_training_share_weibo_click", someValue);
            }
        } else if (sCurrentShareType == QQ_ZONE) {
            if (sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEventWithValue(context, "category_detail_share_qzone_click", someValue);
            } else if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEventWithValue(context, "start_training_share_qzone_click", someValue);
            }
        }
    }


    /**
     * Two independent if-chains run in sequence, so one call can log two events. Example: type
     * QQ_ZONE with start 103 logs "profile_status_share" and then "profile_status_share_qzone".
     * Start 102 with WX_MOMENTS logs only "square_feed_status_share", because the platform chain
     * has no 102 case.
     */
    private static void analyticsShareStart() {
        Context context = ResourceUtils.getContext();
        // The first chain depends on the start code alone and ignores the platform, so it fires
        // even for THIRD_PARTY.
        if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
            Analytics.getInstance().trackEvent(context, "profile_status_share");
        } else if (sCurrentShareStart == FEED_TIME_LINE_OPEN_TYPE) {
            Analytics.getInstance().trackEvent(context, "square_feed_status_share");
        } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
            Analytics.getInstance().trackEvent(context, "statusdetail_status_share");
        } else if (sCurrentShareStart == QA_SHARE_OPEN_TYPE) {
            Analytics.getInstance().trackEvent(context, "qa_share_click");
        }

        // The per-platform chains differ in coverage. The WX_SESSION chain has no 203 case, and
        // none of them handle 102, 204 or the 206/207 codes that the overload with a value covers.
        if (sCurrentShareType == WX_MOMENTS) {
            if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "profile_status_share_moments");
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "statusdetail_status_share_moments");
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "training_result_share_moments_click");
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "app_share_moments_click");
            } else if (sCurrentShareStart == PUNCH_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "dialog_medal_share_moments_click");
            }
        } else if (sCurrentShareType == WX_SESSION) {
            if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "profile_status_share_wx");
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "statusdetail_status_share_wx");
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "training_result_share_wx_click");
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "app_share_wx_click");
            }
        } else if (sCurrentShareType == SINA_WEIBO) {
            if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "profile_status_share_wb");
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "statusdetail_status_share_wb");
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "training_result_share_weibo_click");
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "app_share_weibo_click");
            } else if (sCurrentShareStart == PUNCH_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "dialog_medal_share_weibo_click");
            }
        } else if (sCurrentShareType == QQ_ZONE) {
            if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "profile_status_share_qzone");
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "statusdetail_status_share_qzone");
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "training_result_share_qzone_click");
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "app_share_qzone_click");
            } else if (sCurrentShareStart == PUNCH_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "dialog_medal_share_qzone_click");
            }
        }


    }

    /**
     * Runs the same logging for every platform: three if-chains plus the Analytics2 success
     * events, all guarded by isInitializationStatus, then an unconditional reset. Because reset
     * sets both codes to -1, a second call without a new share logs nothing.
     */
    public static void analyticsShareSuccess() {
        Context context = ResourceUtils.getContext();
        if (isInitializationStatus()) {
            // This first chain depends on the start code only, matching the one in
            // analyticsShareStart(), so each start event here has a success event that ignores the
            // platform.
            if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "profile_status_share_success");
            } else if (sCurrentShareStart == FEED_TIME_LINE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "square_feed_status_share_success");
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "statusdetail_status_share_success");
            } else if (sCurrentShareStart == QA_SHARE_OPEN_TYPE) {
                Analytics.getInstance().trackEvent(context, "qa_share_click_success");
            }
            // This per-platform chain also covers 102 and 205, which the start chain does not. For
            // example, QQ_ZONE with start 205 logs "po_share_qzone_success". The WX_SESSION case
            // covers neither 203 nor 205.
            if (sCurrentShareType == QQ_ZONE) {
                if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "profile_status_share_qzone_success");
                } else if (sCurrentShareStart == FEED_TIME_LINE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "square_feed_status_share_qzone_success");
                } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "statusdetail_status_share_qzone_success");
                } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "training_result_share_qzone_success");
                } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "app_share_qzone_success");
                } else if (sCurrentShareStart == PUNCH_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "dialog_medal_share_qzone_success");
                } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "po_share_qzone_success");
                }
            } else if (sCurrentShareType == WX_MOMENTS) {
                if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "profile_status_share_moments_success");
                } else if (sCurrentShareStart == FEED_TIME_LINE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "square_feed_status_share_moments_success");
                } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "statusdetail_status_share_moments_success");
                } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "training_result_share_moments_success");
                } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "app_share_moments_success");
                } else if (sCurrentShareStart == PUNCH_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "dialog_medal_share_moments_success");
                } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "po_share_moments_success");
                }
            } else if (sCurrentShareType == WX_SESSION) {
                if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "profile_status_share_wx_success");
                } else if (sCurrentShareStart == FEED_TIME_LINE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "square_feed_status_share_wx_success");
                } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "statusdetail_status_share_wx_success");
                } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "training_result_share_wx_success");
                } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "app_share_wx_success");
                }
            } else if (sCurrentShareType == SINA_WEIBO) {
                if (sCurrentShareStart == PROFILE_FEED_TIME_LINE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "profile_status_share_wb_success");
                } else if (sCurrentShareStart == FEED_TIME_LINE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "square_feed_status_share_wb_success");
                } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "statusdetail_status_share_wb_success");
                } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "training_result_share_weibo_success");
                } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "app_share_weibo_success");
                } else if (sCurrentShareStart == PUNCH_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "dialog_medal_share_weibo_success");
                } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEvent(context, "po_share_wb_success");
                }

            }
            // This third chain runs independently of the one above and sends shareAnalyticsValue
            // for codes 206 and 207. Example: WX_SESSION with start 206 and a stored value logs
            // "category_detail_share_wx_success" with that value.
            if (sCurrentShareType == WX_MOMENTS) {
                if (sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEventWithValue(context, "category_detail_share_moments_success", shareAnalyticsValue);
                } else if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEventWithValue(context, "start_training_share_moments_success", shareAnalyticsValue);
                }
            } else if (sCurrentShareType == WX_SESSION) {
                if (sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEventWithValue(context, "category_detail_share_wx_success", shareAnalyticsValue);
                } else if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEventWithValue(context, "start_training_share_wx_success", shareAnalyticsValue);
                }
            } else if (sCurrentShareType == SINA_WEIBO) {
                if (sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEventWithValue(context, "category_detail_share_weibo_success", shareAnalyticsValue);
                } else if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEventWithValue(context, "start_training_share_weibo_success", shareAnalyticsValue);
                }
            } else if (sCurrentShareType == QQ_ZONE) {
                if (sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEventWithValue(context, "category_detail_share_qzone_success", shareAnalyticsValue);
                } else if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE) {
                    Analytics.getInstance().trackEventWithValue(context, "start_training_share_qzone_success", shareAnalyticsValue);
                }
            }

            // The Analytics2 success event runs inside the guard, so it only fires while a share
            // is pending.
            zhuGeIoShareSuccess();
        }
        // reset runs even when the guard failed, so after this call the state is always empty.
        reset();
    }

    /**
     * Called at the end of every shareX*Event method and never by the share_to_* family. It picks
     * an Analytics2 helper by platform, then by start code. A THIRD_PARTY type, or a start with no
     * case, sends nothing.
     */
    private static void zhuGeIOShareStart() {
        if (sCurrentShareType == QQ_ZONE) {
            // Codes 207 and 206 send the same lesson event. Both read mCategoryResult, so a
            // shareLesson* call is needed first for anything to be sent.
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程 - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == PROMOTION_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOPromotion("分享话题 - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed - 第三方平台选择", QQ_ZONE_TEXT, "feed 来源");
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed - 第三方平台选择", QQ_ZONE_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 第三方平台选择", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台点击", QQ_ZONE_TEXT);
            }
        } else if (sCurrentShareType == WX_MOMENTS) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == PROMOTION_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOPromotion("分享话题 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed - 第三方平台选择", WX_MOMENTS_TEXT, "feed 来源");
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed - 第三方平台选择", WX_MOMENTS_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 第三方平台选择", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台点击", WX_MOMENTS_TEXT);
            }

        } else if (sCurrentShareType == WX_SESSION) {
            // The WX_SESSION chain has no BADGE_SHARE_OPEN_TYPE case, unlike the other three
            // platforms, so a badge share to it sends no Analytics2 start event.
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程 - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == PROMOTION_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOPromotion("分享话题 - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 第三方平台选择", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed - 第三方平台选择", WX_SESSION_TEXT, "feed 来源");
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed - 第三方平台选择", WX_SESSION_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台点击", WX_SESSION_TEXT);
            }

        } else if (sCurrentShareType == SINA_WEIBO) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == PROMOTION_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOPromotion("分享话题 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed - 第三方平台选择", SINA_WEIBO_TEXT, "feed 来源");
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed - 第三方平台选择", SINA_WEIBO_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 第三方平台选择", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台点击", SINA_WEIBO_TEXT);
            }

        }
    }

    /**
     * Uses the same platform and start mapping as zhuGeIOShareStart, but with success event names.
     * analyticsShareSuccess calls it only after isInitializationStatus passes. A direct call skips
     * that check and the reset that follows.
     */
    public static void zhuGeIoShareSuccess() {
        if (sCurrentShareType == WX_MOMENTS) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == PROMOTION_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOPromotion("分享话题成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App 成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed 成功", WX_MOMENTS_TEXT, "feed 来源");
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed 成功", WX_MOMENTS_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 成功", WX_MOMENTS_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台成功", WX_MOMENTS_TEXT);
            }
        } else if (sCurrentShareType == WX_SESSION) {
            // As on the start path, WX_SESSION has no badge case here, so a badge success on that
            // platform sends nothing.
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程成功", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == PROMOTION_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOPromotion("分享话题成功", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App 成功", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 成功", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 成功", WX_SESSION_TEXT);
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed 成功", WX_SESSION_TEXT, "feed 来源");
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed 成功", WX_SESSION_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台成功", WX_SESSION_TEXT);
            }
        } else if (sCurrentShareType == SINA_WEIBO) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == PROMOTION_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOPromotion("分享话题成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App 成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed 成功", SINA_WEIBO_TEXT, "feed 来源");
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed 成功", SINA_WEIBO_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 成功", SINA_WEIBO_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台成功", SINA_WEIBO_TEXT);
            }
        } else if (sCurrentShareType == QQ_ZONE) {
            if (sCurrentShareStart == START_TRAINING_SHARE_OPEN_TYPE || sCurrentShareStart == CATEGORY_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOLesson("分享课程成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == PROMOTION_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIOPromotion("分享话题成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == SETTING_SHARE_APP_OPEN_TYPE) {
                zhuGeIOHasNoValue("分享 App 成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == BLOG_DETAIL_SHARE_OPEN_TYPE) {
                zhuGeIoBlog("分享文章 - 成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == TRAINING_RESULT_OPEN_TYPE) {
                zhuGeIOHasNoValue("训练结果页 - 分享成果 - 成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == FEED_DETAIL_OPEN_TYPE) {
                zhuGeIoFeed("feed详情页 - 分享 feed 成功", QQ_ZONE_TEXT, "feed 来源");
            } else if (sCurrentShareStart == FEED_TIME_LINE) {
                zhuGeIoFeed("feed流 - 分享 feed 成功", QQ_ZONE_TEXT, "feed 流所在页面");
            } else if (sCurrentShareStart == BADGE_SHARE_OPEN_TYPE) {
                zhuGeIoBadge("分享勋章 - 成功", QQ_ZONE_TEXT);
            } else if (sCurrentShareStart == POST_FEED_SHARE_OPEN_TYPE) {
                zhuGeIoPost("发布成功页面 - 分享 - 第三方平台成功", QQ_ZONE_TEXT);
            }
        }
    }

    /**
     * Sends nothing while mCategoryResult is null. Otherwise it converts the id and crowd with
     * String.valueOf, chooses between two training-type labels from isPlan(), and sends the name,
     * difficulty text, body part and equipment as they are.
     */
    public static void zhuGeIOLesson(String eventName, String where) {
        if (mCategoryResult != null) {
            Analytics2.EventBuilder.event(eventName)
                    .put("分享平台", where)
                    .put("训练类型", mCategoryResult.isPlan() ? "训练计划" : "自由训练")
                    .put("课程id", String.valueOf(mCategoryResult.id))
                    .put("课程名", mCategoryResult.name)
                    .put("难度", mCategoryResult.getDifficultyText())
                    .put("部位", mCategoryResult.bodypart)
                    .put("器械", mCategoryResult.equipment)
                    .put("适用性别", String.valueOf(mCategoryResult.crowd))
                    .track();
        }
    }

    /**
     * Sends nothing while mPromotionDetailModel is null. The title and participant count are read
     * when the event is built, so a model replaced between start and success changes what the
     * success event reports.
     */
    public static void zhuGeIOPromotion(String eventName, String where) {
        if (mPromotionDetailModel != null) {
            Analytics2.EventBuilder.event(eventName)
                    .put("分享平台", where)
                    .put("话题名称", mPromotionDetailModel.getTitle())
                    .put("话题参与人数", mPromotionDetailModel.getCount())
                    .track();
        }
    }

    /**
     * Needs no payload and sends only the platform label. It is used for the 202 and 201 starts,
     * so it is unaffected by stale payload fields.
     */
    public static void zhuGeIOHasNoValue(String eventName, String where) {
        Analytics2.EventBuilder.event(eventName)
                .put("分享平台", where)
                .track();
    }

    /**
     * Sends mZhuGeIoValue as the article property whether or not it was set for this share; a null
     * or old value is passed through as it is.
     */
    public static void zhuGeIoBlog(String eventName, String where) {
        Analytics2.EventBuilder.event(eventName)
                .put("分享平台", where)
                .put("文章名称", mZhuGeIoValue)
                .track();
    }

    /**
     * Like zhuGeIoBlog, but the stored string is sent as the badge-name property.
     */
    public static void zhuGeIoBadge(String eventName, String where) {
        Analytics2.EventBuilder.event(eventName)
                .put("分享平台", where)
                .put("勋章名称", mZhuGeIoValue)
                .track();
    }

    /**
     * fromWhere is used as a property key, not a value: the detail branch passes one label and the
     * timeline branch another, both paired with getFeedDetailFrom(). mFeedZhuGeIoInfo is
     * dereferenced directly, so it must have been set by a feed or post share method.
     */
    public static void zhuGeIoFeed(String eventName, String where, String fromWhere) {
        Analytics2.EventBuilder.event(eventName)
                .put("分享平台", where)
                .put(fromWhere, mFeedZhuGeIoInfo.getFeedDetailFrom())
                .put("精选", mFeedZhuGeIoInfo.getIsSelected())
                .put("文字", mFeedZhuGeIoInfo.getHasText())
                .put("图片", mFeedZhuGeIoInfo.getHasImage())
                .put("贴纸主题", mFeedZhuGeIoInfo.getStickerName())
                .put("打卡信息", mFeedZhuGeIoInfo.getHasPunch())
                .put("训练名称", mFeedZhuGeIoInfo.getCategoryName())
                .track();
    }

    /**
     * Reads the publisher id and name plus the same content flags as zhuGeIoFeed from
     * mFeedZhuGeIoInfo, which must be non-null. It is reached only for start 205, usually through
     * a sharePost* method.
     */
    public static void zhuGeIoPost(String eventName, String where) {
        Analytics2.EventBuilder.event(eventName)
                .put("feed 产生来源", mFeedZhuGeIoInfo.getFeedDetailFrom())
                .put("发布用户 ID", mFeedZhuGeIoInfo.getUserId())
                .put("发布用户名", mFeedZhuGeIoInfo.getUserName())
                .put("文字", mFeedZhuGeIoInfo.getHasText())
                .put("图片", mFeedZhuGeIoInfo.getHasImage())
                .put("贴纸主题", mFeedZhuGeIoInfo.getStickerName())
                .put("打卡信息", mFeedZhuGeIoInfo.getHasPunch())
                .put("训练名称", mFeedZhuGeIoInfo.getCategoryName())
                .put("分享平台", where)
                .track();
    }
}
