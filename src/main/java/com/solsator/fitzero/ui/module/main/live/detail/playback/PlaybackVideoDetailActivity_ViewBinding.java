/*
 * Binds the five player and statistics views of a `PlaybackVideoDetailActivity` to its fields
 * through ButterKnife. No click handlers are attached, so `unbind` only has to null the fields.
 */
package com.solsator.fitzero.ui.module.main.live.detail.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class PlaybackVideoDetailActivity_ViewBinding implements Unbinder {
  private PlaybackVideoDetailActivity target;

  @UiThread
  public PlaybackVideoDetailActivity_ViewBinding(PlaybackVideoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackVideoDetailActivity_ViewBinding(PlaybackVideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here and does not leave a
    // null field.
    target.mPlvvView = Utils.findRequiredViewAsType(source, R.id.plvv_view, "field 'mPlvvView'", PLVideoView.class);
    target.mTvNoLiveStream = Utils.findRequiredViewAsType(source, R.id.tv_no_live_stream, "field 'mTvNoLiveStream'", TextView.class);
    target.mTvStatInfo = Utils.findRequiredViewAsType(source, R.id.tv_stat_Info, "field 'mTvStatInfo'", TextView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mLlTrainingDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_training_data_container, "field 'mLlTrainingDataContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackVideoDetailActivity target = this.target;
    // Clearing twice is treated as an error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means the binding stops referencing the activity even though the
    // fields are nulled afterwards.
    this.target = null;

    target.mPlvvView = null;
    target.mTvNoLiveStream = null;
    target.mTvStatInfo = null;
    target.mPbProgress = null;
    target.mLlTrainingDataContainer = null;
  }
}
