/*
 * Callback for when a player has its data source ready.
 */
package com.solsator.fitzero.component.videoplayer.timeline.backgroundmusic;

public interface MediaPlayerPreparedListener {
    void onPrepared();
}
