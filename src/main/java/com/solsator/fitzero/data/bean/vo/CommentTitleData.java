/*
 * Two public fields with no logic; callers set and read them directly.
 */
package com.solsator.fitzero.data.bean.vo;

/**
 * 评论总数和可见评论总数
 */
public class CommentTitleData {
    public String title;
    public int titleNum;
}
