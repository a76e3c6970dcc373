/*
 * Each notification kind has a type code and two preference keys built from its constant name.
 * Each constant keeps an in-memory unread count, shared across the app, and passes changes to
 * NotifyMessageManager. clearUncheckedCount sets the count to zero, saves the checked time, then
 * posts a NotificationEvent on the main thread.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.NotifyMessageManager;
import com.solsator.fitzero.data.bean.event.NotificationEvent;

public enum NotifyMessageEnum {

    FOLLOWER("1"), // 关注
    FEED_LIKED("2"), // 点赞
    COMMENT("3"), // 评论
    REPLY("4"), // 回复
    QA("5"), // 问答
    OFFICIAL("6"), // 官方
    AT_IN_THEME("7"), // 话题中 @
    AT_IN_FEED("8"), // 动态中 @
    COMMENT_LIKED("9"), // 评论点赞
    RECOMMEND("10"); // 推荐

    private final String type;

    private final String saveTimeKey;

    private final String saveCountKey;

    /**
     * Mutable state on an enum constant, so there is one counter per kind for the whole process.
     */
    private int uncheckedCount;

    NotifyMessageEnum(String type) {
        this.type = type;

        // Example: FOLLOWER gives "FOLLOWER_SAVE_TIME" and "FOLLOWER_SAVE_COUNT"; renaming a
        // constant changes its stored keys.
        this.saveTimeKey = String.format("%s_SAVE_TIME", this.name());

        this.saveCountKey = String.format("%s_SAVE_COUNT", this.name());

        this.uncheckedCount = 0;
    }

    public String getType() {
        return type;
    }

    public String getSaveTimeKey() {
        return saveTimeKey;
    }

    public String getSaveCountKey() {
        return saveCountKey;
    }

    public long getCheckedTime() {
        return NotifyMessageManager.getInstance().getCheckedTime(getSaveTimeKey());
    }

    public void saveCheckedTime() {
        NotifyMessageManager.getInstance().saveCheckedTime(getSaveTimeKey());
    }

    /**
     * The event is posted last, so listeners see the count already set to zero.
     */
    public void clearUncheckedCount() {
        // 设置未读信息数
        setUncheckedCount(0);

        saveCheckedTime();

        // 发送 通知更新未读信息数 的事件
        BusUtils.mainThreadPost(new NotificationEvent());
    }

    public int getUncheckedCount() {
        return uncheckedCount;
    }

    /**
     * Synchronized on the constant; it passes both the old and new counts to the manager before
     * updating, and an unchanged value skips the save entirely.
     */
    public synchronized void setUncheckedCount(int uncheckedCount) {
        if (this.uncheckedCount != uncheckedCount) {
            NotifyMessageManager.getInstance().saveNewCheckedCount(getSaveCountKey(), this.uncheckedCount, uncheckedCount);

            this.uncheckedCount = uncheckedCount;
        }
    }
}
