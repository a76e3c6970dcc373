/*
 * Turns the StringUtils rules for phone numbers, passwords and message codes into boolean checks.
 * Each rule comes in a pair. The ShowErrorToast form shows the exception's message in a toast when
 * the check fails. The NoShowErrorToast form only returns false. A value passes when the
 * StringUtils call returns without throwing StringVerifyException. Other exceptions are not caught
 * and reach the caller.
 */
package com.solsator.fitzero.common.util;

import com.solsator.fitzero.common.util.api.ToastUtils;

public final class VerifyUtil {

    private VerifyUtil() {
    }

    public static boolean verifyPhoneNumberShowErrorToast(String phoneNumber) {
        boolean result = true;
        try {
            StringUtils.verifyPhoneNumberRule(phoneNumber);
        } catch (StringVerifyException e) {
            // The toast shows the message StringUtils put into the exception, so any change to the
            // wording belongs in StringUtils.
            ToastUtils.showToast(e.getMessage());
            result = false;
        }
        return result;
    }

    public static boolean verifyPhoneNumberNoShowErrorToast(String phoneNumber) {
        boolean result = true;
        try {
            StringUtils.verifyPhoneNumberRule(phoneNumber);
        } catch (StringVerifyException e) {
            result = false;
        }
        return result;
    }

    public static boolean verifyPasswordShowErrorToast(String password) {
        boolean result = true;
        try {
            StringUtils.verifyPasswordRule(password);
        } catch (StringVerifyException e) {
            ToastUtils.showToast(e.getMessage());
            result = false;
        }
        return result;
    }

    public static boolean verifyPasswordNoShowErrorToast(String password) {
        boolean result = true;
        try {
            StringUtils.verifyPasswordRule(password);
        } catch (StringVerifyException e) {
            result = false;
        }
        return result;
    }


    /**
     * Uses the message-code rule instead of the phone or password rule. The pattern is the same: a
     * toast on failure, then false.
     */
    public static boolean verifyMessageCodeShowErrorToast(String messageCode) {
        boolean result = true;
        try {
            StringUtils.verifyMessageCode(messageCode);
        } catch (StringVerifyException e) {
            ToastUtils.showToast(e.getMessage());
            result = false;
        }
        return result;
    }

    public static boolean verifyMessageCodeNoShowErrorToast(String messageCode) {
        boolean result = true;
        try {
            StringUtils.verifyMessageCode(messageCode);
        } catch (StringVerifyException e) {
            result = false;
        }
        return result;
    }

}
