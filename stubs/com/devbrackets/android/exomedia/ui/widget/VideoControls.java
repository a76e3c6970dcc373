/*
 * The constructor inflates the subclass's layout, finds its views by resource name, wires the
 * play/pause button and sets the button images, in that order; registerListeners needs the
 * playPauseButton that retrieveViews found. show and hide both cancel any hide that hideDelayed
 * posted on the shared handler. A hide is skipped while loading or when canViewHide is false, and
 * hideDelayed with a negative delay stores it but posts nothing. The built-in seek listener pauses
 * a playing video during the drag, seeks, and then starts it again.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devbrackets.android.exomedia.listener.VideoControlsSeekListener;

/**
 * Stand-in for ExoMedia's (com.devbrackets) VideoControls: the served version lacks it. The playback
 * controls over a VideoView: a subclass gives the layout, which holds the views with the ids
 * exomedia_controls_current_time, exomedia_controls_end_time, exomedia_controls_play_pause_btn,
 * exomedia_controls_video_loading and exomedia_controls_interactive_container; the play/pause button
 * toggles the video, and the controls hide after a delay while it plays.
 */
public abstract class VideoControls extends RelativeLayout {

    protected TextView currentTimeTextView;
    protected TextView endTimeTextView;
    protected ImageButton playPauseButton;
    protected ProgressBar loadingProgressBar;
    protected ViewGroup controlsContainer;

    protected Drawable playDrawable;
    protected Drawable pauseDrawable;

    protected final Handler visibilityHandler = new Handler();
    protected final Repeater progressPollRepeater = new Repeater();

    protected VideoView videoView;
    protected VideoControlsSeekListener seekListener;
    protected final VideoControlsSeekListener internalListener = new InternalListener();

    protected long hideDelay = 2000;
    protected boolean canViewHide = true;
    protected boolean isLoading;
    protected boolean isVisible = true;

    public VideoControls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
        retrieveViews();
        registerListeners();
        updateButtonDrawables();
    }

    protected abstract int getLayoutResource();

    public abstract void setPosition(long position);

    public abstract void setDuration(long duration);

    public abstract void updateProgress(long position, long duration, int bufferPercent);

    public abstract void showLoading(boolean initialLoad);

    public abstract void finishLoading();

    protected abstract void animateVisibility(boolean toVisible);

    protected abstract void updateTextContainerVisibility();

    protected abstract void updateButtonDrawables();

    protected void retrieveViews() {
        currentTimeTextView = (TextView) findViewById(id("exomedia_controls_current_time"));
        endTimeTextView = (TextView) findViewById(id("exomedia_controls_end_time"));
        playPauseButton = (ImageButton) findViewById(id("exomedia_controls_play_pause_btn"));
        loadingProgressBar = (ProgressBar) findViewById(id("exomedia_controls_video_loading"));
        controlsContainer = (ViewGroup) findViewById(id("exomedia_controls_interactive_container"));
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    protected void registerListeners() {
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
    }

    void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public void setHideDelay(long delay) {
        hideDelay = delay;
    }

    /** Shows the play or pause image; while playing the controls hide after the delay, else they show. */
    public void updatePlaybackState(boolean isPlaying) {
        updatePlayPauseImage(isPlaying);
        if (isPlaying) {
            hideDelayed(hideDelay);
        } else {
            show();
        }
    }

    public void updatePlayPauseImage(boolean isPlaying) {
        playPauseButton.setImageDrawable(isPlaying ? pauseDrawable : playDrawable);
    }

    public void show() {
        visibilityHandler.removeCallbacksAndMessages(null);
        animateVisibility(true);
    }

    public void hide() {
        if (!canViewHide || isLoading) {
            return;
        }
        visibilityHandler.removeCallbacksAndMessages(null);
        animateVisibility(false);
    }

    public void hideDelayed(long delay) {
        hideDelay = delay;
        if (delay >= 0 && canViewHide && !isLoading) {
            visibilityHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, delay);
        }
    }

    /** Polls the video's progress into the controls; the stand-in player has none, so there is nothing to poll. */
    protected static class Repeater {

        public void start() {
        }
    }

    /** The built-in seek handling: the video pauses while the thumb is dragged and then seeks. */
    private class InternalListener implements VideoControlsSeekListener {

        private boolean pausedForSeek;

        @Override
        public boolean onSeekStarted() {
            if (videoView != null && videoView.isPlaying()) {
                pausedForSeek = true;
                videoView.pause();
            }
            show();
            return true;
        }

        @Override
        public boolean onSeekEnded(long seekTime) {
            if (videoView != null) {
                videoView.seekTo(seekTime);
                if (pausedForSeek) {
                    pausedForSeek = false;
                    videoView.start();
                }
            }
            return true;
        }
    }
}
