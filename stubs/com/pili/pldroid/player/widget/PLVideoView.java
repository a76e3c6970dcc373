package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnCompletionListener;

/**
 * Stand-in for Qiniu Pili's video player view (com.pili.pldroid, not served here): a video renderer
 * can't be had, so it is a plain, empty view; it plays no stream, so none reaches its end and the
 * completion listener is never called.
 */
public class PLVideoView extends FrameLayout {

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stopPlayback() {
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }
}
