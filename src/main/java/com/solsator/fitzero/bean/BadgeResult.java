/*
 * Holds one badge: its identity, image, rank and description, plus the user's grant record. A
 * non-zero ub_id marks the badge as owned. The object travels as a Parcelable.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BadgeResult implements Parcelable {
    public long id;
    public String name;
    public String image;
    public int rank;
    public long ub_id;
    public long granted_at;
    public String type;
    public String description;
    /**
     * 0 : 没有解锁
     * 1 : 1级
     * 2 : 2级
     * 3 : 3级
     * ……
     */
    public int badge_rank;

    /**
     * Any non-zero ub_id counts as owned. Ownership does not look at badge_rank or granted_at.
     */
    public boolean hasGot(){
        return ub_id != 0;
    }

    public BadgeResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nine fields are written in declaration order. The protected Parcel constructor reads
     * them back in the same order, so new fields must be added to both at matching positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeInt(this.rank);
        dest.writeLong(this.ub_id);
        dest.writeLong(this.granted_at);
        dest.writeString(this.type);
        dest.writeString(this.description);
        dest.writeInt(this.badge_rank);
    }

    protected BadgeResult(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.image = in.readString();
        this.rank = in.readInt();
        this.ub_id = in.readLong();
        this.granted_at = in.readLong();
        this.type = in.readString();
        this.description = in.readString();
        this.badge_rank = in.readInt();
    }

    public static final Parcelable.Creator<BadgeResult> CREATOR = new Parcelable.Creator<BadgeResult>() {
        @Override
        public BadgeResult createFromParcel(Parcel source) {
            return new BadgeResult(source);
        }

        @Override
        public BadgeResult[] newArray(int size) {
            return new BadgeResult[size];
        }
    };
}
