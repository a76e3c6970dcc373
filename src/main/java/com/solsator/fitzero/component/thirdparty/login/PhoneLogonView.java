/*
 * View contract that supplies the entered phone number and password and receives login success.
 */
package com.solsator.fitzero.component.thirdparty.login;

import com.solsator.mvp.LoadView;

public interface PhoneLogonView extends LoadView {

    String getPhoneNumber();

    String getPassword();

    void loginSuccess();
}
