/*
 * Holds a user's settings as integer flags for several notification kinds and for night silence,
 * keyed by id. writeToParcel and the private Parcel constructor move the id and then the six ints
 * in one fixed order. CREATOR relies on that order to rebuild the object.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingResult implements Parcelable {

    public long id;
    public int recv_like_notif;
    public int recv_comment_notif;
    public int recv_relation_notif;
    public int recv_training_notif;
    public int slient_at_night;
    public int recv_global_notif;

    public SettingResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is the only long; the six flags follow as ints and must be read back in the same
        // order.
        dest.writeLong(this.id);
        dest.writeInt(this.recv_like_notif);
        dest.writeInt(this.recv_comment_notif);
        dest.writeInt(this.recv_relation_notif);
        dest.writeInt(this.recv_training_notif);
        dest.writeInt(this.slient_at_night);
        dest.writeInt(this.recv_global_notif);
    }

    private SettingResult(Parcel in) {
        this.id = in.readLong();
        this.recv_like_notif = in.readInt();
        this.recv_comment_notif = in.readInt();
        this.recv_relation_notif = in.readInt();
        this.recv_training_notif = in.readInt();
        this.slient_at_night = in.readInt();
        this.recv_global_notif = in.readInt();
    }

    public static final Parcelable.Creator<SettingResult> CREATOR = new Parcelable.Creator<SettingResult>() {
        @Override
        public SettingResult createFromParcel(Parcel source) {
            return new SettingResult(source);
        }

        @Override
        public SettingResult[] newArray(int size) {
            return new SettingResult[size];
        }
    };
}
