/*
 * Input checks that throw StringVerifyException with a Chinese message for the UI, plus text
 * formatting. The formatting covers whitespace stripping, phone masking, compact counts, pace
 * strings, styled spans and a length that counts Chinese characters double. getFormatNumber and
 * getPhoneNumberEllipsis4Char only forward to formatNum and getEllipsisPhone.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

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
        // Emptiness is checked first, so null and "" get the empty-number message, not the format
        // one.
        if (TextUtils.isEmpty(phone)) {
            throw new StringVerifyException("手机号码不能为空!");
        }
        // matches() needs the whole string to fit: a 1 followed by exactly ten digits, e.g.
        // "10000000000"; ten or twelve digits fail.
        if (!phone.matches("^1\\d{10}")) {
            throw new StringVerifyException("手机号码格式不正确!");
        }
    }

    public static void verifyPasswordRule(String password) throws StringVerifyException {
        if (TextUtils.isEmpty(password)) {
            throw new StringVerifyException("密码不能为空!");
        }
        // The short-length check comes first to give its own message; anything over 16 characters
        // or with other characters falls to the regex.
        if (password.length() < 6) {
            throw new StringVerifyException("密码不能少于6位!");
        }
        // Only 6-16 ASCII letters and digits pass.
        if (!password.matches("^[0-9a-zA-Z]{6,16}$")) {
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
            // Because \s* also matches empty runs, replaceAll drops every whitespace character,
            // including spaces, tabs and newlines; null or empty input returns "".
            Pattern p = Pattern.compile("\\s*|\n");
            Matcher m = p.matcher(str);
            String strNoBlank = m.replaceAll("");
            return strNoBlank;
        }
    }

    public static String filterBreakStr(String str) {
        // Only \n is removed and \r stays; null comes back unchanged.
        if (!TextUtils.isEmpty(str)) {
            return str.replaceAll("\n", "");
        } else {
            return str;
        }
    }

    public static String getEllipsisPhone(String orgPhone) {
        String phone = orgPhone;
        // Only 11-character input is masked, e.g. "12345678901" becomes "123****8901"; other
        // lengths return as is, and null throws NullPointerException.
        if (orgPhone.length() == 11) {
            String start = orgPhone.substring(0, 3);
            String end = orgPhone.substring(7, 11);
            phone = start + "****" + end;
        }
        return phone;
    }

    public static String formatNum(int num) {
        StringBuilder sb = new StringBuilder();

        // The test is strictly above 100000: 100000 stays "100000", while 123456 gives 12.3456 and
        // then "12.3w".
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
        // pace is in seconds, and minutes are not zero-padded once pace reaches 60: 125 gives
        // 2'05", 605 gives 10'05", 9 gives 00'09".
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

    /**
     * A stat as the profile shows it: the number in the given size (px) and colour, the label on
     * the line below.
     */
    public static Spannable buildCommanNumberSpan(Context context, String number, int numberTextSize,
                                                  int numberTextColor, String text) {
        SpannableStringBuilder span = new SpannableStringBuilder(number);
        // SPAN_EXCLUSIVE_EXCLUSIVE over the number's range keeps the appended newline and label in
        // the default size and colour.
        span.setSpan(new AbsoluteSizeSpan(numberTextSize), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(numberTextColor), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span.append('\n').append(text);
    }

    /**
     * A record line of a ride: the icon (iconSizeDp square), the name, the value with the given
     * decimals in the given size (px), and the unit; e.g. 12.345f with 2 decimals reads "12.35".
     */
    public static Spannable buildCyclingNumberStyle1(Context context, int iconId, String name, float value, int scale,
                                                     String unit, int iconSizeDp, int valueTextSize) {
        // The leading space is the character the ImageSpan replaces; without a drawable it stays a
        // plain space.
        SpannableStringBuilder span = new SpannableStringBuilder(" ");
        Drawable icon = ContextCompat.getDrawable(context, iconId);
        if (icon != null) {
            // Dp are converted with the display density, e.g. 20 dp at density 2.0 is 40 px.
            int size = Math.round(iconSizeDp * context.getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        span.append(' ').append(name).append(' ');
        // Formatting uses the default locale, so the decimal separator can be a comma.
        String number = String.format(Locale.getDefault(), "%." + scale + "f", value);
        // start is taken before the append so that the size span covers only the number.
        int start = span.length();
        span.append(number);
        span.setSpan(new AbsoluteSizeSpan(valueTextSize), start, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span.append(' ').append(unit);
    }

    /** The length a limit counts: each Chinese character counts twice, e.g. "跑步ab" is 6. */
    public static int getRealLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = str.length();
        // Each match adds one to the UTF-16 length, so characters in this range count twice and
        // everything else counts once, including Chinese punctuation outside the range.
        Matcher chinese = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str);
        while (chinese.find()) {
            length++;
        }
        return length;
    }
}
