/*
 * Shows a title and subtitle over the player for a due time read from the widget's meta. When no
 * subtitle is given, the subtitle line becomes a per-second countdown instead. Two RxJava
 * subscriptions share the widget's fields. The due timer adds the view on subscribe, and when it
 * ends it removes the views and calls resetPlayerStatus. The second loop re-emits the current
 * second index once per tick. Pausing unsubscribes both, and their unsubscribe hooks save the
 * remaining milliseconds and the shown index, so resuming continues from that point.
 */
package com.solsator.fitzero.component.videoplayer.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.component.videoplayer.model.MetaModel;
import com.solsator.fitzero.component.videoplayer.views.SubtitleView;
import com.solsator.fitzero.component.videoplayer.views.TitleView;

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
 * 倒计时
 * <p/>
 * 包含标题和高亮显示的倒数
 */
public class CountdownWidget extends AbstractWidget {

    /**
     * Milliseconds left on the due timer. It starts as the meta due and shrinks by the elapsed
     * time on each unsubscribe, so a resumed timer runs only for what is left.
     */
    private long mDueTime;
    private Subscription mSecondSubscribe;
    private Subscription mDueSubscribe;
    /**
     * Wall-clock time of the latest due-timer subscription, used by the unsubscribe hook to
     * measure elapsed time.
     */
    private long mStartDueTime;
    /**
     * Index of the second now shown; the subtitle displays mSecondCount minus this index. The tick
     * timer advances it.
     */
    private int mCurrentSecondIndex;
    /**
     * Index saved when the second loop is unsubscribed; the next loop's range starts from it.
     */
    private int mCurrentPauseSecondIndex;
    private String title;
    private String subTitle;
    private View mWidgetView;
    private SubtitleView mSubtitleView;
    /**
     * True when meta has a non-empty subtitle. In that case the subtitle stays as plain text and
     * no second loop is ever created.
     */
    private boolean hasSubTitle;
    /**
     * Whole seconds in the due time, rounded up, e.g. 5500 ms gives 6.
     */
    private int mSecondCount;

    //计算除最大秒后的剩余毫秒数。
    private boolean hasRemainder;

    @Override
    protected void initData() {
        MetaModel meta = getWidgetModel().getMeta();
        title = meta.getTitle();
        subTitle = meta.getSubTitle();
        hasSubTitle = !TextUtils.isEmpty(subTitle);
        mDueTime = meta.getDue();
        // A whole number of seconds needs no short first tick. Otherwise ceil counts the partial
        // second: 2500 ms gives 3 seconds, with hasRemainder set so that the first tick lasts 500
        // ms.
        if (mDueTime % 1000L == 0) {
            hasRemainder = false;
            mSecondCount = (int) mDueTime / 1000;
        } else {
            hasRemainder = true;
            mSecondCount = (int) Math.ceil(mDueTime * 1.0 / 1000.0);
        }
    }

