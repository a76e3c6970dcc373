/*
 * Shows a circular countdown or repetition counter over the video and drives it with RxJava
 * timers. startEx and resumeEx each create four subscriptions. The first is a due timer that
 * attaches the widget view and black field and removes them when the lifetime ends. The second is
 * a rhythm loop that emits ticks 1 up to the count and updates the digits and circle. The third
 * plays a sound three seconds before the end, and the fourth fades the black field. pauseEx
 * cancels all four, and their unsubscribe callbacks record the elapsed time and the pending tick
 * so resumeEx continues from there; an empty rhythm list selects the one-tick-per-second layout.
 */
package com.solsator.fitzero.component.videoplayer.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.component.videoplayer.manager.SoundPoolManager;
import com.solsator.fitzero.component.videoplayer.model.MetaModel;
import com.solsator.fitzero.component.videoplayer.views.CircleWidget;
import com.solsator.fitzero.component.videoplayer.views.DigitTextWidget;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 倒计时以及计数计时器
 */
public class ActionCountReminderWidget extends AbstractWidget {

    private static final int STATE_NO_START_PLAY = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;

    /**
     * Read as cumulative millisecond offsets: the gap between neighbouring entries sets both the
     * delay before a tick and its circle animation time. When the list is not empty it must hold
     * at least mRhythmCount entries, since ticks index it up to mRhythmCount - 1.
     */
    private List<Long> mRhythms;

    /**
     * Number of ticks. In seconds mode it is also the number of seconds the countdown starts from.
     */
    private int mRhythmCount;

    /**
     * Remaining lifetime in ms. Each pause subtracts the time elapsed since the due timer was
     * subscribed, and initData restores the model value.
     */
    private long mDueTime;

    private long mStartDueTime;

    private View mWidgetView;

    private CircleWidget mCircleWidget;

    private DigitTextWidget mDigitTextCurrentRhythm;

    private DigitTextWidget mDigitTextCurrentMinute;

    private DigitTextWidget mDigitTextCurrentSecond;

    private DigitTextWidget mDigitTextCurrentSecondOnly;

    private LinearLayout mLlMinuteSecondView;

    private LinearLayout mLlSecondView;

    private Subscription mDueSubscribe;

    private Subscription mRhythmSubscribe;

    private Subscription mStartTipsSubscribe;

    private Subscription mFadeOutObservable;

    private SoundPoolManager mSoundPoolManager;

    /**
     * First value of the tick range on the next subscription. The rhythm loop's unsubscribe
     * callback copies mCurrentRhythmIndex into it.
     */
    private int mCurrentPauseRhythmIndex = 1;

    /**
     * Next tick to emit. After tick k is emitted it already holds k + 1 while the gap timer waits,
     * except after the last tick.
     */
    private int mCurrentRhythmIndex = 1;

    /**
     * Tracks the pre-end sound: not yet played, played, or paused by a pause that came after it
     * played.
     */
    private int mCurrentStartTipsState;

    @Override
    protected void initData() {
        MetaModel metaModel = getWidgetModel().getMeta();
        mRhythms = metaModel.getCountRhythm();
        mDueTime = metaModel.getDue();
        mRhythmCount = metaModel.getCount();
        mCurrentStartTipsState = STATE_NO_START_PLAY;
    }

    @Override
    protected void initWidget() {
        mSoundPoolManager = SoundPoolManager.newInstance();
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The two layouts hold different views, so the fields of the other branch stay null. Code
        // elsewhere repeats this mRhythms.isEmpty() test so it never touches those null views.
        if (mRhythms.isEmpty()) {
            mWidgetView = inflater.inflate(R.layout.layout_action_count_reminder_widget_second, getWidgetContainer(), false);
            mCircleWidget = (CircleWidget) mWidgetView.findViewById(R.id.circle_widget_rhythm);
            mLlMinuteSecondView = (LinearLayout) mWidgetView.findViewById(R.id.ll_minute_second_view);
            mDigitTextCurrentMinute = (DigitTextWidget) mWidgetView.findViewById(R.id.digit_text_minute);
            mDigitTextCurrentSecond = (DigitTextWidget) mWidgetView.findViewById(R.id.digit_text_second);
            mLlSecondView = (LinearLayout) mWidgetView.findViewById(R.id.ll_second_view);
            mDigitTextCurrentSecondOnly = (DigitTextWidget) mWidgetView.findViewById(R.id.digit_text_second_only);
        } else {
            mWidgetView = inflater.inflate(R.layout.layout_action_count_reminder_widget_rhythm, getWidgetContainer(), false);
            mCircleWidget = (CircleWidget) mWidgetView.findViewById(R.id.circle_widget_rhythm);
            mDigitTextCurrentRhythm = (DigitTextWidget) mWidgetView.findViewById(R.id.digit_text_current_rhythm);
            mDigitTextCurrentRhythm.setText("00");
            DigitTextWidget digitTextRhythmCount = (DigitTextWidget) mWidgetView.findViewById(R.id.digit_text_rhythm_count);
            digitTextRhythmCount.setText("" + mRhythmCount);
        }
    }

