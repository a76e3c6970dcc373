/*
 * Enumerates the share targets. Their ordinals travel inside ShareModel parcels, so declaration
 * order matters.
 */
package com.solsator.thirdparty.share;

/**
 * 分享的平台
 */
public enum ShareType {
    
    WECHAT_SESSION("微信"),
    WECHAT_TIMELINE("朋友圈"),
    QZONE("QQ空间"),
    WEIBO("微博");
    
    private final String desc;
    
    private ShareType(String desc) {
        this.desc = desc;
    }
    
    public String getDesc() {
        return desc;
    }
}
