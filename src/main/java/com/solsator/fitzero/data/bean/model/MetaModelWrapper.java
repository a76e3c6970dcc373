/*
 * Extends MetaModel with display helpers for a feed entry: whole minutes, link-free text, image
 * ratio and whether it is a video or blog.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.models.MetaModel;

public class MetaModelWrapper extends MetaModel {

    /**
     * 分享图片的 WEB 链接
     */
    public String mShareBitmapUrl;

    public boolean mNeedShowFavedTime;

    public int mIsPlan;//是否是计划打卡


    /**
     * Integer division drops the remainder, e.g. 119 seconds gives 1 minute.
     */
    public int getPunchMinutes() {
        return getDurationInSecond() / 60; // 实际也是舍弃小数点
    }

    public long getFavedAt() {return 0;}

    public String getFavedTime() {
        return String.format("收藏于 %s", TimeUtils.getFavTime(0L));
    }

    /**
     * Has a side effect: the stripped text is written back with setText, so after the first call
     * this object no longer holds the anchor markup. For example, text with a link labelled go
     * followed by now becomes "go now". A tag spanning a line break is left alone, because the dot
     * does not match newlines.
     */
    public String getPlainText() {
        String originText = getText();
        if (TextUtils.isEmpty(originText)) {
            return "";
        } else {
            // 去掉链接标签，只保留链接文字
            String plainText = originText.replaceAll("<a href=.*?>(.*?)</a>", "$1");
            setText(plainText);
            return getText();
        }
    }

    public boolean hasText() {
        return !TextUtils.isEmpty(getText());
    }

    public String getCategoryUnit() {
        return "";
    }

    public float getDistanceKilometre() {
        return getDistance();
    }

    public boolean hasSticker() {
        return false;
    }

    /**
     * Returns 0 when there is no attribute entity.
     */
    public int getRatio() {
        AttrEntity attr = getAttrEntity();
        return attr == null ? 0 : attr.getImage_ratio();
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(getVideo());
    }

    public boolean isBlog() {
        return !TextUtils.isEmpty(getBlogUrl());
    }
}
