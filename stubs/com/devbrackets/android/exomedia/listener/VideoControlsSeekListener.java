package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's (com.devbrackets, not served in this version) listener of the controls' seek
 * bar: true when it handled the seek itself.
 */
public interface VideoControlsSeekListener {

    boolean onSeekStarted();

    boolean onSeekEnded(long seekTime);
}
