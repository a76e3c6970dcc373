/*
 * Defines string tags naming the screen a feed list runs in, and maps a tag to a Chinese source
 * label for feed detail, to whether a location line is shown, and to whether time is shown. Every
 * check compares with String.equals, so a tag only works if the caller passes exactly one of these
 * values.
 */
package com.solsator.fitzero.common.util.biz;

public final class FeedTimeLineUseWhereUtils {

  /**
   * Declared without retention or target, so it only documents which strings are expected; nothing
   * checks them at compile or run time.
   */
  public @interface ShowWhere {

  }

  public static final String EXPERIENCE_SHARE_FRAGMENT = "ExperienceShareListFragment";
  public static final String PUNCH_TIMELINE_FRAGMENT = "PunchTimelineFragment";
  public static final String FEED_TIME_LINE_FRAGMENT = "FeedTimeLineFragment";
  public static final String PLAZA_FRAGMENT = "PlazaFragment2";
  public static final String STICK_FRAGMENT = "StickerFragment";
  public static final String THEME_FRAGMENT = "THEME_FRAGMENT";
  public static final String FAVOURITES_FRAGMENT = "FavouritesFragment";
  public static final String PLAZA_SELECTION_FRAGMENT = "PlazaSelectionFragment";
  public static final String NEARBY_FEED_TIME_LINE_FRAGMENT = "AroundFeedTimeLineFragment";

  public static final String PLAZA_NEWS_FRAGMENT = "PlazaNewsFragment";
  public static final String FIRST_SHOW_FRAGMENT = "FirstShowFragment";
  public static final String PLAZA_NEWS_IMAGE_FRAGMENT = "PlazaNewImageListFragment";
  public static final String PROFILE_FRAGMENT = "ProfileFragment";

  public static final String TOPIC_TIMELINE_FRAGMENT_NEW = "TOPIC_TIMELINE_FRAGMENT_NEW";
  public static final String TOPIC_TIMELINE_FRAGMENT_HOT = "TOPIC_TIMELINE_FRAGMENT_HOT";
  public static final String TOPIC_DOUBLE_ROW_FRAGMENT_NEW = "TOPIC_DOUBLE_ROW_FRAGMENT_NEW";
  public static final String TOPIC_DOUBLE_ROW_FRAGMENT_HOT = "TOPIC_DOUBLE_ROW_FRAGMENT_HOT";

  private FeedTimeLineUseWhereUtils() {

  }

  /**
   * Checks go in order and the first match wins; a null or unlisted tag, including
   * EXPERIENCE_SHARE_FRAGMENT and FIRST_SHOW_FRAGMENT, gives 其他. Both hot topic tags map to 话题详情页
   * - 热门 and both new topic tags to 话题详情页 - 最新.
   */
  public static String getFeedDetailOpenFrom(String fromWhere, String trainType) {
    String openFrom;
    if (FEED_TIME_LINE_FRAGMENT.equals(fromWhere)) {
      openFrom = "发现 - 关注";
    } else if (PROFILE_FRAGMENT.equals(fromWhere)) {
      openFrom = "个人主页 - 动态";
    } else if (PLAZA_NEWS_FRAGMENT.equals(fromWhere)) {
      openFrom = "发现 - 推荐 - 最新 - 动态列表";
    } else if (TOPIC_TIMELINE_FRAGMENT_HOT.equals(fromWhere)) {
      openFrom = "话题详情页 - 热门";
    } else if (TOPIC_TIMELINE_FRAGMENT_NEW.equals(fromWhere)) {
      openFrom = "话题详情页 - 最新";
    } else if (TOPIC_DOUBLE_ROW_FRAGMENT_HOT.equals(fromWhere)) {
      openFrom = "话题详情页 - 热门";
    } else if (TOPIC_DOUBLE_ROW_FRAGMENT_NEW.equals(fromWhere)) {
      openFrom = "话题详情页 - 最新";
    } else if (FAVOURITES_FRAGMENT.equals(fromWhere)) {
      openFrom = "我的收藏";
    } else if (STICK_FRAGMENT.equals(fromWhere)) {
      openFrom = "标签聚合页";
    } else if (NEARBY_FEED_TIME_LINE_FRAGMENT.equals(fromWhere)) {
      openFrom = "同城";
    } else if (PUNCH_TIMELINE_FRAGMENT.equals(fromWhere)) {
      // trainType is used only here and inserted verbatim, e.g. X gives 打卡聚合页 (X) and null gives
      // 打卡聚合页 (null).
      openFrom = "打卡聚合页 (" + trainType + ")";
    } else if (PLAZA_NEWS_IMAGE_FRAGMENT.equals(fromWhere)) {
      openFrom = "发现 - 推荐 - 最新 - 图片列表";
    } else {
      openFrom = "其他";
    }

    return openFrom;
  }

  public static boolean isShowFeedLineLocation(@ShowWhere String fromWhere) {
    // Favourites, punch timeline, experience share, first show and plaza news image tags all
    // return false, as does null.
    return FEED_TIME_LINE_FRAGMENT.equals(fromWhere)
        || TOPIC_TIMELINE_FRAGMENT_HOT.equals(fromWhere)
        || TOPIC_TIMELINE_FRAGMENT_NEW.equals(fromWhere)
        || TOPIC_DOUBLE_ROW_FRAGMENT_HOT.equals(fromWhere)
        || TOPIC_DOUBLE_ROW_FRAGMENT_NEW.equals(fromWhere)
        || PROFILE_FRAGMENT.equals(fromWhere)
        || PLAZA_NEWS_FRAGMENT.equals(fromWhere)
        || STICK_FRAGMENT.equals(fromWhere)
        || PLAZA_SELECTION_FRAGMENT.equals(fromWhere)
        || THEME_FRAGMENT.equals(fromWhere)
        || NEARBY_FEED_TIME_LINE_FRAGMENT.equals(fromWhere);
  }

  /**
   * 我的收藏中显示 时间
   */
  public static boolean needShowTime(@ShowWhere String fromWhere) {
    return FAVOURITES_FRAGMENT.equals(fromWhere);
  }
}
