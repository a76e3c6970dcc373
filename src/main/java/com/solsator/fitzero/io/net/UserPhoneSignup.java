/*
 * Posts phone, SMS code and password to user/phone_signup, then saves the returned user as the
 * current session user. The reply is returned directly without going through the base success
 * hook.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserPhoneSignup extends ApiRequestContent<UserResult> {

    private String phone;
    private String verification;
    private String password;

    public UserPhoneSignup(String phone, String verification, String password) {
        this.phone = phone;
        this.verification = verification;
        this.password = password;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/phone_signup";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("phone", phone);
        // The code is sent under sms, the same field name that user/bind and user/modify_password
        // use.
        params.put("sms", verification);
        params.put("password", password);
    }

    @Override
    public Type getType() {
        return new TypeToken<UserResult>(){}.getType();
    }

    @Override
    public long getCacheExpireTime() {
        return -1L;
    }

    @Override
    public UserResult onSuccessPreparing(UserResult userResult) {
        // Unlike the login requests, this class has no failure hook, so a failed signup leaves the
        // stored user unchanged.
        UserSession.saveUser(userResult);
        return userResult;
    }
}
