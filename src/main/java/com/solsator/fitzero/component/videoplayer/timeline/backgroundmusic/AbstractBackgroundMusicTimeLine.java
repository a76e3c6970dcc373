/*
 * Plays background music alongside a timed video. init stores each AudioModel as a key point at
 * its start time, and start looks up the point at an exact time to choose between a shuffled
 * training track, the built-in break track, or silence. Each new track releases the current player
 * and builds a fresh one of the type set by setPlayerType; that player's prepared and completion
 * callbacks come back to onPrepared and onComplete. The closed-music flag and the volume are read
 * from and saved to ConfigUtils, while subclasses supply the track count, the track Uris and the
 * play-to-complete flag.
 */
package com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.component.videoplayer.model.AudioModel;
import com.solsator.fitzero.component.videoplayer.model.AudioTypeEnum;
import com.solsator.fitzero.component.videoplayer.timeline.AbstractTimeLine;
import com.solsator.fitzero.component.videoplayer.utils.ConfigUtils;
import com.solsator.fitzero.component.videoplayer.utils.FileUtils;
import com.solsator.fitzero.component.videoplayer.utils.MathUtils;

import java.util.List;
import java.util.Locale;

public abstract class AbstractBackgroundMusicTimeLine extends AbstractTimeLine<AudioModel> implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayerPreparedListener, MediaPlayerCompletionListener {

    private static final float DEFAULT_VOLUME = 0.8f;

    public static final int PLAYER_TYPE_AUDIO_TRACK = 1;

    public static final int PLAYER_TYPE_MEDIA_PLAYER = 2;

    /**
     * Set to 2 by resume and 3 by pause, starting at 0; only the value 3 stops onPrepared from
     * starting a prepared track.
     */
    private int mCurrentState;

    private Context mContext;

    private AudioManager mAudioManager;

    private BackgroundMusicPlayerInterface mMediaPlayer;

    /**
     * 记录之前的音乐播放类型
     * init 恢复继续播放背景音乐
     */
    private AudioTypeEnum mOldAudioTypeEnum;

    /**
     * Loaded in the constructor and persisted by closeMusic and openMusic.
     */
    private boolean mIsMusicClose;

    private boolean mCurrentIsRest;

    /**
     * Shuffled track indices built on first use by getNextPlayIndex; mCurrentPlayIndex is the
     * position within it.
     */
    private int[] mBackgroundPlayerList;

    private int mCurrentPlayIndex;

    /**
     * Track index used by getMusicResourcePath and the local fallback name; only playNextMusic
     * changes it.
     */
    private int mIndex;

    @PlayerType
    private int mPlayerType;

    private boolean mIsNeedShowBackgroundMusicIcon;

    /**
     * While true, pause does nothing, so music keeps playing under the control view.
     */
    private boolean mIsBackgroundMusicControlViewShowing;

    abstract int getMusicResourceCount();

    abstract Uri getMusicResourcePath(int index);

    abstract boolean isPlayToComplete();

    AbstractBackgroundMusicTimeLine(Context context) {
        this.mContext = context;
        mIsMusicClose = ConfigUtils.getInstance(context).getBackgroundMusicIsClose();
    }

    @Override
    public void init(List<AudioModel> data) {
        for (AudioModel audioModel : data) {
            addKeyPoint(audioModel.getStartAt(), audioModel);
        }
        // requestAudioFocus does nothing until this is set, so focus calls made before init are
        // skipped.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        requestAudioFocus();
    }

    @Override
    public void start(long startTime) {
        // The lookup is by exact start time; a time with no key point just advances to the next
        // track in the current rest or training mode.
        AudioModel audioModel = getKeyTimePoint().get(startTime);

        if (audioModel == null) {
            playNextMusic();
        } else {
            // The rest flag is recorded before the closed check, so the icon state stays current
            // while music is off.
            mCurrentIsRest = audioModel.isRest();
            if (mIsMusicClose) {
                return;
            }
            //当视频模式播放完成之后 继续视频音乐播放
            if (isPlayToComplete() && !isPlaying()) {
                playNextMusic();
                return;
            }
            playNextMusicByJudgeAudioType(audioModel);
        }
    }

