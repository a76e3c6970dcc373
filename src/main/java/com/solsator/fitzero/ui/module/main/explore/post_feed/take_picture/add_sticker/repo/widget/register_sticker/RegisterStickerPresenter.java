/*
 * Sends the add-sticker-group request for a theme id and reports progress to the attached view,
 * calling showLoading on subscribe, registerSuccess on success, and dismissLoading then error on
 * failure. The subscription joins mCompositeSubscription, and results arrive on the main thread.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo.widget.register_sticker;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.api.OtherApi;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import rx.functions.Action0;

public class RegisterStickerPresenter extends RegisterStickerContract.Presenter {

    private OtherApi mOtherApi = RepositoryFactory.getOtherRepo();

    public void registerSticker(String themeId) {
        mCompositeSubscription.add(mOtherApi.addStickerRepo(themeId)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().showLoading();
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // There is no dismissLoading call here because RegisterStickerButton's
                        // success handler hides the progress bar itself.
                        getMvpView().registerSuccess();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);
                        // In RegisterStickerButton this only hides the spinner; the error call
                        // that follows restores the clickable idle look.
                        getMvpView().dismissLoading();
                        getMvpView().error(exception);
                    }
                }));
    }
}
