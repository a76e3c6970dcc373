/*
 * Loads a user profile from user/get_v2 by GET, with flags for badges and training, and parses a
 * UserResult. When the returned user is the signed-in one, the success hook saves it to the local
 * session before handing it on, so reading your own profile also refreshes the stored copy.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserGet extends ApiRequestContent<UserResult> {

    private long userId;
    private boolean needBadges;
    private boolean needTraining;

    /**
     * Defaults to asking for both badges and training.
     */
    public UserGet(long userId) {
        this(userId, true, true);
    }

    public UserGet(long userId, boolean needBadges, boolean needTraining) {
        this.userId = userId;
        this.needBadges = needBadges;
        this.needTraining = needTraining;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "user/get_v2";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // A userId of 0 or below leaves uid out, so UserGet(0) sends only user=1 and the two
        // flags.
        if (userId > 0) {
            params.put("uid", String.valueOf(userId));
        }
        params.put("user", "1");
        params.put("badges", needBadges ? "1" : "0");
        params.put("training", needTraining ? "1" : "0");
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
        // 自己和别人的 UserResult 路径一样，都是回调这里。看看是不是自己，如果是，就要同步到 local
        if (UserSession.isCurrentUser(userResult.id)) {
            UserSession.saveUser(userResult);
        }
        return super.onSuccessPreparing(userResult);
    }
}
