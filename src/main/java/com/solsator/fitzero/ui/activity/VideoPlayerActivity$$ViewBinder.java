/*
 * Binds the video player's playback view, controls, overlays and status texts onto a
 * VideoPlayerActivity and routes input to two entry points. Touch events from the video surface
 * and the pause overlay go to onTouch. Clicks from the exit, music, play, next and previous
 * controls all go to onClick(View). It also builds two lists, mSwitchViews and mShowViews, from
 * the same six controls so the activity can act on them as groups. Unbind nulls every field,
 * including both lists.
 */
package com.solsator.fitzero.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Touch listeners are not debounced, so every MotionEvent of a gesture (down, moves, up)
    // reaches target.onTouch. Its return value decides whether the event is consumed, and
    // returning true keeps the video view's own touch handling from seeing that event.
    view = finder.findRequiredView(source, R.id.videoView, "field 'mPlayVideoView' and method 'onTouch'");
    target.mPlayVideoView = finder.castView(view, R.id.videoView, "field 'mPlayVideoView'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.mWidgetView = finder.castView(finder.findRequiredView(source, R.id.widgetView, "field 'mWidgetView'"), R.id.widgetView, "field 'mWidgetView'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
    // Five controls share onClick, so the activity must branch on v, for example on its id.
    // Because the debouncing gate is shared, a second tap on any of them right after the first is
    // dropped until the main thread's next pass.
    view = finder.findRequiredView(source, R.id.exitTrainingRelativeLayout, "field 'mExitTrainingRelativeLayout' and method 'onClick'");
    target.mExitTrainingRelativeLayout = finder.castView(view, R.id.exitTrainingRelativeLayout, "field 'mExitTrainingRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTrainingDataTextView = finder.castView(finder.findRequiredView(source, R.id.trainingDataTextView, "field 'mTrainingDataTextView'"), R.id.trainingDataTextView, "field 'mTrainingDataTextView'");
    // The music toggle feeds the same onClick as exit, while its icon and label below are bound as
    // plain fields with no listener.
    view = finder.findRequiredView(source, R.id.musicStatusChangeRelativeLayout, "field 'mMusicStatusChangeRelativeLayout' and method 'onClick'");
    target.mMusicStatusChangeRelativeLayout = finder.castView(view, R.id.musicStatusChangeRelativeLayout, "field 'mMusicStatusChangeRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMusicStatusImageView = finder.castView(finder.findRequiredView(source, R.id.musicStatusImageView, "field 'mMusicStatusImageView'"), R.id.musicStatusImageView, "field 'mMusicStatusImageView'");
    target.mMusicStatusTextView = finder.castView(finder.findRequiredView(source, R.id.musicStatusTextView, "field 'mMusicStatusTextView'"), R.id.musicStatusTextView, "field 'mMusicStatusTextView'");
    // The play, next and previous buttons are each bound both as a single field here and as
    // members of the two view lists further down.
    view = finder.findRequiredView(source, R.id.playImageButton, "field 'mPlayImageButton' and method 'onClick'");
    target.mPlayImageButton = finder.castView(view, R.id.playImageButton, "field 'mPlayImageButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nextImageButton, "field 'mNextImageButton' and method 'onClick'");
    target.mNextImageButton = finder.castView(view, R.id.nextImageButton, "field 'mNextImageButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.previousImageButton, "field 'mPreviousImageButton' and method 'onClick'");
    target.mPreviousImageButton = finder.castView(view, R.id.previousImageButton, "field 'mPreviousImageButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPlayStatusTextView = finder.castView(finder.findRequiredView(source, R.id.playStatusTextView, "field 'mPlayStatusTextView'"), R.id.playStatusTextView, "field 'mPlayStatusTextView'");
    target.mCurrentActionNameTextView = finder.castView(finder.findRequiredView(source, R.id.currentActionNameTextView, "field 'mCurrentActionNameTextView'"), R.id.currentActionNameTextView, "field 'mCurrentActionNameTextView'");
    // The pause overlay uses the same onTouch as the video view, so the handler must check v to
    // tell which one produced the event.
    view = finder.findRequiredView(source, R.id.pauseRelativeLayout, "field 'mPauseRelativeLayout' and method 'onTouch'");
    target.mPauseRelativeLayout = finder.castView(view, R.id.pauseRelativeLayout, "field 'mPauseRelativeLayout'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.mCountdownTextView = finder.castView(finder.findRequiredView(source, R.id.countdownTextView, "field 'mCountdownTextView'"), R.id.countdownTextView, "field 'mCountdownTextView'");
    // Each entry repeats a lookup of a view already bound above, so the list holds the same
    // instances as the fields: next, previous, play, training data, exit and music toggle, in that
    // order.
    target.mSwitchViews = ButterKnife.Finder.listOf(new View[]{
        finder.<View>findRequiredView(source, R.id.nextImageButton, "field 'mSwitchViews'"),
        finder.<View>findRequiredView(source, R.id.previousImageButton, "field 'mSwitchViews'"),
        finder.<View>findRequiredView(source, R.id.playImageButton, "field 'mSwitchViews'"),
        finder.<View>findRequiredView(source, R.id.trainingDataTextView, "field 'mSwitchViews'"),
        finder.<View>findRequiredView(source, R.id.exitTrainingRelativeLayout, "field 'mSwitchViews'"),
        finder.<View>findRequiredView(source, R.id.musicStatusChangeRelativeLayout, "field 'mSwitchViews'")
    });
    // The same six views as mSwitchViews, in the same order. The two lists differ only in the
    // field they fill, so code iterating either one sees identical members at identical indexes.
    target.mShowViews = ButterKnife.Finder.listOf(new View[]{
        finder.<View>findRequiredView(source, R.id.nextImageButton, "field 'mShowViews'"),
        finder.<View>findRequiredView(source, R.id.previousImageButton, "field 'mShowViews'"),
        finder.<View>findRequiredView(source, R.id.playImageButton, "field 'mShowViews'"),
        finder.<View>findRequiredView(source, R.id.trainingDataTextView, "field 'mShowViews'"),
        finder.<View>findRequiredView(source, R.id.exitTrainingRelativeLayout, "field 'mShowViews'"),
        finder.<View>findRequiredView(source, R.id.musicStatusChangeRelativeLayout, "field 'mShowViews'")
    });
  }

  /**
   * Clearing both lists along with the single fields leaves no field of the target pointing at the
   * bound views. The touch and click listeners stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.mPlayVideoView = null;
    target.mWidgetView = null;
    target.mProgressBar = null;
    target.mExitTrainingRelativeLayout = null;
    target.mTrainingDataTextView = null;
    target.mMusicStatusChangeRelativeLayout = null;
    target.mMusicStatusImageView = null;
    target.mMusicStatusTextView = null;
    target.mPlayImageButton = null;
    target.mNextImageButton = null;
    target.mPreviousImageButton = null;
    target.mPlayStatusTextView = null;
    target.mCurrentActionNameTextView = null;
    target.mPauseRelativeLayout = null;
    target.mCountdownTextView = null;
    target.mSwitchViews = null;
    target.mShowViews = null;
  }
}
