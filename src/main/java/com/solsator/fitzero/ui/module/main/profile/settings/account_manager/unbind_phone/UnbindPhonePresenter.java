/*
 * Sends the request that unbinds the phone from the account, using the password the view supplies.
 * The work runs on the IO scheduler and its results arrive on the main thread. A loading indicator
 * is shown on subscribe and dismissed once the request ends either way. On success the view gets
 * unbindSuccess(0), and on failure it gets the RequestException. The subscription is added to the
 * presenter's composite subscription.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager.unbind_phone;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.RxMvpPresenter;

import rx.functions.Action0;

public class UnbindPhonePresenter extends RxMvpPresenter<UnbindPhoneView> {

   public void unbind() {
       // The view must be attached when unbind is called, because getPassword is read right away
       // while the request is being built.
       mCompositeSubscription.add(
           RepositoryFactory.getUserRepo()
               // TODO 硬编码
               .unbindWithPhone(0, getMvpView().getPassword())
               .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
               .doOnSubscribe(new Action0() {
                   @Override
                   public void call() {
                       getMvpView().showLoading();
                   }
               })
               .doAfterTerminate(new Action0() {
                   // doAfterTerminate runs after both success and error, so the loading indicator
                   // is dismissed on every outcome.
                   @Override
                   public void call() {
                       getMvpView().dismissLoading();
                   }
               })
               .subscribe(new ApiSubscriber<Void>() {
                   @Override
                   public void onSuccess(Void aVoid) {
                       // The 0 passed here matches the first argument given to unbindWithPhone.
                       getMvpView().unbindSuccess(0);
                   }

                   @Override
                   public void onFailure(RequestException e) {
                       // The base failure handling runs first, then the view receives the error.
                       super.onFailure(e);
                       getMvpView().error(e);
                   }
               })
       );
   }

}
