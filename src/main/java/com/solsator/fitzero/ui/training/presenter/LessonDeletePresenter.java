package com.solsator.fitzero.ui.training.presenter;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.training.contract.LessonDeleteContract;
import com.solsator.mvp.RxMvpPresenter;

/**
 * Quits (unregisters) a course.
 */
public class LessonDeletePresenter extends RxMvpPresenter<LessonDeleteContract.View> implements LessonDeleteContract.Presenter {

    @Override
    public void deleteLesson(final CategoryResult category) {
        mCompositeSubscription.add(RepositoryFactory.getTrainingRepo().unregisterSubject(category.id)
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (getMvpView() != null) {
                            getMvpView().onDeleteSuccess(category);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        if (getMvpView() != null) {
                            getMvpView().onDeleteError(e, category);
                        }
                    }
                }));
    }
}
