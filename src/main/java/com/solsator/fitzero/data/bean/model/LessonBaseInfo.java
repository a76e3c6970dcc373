/*
 * Basic course fields for a feed card, built on FeedModel so it can sit in the same lists as other
 * feed items; it is a plain holder with paired getters and setters and no derived values.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.ease.model.FeedModel;

import java.io.Serializable;

public class LessonBaseInfo extends FeedModel implements Serializable {

    private String mName;       // 课程名称

    /**
     * Numeric difficulty; the text in mLevelDes is set separately and not derived from this value,
     * so callers must keep the two in step.
     */
    private int mLevel;         // 课程难度

    private long mDuration;     // 总时长

    private int mCalories;      // 总消耗卡路里

    private String mIntroduction;   // 介绍

    private String mImage;      // url

    /**
     * Secondary title shown with mName; nothing here fills it, so it stays null until setSubName
     * runs.
     */
    private String mSubName;

    private String mLevelDes;

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public String getSubName() {
        return mSubName;
    }

    public void setSubName(String subName) {
        this.mSubName = subName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public int getCalories() {
        return mCalories;
    }

    public void setCalories(int calories) {
        this.mCalories = calories;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setIntroduction(String introduction) {
        this.mIntroduction = introduction;
    }


    public void setLevelDes(String levelDes) {
        mLevelDes = levelDes;
    }

    public String getLevelDes(){
        return mLevelDes;
    }

}
