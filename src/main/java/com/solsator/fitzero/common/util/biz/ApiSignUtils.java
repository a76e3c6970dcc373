/*
 * Builds a request signature of the form timestamp_nonce_checksum, where the checksum is the SHA-1
 * of the login cookie value, the timestamp and the nonce, sorted as strings and joined, followed
 * by a fixed salt.
 */
package com.solsator.fitzero.common.util.biz;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.util.CryptoUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

public class ApiSignUtils {

    private static final String SALT_VALUE = "YOUR_API_SIGN_SALT";

    public static String createSum() {
        String cookieValue = LoggedInUser.getRequestCookieValue();
        String timestamp = getUnixTimestamp();
        String nonce = getNonce();
        String checksum;
        try {
            String[] array = {cookieValue, timestamp, nonce};
            // Natural string order decides the concatenation, e.g. values b, 1 and a join as 1ab
            // before the salt.
            Arrays.sort(array);
            String sum = array[0] + array[1] + array[2] + SALT_VALUE;
            checksum = CryptoUtils.encryptBySHA1(sum);
        } catch (Exception e) {
            // Any exception while sorting or hashing is reported and leaves an empty checksum, so
            // the result still carries the timestamp and nonce but ends in an underscore.
            checksum = "";
            CrashPlatform.postCatchedException(e);
        }
        return String.format("%s_%s_%s", timestamp, nonce, checksum);
    }

    public static String getUnixTimestamp() {
        // Whole seconds, truncated, e.g. 12345678 ms gives 12345.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getNonce() {
        return getNonce(10);
    }

    /**
     * Each of the length characters is independently a letter or a digit with equal chance, so
     * length 10 gives a 10-character string; zero or a negative length gives an empty string.
     */
    public static String getNonce(int length) {
        String val = "";
        Random random = new SecureRandom();

        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";

            if ("char".equalsIgnoreCase(charOrNum)) { // 字符串
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97; // 取得大写字母还是小写字母
                val += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                val += String.valueOf(random.nextInt(10));
            }
        }

        return val;
    }


}
