/*
 * Pairs a platform type with a status; no validation ties either to the declared constants.
 */
package com.solsator.fitzero.bean.event;

/**
 * 分享eventbus状态通知,根据type的不同，判断是哪个平台，根据状态判断是分享成功，失败还是取消
 * 状态 :1成功,0取消,-1失败
 */
public class ShareEvent {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_CANCEL = 0;
    public static final int STATUS_FAILURE = -1;

    /**
     * Here 2 is Weibo and 3 QZone, the reverse of PromotionShareEvent.
     */
    public static final int TYPE_WEICHAT = 1;
    public static final int TYPE_WEIBO = 2;
    public static final int TYPE_QZONE = 3;

    public int type;
    public int status;

    public ShareEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }
}
