/*
 * Carries the meta of one feed entry as parsed from JSON, holding both the fields of older punch
 * and badge feeds and those of newer video, blog, running and ad feeds. Most yes-or-no flags are
 * ints where 1 means yes; isPrivate differs and treats any nonzero value as yes. The like and
 * comment mutators adjust counts in place and clamp decreases at zero, and like(boolean) keeps the
 * like flag in step with the count. Nested LessonEntity, TagEntity and AttrEntity hold list items
 * and image attributes, and toString prints only the older fields.
 */
package com.solsator.fitzero.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.common.util.api.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class MetaModel extends FeedModel {
    private String image;
    private String text;
    private long sticker_id;
    /**
     * A long field, though setLessonDate takes an int.
     */
    private long lesson_date;
    private int like_count;
    private int comment_count;
    private int punch_date;
    /**
     * isLike reads 1 as liked, while getIsLike returns the raw value.
     */
    private int is_like;
    private long category_id;
    private int is_enrolling;
    private String category_name;
    /**
     * Seconds. getPunchMinutes divides it by 60 and getDurationInSecond returns it raw.
     */
    private int duration_in_second;
    /**
     * 0 selects one unit text in getIsLoopingString, and any other value selects the other.
     */
    private int is_looping;
    private int banana_punch_date;
    private int experience;
    /**
     * Set through setIs_plan. isPlan reads 1 as a plan, which also switches getCategoryUnit to the
     * day unit.
     */
    private int is_plan;
    private int share_count;

    private String title;
    private int read_num;

    /**
     * Public, so callers can also set it directly; isAlreadyFav reads 1 as favorited.
     */
    @SerializedName("is_faved")
    public int favFlag;
    @SerializedName("is_selected")
    private int isSelected;
    /** How many recommended the feed, and whether the signed-in user did (1). */
    @SerializedName("recommend_count")
    private int recommendCount;
    @SerializedName("is_reced")
    private int isReced;
    /**
     * getFavedTime formats faved_at. faved_at_copy is a separate value with its own setter and is
     * not derived from faved_at here.
     */
    private long faved_at;
    private long faved_at_copy;

    /**
     * Read by both getBadgeShareId and getUbId.
     */
    private int ub_id;
    private int badge_rank;
    private String badge_id;

    private String description;
    private String name;
    private int rank;

    private int calorie;
    /**
     * isFeedDel treats only the value "delete" as deleted.
     */
    private String status;

    private String sticker_name;

    /**
     * isFav checks this for the exact value "fav".
     */
    private String source;

    /*
     * The fields below are the feed meta of the newer feed screens (video, blog, running, ad and
     * punch feeds). duration, createAt, cover, detailCover and theme are read as fields too.
     */
    @SerializedName("feed_uid")
    private String feedId;
    @SerializedName("feed_type")
    private int feedType;
    @SerializedName("is_private")
    private int isPrivate;
    /**
     * getCreatedAt and setCreatedAt read and write this field under a different spelling.
     */
    @SerializedName("created_at")
    public long createAt;
    /**
     * A string, unlike duration_in_second; getDurationString parses it as an integer number of
     * seconds.
     */
    @SerializedName("duration")
    public String duration;
    @SerializedName("image_list")
    public String cover;
    @SerializedName("image_detail")
    public String detailCover;
    @SerializedName("theme")
    public BlogTheme theme;
    @SerializedName("video")
    private String video;
    @SerializedName("video_size")
    private String videoSize;
    @SerializedName("blog_url")
    private String blogUrl;
    @SerializedName("label")
    private String label;
    @SerializedName("address")
    private String address;
    @SerializedName("lesson_name")
    private String lessonName;
    @SerializedName("lessons")
    private List<LessonEntity> lessons;
    @SerializedName("plan_index")
    private int planIndex;
    @SerializedName("group_num")
    private int groupNum;
    @SerializedName("tags")
    private List<TagEntity> tags;
    @SerializedName("attr")
    private AttrEntity attr;
    @SerializedName("amount")
    private int amount;
    @SerializedName("friend_like_des")
    private String friendLikeDes;
    @SerializedName("ad_title")
    private String adTitle;
    @SerializedName("link_text")
    private String linkText;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("distance")
    private float distance;
    /**
     * Returned unchanged by both getPace and getPaceSecond.
     */
    @SerializedName("pace")
    private int pace;
    @SerializedName("hide_map")
    private int hideMap;
    @SerializedName("map_type")
    private String mapType;
    @SerializedName("trace")
    private String trace;
    @SerializedName("trace_image")
    private String traceImage;

    public boolean isAlreadyFav() {
        // Only 1 counts; 0 or any other value is not favorited.
        return 1 == favFlag;
    }

    public boolean isSelected() {
        return isSelected == 1;
    }

    public boolean isFeedDel() {
        return  "delete".equals(status);
    }

    public void setIs_plan(int is_plan) {
        this.is_plan = is_plan;
    }

    public int getShareCount() {
        return share_count;
    }

    public void setShareCount(int share_count) {
        this.share_count = share_count;
    }

    public int getBadgeShareId() {
        return ub_id;
    }

    public int getBadgeRank() {
        return badge_rank;
    }

    public String getBadgeId() {
        return badge_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public int getIsLike() {
        return is_like;
    }

    public boolean isLike() {
        return is_like == 1;
    }

    /**
     * Sets the raw flag without touching like_count, whereas like(boolean) changes both.
     */
    public void setLikeType(int type) {
        is_like = type;
    }

    /**
     * Does not check the current flag, so calling like(true) twice raises the count by two.
     * Example: with count 5, like(false) sets the flag to 0 and the count to 4.
     */
    public void like(boolean like) {
        if (like) {
            setLikeType(1);
            increaseLikeCount();
        } else {
            setLikeType(0);
            decreaseLikeCount();
        }
    }

    public int getPunchDate() {
        return punch_date;
    }

    public void setPunchDate(int punchDate) {
        punch_date = punchDate;
    }

    public long getCategoryId() {
        return category_id;
    }

    public void setCategoryId(long categoryId) {
        category_id = categoryId;
    }

    public void setCategoryName(String name) {
        category_name = name;
    }

    /**
     * Only 1 counts as enrolling.
     */
    public boolean isEnrolling() {
        return is_enrolling == 1;
    }

    public String getCategoryName() {
        return category_name;
    }

    public long getLessonDate() {
        return lesson_date;
    }

    /**
     * The int widens into the long field.
     */
    public void setLessonDate(int lessonDate) {
        lesson_date = lessonDate;
    }

    public long getStickerId() {
        return sticker_id;
    }

    public void setStickerId(long sticker_id) {
        this.sticker_id = sticker_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public boolean hasText() {
        return !TextUtils.isEmpty(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLikeCount() {
        return like_count;
    }

    public void setLikeCount(int likeCount) {
        like_count = likeCount;
    }

    public void increaseLikeCount() {
        increaseLikeCount(1);
    }

    /**
     * No upper bound and no clamp. A negative value lowers the count without the zero floor that
     * decreaseLikeCount applies.
     */
    public void increaseLikeCount(int value) {
        int count = getLikeCount();
        setLikeCount(count + value);
    }

    public void decreaseLikeCount() {
        decreaseLikeCount(1);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isFav() {
        return "fav".equals(source);
    }

    /**
     * Clamps at zero: count 1 minus 3 gives -2, so 0 is stored.
     */
    public void decreaseLikeCount(int value) {
        int count = getLikeCount() - value;
        if (count >= 0) {
            setLikeCount(count);
        } else {
            setLikeCount(0);
        }
    }

    public int getCommentCount() {
        return comment_count;
    }

    public boolean hasComment() {
        // True only for a positive count.
        return getCommentCount() > 0;
    }

    public void setCommentCount(int commentCount) {
        comment_count = commentCount;
    }

    public void increaseCommentCount() {
        increaseCommentCount(1);
    }

    /**
     * Adds without a bound, as increaseLikeCount(int) does.
     */
    public void increaseCommentCount(int value) {
        int count = getCommentCount();
        setCommentCount(count + value);
    }

    public void decreaseCommentCount() {
        decreaseCommentCount(1);
    }

    /**
     * Same zero floor as decreaseLikeCount(int): count 2 minus 5 stores 0.
     */
    public void decreaseCommentCount(int value) {
        int count = getCommentCount() - value;
        if (count >= 0) {
            setCommentCount(count);
        } else {
            setCommentCount(0);
        }
    }

    public String getSticker_name() {
        return sticker_name;
    }

    /**
     * True when sticker_name is neither null nor empty.
     */
    public boolean hasSticker() {
        return !TextUtils.isEmpty(sticker_name);
    }

    public void setSticker_name(String sticker_name) {
        this.sticker_name = sticker_name;
    }

    public String getIsLoopingString() {
        // Only 0 gives the first unit string; every other value, negatives included, gives the
        // second.
        if (is_looping == 0) {
            return "次";
        } else  {
            return "节";
        }
    }

    public String getCategoryUnit() {
        // Plan feeds use the day unit and ignore is_looping.
        return isPlan() ? "天" : getIsLoopingString();
    }

    public void setIs_looping(int is_looping) {
        this.is_looping = is_looping;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getExperience() {
        return experience;
    }

    public int getBanana_punch_date() {
        return banana_punch_date;
    }

    public void setBanana_punch_date(int banana_punch_date) {
        this.banana_punch_date = banana_punch_date;
    }

    public boolean isPlan() {
        return is_plan == 1;
    }

    public long getFavedAt() {
        return faved_at;
    }

    public long getFavedAtCopy() {
        return faved_at_copy;
    }

    public void setFavedAtCopy(long faved_at_copy) {
        this.faved_at_copy = faved_at_copy;
    }

    public String getFavedTime() {
        // Puts a fixed prefix before the text that TimeUtils.getFavTime returns for faved_at;
        // faved_at_copy is not used.
        return String.format("收藏于 %s", TimeUtils.getFavTime(faved_at));
    }

    public int getCalorie() {
        return calorie;
    }

    public int getPunchMinutes() {
        // Integer division drops the leftover seconds: 125 seconds gives 2.
        return duration_in_second / 60;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public boolean isRecommendBySelf() {
        return isReced == 1;
    }

    /** Flips whether the signed-in user recommended the feed; the count is the caller's to move. */
    public void covertRecommendStatus() {
        // Any value other than 1, including 0 and unexpected ones, becomes 1.
        isReced = isReced == 1 ? 0 : 1;
    }

    public int getReadNum() {
        return read_num;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public boolean isPrivate() {
        // Any nonzero value counts as private, unlike the other flags, which require 1.
        return isPrivate != 0;
    }

    public long getCreatedAt() {
        return createAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createAt = createdAt;
    }

    public String getDuration() {
        return duration;
    }

    public int getDurationInSecond() {
        return duration_in_second;
    }

    /**
     * The running duration, given in seconds, as hours, minutes and seconds.
     */
    public String getDurationString() {
        // duration must hold a decimal integer; null or any other text makes Integer.parseInt
        // throw NumberFormatException. Example: "3725" passes 3725 seconds.
        return TimeUtils.formatRunningDuration(Integer.parseInt(duration));
    }

    public String getImageList() {
        return cover;
    }

    public String getImageDetail() {
        return detailCover;
    }

    public BlogTheme getTheme() {
        return theme;
    }

    public String getThemeName() {
        // Returns an empty string, not null, when no theme was parsed.
        return theme == null ? "" : theme.getName();
    }

    public String getVideo() {
        return video;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public String getBlogUrl() {
        return blogUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the same field as getSticker_name.
     */
    public String getStickerName() {
        return sticker_name;
    }

    public String getLessonName() {
        return lessonName;
    }

    public List<LessonEntity> getLessons() {
        return lessons;
    }

    public int getPlanIndex() {
        return planIndex;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public AttrEntity getAttrEntity() {
        return attr;
    }

    /**
     * The image's ratio from its attributes; 0 when there are none.
     */
    public int getRatio() {
        AttrEntity attr = getAttrEntity();
        return attr == null ? 0 : attr.getImage_ratio();
    }

    public int getUbId() {
        return ub_id;
    }

    public int getAmount() {
        return amount;
    }

    public String getFriendLikeDes() {
        return friendLikeDes;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public float getDistance() {
        return distance;
    }

    public int getPace() {
        return pace;
    }

    /**
     * Returns the same raw pace as getPace; no conversion is done here.
     */
    public int getPaceSecond() {
        return pace;
    }

    public int getHideMap() {
        return hideMap;
    }

    public String getMapType() {
        return mapType;
    }

    public String getTrace() {
        return trace;
    }

    public String getTraceImage() {
        return traceImage;
    }

    /**
     * A lesson of a punch; with an id it links to the lesson's page.
     */
    public static class LessonEntity implements Serializable {
        @SerializedName("lesson_name")
        private String lessonName;
        @SerializedName("lesson_id")
        private long lessonId;

        /**
         * Lets code build an entry directly, as well as through JSON parsing.
         */
        public LessonEntity(String lessonName, long lessonId) {
            this.lessonName = lessonName;
            this.lessonId = lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        /**
         * A link to the lesson's page, or the plain name when the lesson has no id (-1).
         */
        public String createHtmlLink() {
            if (lessonId < 0) {
                return lessonName;
            }
            return String.format("<a href='solsator://lesson_detail?id=%s'>%s</a>", lessonId, lessonName);
        }
    }

    /**
     * A tag of a feed; it opens the feeds that carry it.
     */
    public static class TagEntity implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The attributes of a feed's image.
     */
    public static class AttrEntity implements Serializable {
        @SerializedName("image_ratio")
        private int image_ratio;

        public int getImage_ratio() {
            return image_ratio;
        }
    }

    @Override
    public String toString() {
        // Lists only the older punch and badge fields. The newer feed fields, counts such as
        // share_count and the favorite flags are left out.
        return "MetaModel{" +
                "badge_id='" + badge_id + '\'' +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", rank=" + rank +
                ", badge_rank=" + badge_rank +
                ", sticker_id=" + sticker_id +
                ", sticker_name='" + sticker_name + '\'' +
                ", lesson_date=" + lesson_date +
                ", image='" + image + '\'' +
                ", ub_id=" + ub_id +
                ", is_like=" + is_like +
                ", punch_date=" + punch_date +
                ", category_id=" + category_id +
                ", category_name='" + category_name + '\'' +
                ", is_enrolling=" + is_enrolling +
                ", is_looping=" + is_looping +
                ", text='" + text + '\'' +
                ", like_count=" + like_count +
                ", comment_count=" + comment_count +
                ", experience=" + experience +
                ", banana_punch_date=" + banana_punch_date +
                ", is_plan=" + is_plan +
                '}';
    }
}
