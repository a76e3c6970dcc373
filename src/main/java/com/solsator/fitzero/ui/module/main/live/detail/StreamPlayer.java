package com.solsator.fitzero.ui.module.main.live.detail;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * Plays a cycling class's stream on a PLVideoView and follows its screen's life: paused while the
 * screen is away, released when it goes.
 */
public class StreamPlayer {

    private final PLVideoView mView;
    private boolean mPlaying;

    public StreamPlayer(PLVideoView view) {
        mView = view;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Starts the stream; the listener (may be null) hears when it ends.
     */
    public void play(String url, final PLOnCompletionListener listener) {
        mView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                mPlaying = false;
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
        mView.setVideoPath(url);
        mView.start();
        mPlaying = true;
    }

    public void stop() {
        if (mPlaying) {
            mView.stopPlayback();
            mPlaying = false;
        }
    }

    public void onPause() {
        if (mPlaying) {
            mView.pause();
        }
    }

    public void onResume() {
        if (mPlaying) {
            mView.start();
        }
    }
}
