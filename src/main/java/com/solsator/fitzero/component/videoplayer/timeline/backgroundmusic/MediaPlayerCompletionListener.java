/*
 * Callback for when a background music track finishes playing.
 */
package com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic;

public interface MediaPlayerCompletionListener {
    void onComplete();
}
