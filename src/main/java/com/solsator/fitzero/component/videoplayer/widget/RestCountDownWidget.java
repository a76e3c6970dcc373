/*
 * Shows a rest screen with a circle progress, a digit count of seconds left and two title lines,
 * all for the due time from meta. mTotalTime keeps the full due, so the circle fraction and the
 * digits can still be computed while mDueTime shrinks across pauses. The due timer adds the view
 * and starts the circle on subscribe, and when it ends it removes the views and calls
 * resetPlayerStatus. A repeatWhen loop emits a new index each second for the digits. Pause
 * unsubscribes both, saving the remaining time and the index, and resume rebuilds them from there.
 */
package com.solsator.fitzero.component.videoplayer.widget;

import android.view.LayoutInflater;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.component.videoplayer.model.MetaModel;
import com.solsator.fitzero.component.videoplayer.views.CircleWidget;
import com.solsator.fitzero.component.videoplayer.views.DigitTextWidget;
import com.solsator.fitzero.component.videoplayer.views.RestTitleView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 休息的倒计时
 * <p/>
 * 环状progress，环中文字即当前为休息时间
 * <p/>
 * 下部分为两行title
 */
public class RestCountDownWidget extends AbstractWidget {

    /**
     * Remaining due milliseconds, reduced by the elapsed time on each due-timer unsubscribe.
     */
    private long mDueTime;
    private Subscription mSecondSubscribe;
    /**
     * Full due from meta, set only in initData, so it is the fixed base for the digits and the
     * circle fraction.
     */
    private long mTotalTime;
    private Subscription mDueSubscribe;
    private long mStartDueTime;
    /**
     * Indices start at 1, so the first digits shown are the total seconds minus one; reset
     * restores both indices to 1.
     */
    private int mCurrentSecondIndex = 1;
    private int mCurrentPauseSecondIndex = 1;
    private String title;
    private String subTitle;
    private View mWidgetView;

    private CircleWidget circleWidget;
    private DigitTextWidget digitTextWidget;

    @Override
    protected void initData() {
        MetaModel meta = getWidgetModel().getMeta();
        title = meta.getTitle();
        subTitle = meta.getSubTitle();
        mTotalTime = meta.getDue();
        mDueTime = meta.getDue();
    }

