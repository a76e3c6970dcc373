package com.solsator.fitzero.ui.training.presenter;

import android.text.TextUtils;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.training.contract.LessonSortContract;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

/**
 * Sends the courses' ids in their new order, comma separated ("3,1,2"); an empty list sends
 * nothing.
 */
public class LessonSortPresenter extends RxMvpPresenter<LessonSortContract.View> implements LessonSortContract.Presenter {

    @Override
    public void saveOrder(List<CategoryResult> lessons) {
        StringBuilder ids = new StringBuilder();
        if (lessons != null) {
            for (CategoryResult lesson : lessons) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(lesson.id);
            }
        }
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        getMvpView().showSaving();
        mCompositeSubscription.add(RepositoryFactory.getTrainingRepo().lessonSort(ids.toString())
                .subscribe(new ApiSubscriber<Resp>() {
                    @Override
                    public void onSuccess(Resp resp) {
                        if (getMvpView() != null) {
                            getMvpView().onSaveSuccess();
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        if (getMvpView() != null) {
                            getMvpView().showSaveError(e);
                        }
                    }
                }));
    }
}
