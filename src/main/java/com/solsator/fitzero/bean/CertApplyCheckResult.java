/*
 * Holds the server's check of whether a user may apply for certification. It carries the status
 * plus the avatar, follower and story indicators. The object travels as a Parcelable.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CertApplyCheckResult implements Parcelable {

    /*
        status：0 1 2： 普通用户 不满足 正在审核
    avatar:1已设置头像，0 未设置头像 follower:300关注者人都达到300 story:8 打卡帖达到8
    */

    public int status;
    public int avatar;
    public int follower;
    public int story;

    public CertApplyCheckResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, avatar, follower, story as four ints. The private Parcel constructor reads
     * them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.avatar);
        dest.writeInt(this.follower);
        dest.writeInt(this.story);
    }

    private CertApplyCheckResult(Parcel in) {
        this.status = in.readInt();
        this.avatar = in.readInt();
        this.follower = in.readInt();
        this.story = in.readInt();
    }

    public static final Parcelable.Creator<CertApplyCheckResult> CREATOR = new Parcelable.Creator<CertApplyCheckResult>() {
        @Override
        public CertApplyCheckResult createFromParcel(Parcel source) {
            return new CertApplyCheckResult(source);
        }

        @Override
        public CertApplyCheckResult[] newArray(int size) {
            return new CertApplyCheckResult[size];
        }
    };
}
