/*
 * Holds base lesson details: image, level, name, sub name, introduction, duration, calories and a
 * level description. None of the fields carries @SerializedName. If Gson fills this class, the
 * JSON keys must match the m-prefixed field names under the active naming policy. Numeric fields
 * start at 0 until set.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.solsator.ease.model.FeedModel;

public class LessonBaseInfo extends FeedModel {

    private String mImage;
    private int mLevel;
    private String mName;
    private String mSubName;

    private String mIntroduction;
    /**
     * A long, so it can hold values beyond the int range. Its unit is not fixed anywhere in this
     * class.
     */
    private long mDuration;
    private int mCalories;

    /**
     * The level description is stored independently of mLevel. Setting one does not update the
     * other.
     */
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

    public void setSubName(String sub_name) {
        this.mSubName = sub_name;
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
        this.mLevelDes = levelDes;
    }

    public String getLevelDes() {
        return mLevelDes;
    }
}
