/*
 * Holds the status string of an error response. It can be parsed from raw JSON text or from a
 * Volley error's response body, and the result is null whenever no body can be read. It is also
 * Parcelable, so it can pass between components.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;

import java.lang.reflect.Type;

/**
 * 错误信息实体类
 */
public class ErrorResult implements Parcelable {

    /*
     * "status" : "undefined_method",//undefined_method:方法未定义 unauthorized:未登录
     * params_invalid:参数错误 fail:常见错误（签名未通过、用户名已存在等等）
     */
    public String status;

    public ErrorResult() {}

    /**
     * A TypeToken hands Gson the full type. For this non-generic class it is the same as
     * ErrorResult.class.
     */
    public static Type getType() {
        return new TypeToken<ErrorResult>() {}.getType();
    }
    
    public static ErrorResult parseData(String response) {
    	return GsonUtils.getGson().fromJson(response, getType());
    }

    /**
     * Returns null in four cases: the error, its network response or its data is null; the body
     * decodes to an empty string; or parsing throws. When parsing throws, the exception is first
     * passed to ExceptionUtils.
     */
    public static ErrorResult parseData(VolleyError error) {
    	if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
    		try {
				// The bytes are decoded with the platform default charset.
				String errStr = new String(error.networkResponse.data);
				if (!TextUtils.isEmpty(errStr)) {
					return parseData(errStr);
				}
			} catch (Exception e) {
				ExceptionUtils.handleException(e, "parse error data error.");
			}
    	}
    	return null;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
    }

    private ErrorResult(Parcel in) {
        this.status = in.readString();
    }

    public static final Parcelable.Creator<ErrorResult> CREATOR = new Parcelable.Creator<ErrorResult>() {
        public ErrorResult createFromParcel(Parcel source) {
            return new ErrorResult(source);
        }

        public ErrorResult[] newArray(int size) {
            return new ErrorResult[size];
        }
    };
}
