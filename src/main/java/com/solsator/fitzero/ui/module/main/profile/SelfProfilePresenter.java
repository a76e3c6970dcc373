/*
 * Presenter for the user's own profile screen, which loads three things for SelfProfileView:
 * whether to show the phone-binding prompt, the list of user activities, and the feedback count.
 * Each request is given the IO-to-main-thread schedulers, so results reach the view on the main
 * thread. Every subscription is added to the inherited mCompositeSubscription.
 */
package com.solsator.fitzero.ui.module.main.profile;

import android.app.Activity;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.FeedbackData;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.RxMvpPresenter;

import java.util.Collections;
import java.util.List;

public class SelfProfilePresenter extends RxMvpPresenter<SelfProfileView> {

    /**
     * Used only for the local check in fetchBindInfo.
     */
    private Activity mActivity;

    public SelfProfilePresenter(Activity context) {
        mActivity = context;
    }

    /**
     * When the local check says the prompt should not be shown, it is hidden without a network
     * call. Otherwise the server is asked, and the prompt is shown only if no phone is bound yet.
     */
    public void fetchBindInfo() {
        if (!UserBindInfo.isShowBindPhone(mActivity)) {
            getMvpView().hideBindView();
        } else {
            mCompositeSubscription.add(RepositoryFactory.getUserRepo().getBindInfo()
                    .compose(RxSchedulers.<Resp<UserBindInfo>>applyIOToMainThreadSchedulers())
                    .subscribe(new ApiSubscriber<Resp<UserBindInfo>>() {
                        @Override
                        public void onSuccess(Resp<UserBindInfo> userBindInfoResp) {
                            UserBindInfo userBindInfo = userBindInfoResp.getData();
                            if (userBindInfo.isBindPhone()) {
                                getMvpView().hideBindView();
                            } else {
                                getMvpView().showBindView();
                            }
                        }
                    }));
        }
    }

    public void fetchUserActivities() {
        mCompositeSubscription.add(RepositoryFactory.getPlazaRepo().getUserProfileActivity()
                .compose(RxSchedulers.<Resp<List<PlazaSelections.Banner>>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<List<PlazaSelections.Banner>>>() {
                    @Override
                    public void onSuccess(Resp<List<PlazaSelections.Banner>> listResp) {
                        // A null data list is passed on as an empty list, so the view always
                        // receives a list it can iterate.
                        getMvpView().showUserActivities(listResp.getData() != null ? listResp.getData() : Collections.<PlazaSelections.Banner>emptyList());
                    }
                }));
    }

    public void fetchFeedbackCount() {
        mCompositeSubscription.add(RepositoryFactory.getOtherRepo().fetchFeedbackCount()
                .compose(RxSchedulers.<Resp<FeedbackData>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<FeedbackData>>() {
                    @Override
                    public void onSuccess(Resp<FeedbackData> result) {
                        getMvpView().updateFeedbackCount(result.getData().getFeedbackCount());
                    }
                }));
    }

}
