/*
 * UI hooks that a login flow calls for loading, success and errors.
 */
package com.solsator.fitzero.component.thirdparty.logon;

public interface LoginCallback {

    void showLoading();

    void dismissLoading();

    void loginSuccess();

    void error(Throwable t);

}
