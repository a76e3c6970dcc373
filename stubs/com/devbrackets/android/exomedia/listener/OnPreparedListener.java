package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's (com.devbrackets, not served in this version) listener of a video made
 * ready to play.
 */
public interface OnPreparedListener {

    void onPrepared();
}
