/*
 * Describes a parameterless GET to version/get parsed into VersionResult; with the inherited
 * expiry of 0, any cached copy is delivered first and the server is still queried on every run.
 */
package com.solsator.fitzero.io.net;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.VersionResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class VersionGet extends ApiRequestContent<VersionResult>{

    @Override
    public int getRequestMethod() {
        return ApiRequestContent.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "version/get";
    }

    @Override
    public void getParams(Map<String, String> params) {
    }

    @Override
    public Type getType() {
        return new TypeToken<VersionResult>(){}.getType();
    }
}
