/*
 * Loads a plan by id and caches it in mPlan, then drives the view through loading, content and
 * error states. startPlan's success callback, remakePlan and sharePlan all read mPlan, so getPlan
 * must have succeeded first. The user's current plan id lives on LoggedInUser's UserResult.
 * startPlan and remakePlan read it through getUserPlanId, addPlan writes the new id, and
 * deletePlan resets it to 0. The three network requests join mCompositeSubscription, and each view
 * call is skipped when getMvpView returns null.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.common.util.RxPermissionsUtil;
import com.solsator.fitzero.component.thirdparty.share.model.PlanShareModel;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.PlanInfo;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.utils.RetryFunc;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class PlanDetailPresenter extends PlanDetailContract.Presenter{

    /**
     * Null until getPlan first succeeds, then replaced on every later success.
     */
    private PlanInfo mPlan;

    @Override
    public void getPlan(String id) {
        mCompositeSubscription.add(RepositoryFactory.getTrainingRepo()
                .getPlanInfo(id)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading(false);
                        }
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().dismissLoading(false);
                        }
                    }
                })
                .retryWhen(new RetryFunc())
                .subscribe(new ApiSubscriber<Resp<PlanInfo>>() {

                    @Override
                    public void onSuccess(Resp<PlanInfo> resp) {
                        // The plan is cached before the view check, so it is kept even if the view
                        // has already gone.
                        mPlan = resp.getData();
                        if (getMvpView() != null) {
                            getMvpView().showContent(mPlan);
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // super.onFailure keeps ApiSubscriber's own handling before the view shows
                        // the error.
                        super.onFailure(exception);
                        if (getMvpView() != null) {
                            getMvpView().showError(exception);
                        }
                    }
                }));
    }

    @Override
    public void startPlan(final String id, final int offsetDays, boolean force) {
        if (force) {
            addPlan(id, offsetDays);
        } else {
            getUserPlanId()
                    .compose(RxSchedulers.<Long>applyIOToMainThreadSchedulers())
                    .subscribe(new ActionOnSubscriber<Long>(){
                        @Override
                        protected void success(Long userPlanId) {
                            // getUserPlanId always emits a value, 0 when no user info is stored,
                            // so the unboxing here has a value to compare.
                            if (userPlanId == 0) {
                                addPlan(id, offsetDays);
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onStartNewPlan();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Long.parseLong throws NumberFormatException for a non-numeric id before any request is made.
     */
    private void addPlan(String newId, final int offsetDays) {
        Subscription subscription = RepositoryFactory.getTrainingRepo()
                .addPlan(Long.parseLong(newId), getStartTime(offsetDays))
                .doOnNext(new Action1<Resp<PlanInfo>>() {
                    @Override
                    public void call(Resp<PlanInfo> planInfoResp) {
                        setUserPlanId(planInfoResp.getData().getId());
                    }
                })
                .compose(RxSchedulers.<Resp<PlanInfo>>applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading(false);
                        }
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().dismissLoading(false);
                        }
                    }
                })
                .subscribe(new ApiSubscriber<Resp<PlanInfo>>() {

                    @Override
                    public void onSuccess(Resp<PlanInfo> result) {
                        // Adding posts TrainingPlanEvent with 0; deletePlan posts it with 1.
                        BusUtils.mainThreadPost(new TrainingPlanEvent(0));
                        if (getMvpView() != null) {
                            // supportDiet comes from mPlan, the plan loaded by getPlan, not from
                            // the add response.
                            getMvpView().onStartPlanSuccess(mPlan.isSupportDiet());
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Returns now plus offsetDays calendar days, as Unix seconds. For example, offsetDays 1 gives
     * the same clock time tomorrow, and a negative offset goes back. Adding to DAY_OF_YEAR rolls
     * over into the next year. toSeconds truncates, so 1,500 ms becomes 1 s.
     */
    private long getStartTime(int offsetDays) {
        //获得当前时间 + 偏移时间
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_YEAR, offsetDays);
        return TimeUnit.MILLISECONDS.toSeconds(instance.getTimeInMillis());
    }

    @Override
    public void remakePlan() {
        getUserPlanId().compose(RxSchedulers.<Long>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<Long>(){
                    @Override
                    protected void success(Long result) {
                        // The stored long is compared as text. For example, a stored 42 becomes
                        // "42" and matches a plan id of "42". A stored 0 matches no normal id.
                        if (TextUtils.equals(String.valueOf(result), mPlan.getId())) {
                            deletePlanForRemake(mPlan.getId());
                        } else {
                            // The view callback is posted to the main thread instead of being
                            // called inline.
                            Observable.just(null)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Object>() {
                                        @Override
                                        public void call(Object o) {
                                            if (getMvpView() != null) {
                                                getMvpView().onRemakePlan();
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Only success is handled here: onRemakePlan is called after the delete. onFailure is not
     * overridden, so failures get only ApiSubscriber's default handling.
     */
    private void deletePlanForRemake(String id) {
        Subscription subscription = deletePlan(id)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading(false);
                        }
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().dismissLoading(false);
                        }
                    }
                })
                .subscribe(new ApiSubscriber<Resp<ManagePlanResult>>() {

                    @Override
                    public void onSuccess(Resp<ManagePlanResult> managePlanResult) {
                        if (getMvpView() != null) {
                            getMvpView().onRemakePlan();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private Observable<Resp<ManagePlanResult>> deletePlan(String id) {
        return RepositoryFactory.getTrainingRepo().delPlan(Long.parseLong(id))
                .map(new Func1<Resp<ManagePlanResult>, Resp<ManagePlanResult>>() {
                    @Override
                    public Resp<ManagePlanResult> call(Resp<ManagePlanResult> managePlanResultResp) {
                        BusUtils.mainThreadPost(new TrainingPlanEvent(1));
                        setUserPlanId("0");
                        return managePlanResultResp;
                    }
                })
                .compose(RxSchedulers.applyIOToMainThreadSchedulers());
    }

    /** 获取用户计划Id */
    private Observable<Long> getUserPlanId() {
        // defer reads LoggedInUser at each subscription, not when the Observable is built, so
        // every call sees the id as it is then.
        return Observable.defer(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                long planId = 0;
                UserResult userInfo = LoggedInUser.getUserInfo();
                if (userInfo != null) {
                    planId = userInfo.getTrainingPlanId();
                }
                return Observable.just(planId);
            }
        });
    }

    /** 设置用户的计划Id */
    private void setUserPlanId(String id) {
        // Nothing is stored when no user info exists. The updated object is written back through
        // setUserInfo so the new id persists there.
        UserResult userInfo = LoggedInUser.getUserInfo();
        if (userInfo != null) {
            userInfo.setTrainingPlanId(Long.parseLong(id));
            LoggedInUser.setUserInfo(userInfo);
        }
    }

    /** 获取日历权限 */
    @Override
    public void requestCalendarPermission(final Activity activity) {
        // Both calendar permissions are requested together, and the single Boolean result goes to
        // the view.
        RxPermissionsUtil.newInstance(activity)
                .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .subscribe(new ActionOnSubscriber<Boolean>(){
                    @Override
                    protected void success(Boolean result) {
                        if (getMvpView() != null) {
                            getMvpView().onRequestCalendarPermission(result);
                        }
                    }

                    @Override
                    protected void error(Throwable throwable) {
                        // An error is reported to the view as a denial, so the view still gets an
                        // answer.
                        super.error(throwable);
                        if (getMvpView() != null) {
                            getMvpView().onRequestCalendarPermission(false);
                        }
                    }
                });
    }

    @Override
    public void sharePlan(Context context, View drawView) {
        // The share dialog is built from mPlan and a bitmap of drawView captured at call time,
        // with the recommend view hidden.
        new ShareDialogFragment.Builder(context)
                .setShareModel(new PlanShareModel(context, mPlan, ScreenShotUtils.getViewBitmap(drawView)))
                .setIsShowRecommendView(false)
                .show();
    }
}
