package com.solsator.fitzero.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.biz.JumpUtils;

/**
 * A plaza banner: image, main and sub title, and the link (custom) that a click opens.
 */
public class PlazaBannerItem {

    @SerializedName("image")
    private String imageUrl;
    @SerializedName("main_title")
    private String mainTitle;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("custom")
    private String custom;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void onClick(Context context) {
        JumpUtils.jump(context, custom);
    }
}
