/*
 * Posts a caller-supplied map of profile fields to user/modify and parses the updated UserResult.
 * On success the training and badges in the reply are replaced by those of the user already in the
 * session, and the merged result is saved.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.bean.TrainingResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class UserModify extends ApiRequestContent<UserResult> {

    private Map<String, String> params;

    public UserModify(Map<String, String> params) {
        this.params = params;
        // The source entry is written into the caller's own map at construction, so the caller's
        // map gains it too, and any source key already present is overwritten.
        this.params.put("source", AppConfig.getSource());
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/modify";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.putAll(this.params);
    }

    @Override
    public Type getType() {
        return new TypeToken<UserResult>(){}.getType();
    }

    @Override
    public UserResult onSuccessPreparing(UserResult userResult) {
        // Only a non-null reply is merged and saved; a null one passes straight to the base hook.
        if (userResult != null){
            UserResult user = UserSession.getCurrentUser();
            TrainingResult training = user.training;
            ArrayList<BadgeResult> badges = user.badges;
            userResult.training = training;
            userResult.badges = badges;
            UserSession.saveUser(userResult);
        }
        return super.onSuccessPreparing(userResult);
    }

    @Override
    public long getCacheExpireTime() {
        return -1L;
    }
}
