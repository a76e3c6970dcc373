package com.solsator.fitzero.common.util.biz;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class FeedTimeLineSupportTypeUtils {

  public @interface FeedTimeLineSupportType {

  }

  private FeedTimeLineSupportTypeUtils() {

  }

  public static boolean isSupport(@FeedTimeLineSupportType int type) {
    // The boxed lookup uses equals, so any int is matched by value.
    return sTypes.contains(type);
  }

  /*
  动态页可支持的 type
   */
  public static final int FRIEND_LIKED = -2;   //与其他模式不同, 这条动态用于显示 "XXX 赞了这条动态"
  public static final int STORY = 1;
  public static final int PUNCH = 2;
  public static final int PUNCH_STORY = 3;
  public static final int BADGE = 4;
  public static final int PUNCH_TEXT = 9;
  public static final int PLAN = 10;
  public static final int PLAN_STORY = 11;
  public static final int PLAN_TEXT = 12;
  public static final int TEXT = 8;
  public static final int BLOG = 13;
  public static final int VIDEO = 15;
  //-------------queue--------------//
  public static final int RUNNING_STORY = 17;
  public static final int RUNNING_TEXT = 18;
  public static final int AD_NORMAL = 19;   //快讯页
  public static final int AD_LARGE = 20;   //发现页-广告轮播
  public static final int AD_SMALL = 21;   //发现页-广告
  public static final int QUEUE_STROY = 22;
  public static final int QUEUE_TEXT = 23;

  public static final int PLAZA_NEWS = -4;   //发现页-快讯
  public static final int RECOMMEND_FOLLOW = -3;   //推荐关注列表
  //-------------others--------------//
  public static final int UN_SUPPORT_TYPE = -1;  //不支持的类型

  //列表中支持的 type
  private static List<Integer> sTypes = new ArrayList<>();

  static {//获取加载的 Class 对象，并利用反射初始化所有支持的 type
    // Every static int field of this class except UN_SUPPORT_TYPE becomes a supported type, so a new constant here is
    // picked up without further edits; sTypes itself is a List and is skipped.
    Field[] fields = FeedTimeLineSupportTypeUtils.class.getDeclaredFields();
    String type = "int";
    for (Field field : fields) {
      boolean isStatic = Modifier.isStatic(field.getModifiers());
      if (!isStatic || !type.equals(field.getGenericType().toString())) {//只取被 static 修饰并且是 int 类型的字段
        continue;
      }

      try {
        // The null receiver is accepted because only static fields reach this line.
        Integer supportType = (Integer) field.get(null);
        if (supportType != UN_SUPPORT_TYPE) {
          sTypes.add(supportType);
        }
      } catch (IllegalAccessException e) {
        throw new RuntimeException("反射获取类型失败");
      }
    }
  }
}
