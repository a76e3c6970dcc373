/*
 * Holds a request's relative URL and method, fixed at construction, plus a mutable param map.
 */
package com.solsator.fitzero.io.net.base;

import java.util.HashMap;
import java.util.Map;

public class ApiRequestParams {

    private final String relativeUrl;
    private final int requestMethod;

    private Map<String, String> params;

    public ApiRequestParams(String relativeUrl, int requestMethod) {
        this.relativeUrl = relativeUrl;
        this.requestMethod = requestMethod;
        this.params = new HashMap<>();
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    /**
     * Returns the live map rather than a copy, which is how ApiRequestContent.getParams fills it
     * in place.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ApiRequestParams putParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ApiRequestParams putParams(Map<String, String> param) {
        this.params.putAll(param);
        return this;
    }

}
