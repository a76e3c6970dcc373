/*
 * Logs in with a uuid, an integer type and a token through a POST to user/uuid_login_v2, with the
 * same session handling as the phone login. A successful reply is saved as the current user and
 * returned directly, and any failure clears the access token and the saved user before the error
 * is passed on.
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

public class UserUuidLogin extends ApiRequestContent<UserResult> {

    private String uuid;
    private String access_token;
    private int type;

    public UserUuidLogin(String uuid, int type, String access_token) {
        this.uuid = uuid;
        this.type = type;
        this.access_token = access_token;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/uuid_login_v2";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("uuid", uuid);
        params.put("type", "" + type);
        // The access_token field is sent under the name token, not access_token.
        params.put("token", access_token);
    }

    @Override
    public Type getType() {
        return new TypeToken<UserResult>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        return -1L;
    }

    @Override
    public UserResult onSuccessPreparing(UserResult userResult) {
        // Skips the base success hook, like the other login and signup requests.
        UserSession.saveUser(userResult);
        return userResult;
    }

    @Override
    public VolleyError onFailurePreparing(VolleyError error) {
        // 登录出错，清除本地账号数据
        UserSession.setAccessToken(null);
        UserSession.saveUser(null);
        return error;
    }

}
