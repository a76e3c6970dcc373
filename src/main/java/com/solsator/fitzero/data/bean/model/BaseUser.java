package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseUser implements Serializable {

    @SerializedName("uid")
    private String mId;

    @SerializedName("username")
    private String mName;

    @SerializedName("signature")
    private String mSignature;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("verify")
    private String mVerify;

    /**
     * get id
     *
     * @return userId
     */
    public String getId() {
        return this.mId;
    }

    /**
     * get name
     *
     * @return userName
     */
    public String getName() {
        return this.mName;
    }

    /**
     * get user signature
     *
     * @return userSignature
     */
    public String getSignature() {
        return this.mSignature;
    }

    /**
     * get user avatar url
     *
     * @return userAvatar
     */
    public String getAvatar() {
        return this.mAvatar;
    }

    /**
     * get user authentication
     *
     * @return userVerification
     */
    public String getVerify() {
        return mVerify;
    }
}
