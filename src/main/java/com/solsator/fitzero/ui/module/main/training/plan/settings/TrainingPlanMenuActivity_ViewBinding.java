/*
 * Connects TrainingPlanMenuActivity's fields and click handlers to its layout views. The
 * constructor looks up each required view by id, assigns it to the activity's field and attaches
 * debounced click listeners that call the activity's handler methods. It also resolves two colors
 * from the view's context. unbind reverses this by clearing every field and listener, and it may
 * run only once per binding.
 */
package com.solsator.fitzero.ui.module.main.training.plan.settings;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.widget.PercentageProgressView;
import com.solsator.fitzero.ui.widget.BadgeView;

public class TrainingPlanMenuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private TrainingPlanMenuActivity target;

  /**
   * These references exist only so unbind can detach the listeners, including those on views that
   * have no field in the activity.
   */
  private View mLlSettingTrainingRemindView;
  private View mLlSyncToSystemCalendarView;
  private View mTvDownloadDescView;
  private View mDownloadItemClickView;
  private View mLlPauseOrResumeView;
  private View mLlExitPlanView;
  private View mIvCloseView;

  @UiThread
  public TrainingPlanMenuActivity_ViewBinding(TrainingPlanMenuActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingPlanMenuActivity_ViewBinding(final TrainingPlanMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mTvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'mTvPlanName'", TextView.class);
    target.mTvJoinPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_join_plan_date, "field 'mTvJoinPlanDate'", TextView.class);
    target.mTvDelayTimes = Utils.findRequiredViewAsType(source, R.id.tv_delay_times, "field 'mTvDelayTimes'", TextView.class);
    target.mPpvProgress = Utils.findRequiredViewAsType(source, R.id.ppv_progress, "field 'mPpvProgress'", PercentageProgressView.class);
    // This view serves both as a field (typed View) and as a click target, so one lookup covers
    // both.
    view = Utils.findRequiredView(source, R.id.ll_setting_training_remind, "field 'mLlSettingTrainingRemind' and method 'onSettingTrainingRemind'");
    target.mLlSettingTrainingRemind = view;
    mLlSettingTrainingRemindView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingTrainingRemind();
      }
    });
    target.mCbSyncToSystemCalendar = Utils.findRequiredViewAsType(source, R.id.cb_sync_to_system_calendar, "field 'mCbSyncToSystemCalendar'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_sync_to_system_calendar, "field 'mLlSyncToSystemCalendar' and method 'onSettingSycnToSystemCalendar'");
    target.mLlSyncToSystemCalendar = view;
    mLlSyncToSystemCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingSycnToSystemCalendar();
      }
    });
    target.mTvPauseOrResume = Utils.findRequiredViewAsType(source, R.id.tv_pause_or_resume, "field 'mTvPauseOrResume'", TextView.class);
    target.mTvDownloadAll = Utils.findRequiredViewAsType(source, R.id.tv_download_all, "field 'mTvDownloadAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download_desc, "field 'mTvDownloadDesc' and method 'onClick'");
    // The field gets a type-checked TextView cast, while the listener is set on the same view
    // through the untyped reference.
    target.mTvDownloadDesc = Utils.castView(view, R.id.tv_download_desc, "field 'mTvDownloadDesc'", TextView.class);
    mTvDownloadDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view passed to doClick is ignored.
        target.onClick();
      }
    });
    target.mTvDownloadState = Utils.findRequiredViewAsType(source, R.id.tv_download_state, "field 'mTvDownloadState'", TextView.class);
    target.mTvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'mTvDownloadProgress'", TextView.class);
    target.mPbDownloadProgress = Utils.findRequiredViewAsType(source, R.id.pb_download_progress, "field 'mPbDownloadProgress'", ProgressBar.class);
    target.mDownloadingView = Utils.findRequiredView(source, R.id.rl_downloading, "field 'mDownloadingView'");
    // The activity field is mDownloadItemView, but the binding keeps it as mDownloadItemClickView
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_download_plan_resources, "field 'mDownloadItemView' and method 'onDownloadPlan'");
    target.mDownloadItemView = view;
    mDownloadItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadPlan();
      }
    });
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.bdg_download, "field 'mBadgeView'", BadgeView.class);
    // Method-only binding: the activity has no field for this view, so this reference is the only
    // one kept.
    view = Utils.findRequiredView(source, R.id.ll_pause_or_resume, "method 'onPauseOrResume'");
    mLlPauseOrResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseOrResume();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit_plan, "method 'onExitPlan'");
    mLlExitPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    mIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });

    // The colors are resolved once, from the source view's context at bind time.
    Context context = source.getContext();
    target.mMainRed = ContextCompat.getColor(context, R.color.main_red);
    target.mGrayColor = ContextCompat.getColor(context, R.color.main2_333333);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPlanMenuActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.mLlRootView = null;
    target.mTvPlanName = null;
    target.mTvJoinPlanDate = null;
    target.mTvDelayTimes = null;
    target.mPpvProgress = null;
    target.mLlSettingTrainingRemind = null;
    target.mCbSyncToSystemCalendar = null;
    target.mLlSyncToSystemCalendar = null;
    target.mTvPauseOrResume = null;
    target.mTvDownloadAll = null;
    target.mTvDownloadDesc = null;
    target.mTvDownloadState = null;
    target.mTvDownloadProgress = null;
    target.mPbDownloadProgress = null;
    target.mDownloadingView = null;
    target.mDownloadItemView = null;
    target.mBadgeView = null;

    // Removing listeners stops the views from keeping the activity reachable through the handler
    // closures.
    mLlSettingTrainingRemindView.setOnClickListener(null);
    mLlSettingTrainingRemindView = null;
    mLlSyncToSystemCalendarView.setOnClickListener(null);
    mLlSyncToSystemCalendarView = null;
    mTvDownloadDescView.setOnClickListener(null);
    mTvDownloadDescView = null;
    mDownloadItemClickView.setOnClickListener(null);
    mDownloadItemClickView = null;
    mLlPauseOrResumeView.setOnClickListener(null);
    mLlPauseOrResumeView = null;
    mLlExitPlanView.setOnClickListener(null);
    mLlExitPlanView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
  }
}
