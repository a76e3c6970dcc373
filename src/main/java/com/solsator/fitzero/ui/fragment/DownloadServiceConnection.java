/*
 * Connects CategoryEnrolledFragment to its bound CategoryDownloadService: it writes the service
 * into the fragment's field, registers the fragment for download callbacks and starts the periodic
 * auto-download timer.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solsator.fitzero.service.LocalBinder;

import java.util.Timer;

/**
 * Service Connection to DownloadService
 */
/*package*/ class DownloadServiceConnection implements ServiceConnection {

    final CategoryEnrolledFragment fragment;

    DownloadServiceConnection(CategoryEnrolledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.downloadService = ((LocalBinder) service).getService();
        fragment.downloadService.addListener(fragment);
        fragment.updateTimer = new Timer();
        // The first run comes after 5 minutes (1000*60*5 = 300000 ms), then every 10 minutes
        // (600000 ms).
        fragment.updateTimer.schedule(new RefreshTimerTask(this), 1000 * 60 * 5, 1000 * 60 * 10);
        // Builds the adapter when the first page finished loading before the service connected.
        if (fragment.adapter == null) {
            fragment.setupAdapter();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.downloadService.removeListener(fragment);
        fragment.downloadService = null;
    }
}
