/*
 * Gson fills this read-only summary of one topic, including a list of users, from JSON. Because it
 * implements Serializable, a whole Topic can be written by Java serialization.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A hot topic: its banner, title and the link that opens it (custom), with how many users take part
 * and some of them.
 */
public class Topic implements Serializable {

    /**
     * The m-prefixed field names never appear in the JSON; only the SerializedName keys tie each
     * field to the server's data.
     */
    @SerializedName("id")
    private long mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("image")
    private String mImage;

    @SerializedName("count")
    private int mCount;

    @SerializedName("custom")
    private String mCustom;

    @SerializedName("type_tag")
    private String mTypeTag;

    /**
     * A boolean key absent from the JSON leaves its flag false.
     */
    @SerializedName("is_new")
    private boolean mIsNew;

    @SerializedName("is_prized")
    private boolean mIsPrized;

    /**
     * When a Topic with a non-null users list is serialized, each UserResult in it is written too,
     * so UserResult must itself be Serializable or writeObject throws NotSerializableException.
     */
    @SerializedName("users")
    private List<UserResult> mUsers;

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImage() {
        return mImage;
    }

    public int getCount() {
        return mCount;
    }

    public String getCustom() {
        return mCustom;
    }

    public String getTypeTag() {
        return mTypeTag;
    }

    public boolean isNew() {
        return mIsNew;
    }

    public boolean isPrized() {
        return mIsPrized;
    }

    /**
     * Returns the parsed list itself, or null when the key is absent. Its size is not tied to
     * getCount, which is a separate number from the server.
     */
    public List<UserResult> getUsers() {
        return mUsers;
    }
}
