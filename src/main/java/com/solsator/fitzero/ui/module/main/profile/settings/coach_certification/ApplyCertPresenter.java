/*
 * Loads the certification status and then the application check result for ApplyCertView as one
 * chained request. The first response goes to showCertStatus inside flatMap before the second
 * request is made. As a result, the view already holds the status when showApplyCertCheckStatus
 * runs.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.coach_certification;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.ApplyCertCheckStatus;
import com.solsator.fitzero.data.bean.model.CertStatus;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.api.UserApi;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.RxMvpPresenter;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class ApplyCertPresenter extends RxMvpPresenter<ApplyCertView> {
  private UserApi mUserApi;

  public ApplyCertPresenter() {
    this.mUserApi = RepositoryFactory.getUserRepo();
  }


  public void fetchCertStatus(){
    mCompositeSubscription.add(mUserApi.getCertificationStatus().compose(RxSchedulers.<Resp<CertStatus>>applyIOToMainThreadSchedulers())
    .flatMap(new Func1<Resp<CertStatus>, Observable<Resp<ApplyCertCheckStatus>>>() {
      @Override
      public Observable<Resp<ApplyCertCheckStatus>> call(Resp<CertStatus> certStatusResp) {
        getMvpView().showCertStatus(certStatusResp.getData().getCurrentStatus());
        return mUserApi.getCertificationApply()
            .compose(RxSchedulers.<Resp<ApplyCertCheckStatus>>applyIOToMainThreadSchedulers());
      }
    })
    .compose(RxSchedulers.<Resp<ApplyCertCheckStatus>>applyIOToMainThreadSchedulers())
    .doOnSubscribe(new Action0() {
      @Override
      public void call() {
        getMvpView().showLoading();
      }
    })
    .subscribe(new ApiSubscriber<Resp<ApplyCertCheckStatus>>() {
      @Override
      public void onSuccess(Resp<ApplyCertCheckStatus> applyCertChecksStatus) {
        getMvpView().dismissLoading();

        getMvpView().showApplyCertCheckStatus(applyCertChecksStatus.getData());
      }

      @Override
      public void onFailure(RequestException e) {
        // The base handler runs first, then the view receives a new exception with a fixed message
        // rather than e.
        super.onFailure(e);
        getMvpView().error(new IllegalArgumentException("获取信息失败"));
      }
    }));
  }

}
