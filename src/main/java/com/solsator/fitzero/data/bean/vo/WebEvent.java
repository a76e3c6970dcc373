/*
 * Builds a JavaScript call string webEvent('...') whose argument is this object's JSON, a type
 * plus string key-value data; the static quick overloads build and serialize an event in one call.
 */
package com.solsator.fitzero.data.bean.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class WebEvent {

    @SerializedName("type")
    public String mType;
    @SerializedName("data")
    public Map<String, String> mData = new HashMap<>();

    public static String quick(String type) {
        return quick(type, null, null);
    }

    public static String quick(String type, String key, boolean value) {
        // A boolean is sent as "1" or "0".
        return quick(type, key, value ? "1" : "0");
    }

    public static String quick(String type, Map<String, String> data) {
        WebEvent webEvent = new WebEvent();
        webEvent.mType = type;
        webEvent.mData = data;
        return webEvent.getWebEventScript();
    }

    public static String quick(String type, String key, String value) {
        WebEvent webEvent = new WebEvent();
        webEvent.mType = type;
        // The pair is added only when both key and value are non-empty; otherwise the data map
        // stays empty.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            webEvent.mData.put(key, value);
        }
        return webEvent.getWebEventScript();
    }

    public void put(String key, String value) {
        mData.put(key, value);
    }

    public String getWebEventScript() {
        // Backslashes are doubled before quotes are escaped, so the backslash added before each '
        // is not doubled again, which keeps the JSON intact inside the single-quoted JS literal.
        String json = GsonUtils.toJson(this).replace("\\", "\\\\").replace("'", "\\'");
        return "webEvent('" + json + "')";
    }

}
