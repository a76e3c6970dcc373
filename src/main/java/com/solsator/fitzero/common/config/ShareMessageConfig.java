/*
 * Looks up a lesson's share texts in the online configuration. Each platform getter calls find,
 * which parses the stored list afresh and returns the entry whose categoryId equals the lesson id;
 * the getter then picks that platform's message from it. Nothing is cached, so a new configuration
 * value is seen on the next call.
 */
package com.solsator.fitzero.common.config;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.bean.config.ShareMsgCollection;
import com.solsator.fitzero.data.bean.model.ShareMessage;
import com.solsator.fitzero.global.ResourceUtils;

import java.util.List;

/**
 * The share texts the online configuration sets for a lesson, one per platform, under the key
 * "share_message_category" (a list of messages by category id). null where none is set.
 */
public final class ShareMessageConfig {

    private ShareMessageConfig() {
    }

    public static ShareMessage getWeChatMessage(long lessonId) {
        ShareMsgCollection messages = find(lessonId);
        return messages == null ? null : messages.wechat;
    }

    public static ShareMessage getWeChatMomentMessage(long lessonId) {
        ShareMsgCollection messages = find(lessonId);
        return messages == null ? null : messages.wechatMoment;
    }

    public static ShareMessage getQzoneMessage(long lessonId) {
        ShareMsgCollection messages = find(lessonId);
        return messages == null ? null : messages.qzone;
    }

    public static ShareMessage getWeiboMessage(long lessonId) {
        ShareMsgCollection messages = find(lessonId);
        return messages == null ? null : messages.weibo;
    }

    private static ShareMsgCollection find(long lessonId) {
        // The value is "" when the key was never stored; when the parse gives null, no lesson has
        // messages.
        List<ShareMsgCollection> all = GsonUtils.fromJson(
                OnlineConfig.getOnlineConfigParams(ResourceUtils.getContext(), "share_message_category"),
                new TypeToken<List<ShareMsgCollection>>() {
                }.getType());
        if (all != null) {
            for (ShareMsgCollection messages : all) {
                // Null entries are skipped, and the first matching entry wins, so a later
                // duplicate category is never used.
                if (messages != null && messages.categoryId == lessonId) {
                    return messages;
                }
            }
        }
        return null;
    }
}
