/*
 * For login requests, clears all stored user data on any failure before the inherited handling
 * runs. On success, UserSubscriber stores the returned user as usual.
 */
package com.solsator.fitzero.data.network.subscriber;

import android.support.annotation.CallSuper;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.network.exception.RequestException;

/**
 * @des 登录时的观察者
 */
public abstract class LoginSubscriber extends UserSubscriber {

    @CallSuper
    @Override
    public RequestException onFailureBefore(RequestException result) {
        LoggedInUser.clearAllUserData();
        return super.onFailureBefore(result);
    }

}
