/*
 * Posts phone, SMS code and new password to user/modify_password, parses the reply as a UserResult
 * and saves it as the current user. The success hook returns the user directly without calling the
 * base hook, unlike UserGet and UserModify.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserModifyPassword extends ApiRequestContent<UserResult> {

    private String phone;
    private String verification;
    private String password;

    public UserModifyPassword(String phone, String verification, String password) {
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
        return "user/modify_password";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("phone", phone);
        // The verification code travels under the sms field name, as in signup and bind.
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
        // Replaces the stored user with the reply as parsed.
        UserSession.saveUser(userResult);
        return userResult;
    }
}
