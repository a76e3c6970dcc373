package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Stand-in for ExoMedia's (com.devbrackets) VideoView: the served version doesn't fit the callers.
 * Video decoding is a renderer that can't be had, so this is a plain view that keeps the player's
 * state (the video, playing or not, the position) and its controls, and never prepares a video.
 */
public class VideoView extends RelativeLayout {

    protected final AudioFocusHelper audioFocusHelper = new AudioFocusHelper();
    protected final Playback videoViewImpl = new Playback();
    protected VideoControls videoControls;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setControls(VideoControls controls) {
        if (videoControls != null && videoControls != controls) {
            removeView(videoControls);
        }
        videoControls = controls;
        if (controls != null) {
            controls.setVideoView(this);
            addView(controls);
        }
    }

    public void setVideoURI(Uri uri) {
        videoViewImpl.uri = uri;
        videoViewImpl.position = 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public boolean isPlaying() {
        return videoViewImpl.playing;
    }

    public long getCurrentPosition() {
        return videoViewImpl.position;
    }

    public void seekTo(long position) {
        videoViewImpl.position = position;
    }

    public void start() {
        videoViewImpl.playing = true;
        setKeepScreenOn(true);
        if (videoControls != null) {
            videoControls.updatePlaybackState(true);
        }
    }

    public void pause() {
        videoViewImpl.playing = false;
        setKeepScreenOn(false);
        if (videoControls != null) {
            videoControls.updatePlaybackState(false);
        }
    }

    /** Plays the video again from its start; false when there is none. */
    public boolean restart() {
        if (videoViewImpl.uri == null) {
            return false;
        }
        seekTo(0);
        start();
        return true;
    }

    /** Stops playback and forgets the video. */
    public void reset() {
        stopPlayback(true);
        videoViewImpl.uri = null;
    }

    protected void stopPlayback(boolean clearSurface) {
        audioFocusHelper.abandonFocus();
        videoViewImpl.stopPlayback(clearSurface);
        setKeepScreenOn(false);
        if (videoControls != null) {
            videoControls.updatePlaybackState(false);
        }
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    /** The stand-in's player: the video, whether it plays, and where. */
    protected static class Playback {

        Uri uri;
        boolean playing;
        long position;

        public void stopPlayback(boolean clearSurface) {
            playing = false;
            position = 0;
        }
    }

    /** Audio focus of the player; the stand-in never plays sound, so it holds none. */
    protected static class AudioFocusHelper {

        public boolean abandonFocus() {
            return true;
        }
    }

    /** Taps on the video show the controls, or hide them when shown. */
    protected class TouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;

        public TouchListener(Context context) {
            gestureDetector = new GestureDetector(context, this);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (videoControls != null) {
                if (videoControls.isVisible) {
                    videoControls.hide();
                } else {
                    videoControls.show();
                }
            }
            return true;
        }
    }
}
