/*
 * Tracks which action is current and how long training has run. init registers the models and
 * stamps the start time. start copies the rest flag, title and action id from the model at that
 * key. pause and resume shift the start time so that paused spans are left out of the duration.
 * The list form of init does nothing; the Map form is the one that sets things up.
 */
package com.solsator.fitzero.component.videoplayer.timeline;

import com.solsator.fitzero.component.videoplayer.manager.ResumeInterruptedTrainingManager;
import com.solsator.fitzero.component.videoplayer.model.CalorieAndDueModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 记录卡路里，实际花费时间等数据时间轴
 */
public class CalorieAndDueTimeLine extends AbstractTimeLine<CalorieAndDueModel> {


    private long mStartTime;
    private boolean mIsRest;
    private String mCurrentActionName;
    private long mPauseTime;
    private long mDeu;
    private int mCurrentActionId;

    @Override
    @Deprecated
    public final void init(List<CalorieAndDueModel> data) {
        // ignore
    }

    public void init(Map<Long, CalorieAndDueModel> widget) {
        Set<Map.Entry<Long, CalorieAndDueModel>> entries = widget.entrySet();
        for (Map.Entry<Long, CalorieAndDueModel> entry : entries) {
            addKeyPoint(entry.getKey(), entry.getValue());
        }
        // The clock starts when the data is loaded, not on the first start call.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void start(long startAt) {
        // startAt must be a registered key; for a missing one, get returns null.
        mIsRest = getKeyTimePoint().get(startAt).isRest();
        mCurrentActionName = getKeyTimePoint().get(startAt).getTitle();
        mCurrentActionId = getKeyTimePoint().get(startAt).getActionId();
    }

    @Override
    public void resume() {
        // Must follow a pause, since it uses mPauseTime. Example: init at 1000, pause at 5000 and
        // resume at 8000 move mStartTime to 4000. At 10000 the duration is then 6000: the 4000
        // before the pause plus 2000 after it.
        mStartTime += System.currentTimeMillis() - mPauseTime;
    }

    @Override
    public void pause() {
        mPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void resetData() {

    }

    /**
     * 获取已经训练的时长
     */
    public long getTrainingDurationWhenPause() {
        // Also stores the result in mDeu, which getTrainingDurationIncludeInterrupted builds on.
        mDeu = System.currentTimeMillis() - mStartTime;
        return mDeu;
    }

    public long getTrainingDurationIncludeInterrupted() {
        ResumeInterruptedTrainingManager resumeInterruptedTrainingManager = ResumeInterruptedTrainingManager.getInstance();
        if (resumeInterruptedTrainingManager.hasInterruptedTraining()) {
            // Adds to mDeu in place, so it extends whatever value was stored there last.
            mDeu += resumeInterruptedTrainingManager.getTrainingDuration();
        }
        return mDeu;
    }

    public String getCurrentActionName() {
        return mCurrentActionName;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public boolean isRest() {
        return mIsRest;
    }

    public int getCurrentActionId() {
        return mCurrentActionId;
    }

}
