/*
 * Holds the inputs for the punch calendar share card: the calendar image, the user's avatar, the
 * month, the punch day count and the QR code text.
 */
package com.solsator.fitzero.data.bean.model;

import android.graphics.Bitmap;

import com.solsator.fitzero.util.BitmapUtils;

/**
 * 打卡月历日期分享卡片数据模型
 *
 */
public class CalendarShareCardModel {
    /**
     * 月历 bitmap
     */
    private Bitmap calendarBitmap;
    /**
     * 头像 bitmap
     */
    private Bitmap avatarBitmap;
    /**
     * 月份
     */
    private int month;
    /**
     * 打卡天数
     */
    private int punchDayNum;

    /**
     * Text to encode into the card's QR code; it stays null until setQrCodeContent is called.
     */
    private String qrCodeContent;

    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    public void setAvatarBitmap(Bitmap avatarBitmap) {
        // Stores the circular bitmap built by BitmapUtils rather than the passed bitmap, so
        // getAvatarBitmap returns the converted image.
        this.avatarBitmap = BitmapUtils.createCircleBitmapFromSource(avatarBitmap);
    }


    public Bitmap getCalendarBitmap() {
        return calendarBitmap;
    }

    public void setCalendarBitmap(Bitmap calendarBitmap) {
        this.calendarBitmap = calendarBitmap;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getPunchDayNum() {
        return punchDayNum;
    }

    public void setPunchDayNum(int punchDayNum) {
        this.punchDayNum = punchDayNum;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }
}
