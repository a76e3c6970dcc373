/*
 * Describes the sign-up accounts linked to a user: a list of sources and the index of the main
 * one, read from JSON by Gson and passable as a Parcelable. Static helpers decide whether to
 * prompt for phone binding from a remote config flag, the current user's phone and the last
 * dismissal time, which setCloseBindPhoneTime stores in preferences.
 */
package com.solsator.fitzero.rebirth.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.util.ArrayList;

public class UserBindInfo implements Parcelable {
    @SerializedName("main_account")
    private int mMainSourceIndex;

    @SerializedName("accounts")
    private ArrayList<UserSignupSource> mSourceList;

    public int getMainSourceIndex() {
        return mMainSourceIndex;
    }

    /**
     * The "main_account" index must fall within mSourceList, or get throws
     * IndexOutOfBoundsException.
     */
    public UserSignupSource getMainSource() {
        return mSourceList.get(mMainSourceIndex);
    }

    public ArrayList<UserSignupSource> getSourceList() {
        return mSourceList;
    }

    /**
     * Only the first phone-type entry decides the result, and false is returned when there is
     * none; mSourceList must not be null.
     */
    public boolean isBindPhone() {
        for (UserSignupSource source : mSourceList) {
            if (source.getType() == UserSignupSource.TYPE_PHONE) {
                return source.isBind();
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the index, and the Parcel constructor reads them back in that
        // order.
        dest.writeTypedList(mSourceList);
        dest.writeInt(mMainSourceIndex);
    }

    private UserBindInfo() {

    }

    protected UserBindInfo(Parcel in) {
        this.mSourceList = in.createTypedArrayList(UserSignupSource.CREATOR);
        this.mMainSourceIndex = in.readInt();
    }

    public static final Creator<UserBindInfo> CREATOR = new Creator<UserBindInfo>() {
        @Override
        public UserBindInfo createFromParcel(Parcel source) {
            return new UserBindInfo(source);
        }

        @Override
        public UserBindInfo[] newArray(int size) {
            return new UserBindInfo[size];
        }
    };

    public static boolean isShowBindPhone() {
        String enableBind = Analytics.getInstance().getConfigParams(ResourceUtils.getContext(), "number_binding");
        // The prompt is enabled only when the config value is non-empty and is not "0" after
        // trimming.
        if (enableBind != null && !TextUtils.isEmpty(enableBind) && !"0".equals(enableBind.trim())) {
            UserResult userResult = AccountManager.getCurrentUser();
            // A phone field that is empty or equal to this fixed constant counts as having no
            // phone.
            if (TextUtils.isEmpty(userResult.phone) || "d41d8cd98f00b204e9800998ecf8427e".equals(userResult.phone)) {
                long closeTime = PreferencesUtils.getLong(CLOSE_BIND_INFO_TIME, 0);
                // The prompt returns only after three days, or 259,200,000 ms, since the last
                // dismissal. With no stored time the default 0 makes the difference the current
                // epoch time, so the prompt shows at once.
                return System.currentTimeMillis() - closeTime > (long) 3 * 24 * 60 * 60 * 1000;
            }
        }
        return false;
    }

    private static final String CLOSE_BIND_INFO_TIME = "close_bind_info_time";

    /**
     * Stores the current time as the dismissal time that isShowBindPhone reads.
     */
    public static void setCloseBindPhoneTime() {
        PreferencesUtils.putLong(CLOSE_BIND_INFO_TIME, System.currentTimeMillis());
    }

}
