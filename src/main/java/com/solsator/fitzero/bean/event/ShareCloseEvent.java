/*
 * Carries a single int naming how the share view was closed.
 */
package com.solsator.fitzero.bean.event;

public class ShareCloseEvent {
    public int shareType ;//0是页面底部关闭按钮 ,1是蒙层关闭
    public ShareCloseEvent(int shareType) {
        this.shareType = shareType;
    }
}
