/*
 * Wires a FinishPlanActivity to its layout. The constructor looks up eleven required views by
 * resource id and stores them in the activity's fields. It also puts debounced click listeners on
 * four views, which call the activity's share, restart, new-plan and close methods. Those four
 * views are kept in fields so unbind can detach their listeners. unbind also nulls every view
 * field and the target, so it can succeed only once.
 */
package com.solsator.fitzero.ui.module.main.training.plan.finish_plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.widget.PercentageProgressView;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;

public class FinishPlanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second unbind call is
   * detected.
   */
  private FinishPlanActivity target;

  private View view2131296891;

  private View view2131296386;

  private View view2131296393;

  private View view2131296810;

  @UiThread
  public FinishPlanActivity_ViewBinding(FinishPlanActivity target) {
    // Uses the window's decor view as the search root, so every id may be found anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishPlanActivity_ViewBinding(final FinishPlanActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. Each view is copied to its own field before the next
    // lookup overwrites this local.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // string names the field in that error.
    target.mEivTrainingBanner =
        Utils.findRequiredViewAsType(source, R.id.eiv_training_banner, "field 'mEivTrainingBanner'", ExImageView.class);
    target.mLlTrainingPlanDataContainer =
        Utils.findRequiredViewAsType(source, R.id.ll_training_plan_data_container, "field 'mLlTrainingPlanDataContainer'", LinearLayout.class);
    target.mTvPlanName =
        Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'mTvPlanName'", TextView.class);
    target.mTvTrainingMinutes =
        Utils.findRequiredViewAsType(source, R.id.tv_training_minutes, "field 'mTvTrainingMinutes'", TextView.class);
    target.mTvCompleteTimes =
        Utils.findRequiredViewAsType(source, R.id.tv_complete_times, "field 'mTvCompleteTimes'", TextView.class);
    target.mTvFatBurningKilocalorie =
        Utils.findRequiredViewAsType(source, R.id.tv_fat_burning_kilocalorie, "field 'mTvFatBurningKilocalorie'", TextView.class);
    target.mAvUserAvatar =
        Utils.findRequiredViewAsType(source, R.id.av_user_avatar, "field 'mAvUserAvatar'", AvatarView.class);
    target.mTvUserName =
        Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPlanStartDate =
        Utils.findRequiredViewAsType(source, R.id.tv_plan_start_date, "field 'mTvPlanStartDate'", TextView.class);
    target.mPpvProgress =
        Utils.findRequiredViewAsType(source, R.id.ppv_progress, "field 'mPpvProgress'", PercentageProgressView.class);
    target.mIvLogo =
        Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // Views bound only for clicks use findRequiredView without a type cast, since
    // setOnClickListener on View is all that is needed.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareTrainingResult'");
    view2131296891 = view;
    // The debouncing listener ignores clicks that follow too closely, so a fast double tap does
    // not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareTrainingResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restart, "method 'onRestartPlan'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestartPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_new_plan, "method 'onStartNewPlan'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartNewPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the view fields are still nulled
    // through the local.
    FinishPlanActivity target = this.target;
    // A second call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEivTrainingBanner = null;
    target.mLlTrainingPlanDataContainer = null;
    target.mTvPlanName = null;
    target.mTvTrainingMinutes = null;
    target.mTvCompleteTimes = null;
    target.mTvFatBurningKilocalorie = null;
    target.mAvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvPlanStartDate = null;
    target.mPpvProgress = null;
    target.mIvLogo = null;

    // Each anonymous listener captures the activity, so removing the listeners drops those
    // references before the view fields are nulled.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}
