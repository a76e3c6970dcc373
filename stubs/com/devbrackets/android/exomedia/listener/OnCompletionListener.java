package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's (com.devbrackets, not served in this version) listener of a video played to
 * its end.
 */
public interface OnCompletionListener {

    void onCompletion();
}
