/*
 * Checks the certificate application by GET to certapply/applycheck and parses the reply as a
 * CertApplyCheckResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CertApplyCheckResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class CertApplyCheck extends ApiRequestContent<CertApplyCheckResult> {
    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "certapply/applycheck";
    }

    /**
     * Adds nothing, so the request carries no parameters of its own.
     */
    @Override
    public void getParams(Map<String, String> params) {

    }

    @Override
    public Type getType() {
        return new TypeToken<CertApplyCheckResult>() {
        }.getType();
    }
}
