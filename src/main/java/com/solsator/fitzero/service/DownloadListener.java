package com.solsator.fitzero.service;

/**
 * Hears CategoryDownloadService's downloads of a category's videos, on the main thread.
 */
public interface DownloadListener {

    /**
     * The category's download is at percent (0..100); downloaded is true once all its videos are
     * on the device.
     */
    void onProgressChanged(long categoryId, int percent, boolean downloaded);
}
