/*
 * Holds the fields of a QQ login response, filled by Gson from a JSONObject through parse. Each
 * field takes its JSON key from SerializedName, so "ret" lands in result. Missing int keys stay 0
 * and missing strings stay null.
 */
package com.solsator.thirdparty.util.qq;

import com.google.gson.annotations.SerializedName;
import com.solsator.thirdparty.util.Utils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class QQAccessToken {

    public static QQAccessToken parse(JSONObject jsonObject) {
        // For a non-null object the instanceof test holds, and the text comes from
        // NBSJSONObjectInstrumentation.toString.
        String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);
        // Returns null when the text is empty or is not valid JSON, because Utils.fromJson passes
        // through GsonUtils.
        return Utils.fromJson(json, QQAccessToken.class);
    }

    @SerializedName("ret")
    private int result;

    @SerializedName("openid")
    private String openid;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("pay_token")
    private String payToken;

    /**
     * Stored as text; Gson fills a String field from either a JSON string or a JSON number.
     */
    @SerializedName("expires_in")
    private String expiresIn;

    @SerializedName("pf")
    private String pf;

    @SerializedName("pfkey")
    private String pfkey;

    @SerializedName("msg")
    private String msg;

    @SerializedName("login_cost")
    private int loginCost;

    @SerializedName("query_authority_cost")
    private int queryAuthorityCost;

    @SerializedName("authority_cost")
    private int authorityCost;

    public int getResult() {
        return result;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getPf() {
        return pf;
    }

    public String getPfkey() {
        return pfkey;
    }

    public String getMsg() {
        return msg;
    }

    public int getLoginCost() {
        return loginCost;
    }

    public int getQueryAuthorityCost() {
        return queryAuthorityCost;
    }

    public int getAuthorityCost() {
        return authorityCost;
    }

}
