/*
 * MVP contract for signing in through a third-party platform: the presenter logs in by AuthType,
 * and the view shows loading and success.
 */
package com.solsator.fitzero.component.thirdparty.login;

import com.solsator.mvp.LoadView;
import com.solsator.mvp.RxMvpPresenter;
import com.solsator.thirdparty.auth.AuthType;

public interface ThirdPartyLoginContract {

    abstract class Presenter extends RxMvpPresenter<View> {

        public abstract void login(AuthType authType);

    }

    interface View extends LoadView {

        void showSuccess();

    }

}
