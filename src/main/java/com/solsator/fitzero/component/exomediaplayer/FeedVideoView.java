/*
 * Video view that tracks whether playback has completed and installs a fresh TouchListener
 * whenever a clip is replayed or a new one is loaded. Stopping playback also updates
 * FeedVideoControls and hides them. The completion flag is set only by an outside call to
 * setIsCompleted and is cleared by replay or playAnotherVideo.
 */
package com.solsator.fitzero.component.exomediaplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public class FeedVideoView extends VideoView {
    private boolean mIsComplete;

    public FeedVideoView(Context context) {
        this(context, null);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the parent's stop sequence. It releases audio focus, stops the underlying
     * implementation and lets the screen sleep. If the controls are FeedVideoControls, it passes
     * false to updatePlaybackStateAndHideController.
     */
    @Override
    protected void stopPlayback(boolean clearSurface) {
        audioFocusHelper.abandonFocus();
        videoViewImpl.stopPlayback(clearSurface);
        setKeepScreenOn(false);

        if (videoControls != null && videoControls instanceof FeedVideoControls) {
            FeedVideoControls feedVideoControls = (FeedVideoControls) videoControls;
            feedVideoControls.updatePlaybackStateAndHideController(false);
        }
    }

    public void registerTouchListener() {
        setOnTouchListener(new TouchListener(getContext()));
    }

    public void unregisterTouchListener() {
        setOnTouchListener(null);
    }

    public void replay() {
        mIsComplete = false;
        if (videoControls != null) {
            videoControls.updatePlaybackState(false);
        }

        restart();

        TouchListener listener = new TouchListener(getContext());
        setOnTouchListener(listener);
    }

    public void playAnotherVideo(String commonVideo) {
        mIsComplete = false;
        reset();
        setVideoURI(Uri.parse(commonVideo));

        TouchListener listener = new TouchListener(getContext());
        setOnTouchListener(listener);
    }

    public boolean isComplete() {
        return mIsComplete;
    }

    public void setIsCompleted() {
        mIsComplete = true;
    }

    /**
     * indexOfChild returns -1 when the controls are not a direct child of this view, so removal is
     * skipped for detached controls.
     */
    public void removeVideoControllersView() {
        if (videoControls != null && indexOfChild(videoControls) != -1) {
            removeView(videoControls);
        }
    }

}
