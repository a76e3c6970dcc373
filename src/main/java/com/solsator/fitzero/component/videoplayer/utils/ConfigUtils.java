/*
 * Keeps player settings in one private SharedPreferences file: the background-music off flag and
 * the background-music and commentary volumes. One instance is created lazily and shared, and each
 * getter or setter reopens the preferences by file name. Setters use apply, which writes to disk
 * asynchronously while later reads in the process see the new value.
 */
package com.solsator.fitzero.component.videoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigUtils {

    private static final String BACKGROUND_MUSIC_STATUS = "background_music_status"; // 关闭：true 开启：false
    private static final String BACKGROUND_MUSIC_VOLUME = "background_music_volume";
    private static final String COMMENTARY_VOLUME = "commentary_volume";
    private static final String CONFIG_FILE_NAME = "player_v3_config";

    public static final float DEFAULT_VOLUME = 0.8f;

    private static ConfigUtils sConfigUtils;
    private Context mContext;

    private ConfigUtils(Context context) {
        mContext = context;
    }


    public static ConfigUtils getInstance(Context context) {
        if (sConfigUtils == null) {
            // The application context is stored so the static instance does not hold on to a
            // caller's activity.
            sConfigUtils = new ConfigUtils(context.getApplicationContext());
        }
        return sConfigUtils;
    }

    private SharedPreferences getSharePreferences() {
        return mContext.getSharedPreferences(CONFIG_FILE_NAME,
                Context.MODE_PRIVATE);
    }

    //背景音开关
    public boolean getBackgroundMusicIsClose() {
        // Defaults to false, so background music counts as on until a value is saved.
        return getSharePreferences().getBoolean(BACKGROUND_MUSIC_STATUS,false);
    }

    public void saveBackgroundMusicIsClose(boolean isClose) {
        getSharePreferences().edit().putBoolean(BACKGROUND_MUSIC_STATUS,
                isClose).apply();
    }

    //背景音量
    public float getBackgroundMusicVolume() {
        // Unsaved volumes fall back to DEFAULT_VOLUME, 0.8.
        return getSharePreferences().getFloat(BACKGROUND_MUSIC_VOLUME, DEFAULT_VOLUME);
    }

    public void saveBackgroundMusicVolume(float volume) {
        getSharePreferences().edit().putFloat(BACKGROUND_MUSIC_VOLUME, volume).apply();
    }

    //解说音量
    public float getCommentaryVolume() {
        return getSharePreferences().getFloat(COMMENTARY_VOLUME, DEFAULT_VOLUME);
    }

    public void saveCommentaryVolume(float volume) {
        getSharePreferences().edit().putFloat(COMMENTARY_VOLUME, volume).apply();
    }


}
