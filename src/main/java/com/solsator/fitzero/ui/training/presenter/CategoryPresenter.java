/*
 * Fetches the latest courses from the training repository and passes the course list, or the
 * failure, to the attached view. The subscription joins the presenter's composite subscription.
 */
package com.solsator.fitzero.ui.training.presenter;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.training.contract.CategoryContract;
import com.solsator.mvp.RxMvpPresenter;

/**
 * Loads the latest courses.
 */
public class CategoryPresenter extends RxMvpPresenter<CategoryContract.CategoryView> implements CategoryContract.Presenter {

    @Override
    public void loadCategories() {
        mCompositeSubscription.add(RepositoryFactory.getTrainingRepo().getLatestCategory()
                .subscribe(new ApiSubscriber<CategoryV3>() {
                    @Override
                    public void onSuccess(CategoryV3 categories) {
                        // The result is dropped when getMvpView returns null.
                        if (getMvpView() != null) {
                            // A null response reaches the view as a null list, not an empty one.
                            getMvpView().onCategoriesLoaded(categories == null ? null : categories.getData());
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        if (getMvpView() != null) {
                            getMvpView().onLoadError(e);
                        }
                    }
                }));
    }
}
