/*
 * Turns announcements into a queue of pre-recorded clips and plays them one after another. Each
 * public speak method first checks the persisted on/off flag. It then looks up raw resource ids by
 * name, including numbers broken into spoken digits and units, and hands them to the playlist.
 * start plays the current clip with a new MediaPlayer, and onCompletion releases that player and
 * moves on to the next clip. init must run before any speak call, because every resource lookup
 * and URI uses the stored context.
 */
package com.solsator.fitzero.component.running.helper;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音播放管理类。
 *
 * 将提前录制的语音片段拼装成播报内容，依次播放。
 */

public class TTSManager implements MediaPlayer.OnCompletionListener {

    private static TTSManager instance = null;

    private MediaPlayer mMediaPlayer;
    private Playlist mPlaylist;
    private Context mContext;
    /**
     * 是否播放语音了
     */
    private boolean mSpeak;

    private static final String KEY_SPEAK = "speak";

    private static final String START = "go";
    private static final String COME_ON = "come_on";


    private static final String YOU_HAVE_ALREADY = "you_have_already";
    private static final String NOTICE_BREATH = "notice_breath";
    private static final String SPEND_TIME = "spend_time";
    private static final String RUN = "run";

    private TTSManager() {
        // no instance
    }

    /**
     * Creates the single shared instance lazily, and the class lock keeps two threads from both
     * constructing it.
     */
    public static TTSManager getInstance() {
        if (instance == null) {
            synchronized (TTSManager.class) {
                if (instance == null) {
                    instance = new TTSManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context so the singleton does not hold on to an Activity. Reads the
     * saved speaking flag, which defaults to on when nothing has been stored.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mSpeak = PreferencesUtils.getExitRemovePreferences().getBoolean(KEY_SPEAK, true);
    }

    public boolean isSpeak() {
        return mSpeak;
    }

    /**
     * Saves the flag straight away. A clip that is already playing is not stopped here; only later
     * speak calls see the new value.
     */
    public void setSpeak(boolean speak) {
        mSpeak = speak;
        PreferencesUtils.getExitRemovePreferences().putBooleanImmediate(KEY_SPEAK, speak);
    }

    /**
     * Builds names such as number_3 or number_1000. Locale.ROOT keeps the digits in the name ASCII
     * whatever the device locale.
     */
    private int getNumberRawId(int number) {
        String resName = String.format(Locale.ROOT, "number_%d", number);
        return getRawIdByName(resName);
    }

    /**
     * Used only for the ten-thousands, thousands and hundreds digits, where 2 is voiced by the
     * liang clip. Tens and units still use number_2.
     */
    private int getNumberRawIdEspecialForTwo(int number) {
        if (number == 2) {
            return getRawIdByName("liang");
        } else {
            return getNumberRawId(number);
        }
    }

    /**
     * Android returns 0 from getIdentifier when no raw resource has that name.
     */
    private int getRawIdByName(String name) {
        return mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());
    }

    /**
     * Guards getCurrent, which would throw on an empty list.
     */
    private void start() {
        if (!mPlaylist.isEmpty()) {
            play(mPlaylist.getCurrent());
        }
    }

    private void play(int rawResId) {
        play(getRawResUri(rawResId));
    }

    private Uri getRawResUri(int rawResId) {
        return Uri.parse("android.resource://" + mContext.getPackageName() + "/" + rawResId);
    }

    /**
     * Uses a fresh player for each clip; onPrepared starts it once preparation finishes. If setup
     * throws, the error is reported, onCompletion never fires, and the rest of the playlist stays
     * silent.
     */
    private void play(Uri mediaPath) {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, mediaPath);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();//开始播放
                }
            });
            mMediaPlayer.setOnCompletionListener(this);//监听播放完毕
        } catch (Exception e) {
            CrashPlatform.postCatchedException(e);
        }
    }

    /**
     * Chains playback: the finished player is released before the next clip creates its own, so
     * only one player exists at a time.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        releaseMediaPlayer();
        next();
    }

    /**
     * At the last clip next returns false and playback ends, leaving the cursor there until the
     * next reset.
     */
    private void next() {
        if (mPlaylist.next()) {
            start();
        }
    }

    public void stop() {
        reset();
    }

    /**
     * Clears the queue before releasing the player, so a newer announcement cuts off whatever was
     * playing.
     */
    private void reset() {
        resetPlaylist();
        releaseMediaPlayer();
    }

    private void resetPlaylist() {
        if (mPlaylist != null) {
            mPlaylist.reset();
        }
    }

    /**
     * The outer catch reports any other failure from stop or release instead of letting it reach
     * the caller.
     */
    private void releaseMediaPlayer() {
        try {
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.stop();
                } catch (IllegalStateException ignored) {
                    // A player that is idle or still preparing cannot be stopped; release it anyway.
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            CrashPlatform.postCatchedException(e);
        }
    }

    /**
     * Reuses one Playlist instance and appends to it, so callers reset it first.
     */
    private void createPlaylist(Integer... rawIds) {
        if (mPlaylist == null) {
            mPlaylist = new Playlist();
        }
        for (int rawId : rawIds) {
            mPlaylist.add(rawId);
        }
    }

    /**
     * Every announcement goes through here, and each new one replaces the current queue rather
     * than waiting for it.
     */
    private void playPlaylist(Integer... rawIds) {
        reset();
        createPlaylist(rawIds);
        start();
    }

    /**
     * Plays numbers from total down to 1 and then go. For example, total 3 queues number_3,
     * number_2, number_1, go, and total 0 queues only go.
     */
    public void speakCountDown(int total) {
        if (mSpeak) {
            Integer[] rawIds = new Integer[total + 1];
            for (int i = 0; i < total; i++) {
                rawIds[i] = getNumberRawId(total - i);
            }
            rawIds[total] = getRawIdByName(START);
            playPlaylist(rawIds);
        }
    }

    public void speakPauseRunning() {
        if (mSpeak) {
            playPlaylist(getRawIdByName("running_pause"));
        }
    }

    public void speakResumeRunning() {
        if (mSpeak) {
            playPlaylist(getRawIdByName("running_resume"));
        }
    }

    public void speakGoalDone() {
        if (mSpeak) {
            playPlaylist(getRawIdByName("goaldone"));
        }
    }

    /**
     * @param distance 距离，单位 KM
     * @param duration 时间，单位 秒
     */
    public void speak(float distance, long duration) {
        if (mSpeak) {
            List<Integer> distanceVoiceList = getDistanceVoiceList(distance);

            List<Integer> voiceList = new ArrayList<>(distanceVoiceList.size() + 12);

            voiceList.add(0, getRawIdByName(YOU_HAVE_ALREADY));
            voiceList.addAll(distanceVoiceList);
            voiceList.add(getRawIdByName(SPEND_TIME));
            voiceList.addAll(getDurationVoiceList(duration));

            voiceList.add(getRawIdByName(NOTICE_BREATH));//语音提示注意呼吸
            voiceList.add(getRawIdByName(COME_ON));

            playPlaylist(voiceList.toArray(new Integer[voiceList.size()]));
        }
    }

    /**
     * Same clips as the other overload, but the duration comes first and run joins it to the
     * distance.
     */
    public void speak(long duration, float distance) {
        if (mSpeak) {
            List<Integer> durationVoiceList = getDurationVoiceList(duration);

            List<Integer> voiceList = new ArrayList<>(durationVoiceList.size() + 12);

            voiceList.add(0, getRawIdByName(YOU_HAVE_ALREADY));
            voiceList.addAll(durationVoiceList);
            voiceList.add(getRawIdByName(RUN));
            voiceList.addAll(getDistanceVoiceList(distance));

            voiceList.add(getRawIdByName(NOTICE_BREATH));//语音提示注意呼吸
            voiceList.add(getRawIdByName(COME_ON));

            playPlaylist(voiceList.toArray(new Integer[voiceList.size()]));
        }
    }

    /**
     * Splits the decimal text of the float. For example, 3.25 gives "3" and "25", which queue the
     * integer clips for 3, dot, number_2, number_5, unit_kilometer. 5.0 gives "5" and "0", so no
     * decimal part is spoken. A distance of 0 or less returns an empty list, without even the
     * unit.
     */
    private List<Integer> getDistanceVoiceList(float distance) {
        List<Integer> rawIdList = new ArrayList<>(10);
        if (!(distance <= 0)) {
            int int0 = 0;
            List<Integer> decimalRawIdList = null;
            String[] strs = String.valueOf(distance).split("\\.");
            if (strs.length == 0) {
                int0 = (int) distance;
            } else if (strs.length == 2) {
                int0 = Integer.valueOf(strs[0]);
                String str1 = strs[1];
                //小数点后面都是0时不播报小数部分
                if (!TextUtils.isEmpty(str1.replace("0", ""))) {
                    int decimalPointResLen = str1.length();

                    decimalRawIdList = new ArrayList<>(decimalPointResLen);
                    for (int i = 0; i < decimalPointResLen; i++) {
                        decimalRawIdList.add(getNumberRawId(Character.getNumericValue(str1.charAt(i))));
                    }
                }
            }
            List<Integer> int0VoiceList = getIntegerVoiceList(int0);
            rawIdList.addAll(int0VoiceList);
            if (decimalRawIdList != null && !decimalRawIdList.isEmpty()) {
                rawIdList.add(getRawIdByName("dot"));
                rawIdList.addAll(decimalRawIdList);
            }
            rawIdList.add(getRawIdByName("unit_kilometer"));
        }
        return rawIdList;
    }

    /**
     * Speaks hours and minutes only. For example, 3725 s gives hour 1 and minute 2, which queue "1
     * unit_hour 2 unit_minute". Any duration under 60 s returns an empty list.
     */
    private List<Integer> getDurationVoiceList(long duration) {
        List<Integer> rawIdList = new ArrayList<>(4);

        if (duration > 0) {
            int hour = (int) (duration / 3600);
            int minute = (int) (duration / 60) % 60;
            int second = (int) duration % 60;

            if (hour > 0) {
                rawIdList.addAll(getIntegerVoiceList(hour));
                rawIdList.add(getRawIdByName("unit_hour"));
            }
            if (minute > 0) {
                rawIdList.addAll(getIntegerVoiceList(minute));
                rawIdList.add(getRawIdByName("unit_minute"));
            }
        }
        return rawIdList;
    }

    /**
     * 将一个整数每一位拆分为raw资源文件，用于组织召集语音等
     *
     * @param number 要拆分的数字
     * @return 拆分后的资源文件集合
     */
    private List<Integer> getIntegerVoiceList(int number) {
        List<Integer> rawIdList = new ArrayList<>(9);

        int int5 = getNumber(number, 4);
        int int4 = getNumber(number, 3);
        int int3 = getNumber(number, 2);
        int int2 = getNumber(number, 1);
        int int1 = getNumber(number, 0);

        if (number > 0) {
            boolean preIsZero = false;

            if (int5 > 0) {
                rawIdList.add(getNumberRawIdEspecialForTwo(int5));
                rawIdList.add(getNumberRawId(10000));
            } else {
                preIsZero = true;
            }
            if (int4 > 0) {
                preIsZero = false;
                rawIdList.add(getNumberRawIdEspecialForTwo(int4));
                rawIdList.add(getNumberRawId(1000));
            } else {
                if (!preIsZero) {
                    preIsZero = true;
                    if (int3 > 0 || int2 > 0 || int1 > 0) {
                        rawIdList.add(getNumberRawId(int4));
                    }
                }
            }
            if (int3 > 0) {
                preIsZero = false;
                rawIdList.add(getNumberRawIdEspecialForTwo(int3));
                rawIdList.add(getNumberRawId(100));
            } else {
                if (!preIsZero) {
                    preIsZero = true;
                    if (int2 > 0 || int1 > 0) {
                        rawIdList.add(getNumberRawId(int3));
                    }
                }
            }
            if (int2 > 0) {
                // A 1 in the tens place is voiced only when a higher digit exists. So 12 starts
                // with the ten clip, but 112 says the 1 before it.
                if (int5 != 0 || int4 != 0 || int3 != 0 || int2 != 1) {//eg: (#shi) -> #yi#shi
                    rawIdList.add(getNumberRawId(int2));
                }
                rawIdList.add(getNumberRawId(10));
            } else {
                if (!preIsZero) {
                    if (int1 > 0) {
                        rawIdList.add(getNumberRawId(int2));
                    }
                }
            }

            if (int1 > 0) {
                rawIdList.add(getNumberRawId(int1));
            }
        } else {
            rawIdList.add(getNumberRawId(0));
        }

        return rawIdList;
    }

    /**
     * @param number 如1234
     * @param bit    [0,1,2,3,4...]
     * @return 如1
     */
    private int getNumber(int number, int bit) {
        String string = String.valueOf(number);
        int len = string.length();

        int num;
        if (bit >= 0 && bit <= len - 1) {
            char c = string.charAt(len - bit - 1);
            num = Character.getNumericValue(c);
        } else {
            num = 0;
        }
        return num;
    }

    /**
     * An ArrayList of raw ids with a cursor for the clip now playing. reset empties the list and
     * puts the cursor back at 0.
     */
    private static class Playlist extends ArrayList<Integer> {
        private int mCurrentIndex;

        private Playlist() {
            super(30);
        }

        public Integer getCurrent() {
            return get(mCurrentIndex);
        }

        public boolean next() {
            boolean hasNext = hasNext();
            if (hasNext) {
                ++mCurrentIndex;
            }
            return hasNext;
        }

        public boolean hasNext() {
            return mCurrentIndex + 1 < size();
        }

        public void reset() {
            mCurrentIndex = 0;
            clear();
        }
    }
}
