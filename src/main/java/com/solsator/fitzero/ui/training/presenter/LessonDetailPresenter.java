/*
 * Fetches the lessons related to a course and reports them to the attached View. It keeps the view
 * and the subscriptions itself, so attachView must come first or results are dropped. Each
 * loadLesson adds its request to the composite, and detachView clears the composite and drops the
 * view. The contract's warm-up methods keep their empty defaults.
 */
package com.solsator.fitzero.ui.training.presenter;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.training.contract.LessonDetailContract;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the courses recommended with a course.
 */
public class LessonDetailPresenter implements LessonDetailContract.Presenter {

    private LessonDetailContract.View mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void attachView(LessonDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing before nulling the view unsubscribes pending loads. Unlike unsubscribe, clear
        // leaves the composite usable, so the presenter can be attached and load again.
        mSubscriptions.clear();
        mView = null;
    }

    @Override
    public void loadLesson(String lessonId) {
        mSubscriptions.add(RepositoryFactory.getTrainingRepo().getRelativeLessons(lessonId)
                .subscribe(new ApiSubscriber<CategoryV3>() {
                    @Override
                    public void onSuccess(CategoryV3 lessons) {
                        if (mView != null) {
                            mView.onLessonsLoaded(lessons == null ? null : lessons.getData());
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        if (mView != null) {
                            mView.onLoadError(e);
                        }
                    }
                }));
    }
}
