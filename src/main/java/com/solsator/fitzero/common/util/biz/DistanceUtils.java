/*
 * Turns a distance, read as meters, into a short label for how far another user is, switching from
 * meter text to kilometre bands.
 */
package com.solsator.fitzero.common.util.biz;

/**
 * 跟距离衍生出来的业务功能. 比如: 用户距我的距离
 */
public final class DistanceUtils {

  private DistanceUtils() {
    /* Cannot construct me */
  }

  /**
   * 转换距离，公里和米切换
   */
  public static String getAroundUserDistance(float distance) {
    String distanceStr = "";
    // Checks run in order: 650.7 gives 650m, exactly 1000 gives 1 公里, 1500 gives 2 公里内; 5000 or
    // more, and NaN, match no branch and give an empty string, while negative values give < 100m.
    if(distance < 100) {
      distanceStr = "< 100m";
    } else if (distance < 1000) {
      distanceStr = (int)Math.floor(distance) + "m";
    } else if (distance == 1000) {
      distanceStr = "1 公里";
    } else if (distance > 1000 && distance < 2000) {
      distanceStr = "2 公里内";
    } else if (distance == 2000) {
      distanceStr = "2 公里";
    } else if (distance > 2000 && distance < 3000) {
      distanceStr = "3 公里内";
    } else if (distance == 3000) {
      distanceStr = "3 公里";
    } else if (distance > 3000 && distance < 5000) {
      distanceStr = "5 公里内";
    }

    return distanceStr;
  }
}
