/*
 * One login or binding source of a user as Gson maps it from JSON: type code, id, bind flag and
 * nickname. The type code is mapped to phone, WeChat, QQ and Weibo checks.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRegisterSource implements Serializable {
    @SerializedName("type")
    private int mType;

    @SerializedName("id")
    private String mSourceId;

    /**
     * Stored as 1 or 0, both from JSON and from setIsBind; isBind treats only 1 as bound.
     */
    @SerializedName("isbind")
    private int mIsBind;

    @SerializedName("nick")
    private String mNickName;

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
     * Writes 1 for true and 0 for false, matching the form isBind reads.
     */
    public void setIsBind(boolean isBind) {
        this.mIsBind = isBind ? 1 : 0;
    }

    /**
     * Any value other than 1, including a missing JSON key that leaves 0, means not bound.
     */
    public boolean isBind() {
        return mIsBind == 1;
    }

    /**
     * 手机
     */
    public boolean isPhone() {
        // Type codes 0 to 3 map to phone, WeChat, QQ and Weibo; other codes match none of these
        // checks.
        return mType == 0;
    }
    /**
     * 微信
     */
    public boolean isWeChat() {
        return mType == 1;
    }
    /**
     * QQ
     */
    public boolean isQQ() {
        return mType == 2;
    }
    /**
     * 微博
     */
    public boolean isWeibo() {
        return mType == 3;
    }

}
