/*
 * Turns StringUtils checks, which report a broken rule by throwing StringVerifyException, into
 * boolean results. Each phone and password rule has one variant that shows the exception message
 * as a toast and one that stays silent. The message-code check has only the silent variant.
 */
package com.solsator.fitzero.common.util.biz;

import com.solsator.fitzero.common.util.api.ToastUtils;

public final class VerifyUtil {

    private VerifyUtil() {
    }

    /**
     * The toast shows the exception's own message, so the wording the user sees is set where
     * StringUtils throws.
     */
    public static boolean verifyPhoneNumberShowErrorToast(String phoneNumber) {
        try {
            StringUtils.verifyPhoneNumberRule(phoneNumber);
            return true;
        } catch (StringVerifyException svEx) {
            ToastUtils.showToast(svEx.getMessage());
            return false;
        }
    }

    /**
     * Gives the same result as the toast variant but touches no UI.
     */
    public static boolean verifyPhoneNumberNoShowErrorToast(String phoneNumber) {
        try {
            StringUtils.verifyPhoneNumberRule(phoneNumber);
            return true;
        } catch (StringVerifyException svEx) {
            return false;
        }
    }

    public static boolean verifyPasswordShowErrorToast(String password) {
        try {
            StringUtils.verifyPasswordRule(password);
            return true;
        } catch (StringVerifyException svEx) {
            ToastUtils.showToast(svEx.getMessage());
            return false;
        }
    }

    public static boolean verifyPasswordNoShowErrorToast(String password) {
        try {
            StringUtils.verifyPasswordRule(password);
            return true;
        } catch (StringVerifyException svEx) {
            return false;
        }
    }

    public static boolean verifyMessageCodeNoShowErrorToast(String messageCode) {
        try {
            StringUtils.verifyMessageCode(messageCode);
            return true;
        } catch (StringVerifyException svEx) {
            return false;
        }
    }

}
