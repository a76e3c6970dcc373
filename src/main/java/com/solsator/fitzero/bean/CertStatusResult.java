/*
 * Carries only the certification status code. parseData reads it from JSON through the shared Gson
 * and getType, and the object is parceled as a single int. The KEY_ constants name the status
 * values 0 to 4 that callers compare status against.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.rebirth.tool.util.JsonUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

public class CertStatusResult implements Parcelable {

    /**
     * KEY_NOT_SUBMIT 未申请过 status=0
     * KEY_CERT_HANDING 待审核 status=1
     * KEY_CERT_PASS 审核通过 status=2
     * KEY_CERT_REJECT status=3 拒绝
     * KEY_CERT_UPDATE_REJECT 审核通过用户要修改认证资料，也是拒绝，为了区分个人页跳转要改资料还是查看资料
     */
    public static final int KEY_NOT_SUBMIT = 0;
    public static final int KEY_CERT_HANDING = 1;
    public static final int KEY_CERT_PASS = 2;
    public static final int KEY_CERT_REJECT = 3;
    public static final int KEY_CERT_UPDATE_REJECT = 4;
    public int status; //0 从来没认证过

    public static Type getType() {
        return new TypeToken<CertStatusResult>() {
        }.getType();
    }

    public static CertStatusResult parseData(String json) {
        Gson gson = JsonUtils.getGson();
        Type type = getType();
        // As in CertInfoResult, a non-null Gson always takes the NBSGsonInstrumentation.fromJson
        // branch.
        return (CertStatusResult) (!(gson instanceof Gson) ? gson.fromJson(json, type)
                : NBSGsonInstrumentation.fromJson(gson, json, type));
    }

    public CertStatusResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status is the only field, so the Parcel constructor reads back just this one int.
        dest.writeInt(this.status);
    }

    private CertStatusResult(Parcel in) {
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<CertStatusResult> CREATOR = new Parcelable.Creator<CertStatusResult>() {
        @Override
        public CertStatusResult createFromParcel(Parcel source) {
            return new CertStatusResult(source);
        }

        @Override
        public CertStatusResult[] newArray(int size) {
            return new CertStatusResult[size];
        }
    };
}
