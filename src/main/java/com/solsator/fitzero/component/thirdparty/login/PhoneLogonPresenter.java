/*
 * Presenter for logging in with a phone number and password. It hands the work to a PhoneLogon
 * built with itself as the LoginCallback. Each callback (success, error, loading start and end) is
 * forwarded unchanged to the attached view.
 */
package com.solsator.fitzero.component.thirdparty.login;

import android.app.Activity;

import com.solsator.fitzero.component.thirdparty.logon.IPhoneLogon;
import com.solsator.fitzero.component.thirdparty.logon.LoginCallback;
import com.solsator.fitzero.component.thirdparty.logon.PhoneLogon;
import com.solsator.mvp.RxMvpPresenter;

public class PhoneLogonPresenter extends RxMvpPresenter<PhoneLogonView> implements LoginCallback {

    private IPhoneLogon mPhoneLogon;

    public PhoneLogonPresenter(Activity activity) {
        mPhoneLogon = new PhoneLogon(activity, this);
    }

    public void loginInPhone(String mobile, String password) {
        // The subscription returned by login is kept, so it is cancelled along with the
        // presenter's other requests.
        mCompositeSubscription.add(mPhoneLogon.login(mobile, password));
    }

    @Override
    public void loginSuccess() {
        getMvpView().loginSuccess();
    }

    @Override
    public void error(Throwable throwable) {
        getMvpView().error(throwable);
    }

    @Override
    public void showLoading() {
        getMvpView().showLoading();
    }

    @Override
    public void dismissLoading() {
        getMvpView().dismissLoading();
    }
}
