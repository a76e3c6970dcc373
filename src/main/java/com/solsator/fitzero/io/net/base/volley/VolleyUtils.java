/*
 * Static helpers for Volley requests: gunzipping a body to text, building a query string from a
 * map, joining ids with commas, and an MD5 signature over sorted params.
 */
package com.solsator.fitzero.io.net.base.volley;

import android.net.Uri;

import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.util.CryptoUtils;
import com.solsator.fitzero.util.ExceptionUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 请求工具类
 */

public class VolleyUtils {

    /**
     * The %s receives the concatenated key/value string built in encryptParamsByMd5 before
     * hashing.
     */
    private static final String MASK_FORMATTER = "%sSIGN_SALT_PLACEHOLDER";

    /** gzip 解压 */
    public static String parseGzipData(byte[] data) {
        // Null is returned on an IOException, while an empty but valid stream yields "", so
        // callers can tell the two apart.
        String returnedData = null;
        try {
            returnedData = "";
            GZIPInputStream inputStream = new GZIPInputStream(
                    new ByteArrayInputStream(data));
            InputStreamReader isr = new InputStreamReader(inputStream);
            BufferedReader in = new BufferedReader(isr);
            String s;
            try {
                // readLine drops line terminators, so lines are joined with nothing between them:
                // "a" and "b" on two lines become "ab".
                while ((s = in.readLine()) != null) {
                    returnedData += s;
                }
            } finally {
                in.close();
                isr.close();
                inputStream.close();
            }
        } catch (IOException e) {
            ExceptionUtils.handleException(e, "parse gzip data error.");
            return null;
        }
        return returnedData;
    }

    public void invalidateCache(final ApiRequestContent<?> model) {
    }

    /** 根据参数拼接 URL */
    public static String getUrlByParams(String url, Map<String, String> params) {
        // Keys and values are URL-encoded (UTF-8) and appended in the map's iteration order.
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append("?");
        for (String key : params.keySet()) {
            stringBuilder.append(Uri.encode(key)).append("=").append(Uri.encode(params.get(key))).append("&");
        }
        // Drops the trailing '&', or the '?' itself when the map is empty: ("u", {x=1, y=2}) gives
        // "u?x=1&y=2", and ("u", {}) gives "u".
        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        return stringBuilder.toString();
    }

    /** 把ids 数组 拼成,形如(1,2,3,4) */
    public static String getIdsValue(final long[] values) {
        // No parentheses or spaces are added: {1, 2, 3} gives "1,2,3", a single id 7 gives "7",
        // and an empty array gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i == values.length - 1) {
                builder.append(values[i]);
            } else {
                builder.append(values[i]).append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 拼接动态密钥
     * @param map 参数map
     * @return 密钥
     */
    public static String encryptParamsByMd5(Map<String, String> map) {
        String sign = "";
        if (map != null && !map.isEmpty()) {
            // Keys are sorted by String.compareTo, which orders by UTF-16 code units, so "B" comes
            // before "a".
            ArrayList<String> sortKeys = new ArrayList<String>(map.keySet());
            // 对键值对进行排序
            Collections.sort(sortKeys, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });
            for (String key : sortKeys) {
                // Keys and values are concatenated with no separator, so {b=2, a=1} gives "a1b2";
                // a null value adds the text "null".
                sign = String.format("%s%s%s", sign, key, map.get(key));
            }
        }
        // A null or empty map still yields a hash, that of the format filled with an empty sign.
        return CryptoUtils.encryptByMD5(String.format(MASK_FORMATTER, sign));
    }

}
