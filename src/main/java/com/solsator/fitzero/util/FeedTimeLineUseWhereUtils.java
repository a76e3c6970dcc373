/*
 * Names the screens that host the feed timeline and answers two display questions for a given
 * screen name.
 */
package com.solsator.fitzero.util;

public class FeedTimeLineUseWhereUtils {
    public static final String STICK_FRAGMENT = "StickerFragment";
    public static final String PROMOTION_DETAIL_FRAGMENT = "PromotionDetailFragment2";
    public static final String THEME_FRAGMENT = "THEME_FRAGMENT";
    public static final String PROFILE_FRAGMENT = "ProfileFragment2";
    public static final String PLAZA_NEWS_FRAGMENT = "PlazaNewsFragment";
    public static final String FEED_TIME_LINE_FRAGMENT = "FeedTimeLineFragment";
    public static final String FAVOURITES_FRAGMENT = "FavouritesFragment";
    public static final String PLAZA_SELECTION_FRAGMENT = "PlazaSelectionFragment";
    public static final String NEARBY_FEED_TIME_LINE_FRAGMENT = "AroundFeedTimeLineFragment";
    //PunchTimelineFragment
    public static final String PUNCH_TIMELINE_FRAGMENT = "PunchTimelineFragment";
    public static final String PLAZA_FRAGMENT = "PlazaFragment";

    /**
     * Declares no members or meta-annotations, so it documents which strings are expected without
     * the compiler restricting them.
     */
    public @interface ShowWhere {
    }

    private FeedTimeLineUseWhereUtils() {
    }

    /**
     * True for eight of the eleven names. FAVOURITES_FRAGMENT, PUNCH_TIMELINE_FRAGMENT,
     * PLAZA_FRAGMENT, any other string and null give false; null is handled because equals is
     * called on the constants.
     */
    public static boolean isShowFeedLineLocation(@ShowWhere String useWhere) {
        return FEED_TIME_LINE_FRAGMENT.equals(useWhere) ||
                PROMOTION_DETAIL_FRAGMENT.equals(useWhere) ||
                PROFILE_FRAGMENT.equals(useWhere) ||
                PLAZA_NEWS_FRAGMENT.equals(useWhere) ||
                THEME_FRAGMENT.equals(useWhere) ||
                STICK_FRAGMENT.equals(useWhere) ||
                PLAZA_SELECTION_FRAGMENT.equals(useWhere) ||
                NEARBY_FEED_TIME_LINE_FRAGMENT.equals(useWhere);
    }

    public static boolean needShowTime(@ShowWhere String useWhere) {
        // Only the favourites screen shows the time; null gives false.
        return FAVOURITES_FRAGMENT.equals(useWhere);
    }
}
