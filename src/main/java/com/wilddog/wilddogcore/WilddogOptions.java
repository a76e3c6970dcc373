package com.wilddog.wilddogcore;

/**
 * The settings of a WilddogApp: the address of its sync service.
 */
public class WilddogOptions {

    private final String mSyncUrl;

    public WilddogOptions(String syncUrl) {
        mSyncUrl = syncUrl;
    }

    public String getSyncUrl() {
        return mSyncUrl;
    }
}
