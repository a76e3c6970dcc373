/*
 * Plays a sequence of videos keyed by start time. init registers each VideoModel under its start
 * time. start looks up the model for a time, caches its name, action id and type, then plays it
 * through the shared PlayVideoView. The last played model is remembered, so repeating the same URL
 * rewinds instead of reloading. pause saves the player position and resume seeks back to it, while
 * getTrainingActionsResult sums played time per action and merges an interrupted session's
 * results.
 */
package com.solsator.fitzero.component.videoplayer.timeline.video;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.component.videoplayer.manager.ResumeInterruptedTrainingManager;
import com.solsator.fitzero.component.videoplayer.model.TrainingResultModel;
import com.solsator.fitzero.component.videoplayer.model.VideoModel;
import com.solsator.fitzero.component.videoplayer.model.VideoTypeEnum;
import com.solsator.fitzero.component.videoplayer.timeline.AbstractTimeLine;
import com.solsator.fitzero.component.videoplayer.utils.TimeUtils;
import com.solsator.fitzero.component.videoplayer.views.PlayVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoTimeLine extends AbstractTimeLine<VideoModel> {

    /**
     * Model of the current key point, set by initData; null until start or a subclass calls
     * initData.
     */
    protected VideoModel mVideoModel;

    private String mCurrentActionName; //当前动作名称
    private int mActionId;
    private boolean mIsVideoType;

    /**
     * Model played by the previous playVideo call, compared by URL to choose between reloading and
     * rewinding.
     */
    private VideoModel mOldVideoModel;

    /**
     * Position saved by pause and sought by resume; package-private so LongVideoTimeLine can set
     * it when seeking.
     */
    int mCurrentPosition;

    PlayVideoView mPlayVideoView;

    public VideoTimeLine(PlayVideoView videoView) {
        mPlayVideoView = videoView;
    }

    @Override
    public final void init(List<VideoModel> data) {
        for (VideoModel videoModel : data) {
            // start(t) finds each model by this same start time, so t must equal one of the
            // getStartAt values.
            addKeyPoint(videoModel.getStartAt(), videoModel);
        }
    }

    @Override
    public void start(long startTime) {
        initData(startTime);
        playVideo();
    }

    protected void initData(long startTime) {
        // INFO : 初始化信息
        mVideoModel = getKeyTimePoint().get(startTime);
        // Lookup is by exact start time; a time between two key points does not select the earlier
        // one.
        mIsVideoType = VideoTypeEnum.video.equals(mVideoModel.getType());
        mCurrentActionName = mVideoModel.getName();
        mActionId = mVideoModel.getAction_id();
    }

    private void playVideo() {

        boolean isEqual = false;

        // INFO 优化播放同一个视频
        if (mOldVideoModel != null) {
            try {
                // An exception here, for example from a null URL, is rethrown with both models in
                // the message.
                isEqual = mVideoModel.getUrl().equals(mOldVideoModel.getUrl());
            } catch (Exception e) {
                throw new IllegalArgumentException("video time line : videoModel is "
                        + mVideoModel.toString() + " , mOldVideoModel  is " + mOldVideoModel.toString());
            }
        }

        if (!isEqual) {
            //INFO : 视频正在播放时，需要先释放播放器
            if (mPlayVideoView.isPlaying()) {
                mPlayVideoView.release();
            }
            try {
                mPlayVideoView.setVideoURI(getUrlFileUri(mPlayVideoView.getContext(), mVideoModel.getUrl()));
            } catch (Exception e) {
                CrashPlatform.postCatchedException(e);
                throw new IllegalArgumentException("Video file is null, url is " + mVideoModel.getUrl());
            }
            mPlayVideoView.setSurfaceViewHolder();
            mPlayVideoView.startPlay();
        } else {
            // Same URL as the previous video: the loaded file is kept and only rewound to the
            // start.
            mPlayVideoView.seekTo(0);
            mPlayVideoView.startPlay();
        }
        // Remembered for the URL comparison on the next playVideo call.
        mOldVideoModel = mVideoModel;
    }


    @Override
    public void resume() {

        // Acts only when the player is not playing, so resume during playback does not jump back
        // to the saved position.
        if (!mPlayVideoView.isPlaying()) {
            mPlayVideoView.seekTo(mCurrentPosition);
            mPlayVideoView.startPlay();
        }

    }

    @Override
    public void pause() {
        mPlayVideoView.setTargetState(4); //视频暂停状态
        // The position is captured only while playing, so a second pause keeps the first saved
        // position.
        if (mPlayVideoView.isPlaying()) {
            mPlayVideoView.pausePlay(); //暂停播放
            mCurrentPosition = mPlayVideoView.getCurrentPosition(); //记录当前的播放位置信息
        }
    }

    @Override
    public void onDestroy() {
        if (mPlayVideoView != null) {
            mPlayVideoView.release();
        }
    }

    @Override
    public void resetData() {
    }

    public String getCurrentActionName() {
        return mCurrentActionName;
    }


    //获取详细的训练动作,此处需要根据本次的动作是否中断来进行修正，
    public ArrayList<TrainingResultModel> getTrainingActionsResult() {

        ArrayList<TrainingResultModel> result = new ArrayList<>();
        Map<Integer, TrainingResultModel> temp = new HashMap<>();

        Set<Map.Entry<Long, VideoModel>> videoModels = getKeyTimePoint().entrySet();

        for (Map.Entry<Long, VideoModel> entry : videoModels) {
            VideoModel videoModel = entry.getValue();
            // Played progress is counted in INTERVAL_TIME ticks; 40 ticks × 200 / 1000 = 8
            // seconds. Integer division truncates, so 24 ticks give 4 and fall below the 5-second
            // threshold.
            long playedTime = videoModel.getPlayedProgress() * TimeUtils.INTERVAL_TIME / 1000;

            // Only video-type key points with at least 5 seconds played count, and time for the
            // same action id across several key points is summed into one result.
            if (playedTime >= 5 && VideoTypeEnum.video.equals(videoModel.getType())) {
                if (!temp.containsKey(videoModel.getAction_id())) {
                    temp.put(videoModel.getAction_id(), new TrainingResultModel(videoModel.getName(), 0L));
                }

                TrainingResultModel trainingResultModel = temp.get(videoModel.getAction_id());
                trainingResultModel.setTrainingTime(trainingResultModel.getTrainingTime() + playedTime);

            }
        }

        // Start times are sorted so actions appear in the order of their first key point; the
        // contains check skips an action already added.
        List<Long> keys = new ArrayList<Long>(getKeyTimePoint().keySet());
        Collections.sort(keys);
        for (Long key : keys) {
            VideoModel videoModel = getKeyTimePoint().get(key);
            if (VideoTypeEnum.video.equals(videoModel.getType())
                    && !result.contains(temp.get(videoModel.getAction_id()))
                    && temp.get(videoModel.getAction_id()) != null) {
                result.add(temp.get(videoModel.getAction_id()));
            }
        }

        //获取中断恢复训练管理相关的信息,检测动作表中是否存在动作名称，如果存在，更新现有动作列表
        ResumeInterruptedTrainingManager resumeInterruptedTrainingManager = ResumeInterruptedTrainingManager.getInstance();

        // Interrupted results are merged by action name, not id: time is added to an existing
        // entry, otherwise the entry is appended after the current actions.
        if (resumeInterruptedTrainingManager.hasInterruptedTraining()) {

            List<TrainingResultModel> interruptTrainingResult = resumeInterruptedTrainingManager.getTrainingResult();

            for (TrainingResultModel interruptModel : interruptTrainingResult) {


                //检查result中是否存在该动作名称
                String actionName = interruptModel.getActionName();

                boolean isExitAction = false;

                for (TrainingResultModel model : result) {
                    if (model.getActionName().equals(actionName)) {
                        isExitAction = true;
                        model.setTrainingTime(model.getTrainingTime() + interruptModel.getTrainingTime());
                        break;
                    }
                }

                if (!isExitAction) {
                    result.add(interruptModel);
                }


            }

        }


        return result;
    }

    public int getCurrentActionId() {
        return mActionId;
    }

    public boolean isVideoType() {
        return mIsVideoType;
    }

    public VideoModel getVideoModel() {
        return mVideoModel;
    }


}
