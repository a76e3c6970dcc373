/*
 * Carries one registration step value, which Gson maps from the JSON key data. As a Parcelable it
 * can be passed between Android components, writing and reading only that int.
 */
package com.solsator.fitzero.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterStep implements Parcelable {

    /**
     * 0 means every step is done; 1 and 2 are named for the user info or the questionnaire still
     * being incomplete.
     */
    public static final int COMPLETED_ALL_STEPS = 0;
    public static final int DO_NOT_COMPLETE_USER_INFO = 1;
    public static final int DO_NOT_COMPLETE_QUESTIONNAIRE = 2;

    @SerializedName("data")
    public int step;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: whatever is written here is read back in
        // the same order.
        dest.writeInt(this.step);
    }

    public RegisterStep() {
    }

    /**
     * Reads the single int in the order writeToParcel wrote it; a field added to one side needs
     * the same position on the other.
     */
    protected RegisterStep(Parcel in) {
        this.step = in.readInt();
    }

    /**
     * Lets Android rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<RegisterStep> CREATOR = new Creator<RegisterStep>() {
        @Override
        public RegisterStep createFromParcel(Parcel source) {
            return new RegisterStep(source);
        }

        @Override
        public RegisterStep[] newArray(int size) {
            return new RegisterStep[size];
        }
    };
}
