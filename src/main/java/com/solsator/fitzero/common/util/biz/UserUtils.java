/*
 * Keeps the last login phone number in the exit-surviving preference store. It is written
 * AES-encrypted through CryptoUtils and marked as encrypted with a flag. Both methods report any
 * exception to the crash platform instead of throwing it.
 */
package com.solsator.fitzero.common.util.biz;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.util.CryptoUtils;

/**
 * 用户信息管理工具
 *
 */
public final class UserUtils {

    private UserUtils() {
        //工具类不需要创建对象
    }

    public static final String ENCRYPT_PHONE_NUMBER = "need_encrypt_phone_number";
    public static final String LAST_LOGIN_PHONE_NUMBER = "last_login_phone_number";

    /**
     * 获取上次登录的手机号
     */
    public static String getLastLoginPhoneNumber() {
        String phoneNumber = "";
        try {
            // The flag decides how to read the value. When it is set, the stored text is
            // decrypted; without it, the stored text is returned as is.
            boolean needDecrypt = PreferencesUtils.getExitNotRemovePreferences().getBoolean(ENCRYPT_PHONE_NUMBER, false);
            if (needDecrypt) {
                phoneNumber = CryptoUtils.decryptByAES(PreferencesUtils.getExitNotRemovePreferences().getString(LAST_LOGIN_PHONE_NUMBER));
            } else {
                phoneNumber = PreferencesUtils.getExitNotRemovePreferences().getString(LAST_LOGIN_PHONE_NUMBER);
            }
        } catch (Exception e) {
            // If reading or decrypting throws, the caller gets the empty string assigned above.
            CrashPlatform.postCatchedException(e);
        }
        return phoneNumber;
    }

    /**
     * 设置上次登录的手机号
     */
    public static void setLastLoginPhoneNumber(String phoneNumber) {
        try {
            // The flag is written before the encrypted value, so any value stored after this point
            // is read back through decryption.
            PreferencesUtils.getExitNotRemovePreferences().putBoolean(ENCRYPT_PHONE_NUMBER, true);
            PreferencesUtils.getExitNotRemovePreferences().putString(LAST_LOGIN_PHONE_NUMBER, CryptoUtils.encryptByAES(phoneNumber));
        } catch (Exception e) {
            CrashPlatform.postCatchedException(e);
        }
    }
}
