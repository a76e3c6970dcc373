/*
 * Uses ButterKnife to connect a `VideoLiveDetailActivity` to its layout. The constructor looks up
 * each view by id and stores it in a field of the activity. It attaches debounced click handlers
 * to the rank title (`onClickRank`) and the back button (`onBack`), and loads two arrow drawables.
 * `unbind` reverses the view and listener wiring and may run only once per binding.
 */
package com.solsator.fitzero.ui.module.main.live.detail;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.pili.pldroid.player.widget.PLVideoView;

public class VideoLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`; null here means the bindings are already gone.
   */
  private VideoLiveDetailActivity target;

  /**
   * Holds the rank-title view so `unbind` can detach its click listener.
   */
  private View view2131297978;

  /**
   * Holds the back-button view for the same reason.
   */
  private View view2131296791;

  @UiThread
  public VideoLiveDetailActivity_ViewBinding(VideoLiveDetailActivity target) {
    // With no root given, views are searched from the activity window's decor view, so the
    // activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLiveDetailActivity_ViewBinding(final VideoLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup fails at once if the id is absent or has another type; the quoted text
    // names the field in that error.
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mPlvvView = Utils.findRequiredViewAsType(source, R.id.plvv_view, "field 'mPlvvView'", PLVideoView.class);
    target.mTvNoLiveStream = Utils.findRequiredViewAsType(source, R.id.tv_no_live_stream, "field 'mTvNoLiveStream'", TextView.class);
    target.mTvStatInfo = Utils.findRequiredViewAsType(source, R.id.tv_stat_Info, "field 'mTvStatInfo'", TextView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mLlTrainingDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_training_data_container, "field 'mLlTrainingDataContainer'", LinearLayout.class);
    target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRankRv'", RecyclerView.class);
    // The view is fetched untyped first because it serves as both a field and a click source; the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_rank_title, "field 'mTvRankTitle' and method 'onClickRank'");
    // The cast is done separately so that the same `view` reference can be kept for detaching the
    // listener later.
    target.mTvRankTitle = Utils.castView(view, R.id.tv_rank_title, "field 'mTvRankTitle'", TextView.class);
    view2131297978 = view;
    // `DebouncingOnClickListener` drops repeated taps that arrive in quick succession, so
    // `onClickRank` does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRank(p0);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", AvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    // Kept as a plain `View` because the field is used only as a layout, with no cast.
    target.mMyRankLayout = Utils.findRequiredView(source, R.id.layout_my_rank, "field 'mMyRankLayout'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });

    // The drawables are resolved through the source view's context, which is the activity's
    // context for the window-based constructor.
    Context context = source.getContext();
    target.mArrowUp = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
    target.mArrowDown = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLiveDetailActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer references the activity
    // once this returns.
    this.target = null;

    target.mTvCountdown = null;
    target.mPlvvView = null;
    target.mTvNoLiveStream = null;
    target.mTvStatInfo = null;
    target.mPbProgress = null;
    target.mLlTrainingDataContainer = null;
    target.mRankRv = null;
    target.mTvRankTitle = null;
    target.mAvatar = null;
    target.mTvUserName = null;
    target.mTvCalories = null;
    target.mTvRank = null;
    target.mIvRank = null;
    target.mMyRankLayout = null;

    // The anonymous listeners capture `target`, so removing them drops those last references held
    // by the views.
    view2131297978.setOnClickListener(null);
    view2131297978 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
