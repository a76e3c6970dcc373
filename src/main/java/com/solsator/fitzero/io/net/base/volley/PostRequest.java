/*
 * A POST variant of BaseGsonRequest; Volley's default body encoding sends the getParams map as a
 * URL-encoded form.
 */
package com.solsator.fitzero.io.net.base.volley;

import com.android.volley.Request;
import com.solsator.fitzero.io.net.base.ApiRequest;

/**
 * Post 请求
 */

public class PostRequest extends BaseGsonRequest {

    public <T> PostRequest(ApiRequest<T> apiRequest) {
        super(Method.POST, getRealUrl(apiRequest.getRelativeUrl()), apiRequest.getType(), apiRequest);
    }

    @Override
    public int compareTo(Object another) {
        // Volley's order, the same as GetRequest.
        return super.compareTo((Request) another);
    }

}
