/*
 * Loads the sticker theme groups from the remote API and drives the view through its loading,
 * content, empty or error states. getThemeSelector shows a loading indicator on subscribe and
 * hides it after either success or failure. The subscription is collected in
 * mCompositeSubscription. A view must be attached before the call, because every callback goes
 * through getMvpView.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.LogUtils;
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

/**
 * 照片编辑
 */
public class StickerThemeSelectorPresenter extends RxMvpPresenter<LceView<List<StickerGroupResult>>> {

    private OtherApi mOtherApi;

    public StickerThemeSelectorPresenter() {
        mOtherApi = RepositoryFactory.getOtherRepo();
    }

    //获取帖子编辑选择器
    public void getThemeSelector() {
        mCompositeSubscription.add(mOtherApi.getThemeSelector()
                .compose(RxSchedulers.<Resp<List<StickerGroupResult>>>applyIOToMainThreadSchedulers())
                .map(new Func1<Resp<List<StickerGroupResult>>, List<StickerGroupResult>>() {
                    @Override
                    public List<StickerGroupResult> call(Resp<List<StickerGroupResult>> listResp) {
                        // Unwraps the response body; a null data reaches onSuccess as null and is
                        // shown as the empty state.
                        return listResp.getData();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().showLoading(false);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        LogUtils.d("jdoe", "doOnTerminate");
                        // This runs after both onSuccess and onFailure, so the loading indicator
                        // is dismissed on either path.
                        getMvpView().dismissLoading(false);
                    }
                })
                .subscribe(new ApiSubscriber<List<StickerGroupResult>>() {
                    @Override
                    public void onSuccess(List<StickerGroupResult> stickerGroupResults) {
                        // Only a non-empty list counts as content; for example, a body with zero
                        // groups shows the empty state.
                        if(stickerGroupResults != null && !stickerGroupResults.isEmpty()) {
                            getMvpView().showContent(stickerGroupResults);
                        } else {
                            getMvpView().showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        // Base failure handling runs first, and then the view receives the error.
                        super.onFailure(e);
                        getMvpView().showError(e);
                    }
                }));
    }
}