    @Override
    protected void initWidget() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        mWidgetView = layoutInflater.inflate(R.layout.layout_rest_count_down_widget, getWidgetContainer(), false);
        RestTitleView titleWidgetDoubleLine = (RestTitleView) mWidgetView.findViewById(R.id.title_widget);
        titleWidgetDoubleLine.setFirstLineTextContent(title);
        titleWidgetDoubleLine.setSecondLineTextContent(subTitle);
        circleWidget = (CircleWidget) mWidgetView.findViewById(R.id.circle_widget);
        digitTextWidget = (DigitTextWidget) mWidgetView.findViewById(R.id.digit_widget);
        // Shows whole seconds before any tick, e.g. 30000 ms gives 30; integer division drops any
        // partial second.
        digitTextWidget.setText(mDueTime / 1000L + "");

    }

    @Override
    public void startEx() {
        createDueLoop();
        createSecondLoop();
    }

    @Override
    public void resumeEx() {
        createDueLoop();
        createSecondLoop();
    }

    @Override
    public void pauseEx() {
        dueUnSubscribe();
        secondUnSubscribe();
    }

    @Override
    public void onDestroyEx() {
        dueUnSubscribe();
        secondUnSubscribe();
    }

    /**
     * Emits mCurrentSecondIndex once per subscription, and repeatWhen resubscribes one second
     * after each emission, with the timer's doOnNext advancing the index first. Trace for 30000
     * ms: range(1, 29) yields 1 to 29, so indices 1 through 30 appear as digits 29 down to 0, one
     * per second, and the range then ends the loop.
     */
    private void createSecondLoop() {
        mSecondSubscribe = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(mCurrentSecondIndex);
                subscriber.onCompleted();
            }
        })
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        Observable<? extends Void> restartWhenTriggerObs = observable;
                        // Starting from the saved pause index leaves only the remaining emissions,
                        // e.g. paused at index 10 of 30 gives range(10, 20).
                        Observable<Integer> range = Observable.range(mCurrentPauseSecondIndex, (int) mTotalTime / 1000 - mCurrentPauseSecondIndex);
                        Observable<Integer> repeatTimerObservable = restartWhenTriggerObs.zipWith(range, new Func2<Void, Integer, Integer>() {
                            @Override
                            public Integer call(Void aVoid, Integer integer) {
                                return integer;
                            }
                        });

                        Observable<?> flatMap = repeatTimerObservable.flatMap(new Func1<Integer, Observable<?>>() {

                            @Override
                            public Observable<?> call(final Integer aLong) {
                                Observable<Long> longObservable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                                        .doOnNext(new Action1<Long>() {
                                            @Override
                                            public void call(Long tick) {
                                                mCurrentSecondIndex = aLong + 1;
                                            }
                                        });
                                return longObservable;
                            }
                        });
                        return flatMap;
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Saved on pause, destroy and reset, and read when the next range is
                        // built.
                        mCurrentPauseSecondIndex = mCurrentSecondIndex;
                    }
                })
                .compose(RxSchedulers.applyMainToMainSchedulers())
                .subscribe(new ActionOnSubscriber<Integer>() {
                    @Override
                    protected void success(Integer integer) {
                        updateWidgetView(integer);
                    }
                });

    }

    private void secondUnSubscribe() {
        if (null != mSecondSubscribe && !mSecondSubscribe.isUnsubscribed()) {
            mSecondSubscribe.unsubscribe();
        }
    }

    /**
     * Digits are total seconds minus the index. With one second left and a fade time set, the
     * black field fade starts; for a 30 s total that happens at index 29.
     */
    private void updateWidgetView(Integer integer) {
        int totalTime = (int) mTotalTime / 1000;
        digitTextWidget.setText((totalTime - integer) + "");
        if (totalTime - integer == 1 && mFadeOutDue > 0l) {
            mBlackFieldView.startFadeAnimation(getWidgetContainer(), 1, mFadeOutDue);
        }
    }

    private void createDueLoop() {
        mDueSubscribe = Observable.timer(mDueTime, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mStartDueTime = System.currentTimeMillis();
                        addWidgetView(mWidgetView);
                        addWidgetViewNoAnimation();
                        startProgressAnimation();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears the circle animation so the next subscription can restart it from
                        // the remaining fraction.
                        mDueTime = mDueTime - (System.currentTimeMillis() - mStartDueTime);
                        circleWidget.clearProgressAnimation();
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (mFadeOutDue > 0l) {
                            removeWidgetViewNoAnimation(mWidgetView);
                        } else {
                            removeWidgetView(mWidgetView);
                        }
                        removeWidgetViewNoAnimation(mBlackFieldView);
                        resetPlayerStatus();
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                    }
                });
    }

    /**
     * Sets the circle to the remaining fraction with a zero second argument, then calls
     * setProgress with 0 and the remaining milliseconds. For example, 20000 of 30000 ms first
     * gives 0.667. The second call is skipped when mDueTime is negative.
     */
    private void startProgressAnimation() {
        float duration = (float) mDueTime / mTotalTime;
        circleWidget.setProgress(duration, 0);
        if (mDueTime >= 0)
            circleWidget.setProgress(0, mDueTime);
    }

    private void dueUnSubscribe() {
        if (null != mDueSubscribe && !mDueSubscribe.isUnsubscribed()) {
            mDueSubscribe.unsubscribe();
        }
    }


    @Override
    public void reset() {
        super.reset();
        this.dueUnSubscribe();
        this.secondUnSubscribe();
        // Follows the unsubscribes because their hooks rewrite mDueTime and the pause index;
        // reloading afterwards leaves the full due and index 1.
        this.initData();
        this.mCurrentSecondIndex = 1;
        this.mCurrentPauseSecondIndex = 1;
        this.mStartDueTime = 0;
        this.removeWidgetViewNoAnimation(mWidgetView);
        this.removeWidgetViewNoAnimation(mBlackFieldView);
    }

}
