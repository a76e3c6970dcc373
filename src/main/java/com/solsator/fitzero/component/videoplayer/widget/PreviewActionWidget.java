/*
 * Shows a centered PreviewCountDownWidget inside a plain FrameLayout for the due time from meta,
 * and plays a sound through SoundPoolManager alongside it. One main-thread timer drives the
 * widget. Subscribing adds the view and starts the countdown with the remaining time,
 * unsubscribing saves what is left and clears the countdown animation, and the timer's end removes
 * the view and calls resetPlayerStatus. Pause and resume pair the timer with pausing and resuming
 * the sound.
 */
package com.solsator.fitzero.component.videoplayer.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solsator.fitzero.component.videoplayer.manager.SoundPoolManager;
import com.solsator.fitzero.component.videoplayer.model.MetaModel;
import com.solsator.fitzero.component.videoplayer.views.PreviewCountDownWidget;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 预览动作时，动态加入到动画中。
 */
public class PreviewActionWidget extends AbstractWidget {


    /**
     * Remaining milliseconds, cut by the elapsed time on each unsubscribe so that a resume
     * restarts both the timer and the countdown from that point.
     */
    private long mDueTime;
    private Subscription mDueSubscribe;
    private long mStartDueTime;


    /*动画效果*/
    private FrameLayout widgetView;

    private PreviewCountDownWidget previewCountDownWidget;


    /*播放音效相关的*/
    private SoundPoolManager mSoundPoolManager;

    @Override
    protected void initData() {
        MetaModel meta = getWidgetModel().getMeta();
        mDueTime = meta.getDue();

    }


    @Override
    protected void initWidget() {

        // The wrapper lets the countdown view sit centered with WRAP_CONTENT size, and be added
        // and removed as one view.
        widgetView = new FrameLayout(getContext());
        previewCountDownWidget = new PreviewCountDownWidget(getContext());
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.gravity = Gravity.CENTER;
        widgetView.addView(previewCountDownWidget, frameLayoutParams);

        mSoundPoolManager = SoundPoolManager.newInstance();
    }




    @Override
    public void startEx() {
        createDueLoop();
        startPlaySound();

    }

    @Override
    public void resumeEx() {
        createDueLoop();
        resumePlaySound();

    }

    @Override
    public void pauseEx() {
        dueUnSubscribe();
        pausePlaySound();


    }

    @Override
    public void onDestroyEx() {
        dueUnSubscribe();

    }

    private void createDueLoop() {
        mDueSubscribe = Observable.timer(mDueTime, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mStartDueTime = System.currentTimeMillis();
                        addWidgetView(widgetView);
                        // Receives the current mDueTime, so after a resume the countdown begins
                        // from what is left, e.g. a 3000 ms due paused at 1000 ms restarts it with
                        // 2000 ms.
                        previewCountDownWidget.startCountDown(mDueTime);
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clearing the animation here lets the next subscription start it fresh
                        // with the shortened time.
                        mDueTime = mDueTime - (System.currentTimeMillis() - mStartDueTime);
                        previewCountDownWidget.clearCountDownAnimation();
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        removeWidgetView(widgetView);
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

    private void startPlaySound() {
        // Only start calls play; resume and pause act on the playback already begun here.
        mSoundPoolManager.play(1, 0);

    }

    private void pausePlaySound() {
        mSoundPoolManager.pause();
    }

    private void resumePlaySound() {
        mSoundPoolManager.resume();
    }

    @Override
    public void reset() {
        super.reset();
        // Drops the timer, then restores the full due from meta.
        this.dueUnSubscribe();
        this.initData();
        this.mStartDueTime = 0;
        this.removeWidgetViewNoAnimation(widgetView);
    }

}
