/*
 * Holds an HTTP error: the status code given by the caller plus the type, code, message,
 * description and extra strings read from the error body's JSON. Parsing happens once in the
 * constructor, and any JSONException is printed and swallowed, so construction never fails on a
 * bad body. A key that is absent, or that would have been read after a parse failure, leaves its
 * field null. The getters only read those fields afterwards.
 */
package com.solsator.fitzero.data.network.model.response;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponse implements Serializable {

    private String mType;
    private String mCode;
    private String mMessage;
    private String mDescription;
    private String mExtra;
    private int mHttpCode;

    private static final String TYPE = "type";
    private static final String CODE = "code";
    private static final String MESSAGE = "message";
    private static final String DESCRIPTION = "description";
    private static final String EXTRA = "extra";

    /**
     * mHttpCode is set before parsing, so it stays correct even when errorData is not valid JSON.
     */
    public ErrorResponse(int errorCode, String errorData) {
        mHttpCode = errorCode;
        initData(errorData);
    }

    /**
     * A key is copied only when has() reports it, so a body like {"code":"42"} sets mCode to "42"
     * and leaves the other four fields null.
     */
    private void initData(String errorData) {
        try {
            JSONObject errorDataJson = NBSJSONObjectInstrumentation.init(errorData);
            if (errorDataJson.has(TYPE)) {
                mType = errorDataJson.getString(TYPE);
            }
            if (errorDataJson.has(CODE)) {
                mCode = errorDataJson.getString(CODE);
            }
            if (errorDataJson.has(MESSAGE)) {
                mMessage = errorDataJson.getString(MESSAGE);
            }
            if (errorDataJson.has(DESCRIPTION)) {
                mDescription = errorDataJson.getString(DESCRIPTION);
            }
            if (errorDataJson.has(EXTRA)) {
                mExtra = errorDataJson.getString(EXTRA);
            }
        } catch (JSONException e) {
            // Swallowing the exception keeps the constructor from throwing; fields already read
            // before the failure keep their values.
            ThrowableExtension.printStackTrace(e);
        }
    }

    public String getType() {
        return mType;
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getExtra() {
        return mExtra;
    }

    /**
     * Returns false both when "extra" was missing (null) and when it was present as an empty
     * string, since TextUtils.isEmpty covers both.
     */
    public boolean hasExtra() {
        return !TextUtils.isEmpty(mExtra);
    }

    public int getHttpCode() {
        return mHttpCode;
    }
}