    /**
     * mOldAudioTypeEnum starts null, so the first init point outside a rest resumes music, while
     * repeated init points do not restart it. The old type is updated only here, not on the early
     * returns in start.
     */
    private void playNextMusicByJudgeAudioType(AudioModel audioModel) {
        AudioTypeEnum audioTypeEnum = audioModel.getType();
        //init 进行切换的时候立马就触发了下面的方法
        if (!AudioTypeEnum.init.equals(mOldAudioTypeEnum) && AudioTypeEnum.init.equals(audioTypeEnum)
                && !mCurrentIsRest) {
           // 恢复继续播放背景音乐
            playNextMusic();
        } else if (mCurrentIsRest) {
            // A rest point either silences music and hides the icon, or switches to the break
            // track and keeps the icon.
            if (audioModel.isNeedStopMusic()) {
                releaseMediaPlayer();
                mIsNeedShowBackgroundMusicIcon = false;
            } else {
                playRestMusic();
                mIsNeedShowBackgroundMusicIcon = true;
            }
        }
        mOldAudioTypeEnum = audioTypeEnum;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void resume() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying() && !mIsMusicClose) {
            mMediaPlayer.resume();
        }
        // Focus is re-requested even when music is closed, which then asks for transient duck-able
        // focus.
        requestAudioFocus();
        // 播放中
        mCurrentState = 2;
    }

    public void playBackgroundMusicIfNeed() {
        // Nothing plays after a video segment, while music is off, or when music is deferred to
        // play-to-complete; otherwise the track at the current mIndex restarts without advancing
        // the shuffle.
        if (mIsMusicClose || isPlayToComplete() || AudioTypeEnum.video.equals(mOldAudioTypeEnum)) {
            return;
        }
        playTrainingMusic();
    }

    private void playNextMusic() {
        // The shuffle advances on every call, including when the break track is chosen.
        mIndex = getNextPlayIndex();
        if (mCurrentIsRest) {
            playRestMusic();
        } else {
            playTrainingMusic();
        }
    }

    @Override
    public void pause() {
        if (mIsBackgroundMusicControlViewShowing) {
            return;
        }
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        // 已暂停
        mCurrentState = 3;
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void resetData() {
    }

    private void playRestMusic() {
        // Releasing first keeps a single player object at a time; playback only begins once the
        // new player calls back onPrepared.
        releaseMediaPlayer();
        float volume = ConfigUtils.getInstance(mContext).getBackgroundMusicVolume();
        initMediaPlayer(volume);
        try {
            Uri packageUri = FileUtils.resourceIdConvertToUri(mContext, R.raw.new_video_break_music);
            if (packageUri != null) {
                mMediaPlayer.preparePlay(mContext, packageUri);
            }
        } catch (Exception e) {
            // A failure is reported and leaves music silent; the break track has no fallback.
            CrashPlatform.postCatchedException(e);
        }
    }

    public void setPlayerType(@PlayerType int playerType) {
        this.mPlayerType = playerType;
    }

    private void initMediaPlayer(float volume) {
        // setPlayerType must get one of the two constants before music plays; with any other
        // value, including the default 0, mMediaPlayer stays null after the release, and the
        // preparePlay calls that follow fail inside their try blocks.
        if (mPlayerType == PLAYER_TYPE_AUDIO_TRACK) {
            mMediaPlayer = new AudioTrackMediaPlayer(volume, volume, this, this);
        } else if (mPlayerType == PLAYER_TYPE_MEDIA_PLAYER) {
            mMediaPlayer = new ConcreteMediaPlayer(volume, volume, this, this);
        }
    }

    private void playTrainingMusic() {
        releaseMediaPlayer();
        float volume = ConfigUtils.getInstance(mContext).getBackgroundMusicVolume();
        initMediaPlayer(volume);
        Uri musicResourcePath = getMusicResourcePath(mIndex);
        if (musicResourcePath == null) {
            // 没有可用的音乐资源时改用本地内置音乐
            playLocalMusicRetry();
        } else {
            try {
                mMediaPlayer.preparePlay(mContext, musicResourcePath);
            } catch (Exception e) {
                playLocalMusicRetry();
            }
        }
    }

    private void playLocalMusicRetry() {
        try {
            releaseMediaPlayer();
            initMediaPlayer(DEFAULT_VOLUME);//兜底音量
            // Example: mIndex 3 resolves the raw resource video_music_3; any failure is swallowed
            // and music stays silent.
            String name = String.format(Locale.ROOT, "video_music_%d", mIndex);
            String folder = "raw";
            Uri musicResourcePath = FileUtils.resourceIdConvertToUri(mContext, FileUtils.getResourceId(mContext, name, folder));
            if (musicResourcePath != null) {
                mMediaPlayer.preparePlay(mContext, musicResourcePath);
            }
        } catch (Exception ignored) {
        }
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            // The reference is dropped after release, so isPlaying reports false until a new
            // player is built.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isMusicClose() {
        return mIsMusicClose;
    }

    public void closeMusic() {
        if (!mIsMusicClose) {
            mIsMusicClose = true;
            ConfigUtils.getInstance(mContext).saveBackgroundMusicIsClose(mIsMusicClose);
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            releaseMediaPlayer();
            // With the flag now set, full focus is swapped for transient duck-able focus.
            requestAudioFocus();
        }
    }

    public void openMusic() {
        if (mIsMusicClose) {
            mIsMusicClose = false;
            ConfigUtils.getInstance(mContext).saveBackgroundMusicIsClose(mIsMusicClose);
            requestAudioFocus();
            // The old player was released on close, so reopening starts the next shuffled track
            // rather than resuming.
            playNextMusic();
        }
    }

    private void requestAudioFocus() {
        if (mAudioManager != null) {
            // Focus is abandoned before each request, then requested as transient duck-able focus
            // while music is off and as full gain while it is on.
            mAudioManager.abandonAudioFocus(this);
            if (mIsMusicClose) {
                mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            } else {
                mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    private int getNextPlayIndex() {
        int currentPlayIndex = 0;
        final int musicCount = getMusicResourceCount();
        if (musicCount > 0) {
            if (mBackgroundPlayerList == null) {
                // Built once from the count at the first call; a later change in count does not
                // rebuild it.
                mBackgroundPlayerList = MathUtils.getRandomArray(musicCount);
            }
            // The position is incremented before use, so the first pick is position 1. With six
            // entries, positions run 1, 2, 3, 4, 5, 0, 1 and so on; with one entry, it stays 0. A
            // count of 0 returns index 0.
            if (mCurrentPlayIndex >= mBackgroundPlayerList.length - 1) {
                mCurrentPlayIndex = 0;
            } else {
                mCurrentPlayIndex++;
            }
            currentPlayIndex = mBackgroundPlayerList[mCurrentPlayIndex];
        }
        return currentPlayIndex;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    public boolean isNeedShowBackgroundMusicIcon() {
        // Outside a rest the icon shows; during a rest it shows only when the break track was
        // chosen.
        return !mCurrentIsRest || mIsNeedShowBackgroundMusicIcon;
    }

    public void onChangeBackgroundMusicVolume(float volume) {
        // The volume is saved only when a player exists, so a change made with no player is
        // neither applied nor kept.
        if (mMediaPlayer != null) {
            ConfigUtils.getInstance(mContext).saveBackgroundMusicVolume(volume);
            mMediaPlayer.changeVolume(volume, volume);
        }
    }

    public float getBackgroundMusicVolume() {
        return ConfigUtils.getInstance(mContext).getBackgroundMusicVolume();
    }

    public void setBackgroundMusicControlViewShowing(boolean backgroundMusicControlViewShowing) {
        this.mIsBackgroundMusicControlViewShowing = backgroundMusicControlViewShowing;
    }

    @Override
    public void onPrepared() {
        // 播放准备的数据源，不是准备完成立即播放的，而是需要看mCurrentState的状态
        if (!mIsMusicClose && mCurrentState != 3) {
            // A track prepared while paused is not started here.
            mMediaPlayer.start();
        }
    }

    @Override
    public void onComplete() {
        // Each finished track moves on to the next shuffled one in the current mode.
        playNextMusic();
    }

    public @interface PlayerType {
    }

}
