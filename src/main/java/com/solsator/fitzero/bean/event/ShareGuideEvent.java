/*
 * Wraps a single ShareStoryData to pass it as one event; no null check.
 */
package com.solsator.fitzero.bean.event;

import com.solsator.fitzero.bean.ShareStoryData;

/**
 * 接受引导图soucre,并生成分享图
 */
public class ShareGuideEvent {

    public ShareStoryData shareStoryData;

    public ShareGuideEvent(ShareStoryData shareStoryData) {
        this.shareStoryData = shareStoryData;
    }
}
