/*
 * MVP contract for linking and unlinking a third-party login on the account: the presenter acts on
 * an AuthType, and the view reports loading, success and bind or unbind failure.
 */
package com.solsator.fitzero.component.thirdparty.bind;

import com.solsator.mvp.LoadView;
import com.solsator.mvp.RxMvpPresenter;
import com.solsator.thirdparty.auth.AuthType;

public interface ThirdPartyBindContract {

    abstract class Presenter extends RxMvpPresenter<View> {
        public abstract void bind(AuthType authType);
        public abstract void unbind(AuthType authType);
    }

    interface View extends LoadView {
        void showSuccess(String msg);
        void showLoading(String msg);
        void showBindFailure(String msg);
        void showUnbindFailure();
    }
}
