/*
 * Saves a new lesson order to the training repository. A lesson list is first turned into a
 * comma-separated id string on an IO thread. The string comes back on the main thread to the
 * string overload, which tells the view that sorting started and sends the request. Every
 * subscription goes into one lazily created list, so detachView cancels all pending work and drops
 * the view, and the null checks on mView skip late callbacks.
 */
package com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list;

import android.text.TextUtils;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.ClassicOnSubscribe;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.internal.util.SubscriptionList;

public class LessonSortPresenter implements LessonSortContract.Presenter {

    private LessonSortContract.View mView;

    private SubscriptionList mSubscriptionList;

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
     * Works in two steps: it builds the id string off the main thread, then calls sort(String)
     * with it. A null list yields null and an empty list yields an empty string, and in both cases
     * sort(String) does nothing.
     */
    @Override
    public void sort(final List<Lesson> sortedLessons) {
        Subscription subscription = getSortedStringObservable(sortedLessons)
                .subscribe(new ActionOnSubscriber<String>() {
                    @Override
                    protected void success(String orderIds) {
                        LessonSortPresenter.this.sort(orderIds);
                    }
                });

        addSubscription(subscription);
    }

    @Override
    public void sort(String orderIds) {
        // Empty or null input sends no request and skips onStartSort, so the view sees no start,
        // success or failure.
        if (!TextUtils.isEmpty(orderIds)) {

            if (mView != null) {
                mView.onStartSort();
            }

            Subscription subscription = RepositoryFactory.getTrainingRepo()
                    .lessonSort(orderIds)
                    .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                    .subscribe(new ApiSubscriber<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (mView != null) {
                                mView.onSortSuccess();
                            }
                        }

                        @Override
                        public void onFailure(RequestException e) {
                            if (mView != null) {
                                mView.onSortFailed(e);
                            }
                        }
                    });

            addSubscription(subscription);
        }
    }

    /**
     * Builds the string only when subscribed, running the work on an IO thread and delivering the
     * result on the main thread.
     */
    private Observable<String> getSortedStringObservable(final List<Lesson> sortedLessons) {
        return Observable.create(new ClassicOnSubscribe<String>() {
            @Override
            protected String onAction() throws Throwable {
                return getSortedString(sortedLessons);
            }
        }).compose(RxSchedulers.<String>applyIOToMainThreadSchedulers());
    }

    /**
     * Joins ids in list order with commas and no trailing comma. Example: ids 7, 3 and 9 give
     * "7,3,9", and a single id gives just that id. Returns null only for a null list.
     */
    private String getSortedString(List<Lesson> sortedLessons) {
        String orderIdList = null;
        if (sortedLessons != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, length = sortedLessons.size(); i < length; i++) {
                sb.append(sortedLessons.get(i).getId());
                if (i != length - 1) {
                    sb.append(",");
                }
            }
            orderIdList = sb.toString();
        }
        return orderIdList;
    }

    @Override
    public void attachView(LessonSortContract.View mvpView) {
        mView = mvpView;
    }

    @Override
    public void detachView() {
        unsubscribe();
        mView = null;
    }
}