    @Override
    protected void initWidget() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        mWidgetView = layoutInflater.inflate(R.layout.layout_double_title_widget, getWidgetContainer(), false);
        TitleView titleWidget = (TitleView) mWidgetView.findViewById(R.id.title);
        titleWidget.setText(title);
        mSubtitleView = (SubtitleView) mWidgetView.findViewById(R.id.subtitle_view);
        if (hasSubTitle) {
            mSubtitleView.setText(subTitle);
        }
    }

    /**
     * Start and resume do the same work, building fresh subscriptions that read mDueTime and the
     * saved indices. The state kept by the pause hooks therefore decides where they pick up.
     */
    @Override
    public void startEx() {
        createDueLoop();
        if (!hasSubTitle) {
            createSecondLoop();
        }
    }

    @Override
    public void resumeEx() {
        createDueLoop();
        if (!hasSubTitle) {
            createSecondLoop();
        }
    }

    @Override
    public void pauseEx() {
        dueUnSubscribe();
        if (!hasSubTitle) {
            secondUnSubscribe();
        }
    }

    @Override
    public void onDestroyEx() {
        dueUnSubscribe();
        if (!hasSubTitle) {
            secondUnSubscribe();
        }
    }

    /**
     * The source emits mCurrentSecondIndex once and completes, and repeatWhen resubscribes it
     * after each flatMap timer fires, so every resubscription emits the index the timer just
     * advanced. Trace for 5500 ms: index 0 shows 06, a 500 ms timer moves it to 1 (05), then 1000
     * ms timers step it up to 6 (00) after 5500 ms in all, and the six-value range then runs out
     * and ends the loop.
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
                        // The range covers only the indices still due after the saved pause point,
                        // e.g. paused at 2 of 6 gives 2 to 5.
                        Observable<Integer> range = Observable.range(mCurrentPauseSecondIndex, mSecondCount - mCurrentPauseSecondIndex);
                        // Pairing each repeat with a range value ends the repeats once the range
                        // is used up.
                        Observable<Integer> repeatTimerObservable = restartWhenTriggerObs.zipWith(range, new Func2<Void, Integer, Integer>() {
                            @Override
                            public Integer call(Void aVoid, Integer integer) {
                                return integer;
                            }
                        });

                        Observable<?> flatMap = repeatTimerObservable.flatMap(new Func1<Integer, Observable<?>>() {

                            @Override
                            public Observable<?> call(final Integer aLong) {
                                Observable<Long> longObservable;
                                // Only the first tick after initData takes the leftover
                                // milliseconds, since this flag is set only there. Clearing it
                                // makes every later tick a full second.
                                if (hasRemainder) {
                                    hasRemainder = false;
                                    longObservable = Observable.timer(mDueTime % 1000L, TimeUnit.MILLISECONDS);
                                } else {
                                    longObservable = Observable.timer(1000L, TimeUnit.MILLISECONDS);
                                }
                                // mCurrentSecondIndex becomes the next index to emit once its
                                // tick has passed, so a pause keeps the index still shown.
                                return longObservable.doOnNext(new Action1<Long>() {
                                    @Override
                                    public void call(Long tick) {
                                        mCurrentSecondIndex = aLong + 1;
                                    }
                                });
                            }
                        });
                        return flatMap;
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs whenever the loop is unsubscribed by pause, destroy or reset, and
                        // the saved index becomes the start of the next range.
                        mCurrentPauseSecondIndex = mCurrentSecondIndex;
                    }
                })
                .compose(RxSchedulers.applyMainToMainSchedulers())
                .subscribe(new ActionOnSubscriber<Integer>() {
                    @Override
                    protected void success(Integer integer) {
                        updateWidget(integer);
                    }
                });

    }

    /**
     * Shows mSecondCount minus the index, zero-padded from 0 to 9, followed by a fixed suffix. For
     * example, index 3 of 10 gives 07.
     */
    private void updateWidget(Integer integer) {
        int remainder = mSecondCount - integer;

        String remainderStr;
        if (remainder / 10 == 0) {
            remainderStr = "0" + (remainder);
        } else {
            remainderStr = (remainder) + "";
        }

        // With one second left and a fade-out time set, the black field view starts its fade using
        // mFadeOutDue.
        if (remainder == 1 && mFadeOutDue > 0l) {
            mBlackFieldView.startFadeAnimation(getWidgetContainer(), 1, mFadeOutDue);
        }
        mSubtitleView.setText(remainderStr + "秒后开始");
    }


    private void secondUnSubscribe() {
        if (null != mSecondSubscribe && !mSecondSubscribe.isUnsubscribed()) {
            mSecondSubscribe.unsubscribe();
        }
    }

    /**
     * Runs one timer for the remaining mDueTime. Subscribing adds the view, and unsubscribing
     * records the time spent. When the timer ends, the widget view is removed without animation if
     * a fade-out time is set, the black field view is removed, and resetPlayerStatus is called on
     * the main thread.
     */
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
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Example: a 5500 ms due paused after 2000 ms leaves 3500 ms for the next
                        // createDueLoop.
                        mDueTime = mDueTime - (System.currentTimeMillis() - mStartDueTime);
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

    private void dueUnSubscribe() {
        if (null != mDueSubscribe && !mDueSubscribe.isUnsubscribed()) {
            mDueSubscribe.unsubscribe();
        }
    }

    @Override
    public void reset() {
        super.reset();
        dueUnSubscribe();
        // Called without the subtitle check; the helper skips a null or already unsubscribed loop.
        secondUnSubscribe();
        // Must follow the unsubscribes, because their hooks rewrite mDueTime and the pause index
        // and would otherwise undo the reload and the zeroing below.
        initData();
        mStartDueTime = 0;
        mCurrentSecondIndex = 0;
        mCurrentPauseSecondIndex = 0;
        removeWidgetViewNoAnimation(mWidgetView);
        removeWidgetViewNoAnimation(mBlackFieldView);
    }


}
