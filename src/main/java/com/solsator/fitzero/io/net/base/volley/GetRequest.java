/*
 * A GET variant of BaseGsonRequest that carries its params in the query string rather than in a
 * body.
 */
package com.solsator.fitzero.io.net.base.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.util.ExceptionUtils;

/**
 * Get 请求
 */

public class GetRequest extends BaseGsonRequest {

    public <T> GetRequest(ApiRequest<T> apiRequest) {
        super(Method.GET, getRealUrl(apiRequest.getRelativeUrl()), apiRequest.getType(), apiRequest);
    }

    @Override
    public String getUrl() {
        try {
            // With params {a=1, b=x y} the URL becomes base?a=1&b=x%20y; if reading the params
            // throws, the error is reported and the plain URL is used.
            if (!getParams().isEmpty()) {
                return VolleyUtils.getUrlByParams(super.getUrl(), getParams());
            }
        } catch (AuthFailureError authFailureError) {
            ExceptionUtils.handleException(authFailureError, this);
        }
        return super.getUrl();
    }

    @Override
    public int compareTo(Object another) {
        // Volley's order: higher priority first, then submission sequence (FIFO).
        return super.compareTo((Request) another);
    }

}
