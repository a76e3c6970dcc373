/*
 * Parcelable record of one linked sign-in account: its id, nickname, numeric account type and bind
 * flag. The fields are parceled in a fixed order.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginPlateformResult implements Parcelable {

    public String id;
    public String nick;	// 微信/QQ/微博昵称
    public int type;	// 第三方账号类型 1 微信，2 QQ，3 新浪微博，4 手机
    public int isbind; // 1 以绑定，0 未绑定
    
    public LoginPlateformResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nick);
        dest.writeInt(this.type);
        dest.writeInt(this.isbind);
    }

    /**
     * Reads two strings and then two ints, in exactly the order writeToParcel writes them. A new
     * field must be added at the same position in both methods.
     */
    private LoginPlateformResult(Parcel in) {
        this.id = in.readString();
        this.nick = in.readString();
        this.type = in.readInt();
        this.isbind  = in.readInt();
    }

    public static final Creator<LoginPlateformResult> CREATOR = new Creator<LoginPlateformResult>() {
        public LoginPlateformResult createFromParcel(Parcel source) {
            return new LoginPlateformResult(source);
        }

        public LoginPlateformResult[] newArray(int size) {
            return new LoginPlateformResult[size];
        }
    };
}
