/*
 * Callback contract for a music control view: closing it, switching music on or off, and setting
 * background-music and commentary volumes.
 */
package com.solsator.fitzero.component.videoplayer.callback;

import android.view.View;

public interface OnMusicOperationListener {
    void onCloseMusicOperationView(View view);
    void onChangeMusicState(boolean musicState);
    void onChangeBackgroundMusicVolume(float backgroundMusicVolume);
    void onChangeCommentaryVolume(float commentaryVolume);
}
