package com.solsator.thirdparty.auth;

import com.solsator.thirdparty.auth.user.User;

/**
 * Receives the result of a third-party login attempt: either an authorized user or a failure.
 */
public interface AuthCallback {

    /**
     * 授权成功时回调
     *
     * @param user 已授权用户实体 {@link com.solsator.thirdparty.auth.user}
     */
    void onSuccess(User user);

    /**
     * 授权失败时回调
     */
    void onFailure();
}
