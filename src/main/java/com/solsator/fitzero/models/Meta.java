/*
 * A list item holding one record with three groups of optional fields: a check-in with its course,
 * likes and comments; a sticker with its image and text; and a badge with its rank. Fields are set
 * and read only through plain setters and getters named after the underscored fields, and any
 * field that is never set reads as 0 or null.
 */
package com.solsator.fitzero.models;

import com.solsator.ease.model.ListItem;

public class Meta extends ListItem {

    private int punch_date;            /* 打卡日期 */
    private int category_id;           /* 课程ID */
    private String category_name;      /* 课程名字 */
    private int lesson_date;           /* 课程数 */
    private int like_count;            /* 喜欢数 */
    /**
     * Kept as an int flag that isLike turns into a boolean; setIs_like accepts any int.
     */
    private int is_like;               /* 是否喜欢 */
    private int comment_count;         /* 评论数 */

    /**
     * Sticker fields are independent of the check-in fields above, and setting one group leaves
     * the others unchanged.
     */
    private int sticker_id;            /* 贴纸ID */
    private String image;              /* 剧照 */
    private String text;               /* 台词 */
    private String sticker_name;       /* 贴纸名 */

    private int badge_id;              /* 徽章ID */
    private int badge_rank;            /* 徽章排名 */
    private String description;        /* 徽章描述 */
    private String name;               /* 徽章名 */
    /**
     * Separate from badge_rank; each of the two is stored and returned on its own.
     */
    private int rank;                  /* 该徽章获得人数排名 */

    /**
     * Setters store the value as given, with no range or null check.
     */
    public void setPunch_date(int punch_date) {
        this.punch_date = punch_date;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setLesson_date(int lesson_date) {
        this.lesson_date = lesson_date;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    /**
     * Getters return the stored values unchanged, and nothing checks that a group's fields were
     * set.
     */
    public int getPunch_date() {
        return punch_date;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getLesson_date() {
        return lesson_date;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Only the value 1 counts as liked; 0, 2 or -1 all give false.
     */
    public boolean isLike() {
        return getIs_like() == 1;
    }


    public int getComment_count() {
        return comment_count;
    }

    public void setSticker_id(int sticker_id) {
        this.sticker_id = sticker_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSticker_name(String sticker_name) {
        this.sticker_name = sticker_name;
    }

    public int getSticker_id() {
        return sticker_id;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getSticker_name() {
        return sticker_name;
    }

    /**
     * Badge setters, like the others, accept zero or negative ids and ranks.
     */
    public void setBadge_id(int badge_id) {
        this.badge_id = badge_id;
    }

    public void setBadge_rank(int badge_rank) {
        this.badge_rank = badge_rank;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getBadge_id() {
        return badge_id;
    }

    public int getBadge_rank() {
        return badge_rank;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }
}
