package com.solsator.fitzero.common.util;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * 私有化构造函数
     */
    private StringUtils() {

    }

    /**
     * verify phone number rule
     */
    public static void verifyPhoneNumberRule(String phone) throws StringVerifyException {
        if (TextUtils.isEmpty(phone)) {
            throw new StringVerifyException("手机号码不能为空!");
        }
        // matches() must cover the whole string: 11 digits starting with 1.
        if (!phone.matches("^1\\d{10}")) {
            throw new StringVerifyException("手机号码格式不正确!");
        }
    }

    public static void verifyPasswordRule(String password) throws StringVerifyException {
        if (TextUtils.isEmpty(password)) {
            throw new StringVerifyException("密码不能为空!");
        }
        if (password.length() < 6) {
            throw new StringVerifyException("密码不能少于6位!");
        }
        // Only ASCII letters and digits pass; there is no upper length check here.
        if (!password.matches("^[0-9a-zA-Z]+$")) {
            throw new StringVerifyException("密码必须为6-16位数字或字母!");
        }
    }

    public static void verifyMessageCode(String messageCode) throws StringVerifyException {
        if (TextUtils.isEmpty(messageCode)) {
            throw new StringVerifyException("验证码不能为空!");
        }
    }

    /**
     * 移除空格跟换行
     */
    public static String filterStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            Pattern p = Pattern.compile("\\s*|\n");
            Matcher m = p.matcher(str);
            String strNoBlank = m.replaceAll("");
            return strNoBlank;
        }
    }

    /**
     * Removes only "\n"; null or empty input is returned unchanged.
     */
    public static String filterBreakStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.replaceAll("\n", "");
        } else {
            return str;
        }
    }

    /**
     * 13812345678 becomes 138****5678. Other lengths are returned unchanged. Null input throws.
     */
    public static String getEllipsisPhone(String orgPhone) {
        String phone = orgPhone;
        if (orgPhone.length() == 11) {
            String start = orgPhone.substring(0, 3);
            String end = orgPhone.substring(7, 11);
            phone = start + "****" + end;
        }
        return phone;
    }

    /**
     * Only values above 100000 are shortened: 123456 gives "12.3w", while 100000 stays "100000".
     */
    public static String formatNum(int num) {
        StringBuilder sb = new StringBuilder();

        if (num > 100000) {
            float data = num / 10000f;
            String tmp = String.format(Locale.CHINESE, "%.1f", data);
            sb.append(tmp);
            sb.append("w");
        } else {
            sb.append(num);
        }
        return sb.toString();
    }

    /** A count as the lists show it (see formatNum). */
    public static String getFormatNumber(int count) {
        return formatNum(count);
    }

    /** A phone number with its middle four digits hidden (see getEllipsisPhone). */
    public static String getPhoneNumberEllipsis4Char(String phone) {
        return getEllipsisPhone(phone);
    }

    //获取配速字符串
    public static String getPaceStr(int pace) {
        String min = "00";
        String sec = "00";
        if (pace >= 60) {
            min = String.valueOf(pace / 60);
            if (pace % 60 < 10) {
                sec = "0" + pace % 60;
            } else {
                sec = String.valueOf(pace % 60);
            }
        } else {
            if (pace < 10) {
                sec = "0" + pace;
            } else {
                sec = String.valueOf(pace);
            }
        }
        return min + "'" + sec + "\"";
    }
}
