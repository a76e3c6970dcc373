/*
 * Parcelable wrapper around a single upload token string, so the token can be passed between
 * components.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QiniuTokenResult implements Parcelable{
    public String token;

    public QiniuTokenResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token is the only value written. A null token is parceled and read back as null.
        dest.writeString(this.token);
    }

    private QiniuTokenResult(Parcel in) {
        this.token = in.readString();
    }

    public static final Creator<QiniuTokenResult> CREATOR = new Creator<QiniuTokenResult>() {
        public QiniuTokenResult createFromParcel(Parcel source) {
            return new QiniuTokenResult(source);
        }

        public QiniuTokenResult[] newArray(int size) {
            return new QiniuTokenResult[size];
        }
    };
}
