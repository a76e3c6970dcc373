/*
 * Provides AES encrypt/decrypt to uppercase hex and MD5 to lowercase hex. Both AES directions
 * derive the key the same way, from a fixed seed fed to a seeded SHA1PRNG, then use the "AES"
 * cipher. Decryption therefore relies on that derivation producing the same key bytes as at
 * encryption. Failures are passed to ExceptionUtils and reported as a null result.
 */
package com.solsator.fitzero.common.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Android 下的 AES/MD5 加密解密工具，使用 Java 标准库实现
 * <p/>
 * 注意 MD5 为单向加密，无法解密
 */
public class CryptoUtils {

    private static final String AES = "AES";
    private static final String HEX = "0123456789ABCDEF";

    /**
     * Returns null for empty input or any failure; otherwise the ciphertext as uppercase hex, two
     * characters per byte.
     */
    public static String encryptByAES(String clear) {
        String encrypted = null;
        try {
            if (!TextUtils.isEmpty(clear)) {
                byte[] keyBytes = getRawKey("YOUR_AES_SEED".getBytes());
                byte[] encryptedBytes = encrypt(keyBytes, clear.getBytes());
                encrypted = toHex(encryptedBytes);
            }
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }
        return encrypted;
    }

    /**
     * Turns the hex back into bytes, decrypts them, and builds a String with the platform charset;
     * returns null on empty input or failure.
     */
    public static String decryptByAES(String encrypted) {
        String clear = null;
        try {
            if (!TextUtils.isEmpty(encrypted)) {
                byte[] rawKey = getRawKey("YOUR_AES_SEED".getBytes());
                byte[] enc = toByte(encrypted);
                byte[] result = decrypt(rawKey, enc);
                clear = new String(result);
            }
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }
        return clear;
    }

    /**
     * A null argument throws inside the try and ends as a null return.
     */
    public static String encryptByMD5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes("UTF-8"));
            // Two hex characters per digest byte, so the 16-byte MD5 gives 32 characters.
            StringBuilder ret = new StringBuilder(bytes.length << 1);
            for (int i = 0; i < bytes.length; ++i) {
                // High nibble first, with forDigit giving lowercase; byte 0xAB becomes "ab",
                // unlike toHex below, which would give "AB".
                ret.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
                ret.append(Character.forDigit(bytes[i] & 0xf, 16));
            }
            return ret.toString();
        } catch (Exception e) {
            ExceptionUtils.handleException(e, "encrypt by md5 error");
        }

        return null;
    }

    @SuppressLint("TrulyRandom")
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(AES);
        SecureRandom sr;
        // Above API 16, the SHA1PRNG is requested from the "Crypto" provider by name; older
        // versions take the default provider.
        if (Build.VERSION.SDK_INT > 16) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        sr.setSeed(seed);
        // A 256-bit key drawn from the seeded random source.
        kgen.init(256, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    private static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    private static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    private static byte[] toByte(String hexString) {
        // Reads pairs of characters, so an odd trailing character is ignored.
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();
        return result;
    }

    private static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The mask clears sign extension: for b = -1, b>>4 is -1, and masking with 0x0f gives 15,
        // so "F" is appended twice.
        sb.append(HEX.charAt((b>>4)&0x0f)).append(HEX.charAt(b&0x0f));
    }

}
