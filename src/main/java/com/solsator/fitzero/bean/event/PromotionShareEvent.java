/*
 * Outcome of a promotion share: platform, WeChat scene and one of the STATUS values.
 */
package com.solsator.fitzero.bean.event;

import com.solsator.fitzero.data.bean.event.ShareEvent;

/**
 * 活动分享eventbus通知
 */

public class PromotionShareEvent {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_CANCEL = 0;
    public static final int STATUS_FAILURE = -1;

    /**
     * Numbering differs from ShareEvent, where 2 means Weibo and 3 QZone.
     */
    public static final int TYPE_WEICHAT = 1;
    public static final int TYPE_QZONE = 2;
    public static final int TYPE_WEIBO = 3;

    public int shareType;
    public int status;
    public int shareWXScene;

    /**
     * Scene comes second, before status.
     */
    public PromotionShareEvent(int shareType, int shareWXScene, int status) {
        this.shareType = shareType;
        this.status = status;
        this.shareWXScene = shareWXScene;
    }
}
