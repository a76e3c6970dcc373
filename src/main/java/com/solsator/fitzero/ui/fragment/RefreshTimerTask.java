/*
 * On each tick, asks the connection's fragment to auto-download its leading categories; it runs on
 * the Timer's own thread.
 */
package com.solsator.fitzero.ui.fragment;

import java.util.TimerTask;

/**
 * 定时自动下载已经报名的岗位
 */
/*package*/ class RefreshTimerTask extends TimerTask {

    final DownloadServiceConnection connection;

    RefreshTimerTask(DownloadServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.fragment.autoDownloadCategories();
    }
}
