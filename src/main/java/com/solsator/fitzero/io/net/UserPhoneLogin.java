/*
 * Logs in by posting phone and password to user/phone_login. On success the parsed user is saved
 * to the session and returned unchanged; on failure both the access token and the saved user are
 * cleared before the error is passed on, so a failed attempt leaves no earlier account stored
 * locally.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserPhoneLogin extends ApiRequestContent<UserResult> {

    private String phone;
    private String password;

    public UserPhoneLogin(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/phone_login";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("phone", phone);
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
        UserSession.saveUser(userResult);
        return userResult;
    }

    /**
     * Returns the same error object it receives, so callers still see the original failure after
     * the session has been cleared.
     */
    @Override
    public VolleyError onFailurePreparing(VolleyError error) {
        // 登录出错，清除本地账号数据
        UserSession.setAccessToken(null);
        UserSession.saveUser(null);
        return error;
    }
}
