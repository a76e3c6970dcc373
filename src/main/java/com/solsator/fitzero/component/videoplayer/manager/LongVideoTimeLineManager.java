/*
 * Specialises the lesson manager for long videos. It swaps in a LongVideoTimeLine, registers no
 * background music, and turns each fast-forward or rewind node time into a seek on the video. When
 * an interrupted training is resumed, it syncs the node index to the saved progress once and
 * continues playback from that point.
 */
package com.solsator.fitzero.component.videoplayer.manager;

import android.content.Context;
import android.widget.FrameLayout;

import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.component.videoplayer.timeline.video.LongVideoTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.video.VideoTimeLine;
import com.solsator.fitzero.component.videoplayer.views.PlayVideoView;
import com.solsator.fitzero.component.videoplayer.views.ProgressBar;

/**
 * 长视频课程时间轴管理类。
 * 1. 快进快退时直接跳转到视频对应的时间节点。
 * 2. 没有背景音乐。
 */
public class LongVideoTimeLineManager extends LessonV3TimeLineManager {

    /**
     * Assigned inside getVideoTimeLine during the super constructor; giving this field an
     * initializer would overwrite that value with null after super returns.
     */
    private LongVideoTimeLine mLongVideoTimeLine;
    /**
     * Guards the resume step so that it runs at most once per manager.
     */
    private boolean mIsResumePlay;

    public LongVideoTimeLineManager(Context context, TimeLineManagerModel model, PlayVideoView playVideoView, FrameLayout widgetContainer, ProgressBar progressBar) {
        super(context, model, playVideoView, widgetContainer, progressBar);
    }

    @Override
    protected VideoTimeLine getVideoTimeLine() {
        mLongVideoTimeLine = new LongVideoTimeLine(mPlayVideoView);
        return mLongVideoTimeLine;
    }

    @Override
    protected void registerBackgroundMusicTimeLine(TimeLineManagerModel model) {
        // 长视频没有背景音乐
    }

    @Override
    protected void playBackgroundMusicWhenRewind() {
        // 长视频没有背景音乐
    }

    /**
     * 1. 长视频特有,长视频快进快退直接对视频对应时间节点的操作
     */
    @Override
    public void currentProgress(long progress) {
        super.currentProgress(progress);
        // Node time 0 skips the seek, and the int cast expects progress to fit in an int.
        if (progress != 0) {
            mLongVideoTimeLine.longVideoSeekTo((int) progress);
        }
    }

    /**
     * 1. 长视频的当前动作名称从卡路里时间轴获取
     */
    @Override
    public String getCurrentActionName() {
        return mCalorieAndDueTimeLine.getCurrentActionName();
    }

    /**
     * 1. 恢复中断的训练时，只执行一次：同步快进快退状态并从中断位置继续播放
     */
    @Override
    protected void doSomeThingAfterDispatchEvent() {
        // Replaces the parent hook entirely, so no slow-motion, music-icon or background-music
        // work happens after dispatch here.
        ResumeInterruptedTrainingManager resumeInterruptedTrainingManager = ResumeInterruptedTrainingManager.getInstance();
        boolean interrupted = resumeInterruptedTrainingManager.hasInterruptedTraining();
        if (interrupted && !mIsResumePlay) {
            mIsResumePlay = true;
            updateFastForwardAndRewindManagerWhenResumeTraining(mPlayProgress);
            mLongVideoTimeLine.resumePlayFromInterruptPosition(mPlayProgress);
        }
    }

    private void updateFastForwardAndRewindManagerWhenResumeTraining(long playProgress) {
        mFastForwardAndRewindManager.updateStateWhenResumeTrainingLongVideo(playProgress);
    }

    @Override
    public long getPlayProgressInterrupted() {
        // Returns the live progress rather than the saved start point that the parent returns.
        return mPlayProgress;
    }

}
