/*
 * Fetches one classification by id through the training repository's getSortCategory. The
 * response, or the failure, goes to the view, and the subscription is held in the presenter's
 * composite subscription.
 */
package com.solsator.fitzero.ui.training.presenter;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.ClassificationResponse;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.training.contract.ClassificationContract;
import com.solsator.mvp.RxMvpPresenter;

/**
 * Loads a classification and its courses and hands them to the view.
 */
public class ClassificationPresenter extends RxMvpPresenter<ClassificationContract.View2> implements ClassificationContract.Presenter {

    @Override
    public void loadClassification(String classificationId) {
        // The id is passed to the repository as given, with no check here for null or empty.
        mCompositeSubscription.add(RepositoryFactory.getTrainingRepo().getSortCategory(classificationId)
                .subscribe(new ApiSubscriber<ClassificationResponse>() {
                    @Override
                    public void onSuccess(ClassificationResponse response) {
                        // The response is passed on unchecked, so a null one reaches the view as
                        // null. With no view, the result is dropped.
                        if (getMvpView() != null) {
                            getMvpView().onClassificationLoaded(response);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        if (getMvpView() != null) {
                            getMvpView().onLoadFailed(e);
                        }
                    }
                }));
    }
}
