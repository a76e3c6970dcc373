/*
 * Holds the accounts linked to a user and which one is the main account, and decides whether to
 * prompt the user to bind a phone number. The static prompt check reads the online config, the
 * logged-in user's phone and a stored close time, in that order. setCloseBindPhoneTime writes that
 * close time, which snoozes the prompt for three days. The instance methods look up the main
 * source by index and find the phone source's bind state.
 */
package com.solsator.fitzero.data.bean.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBindInfo implements Serializable {

    /**
     * Preference key shared by isShowBindPhone, which reads it, and setCloseBindPhoneTime, which
     * writes it.
     */
    private static final String CLOSE_BIND_INFO_TIME = "close_bind_info_time";
    @SerializedName("accounts")
    private ArrayList<UserRegisterSource> mSourceList;

    /**
     * An index into mSourceList, not an account type.
     */
    @SerializedName("main_account")
    private int mMainSourceIndex;

    /**
     * 是否需要显示绑定手机号码的信息(小红点提示和顶部的bar提示)
     */
    public static boolean isShowBindPhone(Context context) {
        String number = OnlineConfig.getOnlineConfigParams(context, "number_binding");
        // The value is trimmed before the comparison, so " 0 " also switches the prompt off; a
        // missing or empty value does the same.
        if (TextUtils.isEmpty(number) || "0".equals(number.trim())) {
            //在线配置关闭了手机号码绑定，不需要显示提示
            return false;
        }

        //判断是否绑定（空字符串的MD5值视为未绑定）
        UserResult userInfo = LoggedInUser.getUserInfo();
        // A phone equal to this fixed string is handled like an empty phone, so such a user still
        // gets the prompt.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.phone) && !"d41d8cd98f00b204e9800998ecf8427e".equals(userInfo.phone)) {
            return false;
        }

        //判断是否已经关闭，关闭三天后重新显示
        long closeTime = PreferencesUtils.getExitRemovePreferences().getLong(CLOSE_BIND_INFO_TIME, 0);
        // A close time that was never stored defaults to 0, which makes this difference larger
        // than three days, so the prompt shows.
        long time = System.currentTimeMillis() - closeTime;
        // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms and fits in int; the prompt returns after
        // strictly more than three days.
        return time > 3 * 24 * 60 * 60 * 1000;
    }


    /**
     * 记录小红点以及bar顶部黄色提示关闭时间（全局的）
     */
    public static void setCloseBindPhoneTime() {
        // Stores the current time in milliseconds, the same unit isShowBindPhone subtracts from.
        PreferencesUtils.getExitRemovePreferences().putLong(CLOSE_BIND_INFO_TIME, System.currentTimeMillis());
    }

    public int getMainSourceIndex() {
        return mMainSourceIndex;
    }

    public ArrayList<UserRegisterSource> getSourceList() {
        return mSourceList;
    }

    /**
     * Throws IndexOutOfBoundsException when mMainSourceIndex is outside the list.
     */
    public UserRegisterSource getMainSource() {
        return mSourceList.get(mMainSourceIndex);
    }

    /**
     * Only the first phone-type source decides the result; it is false when no source is of phone
     * type.
     */
    public boolean isBindPhone() {
        for (UserRegisterSource registerSource : mSourceList) {
            if (registerSource.isPhone()) {
                return registerSource.isBind();
            }
        }
        return false;
    }
}
