/*
 * Decides whether the warm-up lesson should come before the current lesson and, when asked, enrols
 * in and starts it. The time of the last warm-up or skip is kept in preferences, so the three-hour
 * rule holds across presenter instances. Starting goes to the view directly when already enrolled,
 * or through an addLesson request whose completion is picked up from an EnrolledTurorialEvent on
 * the Otto bus. The constructor registers on the bus, so each instance needs a matching
 * detachView.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.content.Context;
import android.net.Uri;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.EnrolledTurorialEvent;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.SubjectSubscriber;
import com.squareup.otto.Subscribe;

import rx.Subscription;

/**
 * 是否展示热身课.
 * <p>
 */

public class WarmUpPresenterImpl implements WarmUpContract.WarmUpPresenter<WarmUpContract.WarmUpView> {

    /**
     * Kept as a string so isWarmUpCategory can compare it with the current lesson id text; other
     * callers parse it to long.
     */
    public static final String WARM_UP_LESSON_ID = "1552";

    /**
     * Three hours in ms: 3 * 60 * 60 * 1000 = 10,800,000.
     */
    private static final long MIN_WARM_UP_INTERVAL = 3 * 60 * 60 * 1000L;

    private boolean mSkip; //本次是否跳过热身

    /**
     * Set only after this presenter's own enrol request succeeds, so unrelated enrolment events
     * don't start the warm-up.
     */
    private boolean mRegisterSubject; //是否已报名热身课

    private String mCategoryId;//当前课程Id

    private Context mContext;

    private WarmUpContract.WarmUpView mWarmUpView;

    private Lesson mLesson;

    private Subscription mSubscription;//报名热身课程的请求

    public WarmUpPresenterImpl(Context context, WarmUpContract.WarmUpView warmUpView, Lesson lesson) {
        this.mContext = context;
        this.mWarmUpView = warmUpView;
        this.mLesson = lesson;
        this.mCategoryId = String.valueOf(lesson.getId());
        BusUtils.register(this);
    }


    public static Lesson getWarmUpLesson(Context context) {
        String uri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/img_warm_up_lesson").toString();

        int historyCount = TutorialUtils.getEnrolledLessonTrainCount(context, Long.parseLong(WarmUpPresenterImpl.WARM_UP_LESSON_ID));

        // Built locally rather than fetched; starWarmUp treats a train count below 0 as not
        // enrolled.
        Lesson lesson = new Lesson();
        lesson.setTrainCount(historyCount);
        lesson.setId(Long.parseLong(WARM_UP_LESSON_ID));
        lesson.setName("综合热身");
        lesson.setDurationInMinute(6);
        lesson.setCalorieCount(30);
        lesson.setBackgroundImage(uri);
        lesson.setWarmUp(true);

        return lesson;
    }

    public void skipWarmUp() {
        mSkip = true;
        // Skipping also stamps the warm-up time, so for the next three hours needWarmUp returns
        // false and the prompt does not return.
        this.setHasWarmUp(true);
        this.mWarmUpView.onSkipWarmUp();
    }

    @Override
    public boolean isSkipWarmUp() {
        return mSkip;
    }

    //记录最近一次热身的时间
    public void setHasWarmUp(boolean value) {
        long current = System.currentTimeMillis();
        // needWarmUp reads this same key.
        PreferencesUtils.getExitRemovePreferences().putLong("last_warm_up_time_in_million", current);
    }

    @Override
    public boolean warmUpIfNecessary() {
        if (mSkip) {
            return false;
        }

        // All three must hold: the lesson asks for a warm-up, it is not the warm-up itself, and
        // the last warm-up is at least three hours old; true comes back only if a view was there
        // to get onNeedWarmUp.
        if (isNeedWarmUpCategory(mLesson) && !isWarmUpCategory() && needWarmUp()) {
            if (mWarmUpView != null) {
                mWarmUpView.onNeedWarmUp(WARM_UP_LESSON_ID);
                return true;
            }
        }

        return false;
    }

    private boolean isNeedWarmUpCategory(Lesson lesson) {
        return lesson != null ? lesson.needWarmUp() : false;
    }

    @Override
    public boolean isWarmUpCategory() {
        return WARM_UP_LESSON_ID.equals(mCategoryId);
    }

    //距上次热身不足3小时则无需再热身
    @Override
    public boolean needWarmUp() {
        // -1 marks no record, so a first run always needs a warm-up. Example: last at 10:00, now
        // 12:30, gap 2.5 h < 3 h, so false; at 13:00 the gap equals the interval and it is true
        // again.
        long lastTime = PreferencesUtils.getExitRemovePreferences().getLong("last_warm_up_time_in_million", -1);
        boolean need = true;
        if (lastTime != -1) {
            long current = System.currentTimeMillis();
            if (current - lastTime < MIN_WARM_UP_INTERVAL) {
                need = false;
            }
        }
        return need;
    }

    //启动热身课程
    @Override
    public void starWarmUp() {
        // detachView clears mContext and mWarmUpView together, so this check also keeps a null
        // context away from the calls below.
        if (mWarmUpView != null) {
            long warmUpId = Long.parseLong(WarmUpPresenterImpl.WARM_UP_LESSON_ID);
            int historyCount = TutorialUtils.getEnrolledLessonTrainCount(mContext, warmUpId);
            if (historyCount >= 0) {//已报名热身课程
                mWarmUpView.onStartWarmUp(warmUpId);
            } else {
                if (NetworkUtils.getInstance(mContext).isNetworkConnected()) {
                    mWarmUpView.onStartAddWarmUpLesson();
                    mSubscription = RepositoryFactory.getTrainingRepo()
                            .addLesson(warmUpId)
                            .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                            .subscribe(new SubjectSubscriber(5) {

                                @Override
                                public Void onSuccessBefore(Void aVoid) {
                                    mRegisterSubject = true;
                                    return super.onSuccessBefore(aVoid);
                                }

                                // Left empty: the start happens in onEnrolledTurorialEvent once
                                // the flag set in onSuccessBefore is seen.
                                @Override
                                public void onSuccess(Void aVoid) {

                                }

                                @Override
                                public void onFailure(RequestException exception) {
                                    super.onFailure(exception);
                                    if (mWarmUpView != null) {
                                        mWarmUpView.onStartWarmUpError(exception);
                                    }
                                }
                            });
                } else {
                    ToastUtils.showNetworkError();
                }
            }
        }
    }

    @Subscribe
    public void onEnrolledTurorialEvent(EnrolledTurorialEvent enrolledTurorialEvent) {
        // The flag is cleared before starting, so repeated events start the warm-up at most once
        // per request.
        if (mRegisterSubject) {
            mRegisterSubject = false;
            if (mWarmUpView != null) {
                mWarmUpView.onStartWarmUp(Long.parseLong(WarmUpPresenterImpl.WARM_UP_LESSON_ID));
            }
        }
    }

    @Override
    public void attachView(WarmUpContract.WarmUpView warmUpView) {
        this.mWarmUpView = warmUpView;
    }

    @Override
    public void detachView() {
        // Cancelling the pending enrol request keeps its callbacks from reaching a detached view.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        BusUtils.unregister(this);
        this.mContext = null;
        this.mWarmUpView = null;
    }
}
