/*
 * Mutable holder for what a punch share needs: the category, a logo bitmap, a share URL, training
 * time, calories, a description, a content-and-author pair and a punch value. Every field has a
 * plain getter and setter with no checks, so unset strings and the bitmap stay null and the ints
 * stay 0.
 */
package com.solsator.fitzero.models;

import android.graphics.Bitmap;

import com.solsator.fitzero.bean.CategoryResult;

public class PunchShareInfo {

    private CategoryResult categoryResult;  //课程

    /**
     * Holds the caller's Bitmap object itself, because setLogoBitmap stores the reference without
     * copying it.
     */
    private Bitmap logoBitmap;
    private String shareUrl;
    private int trainingTime;
    private int calories;
    private String punchCategoryDes;
    private String mSoupContent;
    private String mSoupAuthor;
    private int punch;

    public CategoryResult getCategoryResult() {
        return categoryResult;
    }

    public void setCategoryResult(CategoryResult categoryResult) {
        this.categoryResult = categoryResult;
    }

    public Bitmap getLogoBitmap() {
        return logoBitmap;
    }

    public void setLogoBitmap(Bitmap logoBitmap) {
        this.logoBitmap = logoBitmap;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(int trainingTime) {
        this.trainingTime = trainingTime;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getPunchCategoryDes() {
        return punchCategoryDes;
    }

    public void setPunchCategoryDes(String punchCategoryDes) {
        this.punchCategoryDes = punchCategoryDes;
    }

    /**
     * The getter and setter names keep the m prefix of the fields, as in getmSoupContent.
     */
    public String getmSoupContent() {
        return mSoupContent;
    }

    public void setmSoupContent(String mSoupContent) {
        this.mSoupContent = mSoupContent;
    }

    public String getmSoupAuthor() {
        return mSoupAuthor;
    }

    public void setmSoupAuthor(String mSoupAuthor) {
        this.mSoupAuthor = mSoupAuthor;
    }

    public int getPunch() {
        return punch;
    }

    public void setPunch(int punch) {
        this.punch = punch;
    }
}