    @Override
    public void startEx() {
        // 重置显示状态
        resetDigitView();
        // 重置圆弧动画的进度和动画时间
        resetCircleProgress();
        // resumeEx repeats these four calls but skips the digit and circle resets, so a resumed
        // widget keeps its current display.
        createDueLoop();
        createRhythmLoop();
        createStartTipsLoop();
        createFadeOut();
    }

    private void resetDigitView() {
        if (mRhythms.isEmpty()) {
            mLlMinuteSecondView.setVisibility(View.VISIBLE);
            mLlSecondView.setVisibility(View.GONE);
        }
    }

    private void resetCircleProgress() {
        mCircleWidget.setProgress(0f, 0);
    }

    private void createFadeOut() {
        if (mFadeOutDue != 0) {
            // Fires mFadeOutDue before the remaining lifetime ends, e.g. a due time of 30000 with
            // a fade-out of 2000 starts the fade at 28000 ms. After a pause, mDueTime already
            // holds only the remaining time, so this delay counts from the resume.
            mFadeOutObservable = Observable
                    .timer(mDueTime - mFadeOutDue, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.<Long>applyMainToMainSchedulers())
                    .subscribe(new ActionOnSubscriber<Long>() {
                        @Override
                        protected void success(Long aLong) {
                            mBlackFieldView.startFadeAnimation(getWidgetContainer(), 1, mFadeOutDue);
                        }
                    });
        }
    }

    private void fadeOutUnSubscribe() {
        if (mFadeOutDue != 0
                && mFadeOutObservable != null
                && !mFadeOutObservable.isUnsubscribed()) {
            mFadeOutObservable.unsubscribe();
        }
    }

    @Override
    public void resumeEx() {
        createDueLoop();
        createRhythmLoop();
        createStartTipsLoop();
        createFadeOut();
    }

    @Override
    public void pauseEx() {
        rhythmUnSubscribe();
        // The due timer's unsubscribe callback shortens mDueTime here. resumeEx then uses that
        // value for the due, start-tips and fade-out timers.
        dueUnSubscribe();
        startTipsUnSubscribe();
        fadeOutUnSubscribe();
    }


    @Override
    public void onDestroyEx() {
        rhythmUnSubscribe();
        dueUnSubscribe();
        startTipsUnSubscribe();
        fadeOutUnSubscribe();
    }

