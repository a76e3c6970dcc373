/*
 * Drives a training timeline with a main-thread Handler that ticks every 200 ms and counts ticks
 * in mPlayProgress. The public control methods only post message codes. handleMessage records each
 * code as the current status, so start works only from the initial -1, pause only while ticking
 * (0), and resume or exit only while paused (3). Each tick starts the timelines registered for
 * that tick count, then lets the subclass update its progress bar and run its hook. Once the count
 * reaches mAllPlayLength, every timeline is destroyed and the end listener runs. Subclasses fill
 * mTimeLines and mAllPlayLength and register trigger times.
 */
package com.solsator.fitzero.component.videoplayer.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solsator.fitzero.component.videoplayer.timeline.AbstractTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.CalorieAndDueTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.video.VideoTimeLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 带时间轴的控制器
 */
public abstract class TimeLineManager extends Handler implements TimeLineManagerInterface{
    /**
     * Counts 200 ms ticks, not milliseconds; the keys in mTimePoint and mAllPlayLength are
     * compared against it in the same unit.
     */
    protected long mPlayProgress = 0L;

    //课程播放总时长
    long mAllPlayLength;

    //存储实例化完毕的组件
    List<AbstractTimeLine> mTimeLines = new ArrayList<>();

    //存储不同时间节点所对应的事件
    private Map<Long, List<AbstractTimeLine>> mTimePoint = new HashMap<>();

    private long mOldTimeMills;

    private long mOldDelayTimeMills;

    private int mCurrentPlayerStatus = -1;

    private OnPlayEndListener mOnPlayEndListener;

    TimeLineManager() {
        super(Looper.getMainLooper());
        //获取中断更新进度持久化的数据
        mPlayProgress = ResumeInterruptedTrainingManager.getInstance().getPlayProgress();
    }

    @Override
    public void start() {
        if (getCurrentPlayerStatus() == -1) {
            sendEmptyMessage(1);
        }
    }

    @Override
    public void resume() {
        if (getCurrentPlayerStatus() == 3) {
            sendEmptyMessage(2);
        }
    }

    @Override
    public void pause() {
        if (getCurrentPlayerStatus() == 0) {
            sendEmptyMessage(3);
        }
    }

    @Override
    public void exitPlayer() {
        if (getCurrentPlayerStatus() == 3) {
            sendEmptyMessage(4);
        }
    }

    @Override
    public void onDestroy() {
        removeCallbacksAndMessages(null);
        for (AbstractTimeLine timeLine : mTimeLines) {
            timeLine.onDestroy();
        }
    }

    /**
     * The same callback added twice for one time is kept twice and started twice at that tick.
     */
    protected void register(Set<Long> times, AbstractTimeLine callback) {
        for (Long time : times) {
            if (!mTimePoint.containsKey(time)) {
                mTimePoint.put(time, new ArrayList<AbstractTimeLine>());
            }
            mTimePoint.get(time).add(callback);
        }
    }

    //重置各时间轴的数据
    public void reset() {
        for (AbstractTimeLine abstractTimeLine : mTimeLines) {
            abstractTimeLine.resetData();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Set before the switch, so after a tick the status reads 0, and after the end message it
        // stays 5, which turns every control method into a no-op.
        mCurrentPlayerStatus = msg.what;
        switch (msg.what) {
            case 0:
                long delayTime = 0L;
                // If the real gap since the last tick exceeded the scheduled delay, the overrun
                // shortens the next delay. Example: a 200 ms delay that actually took 230 ms gives
                // delayTime 30 and a next delay of 170 ms.
                if (System.currentTimeMillis() - mOldTimeMills > mOldDelayTimeMills) {
                    delayTime = System.currentTimeMillis() - mOldTimeMills - mOldDelayTimeMills;
                }
                dispatchEvent();
                increasePlayerProgress();
                mOldTimeMills = System.currentTimeMillis();
                // An overrun above 200 ms makes this negative, which Handler treats as no delay.
                mOldDelayTimeMills = 200 - delayTime;
                sendEmptyMessageDelayed(0, mOldDelayTimeMills);
                break;
            case 1:
                mOldTimeMills = System.currentTimeMillis();
                sendEmptyMessage(0);
                break;
            case 2:
                mOldTimeMills = System.currentTimeMillis();
                // Resetting the baseline to 200 ms keeps the time spent paused from counting as
                // overrun on the first tick after resume.
                mOldDelayTimeMills = 200L;
                for (AbstractTimeLine timeLine : mTimeLines) {
                    timeLine.resume();
                }
                sendEmptyMessage(0);
                break;
            case 3:
                // Dropping the pending tick is what stops the count; the timelines are paused
                // separately below.
                removeMessages(0);
                for (AbstractTimeLine timeLine : mTimeLines) {
                    timeLine.pause();
                }
                break;
            case 4:
                removeMessages(0);
                for (AbstractTimeLine timeLine : mTimeLines) {
                    timeLine.onDestroy();
                }
                break;
            case 5:
                // dispatchEvent queues the end message during a tick that still schedules its next
                // tick, so this removal cancels that trailing tick.
                removeMessages(0);
                for (AbstractTimeLine timeLine : mTimeLines) {
                    timeLine.onDestroy();
                }
                if (mOnPlayEndListener != null) {
                    mOnPlayEndListener.onPlayEnd();
                }
        }
    }

    private void dispatchEvent() {
        if (mPlayProgress < mAllPlayLength) {
            if (mTimePoint.containsKey(mPlayProgress)) {
                List<AbstractTimeLine> abstractTimeLines = mTimePoint.get(mPlayProgress);
                for (AbstractTimeLine abstractTimeLine : abstractTimeLines) {
                    abstractTimeLine.start(mPlayProgress);
                    if (abstractTimeLine instanceof CalorieAndDueTimeLine) {
                        updateFastForwardAndRewindManager(mPlayProgress);
                    }
                    //将视频开始的时间点记录下来
                    if (abstractTimeLine instanceof VideoTimeLine) {
                        saveVideoStartTime();
                    }
                }
            }
            // Runs on every tick, whether or not any timeline was due.
            updateProgressBarTimeLine(mPlayProgress);
            //子类需要重写
            doSomeThingAfterDispatchEvent();
        } else {
            sendEmptyMessage(5);
        }
    }

    private void increasePlayerProgress() {
        increasePlayerProgress(1);
    }

    private void increasePlayerProgress(int increaseNum) {
        mPlayProgress += increaseNum;
    }

    public abstract long getPlayProgressInterrupted();

    private int getCurrentPlayerStatus() {
        return mCurrentPlayerStatus;
    }

    public interface OnPlayEndListener {
        void onPlayEnd();
    }

    public void setOnPlayEndListener(OnPlayEndListener onPlayEndListener) {
        this.mOnPlayEndListener = onPlayEndListener;
    }

    //update the value of play progress when fastForward or rewind
    void updateProgressWhenFastForwardOrRewind(long progress){
        // The next tick dispatches from this value, so timelines registered at tick counts that
        // were jumped over are not started.
        mPlayProgress = progress;
    }

    protected abstract void updateProgressBarTimeLine(long playProgress);

    protected abstract void saveVideoStartTime();

    protected abstract void updateFastForwardAndRewindManager(long playProgress);

    protected abstract void doSomeThingAfterDispatchEvent();
}
