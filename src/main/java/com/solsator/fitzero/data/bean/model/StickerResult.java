/*
 * Gson-mapped sticker entry; theme_id and theme_title fill themeId and themeName, and a Bitmap
 * field sits beside the JSON values.
 */
package com.solsator.fitzero.data.bean.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StickerResult implements Serializable {
    public long id;
    public String name;
    public String url;
    public Bitmap placeHolderBitmap;
    @SerializedName("theme_id")
    public String themeId;
    @SerializedName("theme_title")
    public String themeName;
    public long created_at;
}
