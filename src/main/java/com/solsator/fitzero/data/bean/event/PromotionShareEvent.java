/*
 * An event that reports a share result; the constructor takes shareType, then shareWXScene, then
 * status, where status is one of the STATUS_ constants and shareType is one of the TYPE_
 * constants.
 */
package com.solsator.fitzero.data.bean.event;

public class PromotionShareEvent {

    public static final int STATUS_FAILURE = -1;
    public static final int STATUS_CANCEL = 0;
    public static final int STATUS_SUCCESS = 1;

    public static final int TYPE_WEICHAT = 1;
    public static final int TYPE_QZONE = 2;
    public static final int TYPE_WEIBO = 3;

    public int status;
    public int shareType;
    public int shareWXScene;

    public PromotionShareEvent(int shareType, int shareWXScene, int status) {
        this.shareType = shareType;
        this.status = status;
        this.shareWXScene = shareWXScene;
    }

}