    private void createRhythmLoop() {
        // The source emits mCurrentRhythmIndex and completes at once. repeatWhen resubscribes
        // after each completion, pairing it with the next range value and waiting that tick's gap
        // first. Example with count 3 and no rhythms: 1 at 0 ms, 2 at 1000 ms, 3 at 2000 ms; then
        // the range is used up and the loop completes.
        mRhythmSubscribe = Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        subscriber.onNext(mCurrentRhythmIndex);
                        subscriber.onCompleted();
                    }
                }).repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        return observable
                                // 合并为：void->integer("current count")
                                .zipWith(Observable.range(mCurrentPauseRhythmIndex, mRhythmCount - mCurrentPauseRhythmIndex),
                                        new Func2<Void, Integer, Integer>() {
                                            @Override
                                            public Integer call(Void aVoid, Integer integer) {
                                                // Stored before the gap timer starts, so a pause
                                                // during the wait records the tick that has not yet
                                                // been shown, and a resume emits it at once.
                                                mCurrentRhythmIndex = integer + 1;
                                                return integer;
                                            }
                                        })
                        .flatMap(new Func1<Integer, Observable<?>>() {
                            @Override
                            public Observable<?> call(Integer rhythmIndex) {
                                // 1000 ms as default
                                long interval = 1000;
                                if (!mRhythms.isEmpty()) {
                                    // Gap between cumulative offsets: with [2000, 4000, 5000] the
                                    // loop waits 2000 ms before tick 2 and 1000 ms before tick 3.
                                    interval = mRhythms.get(rhythmIndex);
                                    if (rhythmIndex != 0) {
                                        interval -= mRhythms.get(rhythmIndex - 1);
                                    }
                                }
                                return Observable.timer(interval, TimeUnit.MILLISECONDS);
                            }
                        });
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Keep the index that was in progress when paused, so that a resumed range
                        // continues after it.
                        mCurrentPauseRhythmIndex = mCurrentRhythmIndex;
                    }
                })
                .compose(RxSchedulers.<Integer>applyMainToMainSchedulers())
                .subscribe(new ActionOnSubscriber<Integer>() {
                    @Override
                    protected void success(Integer integer) {
                        // Every tick, including the first one emitted without delay, updates the
                        // display and plays a sound through the sound pool manager.
                        updateWidget(integer);
                        mSoundPoolManager.play(0, 0);
                    }
                });
    }

    private void rhythmUnSubscribe() {
        if (mRhythmSubscribe != null && !mRhythmSubscribe.isUnsubscribed()) {
            mRhythmSubscribe.unsubscribe();
        }
    }


    private void updateWidget(Integer integer) {
        getWidgetContainer().setBackgroundResource(R.color.transparent);
        if (mRhythms.isEmpty()) {
            updateBySecond(integer);
        } else {
            updateByRhythm(integer);
        }
    }

    private void updateByRhythm(Integer integer) {
        mDigitTextCurrentRhythm.setText(integer.toString());
        long duration = 0;
        // The animation time for tick n is the gap ending at offset n - 1. With [2000, 4000,
        // 5000], tick 1 animates for 2000 ms, tick 2 for 2000 ms and tick 3 for 1000 ms.
        if (integer > 1) {
            duration = mRhythms.get(integer - 1) - mRhythms.get(integer - 2);
        } else {
            duration = mRhythms.get(integer - 1);
        }
        // Progress is the fraction of ticks done, e.g. tick 2 of 4 gives 0.5.
        mCircleWidget.setProgress((float) integer / mRhythmCount, duration);
    }

    private void updateBySecond(Integer integer) {
        // Shows remaining = count - tick. With count 90, tick 1 shows 1 and 29, tick 30 shows 1
        // and 00, and from tick 31 (59 left) only the seconds view is shown, starting at 59.
        if (getCurrentMinute(integer).equals("0")) {
            hideMinuteTextView();
            mDigitTextCurrentSecondOnly.setText(getCurrentSecond(integer));
        } else {
            mDigitTextCurrentMinute.setText(getCurrentMinute(integer));
            mDigitTextCurrentSecond.setText(getCurrentSecond(integer));
        }
        mCircleWidget.setProgress((float) integer / mRhythmCount, 1000);
    }

    private void hideMinuteTextView() {
        // Switches the views once. resetDigitView switches them back on the next start.
        if (mLlMinuteSecondView.getVisibility() != View.GONE) {
            mLlMinuteSecondView.setVisibility(View.GONE);
            mLlSecondView.setVisibility(View.VISIBLE);
        }
    }

    private String getCurrentSecond(Integer integer) {
        String string;
        // Gives remaining % 60 as an unpadded number, except that a non-zero whole minute gives
        // 00. For example, 65 left gives 5, 120 gives 00 and 0 gives 0.
        if ((mRhythmCount - integer) % 60 == 0) {
            if (mRhythmCount - integer >= 60) {
                string = "00";
            } else {
                string = "" + (mRhythmCount - integer);
            }
        } else {
            int allofSeconds = (mRhythmCount - integer) / 60;
            string = "" + (mRhythmCount - integer - allofSeconds * 60);
        }
        return string;
    }

    private String getCurrentMinute(Integer integer) {
        String string;
        // Every branch equals remaining / 60, e.g. 125 left gives 2 and 59 gives 0. updateBySecond
        // tests for the string 0 to decide when to hide the minutes.
        if ((mRhythmCount - integer) % 60 == 0) {
            if (mRhythmCount - integer >= 60) {
                string = "" + (mRhythmCount - integer) / 60;
            } else {
                string = "0";
            }
        } else {
            string = "" + (mRhythmCount - integer) / 60;
        }
        return string;
    }

    private void createDueLoop() {
        // Lifetime timer. Its emitted value is ignored, and all its work happens in the
        // side-effect callbacks.
        mDueSubscribe = Observable.timer(mDueTime, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<Long>applyMainToMainSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Records when this run began, so the unsubscribe callback can subtract
                        // the elapsed time. The add helpers skip views that are already attached,
                        // so a resume does not add them again.
                        mStartDueTime = System.currentTimeMillis();
                        addWidgetView(mWidgetView);
                        addWidgetViewNoAnimation();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // For example, a due time of 30000 paused after 12000 ms leaves 18000 ms
                        // for the next timers.
                        mDueTime -= (System.currentTimeMillis() - mStartDueTime);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs on completion or error but not on a pause's unsubscribe, so a
                        // paused widget stays on screen. With a fade-out configured the view is
                        // removed at once; otherwise it fades out.
                        if (mFadeOutDue > 0) {
                            removeWidgetViewNoAnimation(mWidgetView);
                        } else {
                            removeWidgetView(mWidgetView);
                        }
                        removeWidgetViewNoAnimation(mBlackFieldView);
                        // Returns the status to -1, so a later start call runs startEx again.
                        resetPlayerStatus();
                    }
                })
                .subscribe(NoActionOnSubscriber.<Long>newInstance());
    }

    private void dueUnSubscribe() {
        if (mDueSubscribe != null && !mDueSubscribe.isUnsubscribed()) {
            mDueSubscribe.unsubscribe();
        }
    }


    private void createStartTipsLoop() {
        // When the state is paused because the sound had already played, this resumes the sound
        // pool instead of scheduling the sound again.
        if (mCurrentStartTipsState == STATE_PAUSE) {
            mCurrentStartTipsState = STATE_PLAYING;
            mSoundPoolManager.resume();
        } else {
            mStartTipsSubscribe = Observable.create(new Observable.OnSubscribe<Long>() {
                @Override
                public void call(Subscriber<? super Long> subscriber) {
                    if (mCurrentStartTipsState == STATE_NO_START_PLAY) {
                        // Schedules the sound 3000 ms before the remaining lifetime ends, e.g. a
                        // due time of 10000 plays it at 7000 ms. In any other state nothing is
                        // emitted and the subscription never completes.
                        subscriber.onNext(mDueTime - 3000);
                        subscriber.onCompleted();
                    }
                }
            }).flatMap(new Func1<Long, Observable<?>>() {
                @Override
                public Observable<?> call(Long aLong) {
                    return Observable.timer(aLong, TimeUnit.MILLISECONDS);
                }
            }).compose(RxSchedulers.<Object>applyMainToMainSchedulers())
                    .subscribe(new ActionOnSubscriber<Object>() {
                        @Override
                        protected void success(Object o) {
                            mSoundPoolManager.play(1, 1);
                            mCurrentStartTipsState = STATE_PLAYING;
                        }
                    });
        }
    }

    private void startTipsUnSubscribe() {
        // An active subscription means the sound is still pending, so unsubscribing keeps the
        // state and the next createStartTipsLoop schedules it again. Otherwise the state becomes
        // paused and the pool is paused, so the next createStartTipsLoop resumes the pool instead.
        if (mStartTipsSubscribe != null && !mStartTipsSubscribe.isUnsubscribed()) {
            mStartTipsSubscribe.unsubscribe();
        }else {
            mCurrentStartTipsState = STATE_PAUSE;
            mSoundPoolManager.pause();
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Cancels the timers, then reloads the due time and counts that pauses changed.
        dueUnSubscribe();
        rhythmUnSubscribe();
        //no need to add resume tips
        startTipsUnSubscribe();
        fadeOutUnSubscribe();
        initData();
        // Must come after rhythmUnSubscribe above, because the rhythm loop's unsubscribe callback
        // overwrites the pause index.
        mCurrentPauseRhythmIndex = 1;
        mCurrentRhythmIndex = 1;
        mStartDueTime = 0;
        mCurrentStartTipsState = 0;
        // Removed without animation, unlike the normal end of the due timer.
        removeWidgetViewNoAnimation(mWidgetView);
        removeWidgetViewNoAnimation(mBlackFieldView);
    }

    public String getCurrentPlayTime(){
        // While more ticks remain, the index is one ahead of the last shown tick, so after tick 5
        // this gives 5. The suffix is 秒 in seconds mode and 次 in rhythm mode.
        int time = mCurrentRhythmIndex - 1;
        return mRhythms.isEmpty() ? (time + "秒") : (time + "次");
    }
}
