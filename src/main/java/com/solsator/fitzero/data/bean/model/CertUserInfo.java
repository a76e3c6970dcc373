/*
 * Read-only profile of a certified user, filled from JSON by Gson. Each field is bound to its key
 * through SerializedName and exposed only through a getter. The class is Serializable, so
 * instances can also travel through Java serialization.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertUserInfo implements Serializable {
    @SerializedName("user_id")
    private String mUserId;

    @SerializedName("name")
    private String mName;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("profile_photo")
    private String mProfilePhoto;

    @SerializedName("verifyinfo")
    private String mVerifyInfo;

    @SerializedName("verification")
    private String mVerification;

    @SerializedName("specialty")
    private String mSpecialty;

    @SerializedName("city")
    private String mCity;

    @SerializedName("corp")
    private String mCorp;

    @SerializedName("personprize")
    private String mPrize;

    /**
     * Kept as the raw string from the response; this class does not map it to the int constants in
     * CertStatus.
     */
    @SerializedName("status")
    private String mStatus;

    @SerializedName("created_at")
    private String mCreatedAt;

    @SerializedName("updated_at")
    private String mUpdatedAt;

    @SerializedName("number")
    private String mNumber;

    /**
     * The image, region, wapurl and qrcodeurl values are stored as plain strings, with no parsing
     * or checks here.
     */
    @SerializedName("image")
    private String mImage;
    @SerializedName("region")
    private String mRegion;
    @SerializedName("wapurl")
    private String mWapUrl;
    @SerializedName("qrcodeurl")
    private String mQrCodeUrl;
    /**
     * Unlike the other string identifiers this one is numeric, and it reads as 0 when the key is
     * absent.
     */
    @SerializedName("numid")
    private long mNumid;

    /**
     * Stored as an int and returned as received, with no unit conversion in this class.
     */
    @SerializedName("verifydate")
    private int  mVerifyDate;

    public String getUserId() {
        return mUserId;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getProfilePhoto() {
        return mProfilePhoto;
    }

    public String getVerifyInfo() {
        return mVerifyInfo;
    }

    public String getVerification() {
        return mVerification;
    }

    public String getSpecialty() {
        return mSpecialty;
    }

    public String getCorp() {
        return mCorp;
    }

    public String getPrize() {
        return mPrize;
    }

     public String getStatus() {
        return mStatus;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getImage() {
        return mImage;
    }

    public String getCity() {
        return mCity;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getWapUrl() {
        return mWapUrl;
    }

    public String getQrCodeUrl() {
        return mQrCodeUrl;
    }

    public long getNumid() {
        return mNumid;
    }

    public int getVerifyDate() {
        return mVerifyDate;
    }
}
