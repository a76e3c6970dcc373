/*
 * Deletes a lesson through the training repository and reports the result to an attached view.
 * Each request runs on an IO thread and delivers its result on the main thread. Its subscription
 * is kept in a lazily created list, so detachView can cancel every pending request and drop the
 * view. The null checks on mView skip callbacks that arrive after detaching.
 */
package com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.SubjectSubscriber;

import rx.Subscription;
import rx.internal.util.SubscriptionList;

public class LessonDeletePresenter implements LessonDeleteContract.Presenter {

    private LessonDeleteContract.View mView;

    private SubscriptionList mSubscriptionList;

    /**
     * Created on first use, so a presenter that never deletes allocates no list.
     */
    private void addSubscription(Subscription subscription) {
        if (mSubscriptionList == null) {
            mSubscriptionList = new SubscriptionList();
        }
        mSubscriptionList.add(subscription);
    }

    private void unsubscribe() {
        if (mSubscriptionList != null && mSubscriptionList.hasSubscriptions()) {
            mSubscriptionList.unsubscribe();
        }
    }

    /**
     * The lesson must not be null because its id is read at once. It is captured so both callbacks
     * report the same object back.
     */
    @Override
    public void deleteLesson(final Lesson lesson) {
        Subscription subscription = RepositoryFactory.getTrainingRepo()
                .deleteLesson(lesson.getId())
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new SubjectSubscriber(3) {
                    @Override
                    public void onSuccess(Void data) {
                        if (mView != null) {
                            mView.onLessonDeleteSuccess(lesson);
                        }
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        // Runs the base failure handling before notifying the view.
                        super.onFailure(e);
                        if (mView != null) {
                            mView.onLessonDeleteFailed(e, lesson);
                        }
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void attachView(LessonDeleteContract.View mvpView) {
        mView = mvpView;
    }

    @Override
    public void detachView() {
        unsubscribe();
        mView = null;
    }
}
