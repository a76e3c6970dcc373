package com.solsator.fitzero.io.net.base;

import com.android.volley.VolleyError;
import com.solsator.fitzero.io.net.base.volley.VolleyUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Subclasses declare one API call's method, relative URL, params, response type and cache expiry.
 * The params map is built once, lazily, and reused for both the cache key and the request.
 */
public abstract class ApiRequestContent<RESPONSE> {

    protected static final int GET = 0;
    protected static final int POST = 1;

    private ApiRequestParams apiRequestParams;

    public abstract int getRequestMethod();

    public abstract String getRelativeUrl();

    public abstract void getParams(Map<String, String> params);

    public abstract Type getType();

    /**
     * The default of 0 makes cached data count as already stale, so it is delivered and the server
     * is queried as well.
     */
    public long getCacheExpireTime() {
        return 0L;
    }

    public String getCacheEntryKey() {
        return VolleyUtils.getUrlByParams(getRelativeUrl(), getRequestParams().getParams());
    }

    public boolean isNeedReconnect() {
        return true;
    }

    /**
     * The first call creates the holder and lets getParams fill its map. Later calls return the
     * same holder, so param values are fixed at that point.
     */
    public final ApiRequestParams getRequestParams() {
        if (apiRequestParams == null) {
            apiRequestParams = new ApiRequestParams(getRelativeUrl(), getRequestMethod());
            getParams(apiRequestParams.getParams());
        }
        return apiRequestParams;
    }

    public RESPONSE onCachePreparing(RESPONSE response) {
        return onSuccessPreparing(response);
    }

    public RESPONSE onSuccessPreparing(RESPONSE response) {
        return response;
    }

    public VolleyError onFailurePreparing(VolleyError error) {
        return error;
    }
}
