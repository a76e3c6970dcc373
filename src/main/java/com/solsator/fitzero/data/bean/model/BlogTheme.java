/*
 * Maps one theme entry from JSON. id is a long and amount an int, so numeric JSON values parse
 * directly, and missing keys read as 0 or null.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A theme that groups blogs; amount is how many blogs it holds.
 */
public class BlogTheme implements Serializable {
    @SerializedName("id") private long id;
    @SerializedName("name") private String name;
    @SerializedName("image") private String image;
    @SerializedName("amount") private int amount;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getAmount() {
        return amount;
    }
}
