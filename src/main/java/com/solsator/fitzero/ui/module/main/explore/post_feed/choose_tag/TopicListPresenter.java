/*
 * Fetches topic categories through OtherApi and feeds the result to an LCE view. isRefresh is
 * passed to both showLoading and dismissLoading, so the same indicator is shown and hidden for a
 * request. The subscription goes into mCompositeSubscription with the presenter's other
 * subscriptions.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_tag;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.TopicCategory;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.api.OtherApi;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.LceView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Func1;

public class TopicListPresenter extends RxMvpPresenter<LceView<List<TopicCategory>>> {

  /**
   * Repository taken from the factory when the presenter is created.
   */
  private OtherApi mOtherApi = RepositoryFactory.getOtherRepo();

  public void getTopicList(final boolean isRefresh) {
    mCompositeSubscription.add(
        mOtherApi.getTopicList()
            .compose(RxSchedulers.<Resp<List<TopicCategory>>>applyIOToMainThreadSchedulers())
            .map(new Func1<Resp<List<TopicCategory>>, List<TopicCategory>>() {
              @Override
              public List<TopicCategory> call(Resp<List<TopicCategory>> listResp) {
                return listResp.getData();
              }
            })
            .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                getMvpView().showLoading(isRefresh);
              }
            })
            .doAfterTerminate(new Action0() {
              @Override
              public void call() {
                getMvpView().dismissLoading(isRefresh);
              }
            })
            .subscribe(new ApiSubscriber<List<TopicCategory>>() {
              @Override
              public void onSuccess(List<TopicCategory> data) {
                getMvpView().showContent(data);
              }

              @Override
              public void onFailure(RequestException e) {
                super.onFailure(e);
                getMvpView().showError(e);
              }
            })
    );
  }

}
