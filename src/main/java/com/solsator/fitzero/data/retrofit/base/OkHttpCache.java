/*
 * Caches successful response bodies as JSON in two preference stores, one for the data and one for
 * the time it was saved, both keyed by a hash of the request. A request is cacheable only when it
 * carries a CacheTime header whose value parses to a duration and its offset parameter is absent
 * or zero. RequestArbiter calls isCacheRequest, getCache and putCache; the other public methods
 * remove one entry, clear everything or report the stores' size.
 */
package com.solsator.fitzero.data.retrofit.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class OkHttpCache {

    private static final String CACHE_TIME = "CacheTime";

    // offset 不为 0 时表明为分页数据，这些分页数据不缓存
    private static final String KEY_OFFSET = "offset";

    public static final class Time {

        private static final String UNIT_SECONDS = "s";
        private static final String UNIT_MINUTES = "m";
        private static final String UNIT_HOURS = "h";
        private static final String UNIT_DAYS = "d";

        /**
         * PATTERN_NUM takes the leading digits and PATTERN_UNIT the single trailing unit letter of
         * a header value such as "5m".
         */
        private static final Pattern PATTERN_NUM = Pattern.compile("^[0-9]+");
        private static final Pattern PATTERN_UNIT = Pattern.compile("[dhms]$");

        /**
         * Each constant is a name:value header line whose value is the duration, for example the
         * CacheTime header with value 5m.
         */
        public static final String _0S = CACHE_TIME + ":0s";
        public static final String _10S = CACHE_TIME + ":10s";
        public static final String _30S = CACHE_TIME + ":30s";
        public static final String _5M = CACHE_TIME + ":5m";
        public static final String _10M = CACHE_TIME + ":10m";
        public static final String _20M = CACHE_TIME + ":20m";
        public static final String _30M = CACHE_TIME + ":30m";
        public static final String _1H = CACHE_TIME + ":1h";
        public static final String _1D = CACHE_TIME + ":1d";
    }

    private static class Preferences {

        /**
         * Both stores share the same key, so remove and putData touch both to keep them in step.
         */
        public static void remove(String key) {
            PreferencesUtils.getRequestCacheTimeMillis().removeKey(key);
            PreferencesUtils.getRequestCacheData().removeKey(key);
        }

        public static long getTime(String key) {
            return PreferencesUtils.getRequestCacheTimeMillis().getLong(key, 0);
        }

        public static String getData(String key) {
            return PreferencesUtils.getRequestCacheData().getString(key, null);
        }

        public static void putData(String key, String data) {
            // Stamps the current time next to the data on each write, overwriting any earlier
            // entry for the key.
            PreferencesUtils.getRequestCacheTimeMillis().putLong(key, System.currentTimeMillis());
            PreferencesUtils.getRequestCacheData().putString(key, data);
        }

        public static void clearAll() {
            PreferencesUtils.getRequestCacheTimeMillis().clearAll();
            PreferencesUtils.getRequestCacheData().clearAll();
        }

        public static String getCacheLengthStr() {
            final long cacheTimeMillisLength = PreferencesUtils.getRequestCacheTimeMillis().getCacheFileLength();
            final long cacheDataLength = PreferencesUtils.getRequestCacheData().getCacheFileLength();
            return FileUtils.formatByteToMb(cacheTimeMillisLength + cacheDataLength);
        }
    }

    private OkHttpCache() {

    }

    /**
     * 检查是否是需要缓存的请求
     * @param request
     *  请求对象
     * @return
     *  如果是缓存请求，返回true；否则，返回false
     */
    public static boolean isCacheRequest(@NonNull Request request) {
        // Example: header value 10m with no offset gives 600000 and offset 0, so it is cacheable;
        // 0s gives 0 and still counts; a missing header gives -1 and does not.
        return getCacheTime(request) >= 0 && getOffsetParam(request) == 0;
    }

    public static <T> Response<T> getCache(@NonNull Request request, Type type) {
        String requestKey = Utils.requestToKey(request);
        String responseDataStr = Preferences.getData(requestKey);
        Response<T> response;
        // No stored entry, or an empty one, yields null, which the caller treats as a cache miss.
        if (TextUtils.isEmpty(responseDataStr)) {
            response = null;
        } else {
            // The stored JSON is rebuilt into the type passed in and wrapped as a successful
            // Response.
            response = Response.success(GsonUtils.<T>fromJson(responseDataStr, type));
        }
        return response;
    }

    public static void putCache(@NonNull Request request, Response<?> response) {
        // Only successful responses are written; an error response leaves any earlier cached copy
        // in place.
        if (response.isSuccessful()) {
            String requestKey = Utils.requestToKey(request);
            String jsonData = GsonUtils.toJson(response.body());
            Preferences.putData(requestKey, jsonData);
        }
    }

    public static void removeCache(@NonNull Request request) {
        if (isCacheRequest(request)) {
            String requestKey = Utils.requestToKey(request);
            Preferences.remove(requestKey);
        }
    }

    public static void clearAll() {
        Preferences.clearAll();
    }

    public static String getCacheLengthStr() {
        return Preferences.getCacheLengthStr();
    }

    /**
     * 获取该 request 的缓存时间
     * @return
     *          若缓存时间小于 0，则为非缓存请求
     */
    private static long getCacheTime(@NonNull Request request) {
        String cacheTimeValue = request.header(CACHE_TIME);
        // A missing or empty header maps straight to -1.
        return TextUtils.isEmpty(cacheTimeValue) ? -1 : parseCacheTime(cacheTimeValue);
    }

    private static long parseCacheTime(String time) {
        long millis = -1;
        Matcher numMatcher = Time.PATTERN_NUM.matcher(time);
        Matcher unitMatcher = Time.PATTERN_UNIT.matcher(time);
        // Both parts must match or the result stays -1: "10" has no unit and "m" has no number.
        // Trace "30s": number 30, unit s, 30000 ms.
        if (numMatcher.find() && unitMatcher.find()) {
            String timeNum = numMatcher.group();
            String timeUnit = unitMatcher.group();
            millis = getTimeMillis(timeNum, timeUnit);
        }
        return millis;
    }

    private static long getTimeMillis(String num, String unit) {
        long millis;
        // A digit run too long for a long makes Long.parseLong throw NumberFormatException.
        long numLong = Long.parseLong(num);
        switch (unit) {
            case Time.UNIT_SECONDS:
                millis = 1000 * numLong;
                break;
            case Time.UNIT_MINUTES:
                millis = 60 * 1000 * numLong;
                break;
            case Time.UNIT_HOURS:
                millis = 60 * 60 * 1000 * numLong;
                break;
            case Time.UNIT_DAYS:
                millis = 24 * 60 * 60 * 1000 * numLong;
                break;
            default:
                // Not reached through parseCacheTime, whose unit pattern admits only d, h, m and
                // s.
                throw new IllegalArgumentException("Wrong unit of cache time!");
        }
        return millis;
    }

    private static int getOffsetParam(@NonNull Request request) {
        String offsetStr = null;
        // GET requests carry offset in the query string; other methods have it read from a JSON
        // body.
        if ("GET".equals(request.method())) {
            offsetStr = request.url().queryParameter(KEY_OFFSET);
        } else {
            // A body that is not JSON or lacks offset leaves offsetStr null, which counts as
            // offset 0.
            try {
                JSONObject requestBodyJson = Utils.getRequestBodyJson(request);
                offsetStr = requestBodyJson.getString(KEY_OFFSET);
            } catch (JSONException e) {

            }
        }
        // A non-numeric offset makes Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(offsetStr) ? 0 : Integer.parseInt(offsetStr);
    }
}
