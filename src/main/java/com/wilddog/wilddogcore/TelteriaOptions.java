package com.wilddog.wilddogcore;

/**
 * The settings of a TelteriaApp: the address of its sync service.
 */
public class TelteriaOptions {

    private final String mSyncUrl;

    public TelteriaOptions(String syncUrl) {
        mSyncUrl = syncUrl;
    }

    public String getSyncUrl() {
        return mSyncUrl;
    }
}
