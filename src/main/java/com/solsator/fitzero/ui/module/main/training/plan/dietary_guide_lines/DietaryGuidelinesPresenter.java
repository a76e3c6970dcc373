/*
 * Loads the dietary guidance and swaps a meal's dishes through the training repository, and drives
 * the MVP view's loading, content and error states. getDietaryGuidelines and
 * refreshDietaryGuidelines run the same unwrapped request and store the result in
 * mDietaryGuidelines. shareDietaryGuidelines reads that stored result, so sharing does nothing
 * until a load or refresh has succeeded. changeDishes asks for a replacement menu for one meal,
 * passes it to that Meal and announces the change on the event bus. Each request's Subscription is
 * added to the inherited mCompositeSubscription.
 */
package com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines;

import android.content.Context;
import android.view.View;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.component.thirdparty.share.model.DietaryGuidelinesShareModel;
import com.solsator.fitzero.data.bean.event.DietaryGuidelinesEvent;
import com.solsator.fitzero.data.bean.model.DietaryGuidelines;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 健身饮食指导
 */
public class DietaryGuidelinesPresenter extends DietaryGuidelinesContract.Presenter {

    /**
     * Message for the loading dialog shown while a meal's dishes are being changed.
     */
    private static final String LOADING = "加载中";
    /**
     * Last guidance delivered by a successful load or refresh. It is null before that, which turns
     * sharing into a no-op.
     */
    private DietaryGuidelines mDietaryGuidelines;

    /**
     * Initial load. It uses the view's full-page loading state (showLoading and dismissLoading
     * with false) and sends the result to showContent. refreshDietaryGuidelines runs the same
     * request but uses a dialog and onRefreshDone instead.
     */
    @Override
    public void getDietaryGuidelines(String clientExerciseId) {
        Subscription subscription = getDietaryGuidelines()
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Loading starts when the chain is subscribed. Every callback checks
                        // getMvpView() for null before touching the view.
                        if (getMvpView() != null) {
                            getMvpView().showLoading(false);
                        }
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate runs after either success or failure has reached the
                        // subscriber, so the loading state is cleared in both cases.
                        if (getMvpView() != null) {
                            getMvpView().dismissLoading(false);
                        }
                    }
                })
                .subscribe(new ApiSubscriber<DietaryGuidelines>() {
                    @Override
                    public void onSuccess(DietaryGuidelines data) {
                        // The result is cached before the view check, so it is stored even when no
                        // view is attached.
                        DietaryGuidelinesPresenter.this.mDietaryGuidelines = data;
                        if (getMvpView() != null) {
                            getMvpView().showContent(data);
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // super.onFailure keeps the base subscriber's own handling before the view
                        // shows the error.
                        super.onFailure(exception);
                        if (getMvpView() != null) {
                            getMvpView().showError(exception);
                        }
                    }
                });

        // CompositeSubscription lets all of the presenter's pending requests be unsubscribed
        // together.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Refresh. Progress is shown in an alert dialog and success goes to onRefreshDone. The cache
     * is replaced the same way as in the initial load.
     */
    @Override
    public void refreshDietaryGuidelines() {
        Subscription subscription = getDietaryGuidelines()
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoadingAlertDialog("正在更新");
                        }
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().dismissLoadingAlertDialog("");
                        }
                    }
                })
                .subscribe(new ApiSubscriber<DietaryGuidelines>() {
                    @Override
                    public void onSuccess(DietaryGuidelines data) {
                        DietaryGuidelinesPresenter.this.mDietaryGuidelines = data;
                        if (getMvpView() != null) {
                            getMvpView().onRefreshDone(data);
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);
                        if (getMvpView() != null) {
                            getMvpView().showError(exception);
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Shared source for load and refresh. It unwraps the Resp envelope so subscribers receive the
     * DietaryGuidelines payload directly.
     */
    private Observable<DietaryGuidelines> getDietaryGuidelines() {
        return RepositoryFactory.getTrainingRepo().getDietaryGuidelines()
                .map(new Func1<Resp<DietaryGuidelines>, DietaryGuidelines>() {
                    @Override
                    public DietaryGuidelines call(Resp<DietaryGuidelines> dietaryGuidelinesResp) {
                        return dietaryGuidelinesResp.getData();
                    }
                });
    }

    /**
     * meal is final because the success callback captures it. The response is passed to
     * meal.apply, and the caller's own Meal object (not the response) is what reaches
     * onDishesChanged and recipeChangedEvent.
     */
    @Override
    public void changeDishes(final DietaryGuidelines.Meal meal) {

        Observable<DietaryGuidelines.Meal> observable = changeDishesObservable(meal);
        if (observable != null) {
            Subscription subscription = observable
                    .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (getMvpView() != null) {
                                getMvpView().showLoadingAlertDialog(LOADING);
                            }
                        }
                    })
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (getMvpView() != null) {
                                getMvpView().dismissLoadingAlertDialog("");
                            }
                        }
                    })
                    .subscribe(new ApiSubscriber<DietaryGuidelines.Meal>() {

                        @Override
                        public void onSuccess(DietaryGuidelines.Meal data) {
                            if (getMvpView() != null) {
                                // apply, the view update and the bus post all run only while a
                                // view is attached. With no view, the response is dropped.
                                meal.apply(data);
                                getMvpView().onDishesChanged(meal);
                                BusUtils.mainThreadPost(DietaryGuidelinesEvent.recipeChangedEvent(meal));
                            }
                        }

                        @Override
                        public void onFailure(RequestException exception) {
                            super.onFailure(exception);
                            if (getMvpView() != null) {
                                getMvpView().showError(exception);
                            }
                        }
                    });

            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * Requests a replacement menu by the meal's id and unwraps the Resp envelope, mirroring
     * getDietaryGuidelines().
     */
    private Observable<DietaryGuidelines.Meal> changeDishesObservable(DietaryGuidelines.Meal meal) {

        return RepositoryFactory.getTrainingRepo().changeDishes(meal.getId())
                .map(new Func1<Resp<DietaryGuidelines.Meal>, DietaryGuidelines.Meal>() {
                    @Override
                    public DietaryGuidelines.Meal call(Resp<DietaryGuidelines.Meal> mealResp) {
                        return mealResp.getData();
                    }
                });
    }

    /**
     * Opens the share dialog for the cached guidance, with the recommendation area turned off. The
     * passed view supplies the Context and is also handed to the share model.
     */
    @Override
    public void shareDietaryGuidelines(View view) {
        if (mDietaryGuidelines != null) {
            Context context = view.getContext();
            new ShareDialogFragment.Builder(context)
                    .setShareModel(new DietaryGuidelinesShareModel(context, mDietaryGuidelines, view))
                    .setIsShowRecommendView(false)
                    .show();
        }
    }
}
