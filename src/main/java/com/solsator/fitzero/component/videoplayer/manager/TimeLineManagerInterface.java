package com.solsator.fitzero.component.videoplayer.manager;

/**
 * Lifecycle commands for a timeline player. TimeLineManager ignores each one unless the player is
 * in the required status.
 */
interface TimeLineManagerInterface {
    //开始播放
    void start();

    //继续播放
    void resume();

    //暂停播放
    void pause();

    //退出播放
    void exitPlayer();

    //退出播放视图
    void onDestroy();
}
