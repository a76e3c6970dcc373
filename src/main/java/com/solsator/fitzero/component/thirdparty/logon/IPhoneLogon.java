/*
 * Login by phone number and password, returning a Subscription that the caller can unsubscribe.
 */
package com.solsator.fitzero.component.thirdparty.logon;

import rx.Subscription;

public interface IPhoneLogon extends ILogon {
    Subscription login(String phone, String password);
}
