package com.solsator.fitzero.data.bean.vo;

/**
 * 回复评论
 */
public class ReplyComment {

    /**
     * 回复 id
     */
    public long replyToId;

    /**
     * 回复的用户名
     */
    public String replayToUsername;

    /**
     * 回复的内容
     */
    public String replyToText;

    /**
     * 回复用户的 id
     */
    public String replyToUserId;

    /**
     * 回复内容
     */
    public String comment;
}
