/*
 * Loads the sticker library for the sticker list screen and reports it to an LceView.
 * getStickerGroups subscribes to the OtherApi request, which runs on an IO thread and delivers its
 * results on the main thread. It unwraps the response data and turns the outcome into showContent,
 * showEmpty or showError. The subscription joins the presenter's mCompositeSubscription.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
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

public class StickerRepoPresenter extends RxMvpPresenter<LceView<List<StickerGroupResult>>> {

    private OtherApi mOtherApi = RepositoryFactory.getOtherRepo();

    /**
     * isRefresh is only forwarded to showLoading and dismissLoading; the request itself is the
     * same either way.
     */
    public void getStickerGroups(final boolean isRefresh) {
        mCompositeSubscription.add(mOtherApi.getStickerLibrary()
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .map(new Func1<Resp<List<StickerGroupResult>>, List<StickerGroupResult>>() {
                    @Override
                    public List<StickerGroupResult> call(Resp<List<StickerGroupResult>> listResp) {
                        // Keeps only the payload, so a null data value reaches onSuccess as null
                        // and is shown as empty.
                        return listResp.getData();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the subscription starts, before the request is sent, so the
                        // loading state appears first.
                        getMvpView().showLoading(isRefresh);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after the subscriber has handled either the result or the error, so
                        // loading is dismissed on both paths.
                        getMvpView().dismissLoading(isRefresh);
                    }
                })
                .subscribe(new ApiSubscriber<List<StickerGroupResult>>() {
                    @Override
                    public void onSuccess(List<StickerGroupResult> stickerGroupResults) {
                        // Example: an empty list calls showEmpty, while a single group calls
                        // showContent with that one-item list.
                        if (stickerGroupResults != null && !stickerGroupResults.isEmpty()) {
                            getMvpView().showContent(stickerGroupResults);
                        } else {
                            getMvpView().showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // The base ApiSubscriber handling runs before the view shows the error.
                        super.onFailure(exception);
                        getMvpView().showError(exception);
                    }
                }));

    }
}
