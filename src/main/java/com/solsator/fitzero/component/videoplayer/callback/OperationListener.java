/*
 * Callback contract between full-screen playback controls and their host. It covers button clicks
 * for pause, slow motion, rewind, fast forward and exit, and showing or hiding the music view. It
 * also covers reading and changing music state and volumes, and refreshing whether rewind and fast
 * forward are enabled.
 */
package com.solsator.fitzero.component.videoplayer.callback;

import android.view.View;

/**
 * 1. 全屏播放中，暂停、慢速播放、后退、前进、退出等。
 * 2. 全屏播放中，音乐按钮相关操作接口。
 */
public interface OperationListener {
    void onClickPause(View v);
    void onClickSlomo(View v);
    void onClickRewind(View v);
    void onClickFastForward(View v);
    void onClickExit(View v);
    void hideMusicOperationViewListener();
    void onChangeMusicState(boolean musicState);
    void onChangeBackgroundMusicVolume(float backgroundMusicVolume);
    void onChangeCommentaryVolume(float commentaryVolume);
    void updateRewindAndFastForwardEnable();
    boolean getCurrentMusicState();
    float getCurrentBackgroundMusicVolume();
    float getCurrentCommentaryVolume();
    void showMusicOperationViewListener();
    void onPauseViewDismiss();
}
