/*
 * Sends a POST to user/bind with an integer type plus one of two sets of fields chosen by the
 * constructor: phone, SMS code and password, or openid, nickname and token. getParams puts all
 * seven fields, so the ones the chosen constructor did not set are put into the map as null.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserBind extends ApiRequestContent<Void> {

    private int type;

    private String phone;
    private String verification;

    private String password;

    private String openid;
    private String nick;
    private String token;

    /**
     * Sets the phone, SMS code and password fields; openid, nick and token stay null.
     */
    public UserBind(int type, String phone, String verification, String password, int bindType) {
        this.type = type;
        this.phone = phone;
        this.verification = verification;
        this.password = password;
    }

    /**
     * Sets openid, nick and token; phone, verification and password stay null.
     */
    public UserBind(int type, String openid, String nick, String token) {
        this.type = type;
        this.openid = openid;
        this.nick = nick;
        this.token = token;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/bind";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("type", "" + type);
        params.put("phone", phone);
        // The verification code goes out under the field name sms.
        params.put("sms", verification);
        params.put("password", password);
        params.put("openid", openid);
        params.put("nick", nick);
        params.put("token", token);
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {
        }.getType();
    }
}
