/*
 * Connects a MusicOperationViewHolder to the views inside a source view. The constructor looks up
 * seven views by id, casts them and stores them in the holder's fields. It also forwards the close
 * button's clicks and the music toggle's checked changes to the holder. unbind reverses this by
 * clearing the holder fields and both listeners, and it can run only once.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class VideoPlayerOperationView$MusicOperationViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private VideoPlayerOperationView.MusicOperationViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the close button.
   */
  private View view2131296364;

  /**
   * Kept only so unbind can detach the checked-change listener from the music toggle.
   */
  private View view2131297710;

  @UiThread
  public VideoPlayerOperationView$MusicOperationViewHolder_ViewBinding(final VideoPlayerOperationView.MusicOperationViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The required lookup throws, naming this description, if btn_close is absent from source, so
    // a layout without it cannot bind.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onCloseMusicOperationView'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", Button.class);
    view2131296364 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap closes the panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseMusicOperationView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_music_state, "field 'mToggleMusicState' and method 'onChangeMusicState'");
    target.mToggleMusicState = Utils.castView(view, R.id.toggle_music_state, "field 'mToggleMusicState'", CheckBox.class);
    view2131297710 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed on; the CompoundButton argument is dropped.
        target.onChangeMusicState(p1);
      }
    });
    target.mSbCommentaryVolumeControl = Utils.findRequiredViewAsType(source, R.id.sb_commentary_volume_control, "field 'mSbCommentaryVolumeControl'", SeekBar.class);
    target.mSbBackgroundMusicVolumeControl = Utils.findRequiredViewAsType(source, R.id.sb_background_music_volume_control, "field 'mSbBackgroundMusicVolumeControl'", SeekBar.class);
    target.mIvBackgroundMusicVolumeDown = Utils.findRequiredViewAsType(source, R.id.iv_background_music_volume_down, "field 'mIvBackgroundMusicVolumeDown'", ImageView.class);
    target.mIvBackgroundMusicVolumeUp = Utils.findRequiredViewAsType(source, R.id.iv_background_music_volume_up, "field 'mIvBackgroundMusicVolumeUp'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerOperationView.MusicOperationViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mToggleMusicState = null;
    target.mSbCommentaryVolumeControl = null;
    target.mSbBackgroundMusicVolumeControl = null;
    target.mIvBackgroundMusicVolumeDown = null;
    target.mIvBackgroundMusicVolumeUp = null;
    target.mTvHint = null;

    // Detaching the listeners stops later taps from reaching a holder whose fields are now null.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    ((CompoundButton) view2131297710).setOnCheckedChangeListener(null);
    view2131297710 = null;
  }
}
