/*
 * Builds a POST request to notification/testWithGroup that carries six long values, fixed at
 * construction, as the form fields since1 through since6, and asks for the reply to be parsed as a
 * TestWithGroupResult. The base request class gets the method, relative URL, parameters and target
 * type from the overrides below.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.TestWithGroupResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class TestWithGroup extends ApiRequestContent<TestWithGroupResult> {

    private long since1;
    private long since2;
    private long since3;
    private long since4;
    private long since5;
    private long since6;

    public TestWithGroup(long since1,
                         long since2,
                         long since3,
                         long since4,
                         long since5,
                         long since6) {
        this.since1 = since1;
        this.since2 = since2;
        this.since3 = since3;
        this.since4 = since4;
        this.since5 = since5;
        this.since6 = since6;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "notification/testWithGroup";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // Each value is sent as its decimal string, so a value of 0 goes out as "0" rather than
        // being left out.
        params.put("since1", String.valueOf(since1));
        params.put("since2", String.valueOf(since2));
        params.put("since3", String.valueOf(since3));
        params.put("since4", String.valueOf(since4));
        params.put("since5", String.valueOf(since5));
        params.put("since6", String.valueOf(since6));
    }

    @Override
    public Type getType() {
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can build the
        // result object.
        return new TypeToken<TestWithGroupResult>(){}.getType();
    }
}
