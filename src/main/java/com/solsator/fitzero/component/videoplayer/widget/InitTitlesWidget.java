/*
 * Shows a title and subtitle over the player for the due time from meta. When mFadeOutDue is
 * nonzero, it also starts the black field fade that many milliseconds before the due time ends.
 * Two main-thread timers run side by side. The due timer adds the view on subscribe, records
 * elapsed time on unsubscribe, and removes the views and calls resetPlayerStatus when it ends; the
 * fade timer only triggers the fade. Pause and destroy unsubscribe both, so a resume restarts each
 * from the shortened mDueTime.
 */
package com.solsator.fitzero.component.videoplayer.widget;

import android.view.LayoutInflater;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.videoplayer.model.MetaModel;
import com.solsator.fitzero.component.videoplayer.views.SubtitleView;
import com.solsator.fitzero.component.videoplayer.views.TitleView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 训练开始前的标题
 */
public class InitTitlesWidget extends AbstractWidget {

    /**
     * Remaining due milliseconds, cut by the elapsed time on each unsubscribe of the due timer.
     */
    private long mDueTime;
    private String title;
    private String subTitle;
    private Subscription mDueSubscribe;
    /**
     * Fade timer subscription; it exists only when mFadeOutDue is nonzero.
     */
    private Subscription mFadeOutObservable;
    private long mStartDueTime;
    private View mWidgetView;

    @Override
    protected void initData() {
        MetaModel meta = getWidgetModel().getMeta();
        title = meta.getTitle();
        subTitle = meta.getSubTitle();
        mDueTime = meta.getDue();
    }

    @Override
    protected void initWidget() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        mWidgetView = layoutInflater.inflate(R.layout.layout_double_title_widget, getWidgetContainer(), false);
        TitleView titleWidgetSingleLine = (TitleView) mWidgetView.findViewById(R.id.title);
        titleWidgetSingleLine.setText(title);
        SubtitleView subtitleView = (SubtitleView) mWidgetView.findViewById(R.id.subtitle_view);
        subtitleView.setText(subTitle);
    }

    @Override
    public void startEx() {
        // Neither subscription changes mDueTime when subscribing, so both timers are built from
        // the same remaining time.
        createDueLoop();
        createFadeOut();


    }

    @Override
    public void resumeEx() {
        createDueLoop();
        createFadeOut();

    }

    @Override
    public void pauseEx() {
        dueUnSubscribe();
        fadeOutUnSubscribe();
    }

    @Override
    public void onDestroyEx() {
        fadeOutUnSubscribe();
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
                        addWidgetView(mWidgetView);
                        addWidgetViewNoAnimation();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Example: a 5000 ms due paused after 1500 ms leaves 3500 ms for the next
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

    private void createFadeOut() {
        if (mFadeOutDue != 0) {
            // Fires mFadeOutDue before the due end, e.g. a 5000 ms due with a 1000 ms fade starts
            // the fade at 4000 ms. After a resume, mDueTime is already reduced, so the delay
            // counts from what is left.
            mFadeOutObservable = Observable.timer(mDueTime - mFadeOutDue, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mBlackFieldView.startFadeAnimation(getWidgetContainer(), 1, mFadeOutDue);
                        }
                    });
        }

    }

    private void fadeOutUnSubscribe() {
        // Uses the same check as createFadeOut, since no fade subscription is created when
        // mFadeOutDue is zero.
        if (mFadeOutDue != 0) {
            if (null != mFadeOutObservable) {
                if (!mFadeOutObservable.isUnsubscribed()) {
                    mFadeOutObservable.unsubscribe();
                }

            }

        }
    }

    @Override
    public void reset() {
        super.reset();
        // Drops the subscriptions, then re-reads title, subtitle and due from meta.
        this.dueUnSubscribe();
        this.fadeOutUnSubscribe();
        // Comes after the unsubscribes because the due hook rewrites mDueTime from mStartDueTime;
        // reloading first would be overwritten.
        this.initData();
        this.mStartDueTime = 0;
        this.removeWidgetViewNoAnimation(mWidgetView);
        this.removeWidgetViewNoAnimation(mBlackFieldView);
    }
}
