/*
 * Carries what a check-in share screen needs: summary text, training time, calories, a share link,
 * the category and two bitmaps. The bitmaps are transient, so Java serialization skips them by
 * default; writeObject and readObject add them back as length-prefixed PNG bytes after the normal
 * fields, so the object can be passed between screens whole.
 */
package com.solsator.fitzero.data.bean.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PunchShareInfo implements Serializable {
    //打卡的锻炼动作列表截图
    private transient Bitmap recyclerViewScreenshots;

    //训练日报的总结（如：第几天，消耗了多少卡）
    private String punchCategoryDes;

    //锻炼时间
    private int trainingTime;

    //消耗的卡路里
    private int calories;

    //打卡分享的链接
    private String shareUrl;

    //自己的logo
    private transient Bitmap logoBitmap;

    //课程分类
    private CategoryResult categoryResult;


    //第几天打卡
    private int punch;

    private int mActionsCount;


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


    public int getPunch() {
        return punch;
    }

    public void setPunch(int punch) {
        this.punch = punch;
    }

    public Bitmap getRecyclerViewScreenshots() {
        return recyclerViewScreenshots;
    }

    public void setActionsScreenshots(Bitmap actionsScreenshots) {
        this.recyclerViewScreenshots = actionsScreenshots;
    }

    public void setActionsCount(int actionsCount) {
        this.mActionsCount = actionsCount;
    }

    public int getActionsCount() {
        return mActionsCount;
    }

    /**
     * Writes the screenshot and then the logo; readObject must read them in this same order, or
     * the bytes land in the wrong field.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        writeBitmap(out, recyclerViewScreenshots);
        writeBitmap(out, logoBitmap);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        recyclerViewScreenshots = readBitmap(in);
        logoBitmap = readBitmap(in);
    }

    /**
     * A null bitmap is written as the length -1 with no bytes. Otherwise the PNG bytes follow
     * their length, so a 2048-byte image becomes the int 2048 and then 2048 bytes; the quality 100
     * has no effect for PNG.
     */
    private static void writeBitmap(ObjectOutputStream out, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            out.writeInt(-1);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        out.writeInt(bytes.size());
        bytes.writeTo(out);
    }

    /**
     * A negative length restores null. readFully waits for all the bytes or throws, and
     * decodeByteArray can still return null if the bytes are not a valid image.
     */
    private static Bitmap readBitmap(ObjectInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            return null;
        }
        byte[] data = new byte[length];
        in.readFully(data);
        return BitmapFactory.decodeByteArray(data, 0, length);
    }
}
