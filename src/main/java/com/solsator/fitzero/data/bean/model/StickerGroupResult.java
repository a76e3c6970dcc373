/*
 * Gson-mapped sticker group whose JSON keys fill the public fields, including a list of
 * StickerResult; keys that differ from field names are bound with SerializedName.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerGroupResult implements Serializable {
    public String title;
    public String name;
    public int state;
    public long id;
    public ArrayList<StickerResult> stickers;
    @SerializedName("description")
    public String desc;
    public String tips;
    @SerializedName("is_collection")
    public String collection;
    @SerializedName("updated_at")
    public long updatedAt;

    /**
     * True only when the flag string is exactly "1"; null or any other text gives false.
     */
    public boolean isCollection() {
        return "1".equals(collection);
    }

    @Override
    public boolean equals(Object object) {
        // Equal when the other object is a StickerGroupResult with the same id and equal titles,
        // with two null titles counting as equal; any other type falls back to Object's identity
        // check.
        return object instanceof StickerGroupResult ? ((id == ((StickerGroupResult) object).id)
                && (title == null ? ((StickerGroupResult) object).title == null
                : title.equals(((StickerGroupResult) object).title))) : super.equals(object);
    }

    @Override
    public String toString() {
        return "StickerGroupResult id:" + id + ", title:" + title;
    }
}
