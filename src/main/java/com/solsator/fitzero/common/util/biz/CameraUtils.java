/*
 * Maps a numeric camera entry-point code to the Chinese label of the screen it came from.
 */
package com.solsator.fitzero.common.util.biz;

public class CameraUtils {

  public static String getFromWhereString(int fromWhere) {
    String fromWhereString = "";
    // Only codes 1, 2, 3, 5, 6 and 8 have labels; any other value, such as 4 or 7, returns an
    // empty string.
    switch (fromWhere) {
      case 1:
        fromWhereString = "发现 - 相机入口";
        break;
      case 2:
        fromWhereString = "个人主页 - 相机入口";
        break;
      case 3:
        fromWhereString = "训练打卡记录";
        break;
      case 5:
        fromWhereString = "话题详情页 - 参与话题";
        break;
      case 6:
        fromWhereString = "我的动态  - 右上角相机";
        break;
      case 8:
        fromWhereString = "跑步打卡记录";
        break;
    }

    return fromWhereString;
  }


}
