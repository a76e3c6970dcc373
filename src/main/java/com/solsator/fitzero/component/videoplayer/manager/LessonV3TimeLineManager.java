/*
 * Builds and drives the timelines of one lesson: video, progress bar, commentary audio, background
 * music, widgets, and calorie and duration. Each timeline is initialized from the
 * TimeLineManagerModel and registered with its key time points in the base TimeLineManager. A
 * FastForwardAndRewindManager built from the model's nodes steps between action nodes and calls
 * back currentProgress so that the base class updates playback. After each dispatch, the hook here
 * advances the video progress counter, toggles the slow-motion and music-icon callbacks, and
 * restarts background music when an interrupted training is resumed. The remaining methods expose
 * duration, action, slow-motion video and volume data by delegating to the timelines.
 */
package com.solsator.fitzero.component.videoplayer.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.solsator.fitzero.component.videoplayer.model.ExplainVideoModel;
import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.component.videoplayer.model.TrainingResultModel;
import com.solsator.fitzero.component.videoplayer.model.VideoModel;
import com.solsator.fitzero.component.videoplayer.timeline.AudioTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.CalorieAndDueTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.ProgressBarTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.WidgetTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic.AbstractBackgroundMusicTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic.LocalBackgroundMusicTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic.ServerBackgroundMusicTimeLine;
import com.solsator.fitzero.component.videoplayer.timeline.video.VideoTimeLine;
import com.solsator.fitzero.component.videoplayer.utils.AndroidOsUtils;
import com.solsator.fitzero.component.videoplayer.utils.TimeUtils;
import com.solsator.fitzero.component.videoplayer.views.PlayVideoView;
import com.solsator.fitzero.component.videoplayer.views.ProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * lesson v3 课程管理类, 时间轴是最重要的概念,控制着整个课程行为
 * 1. 注册各个事件{@link #initTimeLine}
 * 2. 更新课程顺序快进快退行为{@link #updateFastForwardAndRewindManager}
 * 3. 更新进度条{@link #updateProgressBarTimeLine}
 * 4. 通过AudioTimeLine控制播放声音
 */
public class LessonV3TimeLineManager extends TimeLineManager implements FastForwardAndRewindManager.ProgressCallBack {

    /**
     * Also read by the long-video subclass, which takes the current action name from it.
     */
    protected CalorieAndDueTimeLine mCalorieAndDueTimeLine; //卡路里和训练时长时间轴
    private ProgressBarTimeLine mProgressBarTimeLine; //进度条时间轴
    /**
     * Built after initTimeLine in the constructor, so it is still null while the timelines are
     * being set up.
     */
    protected FastForwardAndRewindManager mFastForwardAndRewindManager; //快进和快退对Action控制,相对关键帧事件来说

    private Context mContext;
    private VideoTimeLine mVideoTimeLine;
    private AudioTimeLine mAudioTimeLine;
    private WidgetTimeLine mWidgetTimeLine;
    private AbstractBackgroundMusicTimeLine mAbstractBackgroundMusicTimeLine;

    /**
     * Not private because the long-video subclass builds its own video timeline from it inside
     * getVideoTimeLine.
     */
    PlayVideoView mPlayVideoView;
    private ProgressBar mProgressBar;
    private FrameLayout mWidgetContainer;
    private TimeLineManagerModel mModel;
    /**
     * Written by saveVideoStartTime and returned by getPlayProgressInterrupted.
     */
    private long mVideoStartPlayProgress; //视频本次开始播放的时间点
    /**
     * Set by fastForward and by rewind and never cleared here; getTrainingDurationAtPlayEnd uses
     * it to choose the measured duration over the nominal one.
     */
    private boolean mHasFastForwardOrRewindAction; //是否有快进或者快退行为
    private OnShowSlomoAndHideSlomo mOnShowSlomoAndHideSlomo;  //快慢放按钮是否呈现的回调
    private ChangeBackgroundMusicIconVisibility mChangeBackgroundMusicIconVisibility;

    public LessonV3TimeLineManager(Context context, TimeLineManagerModel model, PlayVideoView playVideoView
        , FrameLayout widgetContainer, ProgressBar progressBar) {
        // Fields are assigned before initTimeLine because the timelines built there read the
        // context, video view, progress bar and widget container.
        mContext = context;
        mPlayVideoView = playVideoView;
        mWidgetContainer = widgetContainer;
        mProgressBar = progressBar;
        mModel = model;
        initTimeLine(model);
        // Created after the timelines from the same node map that the progress bar and calorie
        // timelines use; passing this makes currentProgress receive every step.
        mFastForwardAndRewindManager = new FastForwardAndRewindManager(model.node, LessonV3TimeLineManager.this);
    }

    private void initTimeLine(TimeLineManagerModel model) {

        // Total play length for the progress bar, converted with TimeUtils.getTime from the
        // model's due value.
        mAllPlayLength = TimeUtils.getTime(model.due);

        /**
         * 1. 初始化视频时间轴
         * 2. 对视频注册关键帧事件
         * 3. 将视频时间轴添加到时间轴列表中
         */
        mVideoTimeLine = getVideoTimeLine();
        // getVideoTimeLine can be overridden and runs during construction, so a subclass override
        // executes before that subclass's own field initializers.
        mVideoTimeLine.init(model.video);
        register(mVideoTimeLine.getKeyTimePoint().keySet(), mVideoTimeLine);
        mTimeLines.add(mVideoTimeLine);

        /**
         * 1. 初始进度条相关内容
         * 2. 动作进度条所有事件,想当于子事件
         * 3. 将上述子事件作为事件点加入到事件控制列表中
         */
        mProgressBarTimeLine = new ProgressBarTimeLine(mProgressBar, model.node,
                mAllPlayLength);
        mProgressBarTimeLine.init(null);
        register(mProgressBarTimeLine.getKeyTimePoint().keySet(), mProgressBarTimeLine);
        mTimeLines.add(mProgressBarTimeLine);

        /**
         * 1. 初始化声音
         * 2. 注册声音相关事件
         */
        mAudioTimeLine = new AudioTimeLine(mContext);
        mAudioTimeLine.init(model.audio);
        register(mAudioTimeLine.getKeyTimePoint().keySet(), mAudioTimeLine);
        mTimeLines.add(mAudioTimeLine);

        // Can be overridden; the long-video subclass registers nothing here, so the background
        // music timeline stays null in that subclass.
        registerBackgroundMusicTimeLine(model);

        mWidgetTimeLine = new WidgetTimeLine(mWidgetContainer, model.widget);
        mWidgetTimeLine.init(null);
        register(mWidgetTimeLine.getKeyTimePoint().keySet(), mWidgetTimeLine);
        mTimeLines.add(mWidgetTimeLine);
        /**
         * 1. 初始化卡路里
         * 2. 注册卡路里相关事件
         */
        mCalorieAndDueTimeLine = new CalorieAndDueTimeLine();
        mCalorieAndDueTimeLine.init(model.node);
        register(mCalorieAndDueTimeLine.getKeyTimePoint().keySet(), mCalorieAndDueTimeLine);
        mTimeLines.add(mCalorieAndDueTimeLine);
    }

    protected void registerBackgroundMusicTimeLine(TimeLineManagerModel model) {
        // A server music timeline is used when the model has musics. Otherwise a local one is
        // used, with play-to-complete false when there is no music model.
        if (model.hasMusics()) {
            boolean isPlayToComplete = model.getMusicModel().isPlayToComplete();
            mAbstractBackgroundMusicTimeLine = new ServerBackgroundMusicTimeLine(mContext, isPlayToComplete, model.getMusicModel());
        } else {
            boolean isPlayBackgroundMusicToComplete = model.getMusicModel() != null && model.getMusicModel().isPlayToComplete();
            mAbstractBackgroundMusicTimeLine = new LocalBackgroundMusicTimeLine(mContext, isPlayBackgroundMusicToComplete);
        }

        // Player type 2 is chosen when AndroidOsUtils reports multi-player support, otherwise type
        // 1.
        if (AndroidOsUtils.isSupportMutiMediaPlayer()) {
            mAbstractBackgroundMusicTimeLine.setPlayerType(2);
        } else {
            mAbstractBackgroundMusicTimeLine.setPlayerType(1);
        }
        // Initialized from the same audio data as the commentary audio timeline.
        mAbstractBackgroundMusicTimeLine.init(model.audio);

        register(mAbstractBackgroundMusicTimeLine.getKeyTimePoint().keySet(), mAbstractBackgroundMusicTimeLine);
        mTimeLines.add(mAbstractBackgroundMusicTimeLine);
    }

    protected VideoTimeLine getVideoTimeLine() {
        return new VideoTimeLine(mPlayVideoView);
    }

    /**
     * 1. 实现快进快退接口
     * 2. 更新快进快退进度
     */
    @Override
    public void currentProgress(long progress) {
        // Reached synchronously from mFastForwardAndRewindManager inside fastForward and rewind,
        // after reset() has already run.
        updateProgressWhenFastForwardOrRewind(progress);
    }

    /**
     * 1. 保存此次开始播放的进度
     */
    @Override
    protected void saveVideoStartTime() {
        // mPlayProgress is kept by the base class; this copies the position at which playback
        // began this time.
        mVideoStartPlayProgress = mPlayProgress;
    }

    /**
     * 1. 更新快进快退管理器进度
     */
    @Override
    protected void updateFastForwardAndRewindManager(long progress) {
        mFastForwardAndRewindManager.updateState(progress);
    }

    /**
     * 1. 更新进度条进度
     */
    @Override
    protected void updateProgressBarTimeLine(long playProgress) {
        mProgressBarTimeLine.start(playProgress);
    }

    /**
     * 1. 存在视频播放完毕之后，停留在最后一帧画面不变，但是的动作序号要加一。
     * 2. 更改slomo App端按钮显示状态
     * 3. 更改背景音乐图标显示状态
     * 4. 恢复中断的训练时，如果背景音乐没有在播放，则开始播放背景音乐
     */
    @Override
    protected void doSomeThingAfterDispatchEvent() {
        // Only video-type timelines advance the model's progress counter, even when the frame on
        // screen does not change.
        VideoModel videoModel = mVideoTimeLine.getVideoModel();
        if (mVideoTimeLine.isVideoType()) {
            if (videoModel != null) {
                videoModel.increaseProgress();
            }
        }

        if (mOnShowSlomoAndHideSlomo != null) {
            // Re-evaluated after every dispatch because the current action, and so its slow-motion
            // entry, may have changed.
            if (canShowSlomo()) {
                mOnShowSlomoAndHideSlomo.onShowSlomo();
            } else {
                mOnShowSlomoAndHideSlomo.onHideSlomo();
            }
        }

        if (mChangeBackgroundMusicIconVisibility != null) {
            mChangeBackgroundMusicIconVisibility.changeBackgroundMusicIconVisibility();
        }

        ResumeInterruptedTrainingManager resumeInterruptedTrainingManager = ResumeInterruptedTrainingManager.getInstance();
        boolean isPlayBackgroundMusic = mAbstractBackgroundMusicTimeLine.isPlaying();
        // Restarts background music at the current progress when an interrupted training is being
        // resumed and the music is not already playing; this check repeats on every dispatch.
        if (resumeInterruptedTrainingManager.hasInterruptedTraining() && !isPlayBackgroundMusic) {
            mAbstractBackgroundMusicTimeLine.start(mPlayProgress);
        }
    }

    /**
     * 1. 获取视频播放开始的时间
     */
    @Override
    public long getPlayProgressInterrupted() {
        return mVideoStartPlayProgress;
    }

    /**
     * 1. 重置操作
     * 2. 快进
     * 3. 记录有快进或者快退操作
     */
    public void fastForward() {
        // reset() from the base class runs before the node step, whose callback then moves
        // progress to the new node.
        reset();
        mFastForwardAndRewindManager.fastForward();
        mHasFastForwardOrRewindAction = true;
    }


    /**
     * 1. 重置操作
     * 2. 快退
     * 3. 播放背景音乐
     * 4. 记录有快进或者快退操作
     */
    public void rewind() {
        reset();
        mFastForwardAndRewindManager.rewind();
        // Background music is handled only on rewind; fastForward does not call this.
        playBackgroundMusicWhenRewind();
        mHasFastForwardOrRewindAction = true;
    }

    protected void playBackgroundMusicWhenRewind() {
        mAbstractBackgroundMusicTimeLine.playBackgroundMusicIfNeed();
    }

    /**
     * 是否是最后一个动作
     */
    public boolean isLastAction() {
        return mFastForwardAndRewindManager.isLastAction();
    }

    /**
     * 是否允许快退
     */
    public boolean isAllowRewind() {
        // Rewind is blocked only at the first node, while fast forward is blocked at the
        // second-to-last node.
        return !mFastForwardAndRewindManager.isFirstNode();
    }

    /**
     * 是否允许快进
     */
    public boolean isAllowFastForward() {
        return !mFastForwardAndRewindManager.isLastNode();
    }

    /**
     * 获取本节课的训练时长
     * 1. 获取暂停时的训练时长
     * 2. 如果有中断的训练，再加上中断前的训练时长
     */
    public long getDeu() {
        // Measured duration up to the pause plus, when an interrupted training is being resumed,
        // the duration recorded before the interruption.
        long trainingDurationIncludePause = mCalorieAndDueTimeLine.getTrainingDurationWhenPause();
        ResumeInterruptedTrainingManager resumeInterruptedTrainingManager = ResumeInterruptedTrainingManager.getInstance();
        if (resumeInterruptedTrainingManager.hasInterruptedTraining()) {
            trainingDurationIncludePause += resumeInterruptedTrainingManager.getTrainingDuration();
        }
        return trainingDurationIncludePause;
    }

    /**
     * 1. 获取播放完成的时候的时间,根据是否有快进快退行为，重新获得本次训练时间
     */
    public long getTrainingDurationAtPlayEnd() {
        long trainingDuration;
        // With no skips, the lesson's nominal length in ms is reported; any fast forward or rewind
        // switches to the measured getDeu value.
        if (mHasFastForwardOrRewindAction) {
            trainingDuration = getDeu();
        } else {
            trainingDuration = mModel.getLesson().getDurationInMs();
        }
        return trainingDuration;
    }

    /**
     * 1. 获取包含中断部分的课程时长
     *
     * @return 课程时长
     */
    public long getTrainingDurationIncludeInterrupt() {
        return mCalorieAndDueTimeLine.getTrainingDurationIncludeInterrupted();
    }

    /**
     * 1. 获取课程开始时间
     *
     * @return 课程开始时间
     */
    public long getStartTime() {
        return mCalorieAndDueTimeLine.getStartTime();
    }

    /**
     * 1. 获取当前运动名称
     *
     * @return 当前运动名称
     */
    public String getCurrentActionName() {
        return mVideoTimeLine.getCurrentActionName();
    }

    /**
     * 1. 关闭背景音乐
     */
    public void closeMusic() {
        mAbstractBackgroundMusicTimeLine.closeMusic();
    }

    /**
     * 1. 打开背景音乐
     */
    public void openMusic() {
        mAbstractBackgroundMusicTimeLine.openMusic();
    }

    /**
     * 1. 判断是否已经关闭背景音乐
     *
     * @return 是否已经关闭背景音乐
     */
    public boolean isMusicClose() {
        return mAbstractBackgroundMusicTimeLine.isMusicClose();
    }

    /**
     * 1. 当前背景音乐音量
     *
     * @return 当前背景音乐音量
     */
    public float getBackgroundMusicVolume() {
        return mAbstractBackgroundMusicTimeLine.getBackgroundMusicVolume();
    }

    /**
     * 1. 当前解说声音
     *
     * @return 当前解说声音
     */
    public float getCommentaryVolume() {
        return mAudioTimeLine.getCommentaryVolume();
    }

    /**
     * 可以呈现slomo
     * 1. 传入的视频集合不为空，并且包含了本次action的视频
     */
    private boolean canShowSlomo() {
        // Requires a non-empty explain-video map with an entry for the current action id that has
        // a non-empty URL and a non-zero size.
        return mModel != null && mModel.getExplain_video() != null && !mModel.getExplain_video().isEmpty() && slomoDataCorrect(mModel.getExplain_video());
    }

    /**
     * 当前的Slomo数据正确
     * 1. 传入的视频集合包含当前动作的存在，并且对应的URL和size有值
     */
    private boolean slomoDataCorrect(HashMap<Integer, ExplainVideoModel> explain_video) {
        // Looks up the current action id three times, asking the video timeline again on each
        // lookup.
        return explain_video.get(mVideoTimeLine.getCurrentActionId()) != null && !TextUtils.isEmpty(explain_video.get(mVideoTimeLine.getCurrentActionId()).getUrl())
                && explain_video.get(mVideoTimeLine.getCurrentActionId()).getSize() != 0;
    }

    /**
     * 获取当前Slomo的URL
     * 1. 优先判断是否可以呈现
     * 2. 可以呈现下获取对应当前动作的ExplainVideoModel
     * 3. 不为空返回对应URL
     * 4. 返回一个默认的空字符串
     */
    public String getCurrentExplainVideoUrl() {
        if (canShowSlomo()) {
            ExplainVideoModel explain_video = mModel.getExplain_video().get(mVideoTimeLine.getCurrentActionId());
            if (explain_video != null) {
                return explain_video.getUrl();
            }
        }
        // Empty string when no valid slow-motion entry exists for the current action.
        return "";
    }

    /**
     * 获取当前Slomo的Size
     * 1. 优先判断是否可以呈现
     * 2. 可以呈现下获取对应当前动作的ExplainVideoModel
     * 3. 不为空返回对应Size
     * 4. 返回默认的小于0的值
     */
    public int getCurrentExplainVideoSize() {
        if (canShowSlomo()) {
            ExplainVideoModel explain_video = mModel.getExplain_video().get(mVideoTimeLine.getCurrentActionId());
            if (explain_video != null) {
                return explain_video.getSize();
            }
        }
        // -1 means no usable slow-motion video, since a valid entry has already passed the
        // non-zero size check.
        return -1;
    }

    /**
     * 获取当前Slomo的Id
     * 1. 判断是否可以呈现，然后返回当前动作Id
     * 2. 默认返回0
     */
    public String getCurrentExplainVideoId() {
        // Reports "0" when no slow-motion video can be shown; otherwise it reports the current
        // action id as text.
        int changeUpActionId = 0;
        if (canShowSlomo()) {
            changeUpActionId = mVideoTimeLine.getCurrentActionId();
        }
        return String.valueOf(changeUpActionId);
    }


    /**
     * 1. 获取训练的动作结果集
     *
     * @return 训练动作结果集
     */
    public ArrayList<TrainingResultModel> getTrainingActionsResult() {
        return mVideoTimeLine.getTrainingActionsResult();
    }

    public WidgetTimeLine getWidgetTimeLine() {
        return mWidgetTimeLine;
    }

    public AbstractBackgroundMusicTimeLine getAbstractBackgroundMusicTimeLine() {
        return mAbstractBackgroundMusicTimeLine;
    }

    public OnShowSlomoAndHideSlomo getOnShowSlomoAndHideSlomo() {
        return mOnShowSlomoAndHideSlomo;
    }

    public void setOnShowSlomoAndHideSlomo(OnShowSlomoAndHideSlomo onShowSlomoAndHideSlomo) {
        mOnShowSlomoAndHideSlomo = onShowSlomoAndHideSlomo;
    }

    public void changeBackgroundMusicIconVisibility(ChangeBackgroundMusicIconVisibility changeBackgroundMusicIconVisibility) {
        mChangeBackgroundMusicIconVisibility = changeBackgroundMusicIconVisibility;
    }

    public void onChangeBackgroundMusicVolume(float backgroundMusicVolume) {
        mAbstractBackgroundMusicTimeLine.onChangeBackgroundMusicVolume(backgroundMusicVolume);
    }

    public void onChangeCommentaryVolume(float commentaryVolume) {
        mAudioTimeLine.onChangeCommentaryVolume(commentaryVolume);
    }

    public void pauseButNoPauseBackground() {
        // The control-view flag is set before pause() so that the background music timeline
        // already sees it when the base pause runs; resumeButNoResumeBackground clears the flag
        // before calling resume().
        mAbstractBackgroundMusicTimeLine.setBackgroundMusicControlViewShowing(true);
        pause();
    }

    public void resumeButNoResumeBackground(){
        mAbstractBackgroundMusicTimeLine.setBackgroundMusicControlViewShowing(false);
        resume();
    }

    /**
     * 用于控制Slomo呈现与隐藏的接口回调
     */
    public interface OnShowSlomoAndHideSlomo {
        void onShowSlomo();
        void onHideSlomo();
    }

    /**
     * 控制背景音乐图标显示与隐藏的回调接口
     */
    public interface ChangeBackgroundMusicIconVisibility {
        void changeBackgroundMusicIconVisibility();
    }

}
