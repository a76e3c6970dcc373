/*
 * Extends the video timeline with progress-based positioning. A progress count is multiplied by
 * TimeUtils.INTERVAL_TIME to get a player position, used either for an immediate seek or to reload
 * a video and start playing from that position.
 */
package com.solsator.fitzero.component.videoplayer.timeline.video;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.component.videoplayer.utils.TimeUtils;
import com.solsator.fitzero.component.videoplayer.views.PlayVideoView;

/**
 * 长时视频的时间线，支持按进度定位和从中断位置恢复播放
 */
public class LongVideoTimeLine extends VideoTimeLine {

    public LongVideoTimeLine(PlayVideoView videoView) {
        super(videoView);
    }

    //根据进度条的位置来定位播放的位置
    public void longVideoSeekTo(int progress) {
        if (mPlayVideoView != null) {
            // Example: progress 15 gives 15 × 200 = 3000, which is also kept in mCurrentPosition
            // so a later resume() seeks back to it.
            mCurrentPosition = (int) (progress * TimeUtils.INTERVAL_TIME);
            mPlayVideoView.seekTo(mCurrentPosition);
        }
    }

    public void resumePlayFromInterruptPosition(long startTime) {

        // Loads the key point registered at start time 0, so resuming needs a model whose start
        // time is exactly 0.
        initData(0);

        playVideoFromProgress(startTime);  //根据中断的位置重新定位当前的播放位置

    }

    protected void playVideoFromProgress(long startTime) {
        try {
            // Unlike playVideo, this always sets the URI, even for the URL just played.
            mPlayVideoView.setVideoURI(getUrlFileUri(mPlayVideoView.getContext(), mVideoModel.getUrl()));
        } catch (Exception e) {
            CrashPlatform.postCatchedException(e);
            throw new IllegalArgumentException("Video file is null, url is " + mVideoModel.getUrl());
        }
        mPlayVideoView.setSurfaceViewHolder();
        int progress = (int) (startTime * TimeUtils.INTERVAL_TIME);
        mPlayVideoView.startPlayFromProgress(progress);
    }


}
