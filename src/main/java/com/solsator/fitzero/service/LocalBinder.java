package com.solsator.fitzero.service;

import android.os.Binder;

/**
 * The binder CategoryDownloadService gives the screens bound to it in the same process: it hands
 * them the service itself.
 */
public class LocalBinder extends Binder {

    private final CategoryDownloadService mService;

    public LocalBinder(CategoryDownloadService service) {
        mService = service;
    }

    public CategoryDownloadService getService() {
        return mService;
    }
}
