/*
 * Fetches a user's certification details by GET from cert/getverify for the given user id and
 * parses the reply as a CertInfoResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CertInfoResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class CertGetVerify extends ApiRequestContent<CertInfoResult> {
    /**
     * Kept as the caller's string, with no conversion.
     */
    private String user_id;

    public CertGetVerify(String userId){
        this.user_id = userId;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "cert/getverify";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // user_id goes into the map as is, so whatever string the caller gave is sent, an empty
        // one included.
        params.put("user_id",user_id);
    }

    @Override
    public Type getType() {
        return new TypeToken<CertInfoResult>() {
        }.getType();
    }

}
