/*
 * Holds the common user profile fields shared by feed items. It provides a fallback signature and
 * works out the special-identity marker from verify and medal. Subclasses such as
 * CategoryTraineeResult build on it. writeToParcel and the protected Parcel constructor define the
 * base field layout.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solsator.ease.model.FeedModel;

public class BaseUserResult extends FeedModel implements Parcelable {

    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_STAR = 1;
    public final static int TYPE_VIP = -1;

    public String uid;
    public long id;
    public String avatar;
    public String username;
    public String signature;
    public String verify;
    public int medal;
    public String desc;
    public int type;

    public BaseUserResult() {

    }

    /**
     * A null or empty signature is replaced by a fixed Chinese placeholder that reads roughly
     * "this is an empty signature, very individual".
     */
    public String getSignature() {
        return !TextUtils.isEmpty(signature) ? signature : "这是一个空的签名，很个性";
    }

    /**
     * 用户身份标记 VIP 明星
     *
     * @return -1:VIP 1:明星 0:没有特殊身份
     */
    public int getMedalType() {
        return getMedalType(this.verify, this.medal);
    }

    /**
     * A non-empty verify always wins and gives TYPE_VIP (-1), whatever medal holds. Otherwise
     * medal is returned unchanged. For example, verify "x" with medal 1 gives -1, and a null
     * verify with medal 1 gives 1.
     */
    public static int getMedalType(String verify, int medal) {
        return !TextUtils.isEmpty(verify) ? TYPE_VIP : medal;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * uid, id, avatar, username, signature, verify, medal, desc and type are written in that
     * order. The Parcel constructor must read them identically.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeLong(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.username);
        dest.writeString(this.signature);
        dest.writeString(this.verify);
        dest.writeInt(this.medal);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
    }

    protected BaseUserResult(Parcel in) {
        this.uid = in.readString();
        this.id = in.readLong();
        this.avatar = in.readString();
        this.username = in.readString();
        this.signature = in.readString();
        this.verify = in.readString();
        this.medal = in.readInt();
        this.desc = in.readString();
        this.type = in.readInt();
    }

}
