/*
 * Holds the string tags that tell a shared feed timeline screen where it is being shown, plus two
 * checks that turn a tag into display choices. Callers pass one of the constants, which the
 * ShowWhere annotation enforces. isShowFeedLineLocation and needShowTime compare the tag by string
 * value, so every tag needs a distinct value.
 */
package com.solsator.fitzero.common.util;

import android.support.annotation.StringDef;

/**
 * 标志位，每次某个地方使用FeedTimeLineFragment的时候需要在该类中注册一个标志位
 */
public final class FeedTimeLineUseWhereUtils {

    @StringDef({THEME_FRAGMENT, FEED_TIME_LINE_FRAGMENT, PLAZA_NEWS_FRAGMENT,
                PROFILE_FRAGMENT, THEME_DETAIL_FRAGMENT, STICK_FRAGMENT,
                PLAZA_SELECTION_FRAGMENT, PLAZA_NEWS_IMAGE_FRAGMENT,
                NEARBY_FEED_TIME_LINE_FRAGMENT, FAVOURITES_FRAGMENT,
                PLAZA_FRAGMENT, EXPERIENCE_SHARE_FRAGMENT, FIRST_SHOW_FRAGMENT,
                PUNCH_TIMELINE_FRAGMENT})
    public @interface ShowWhere {

    }

    //主题动态使用标志
    public static final String THEME_FRAGMENT = "THEME_FRAGMENT";
    //广场动态
    public static final String FEED_TIME_LINE_FRAGMENT = "FeedTimeLineFragment";
    //PlazaNewsFragment
    //广场——动态fragment
    public static final String PLAZA_NEWS_FRAGMENT =  "PlazaNewsFragment";
    //个人中心
    public static final String PROFILE_FRAGMENT = "ProfileFragment";
    //主题详情页面
    public static final String THEME_DETAIL_FRAGMENT = "ThemeDetailFragment";
    //贴专辑 StickerFragment
    public static final String STICK_FRAGMENT = "StickerFragment";
    //广场——精选
    public static final String PLAZA_SELECTION_FRAGMENT = "PlazaSelectionFragment";
    //广场——图文
    public static final String PLAZA_NEWS_IMAGE_FRAGMENT = "PlazaNewImageListFragment";
    //广场——附近
    public static final String NEARBY_FEED_TIME_LINE_FRAGMENT = "AroundFeedTimeLineFragment";
    //个人中心——我的最爱
    public static final String FAVOURITES_FRAGMENT = "FavouritesFragment";
    //广场fragment
    public static final String PLAZA_FRAGMENT = "PlazaFragment";
    //经验分享页面
    public static final String EXPERIENCE_SHARE_FRAGMENT = "ExperienceShareFragment";
    //印象页面的主题库
    public static final String FIRST_SHOW_FRAGMENT = "FirstShowFragment";
    //打卡的时间轴
    public static final String PUNCH_TIMELINE_FRAGMENT = "PunchTimelineFragment";
    //不允许被创建，静态工具类
    private FeedTimeLineUseWhereUtils() {}

    //需要显示地点的
    public static boolean isShowFeedLineLocation(@ShowWhere String showWhere) {
        // True for eight of the fourteen tags; equals is called on the constant, so a null
        // showWhere gives false rather than throwing.
        return FEED_TIME_LINE_FRAGMENT.equals(showWhere) || THEME_DETAIL_FRAGMENT.equals(showWhere) || PROFILE_FRAGMENT.equals(showWhere)
               || PLAZA_NEWS_FRAGMENT.equals(showWhere) || THEME_FRAGMENT.equals(showWhere) || STICK_FRAGMENT.equals(showWhere) || PLAZA_SELECTION_FRAGMENT.equals(showWhere)
                || NEARBY_FEED_TIME_LINE_FRAGMENT.equals(showWhere);

    }

    //需要显示时间的
    public static boolean needShowTime(@ShowWhere String showWhere) {
        // Only the favourites tag shows time; null and every other tag give false.
        return FAVOURITES_FRAGMENT.equals(showWhere);
    }
}
