package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu Pili's player completion callback (com.pili.pldroid, not served here).
 */
public interface PLOnCompletionListener {

    void onCompletion();
}
