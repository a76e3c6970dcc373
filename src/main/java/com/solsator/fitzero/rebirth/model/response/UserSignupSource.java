/*
 * One linked sign-up account with its id, nickname, numeric source type and bind flag, read from
 * JSON by Gson and copied through a Parcel in the order id, nickname, type, bind flag. The type
 * constants are compared against mType by the isPhone, isWeChat, isQQ and isWeibo checks.
 */
package com.solsator.fitzero.rebirth.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserSignupSource implements Parcelable {
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_WEIBO = 3;

    @SerializedName("id")
    private String mSourceId;

    @SerializedName("nick")
    private String mNickName;

    @SerializedName("type")
    private int mType;

    /**
     * Stored as an int; only 1 counts as bound, so 0 or any other number reads as unbound.
     */
    @SerializedName("isbind")
    private int mIsBind;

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
     * Writes 1 for true and 0 for false, the values isBind compares against.
     */
    public void setIsBind(boolean isBind) {
        mIsBind = isBind ? 1 : 0;
    }

    public boolean isBind() {
        return mIsBind == 1;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSourceId);
        dest.writeString(this.mNickName);
        dest.writeInt(this.mType);
        dest.writeInt(this.mIsBind);
    }

    private UserSignupSource() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side would swap
     * id and nickname.
     */
    protected UserSignupSource(Parcel in) {
        this.mSourceId = in.readString();
        this.mNickName = in.readString();
        this.mType = in.readInt();
        this.mIsBind = in.readInt();
    }

    public static final Creator<UserSignupSource> CREATOR = new Creator<UserSignupSource>() {
        @Override
        public UserSignupSource createFromParcel(Parcel source) {
            return new UserSignupSource(source);
        }

        @Override
        public UserSignupSource[] newArray(int size) {
            return new UserSignupSource[size];
        }
    };
}
