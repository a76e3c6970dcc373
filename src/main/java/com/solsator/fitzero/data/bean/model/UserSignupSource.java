/*
 * Describes a linked sign-up account parsed from JSON: a source id, a nickname, a type code and a
 * bind flag stored as an int.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSignupSource implements Serializable {
    public static final int TYPE_PHONE = 0x00;
    public static final int TYPE_WECHAT = 0x01;
    public static final int TYPE_QQ = 0x02;
    public static final int TYPE_WEIBO = 0x03;

    @SerializedName("id")
    private String mSourceId;

    @SerializedName("nick")
    private String mNickName;

    @SerializedName("type")
    private int mType;

    @SerializedName("isbind")
    private int mIsBind;  //0 means false  1 means true

    public String getSourceId() {
        return mSourceId;
    }

    public String getNickName() {
        return mNickName;
    }

    public int getType() {
        return mType;
    }

    /**
     * Stores 1 for true and 0 for false, the same encoding that isBind reads back.
     */
    public void setIsBind(boolean bind) {
        mIsBind = bind ? 1 : 0;
    }

    /**
     * Any value other than 1, such as 2 or -1 from JSON, counts as unbound.
     */
    public boolean isBind() {
        return mIsBind == 1;
    }

    /**
     * Each type check compares against one TYPE_ constant, so an unknown code such as 4 makes all
     * four checks return false.
     */
    public boolean isPhone() {
        return mType == TYPE_PHONE;
    }

    public boolean isWeChat() {
        return mType == TYPE_WECHAT;
    }

    public boolean isQQ() {
        return mType == TYPE_QQ;
    }

    public boolean isWeibo() {
        return mType == TYPE_WEIBO;
    }
}
