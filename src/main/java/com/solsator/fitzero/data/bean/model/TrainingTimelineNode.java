/*
 * One day on the training timeline, deserialized by Gson with a date, punched flag, today flag and
 * optional granted or ungranted badge. getType turns those flags into one of eight display types:
 * today or past, punched or not, with or without a badge. getBadgeCondition picks which badge's
 * condition text to show.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

public class TrainingTimelineNode {

    @SerializedName("date")
    private String date;

    @SerializedName("is_punched")
    private int isPunched;

    @SerializedName("today")
    private int today;

    @SerializedName("badge_granted")
    private Badge grantedBadge;

    @SerializedName("badge_ungranted")
    private Badge ungrantedBadge;

    /**
     * Badge data as it arrives from JSON; a node holds one for an earned badge and one for a badge
     * still to be earned, and either may be null.
     */
    public static class Badge {

        @SerializedName("name")
        private String name;

        @SerializedName("condition")
        private String condition;

        public String getCondition() {
            return condition;
        }

        public String getName() {
            return name;
        }
    }


    //当天已打卡：
    public static final int TYPE_TODAY_PUNCH = 1;
    //当天未打卡：
    public static final int TYPE_TODAY_NOT_PUNCH = 2;
    //当天已打卡，并获得奖章：
    public static final int TYPE_TODAY_GET_MEDAL = 3;
    //当天未打卡，下次打卡将获得奖章：
    public static final int TYPE_TODAY_WILL_GET_MEDAL = 4;
    //过去某天打卡：
    public static final int TYPE_PUNCH = 5;
    //过去某天未打卡：
    public static final int TYPE_NOT_PUNCH = 6;
    //过去某天打卡，并获得奖章：
    public static final int TYPE_GET_MEDAL = 7;
    //过去某天未打卡，打卡将获得奖章：
    public static final int TYPE_WILL_GET_MEDAL = 8;

    /**
     * Written only by the two-argument constructor and setType; getType derives its result from
     * the date flags and badges and does not return this value.
     */
    private int type;
    private int continuousPunchCount;

    public TrainingTimelineNode(){

    }

    /**
     * Sets only type and the consecutive punch count; date, flags and badges stay at their
     * defaults, so getType on such a node falls to TYPE_NOT_PUNCH.
     */
    public TrainingTimelineNode(int type, int continuousPunchCount) {
        this.type = type;
        this.continuousPunchCount = continuousPunchCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsPunched() {
        return isPunched;
    }

    public void setIsPunched(int isPunched) {
        this.isPunched = isPunched;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    /**
     * Example: today 1, isPunched 0 and an ungranted badge present gives TYPE_TODAY_WILL_GET_MEDAL
     * (4); the same flags with today 0 give TYPE_WILL_GET_MEDAL (8).
     */
    public int getType() {
        // Only the value 1 counts as today or punched; 0 or any other number takes the past-day or
        // not-punched branch.
        if (today == 1) {
            if (isPunched == 1) {
                //当天已打卡
                if (grantedBadge != null) {
                    //当天已获得奖章
                    return TYPE_TODAY_GET_MEDAL;
                } else {
                    return TYPE_TODAY_PUNCH;
                }
            } else {
                //当天未打卡
                if (ungrantedBadge != null) {
                    //当天打卡会获得奖章
                    return TYPE_TODAY_WILL_GET_MEDAL;
                } else {
                    return TYPE_TODAY_NOT_PUNCH;
                }
            }
        } else {
            //昨天及以前
            if (isPunched == 1) {
                //过去某天已打卡
                if (grantedBadge != null) {
                    return TYPE_GET_MEDAL;
                } else {
                    return TYPE_PUNCH;
                }
            } else {
                if (ungrantedBadge != null) {
                    return TYPE_WILL_GET_MEDAL;
                } else {
                    return TYPE_NOT_PUNCH;
                }
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null when the node has neither badge.
     */
    public String getBadgeCondition() {
        String condition = null;
        // The granted badge is checked first, so when both badges are present the earned badge's
        // condition is shown.
        if (grantedBadge != null){
            condition = grantedBadge.getCondition();
        }else if (ungrantedBadge != null){
            condition = ungrantedBadge.getCondition();
        }

        return condition;
    }
}
