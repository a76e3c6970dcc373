/*
 * Holds the feed timeline item types the client supports and checks a type code against them. A
 * static initializer reflects over the class's own static int constants and collects them, so a
 * newly added constant becomes supported with no other change, and isSupport tests membership.
 */
package com.solsator.fitzero.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class FeedTimeLineSupportTypeUtils {

  /**
   * A marker with no members, used only to tag the parameter of isSupport.
   */
  public @interface FeedTimeLineSupportType {

  }

  public static final int UN_SUPPORT_TYPE = -1;
  public static final int FRIEND_LIKED = -2;
  public static final int RECOMMEND_FOLLOW = -3;
  public static final int STORY = 1;
  public static final int PUNCH = 2;
  public static final int PUNCH_STORY = 3;
  public static final int BADGE = 4;
  public static final int PUNCH_TEXT = 9;
  public static final int TEXT = 8;
  public static final int PLAN = 10;
  public static final int PLAN_STORY = 11;
  public static final int PLAN_TEXT = 12;
  public static final int BLOG = 13;
  public static final int VIDEO = 15;
  public static final int RUNNING_STORY = 17;
  public static final int RUNNING_TEXT = 18;
  public static final int AD_NORMAL = 19;
  public static final int AD_LARGE = 20;
  public static final int AD_SMALL = 21;

  // collects every static int constant declared above, except UN_SUPPORT_TYPE, as a supported type
  private static List<Integer> sTypes = new ArrayList<>();
  static {
    // This runs after sTypes is assigned, since it comes later in the text. Every static int
    // constant counts, except UN_SUPPORT_TYPE (-1).
    for (Field field : FeedTimeLineSupportTypeUtils.class.getDeclaredFields()) {
      // A primitive int field's generic type prints as "int", so this selects only static int
      // constants.
      if (Modifier.isStatic(field.getModifiers())
          && "int".equals(field.getGenericType().toString())
          && !"UN_SUPPORT_TYPE".equals(field.getName())) {
        try {
          sTypes.add((Integer) field.get(null));
        } catch (IllegalAccessException e) {
          // The exception is thrown from the static initializer, so class initialization fails.
          throw new RuntimeException("反射获取类型失败");
        }
      }
    }
  }

  private FeedTimeLineSupportTypeUtils() {
  }

  public static boolean isSupport(@FeedTimeLineSupportType int type) {
    // For example, 19 returns true, while -1 and 14 return false, because no collected constant
    // has those values.
    return sTypes.contains(type);
  }

}
