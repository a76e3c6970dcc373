/*
 * On success, stores result.getData() as the logged-in user's info, then passes the same Resp
 * unchanged to onSuccess. Subclasses therefore see the user already saved.
 */
package com.solsator.fitzero.data.network.subscriber;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.model.Resp;

/**
 * @des 获取用户信息时的观察者
 */
public abstract class UserSubscriber extends ApiSubscriber<Resp<UserResult>> {

    @Override
    public Resp<UserResult> onSuccessBefore(Resp<UserResult> result) {
        LoggedInUser.setUserInfo(result.getData());
        return super.onSuccessBefore(result);
    }
}
