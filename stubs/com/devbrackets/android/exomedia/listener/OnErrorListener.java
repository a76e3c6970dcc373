package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's (com.devbrackets, not served in this version) listener of a playback error;
 * true when the error was handled.
 */
public interface OnErrorListener {

    boolean onError(Exception e);
}
