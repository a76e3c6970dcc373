/*
 * Encrypts text with AES to uppercase hex and decrypts it back, and hashes text with MD5 or SHA-1
 * to lowercase hex. Both AES directions rebuild the key from the same fixed seed through getRawKey
 * and then run the default AES cipher. Decryption can only reverse encryption if that step yields
 * the same key each time. Failures go to ExceptionUtils and the public methods return null, which
 * they also return for empty AES input.
 */
package com.solsator.fitzero.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final String AES = "AES";

    public static String encryptByAES(String plainText) {
        try {
            if (!TextUtils.isEmpty(plainText)) {
                byte[] rawKey = getRawKey("YOUR_AES_SEED".getBytes());
                byte[] result = encrypt(rawKey, plainText.getBytes());

                return toHex(result);
            }
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }

        return null;
    }

    public static String decryptByAES(String encrypted) {
        try {
            if (!TextUtils.isEmpty(encrypted)) {
                byte[] rawKey = getRawKey("YOUR_AES_SEED".getBytes());
                byte[] enc = toByte(encrypted);
                byte[] result = decrypt(rawKey, enc);

                return new String(result);
            }
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }

        return null;
    }

    @SuppressLint("TrulyRandom")
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(AES);
        SecureRandom sr;

        //4.2及以上版本使用 Crypto provider
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }

        sr.setSeed(seed);
        // The seed is set before init, so the 256-bit key drawn here depends on it.
        kgen.init(256, sr);

        return kgen.generateKey().getEncoded();
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
        Cipher cipher = Cipher.getInstance(AES);

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        return cipher.doFinal(clear);
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        return cipher.doFinal(encrypted);
    }

    private static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    private static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    private static byte[] toByte(String hexString) {
        // Each pair of hex digits becomes one byte, so "0AFF" gives {10, -1}, since 255 narrowed
        // to a byte is -1. An odd trailing digit is ignored, and a non-hex pair throws
        // NumberFormatException, which decryptByAES turns into null.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }

        return result;
    }

    private static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }

        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }

        return result.toString();
    }

    private static final String HEX = "0123456789ABCDEF";

    private static void appendHex(StringBuffer sb, byte b) {
        // Writes the high nibble first. The mask drops the sign bits that the shift copies in, so
        // byte -1 gives "FF" and 0x0A gives "0A".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static String encryptByMD5(String plainText) {
        StringBuilder sb = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = plainText.getBytes("UTF-8");
            byte[] digest = md.digest(bytes);

            sb = new StringBuilder(digest.length * 2);

            for (byte temp : digest) {
                // Integer.toHexString drops leading zeros, so byte 5 would print as "5". The
                // padding keeps two digits per byte, giving 32 characters for the 16-byte digest.
                if ((temp & 0xff) < 0x10) sb.append("0");
                sb.append(Integer.toHexString(temp & 0xff));
            }
        } catch (Exception e) {
            // A null plainText throws inside the try, so sb stays null and the method returns
            // null.
            ExceptionUtils.handleException(e, "encrypt by md5 error");
        }

        return sb == null ? null : sb.toString();
    }

    public static String encrypt(String plainText) {
        return encryptByAES(plainText);
    }

    public static String decrypt(String encrypted) {
        return decryptByAES(encrypted);
    }

    /** The SHA-1 digest of the UTF-8 text as lower-case hex. */
    public static String encryptBySHA1(String plainText) {
        StringBuilder sb = null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(plainText.getBytes("UTF-8"));
            sb = new StringBuilder(digest.length * 2);
            for (byte temp : digest) {
                // Uses the same two-digit padding as the MD5 path, so the 20-byte digest gives 40
                // characters.
                if ((temp & 0xff) < 0x10) sb.append("0");
                sb.append(Integer.toHexString(temp & 0xff));
            }
        } catch (Exception e) {
            ExceptionUtils.handleException(e, "encrypt by sha1 error");
        }
        return sb == null ? null : sb.toString();
    }
}
