package com.umeng.update;

/**
 * Stand-in for Umeng's update listener, com.umeng.update.UmengUpdateListener (Umeng is not served
 * here): onUpdateReturned(status, response) with the result of an update check.
 */
public interface UmengUpdateListener {

    void onUpdateReturned(int status, UpdateResponse response);
}
