/*
 * A training-plan card that shows one of three layouts: the current plan's progress, a prompt to
 * get a plan, or a finished-plan panel. bindPlan stores the plan, loads its banner and picks the
 * layout from the plan's state. onClick then routes root and button clicks to the plan detail,
 * lesson or plan-list screens, or re-adds the finished plan through the training repository. The
 * close button only forwards to the listener from setOnInnerClickListener, and each click handler
 * wraps its work in a tracing enter and exit pair.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.image.ImageStyle;
import com.solsator.fitzero.common.resource.StringResources;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.AddTrainPlanEvent;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.TrainingPlan;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.training.fragment.NewLessonDetailFragment;
import com.solsator.fitzero.ui.training.fragment.PlanDetailFragment;
import com.solsator.fitzero.ui.training.fragment.TrainPlanListFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Locale;

public class TrainPlanView extends FrameLayout implements View.OnClickListener {

  private TrainingPlan plan;
  private FrameLayout rootView;

  private View trainingLayout;
  private View finishedLayout;
  private View enterLayout;

  private TextView planNameView;
  private TextView minuteView;
  private TextView calorieView;
  private TextView lessonNameView;
  private View subDataView;
  private TextView restDescView;
  private View todayFinishedView;
  private TextView planIndexView;

  private View.OnClickListener innerClickListener;

  private ExImageView backgroundView;

  public TrainPlanView(Context context) {
    this(context, null);
  }

  public TrainPlanView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TrainPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    View.inflate(getContext(), R.layout.view_train_plan, this);

    backgroundView = (ExImageView) findViewById(R.id.iv_train_plan_background);
    rootView = (FrameLayout) findViewById(R.id.root_view);
    rootView.setOnClickListener(this);
    trainingLayout = findViewById(R.id.layout_train_plan_training);
    finishedLayout = findViewById(R.id.layout_train_plan_finished);
    enterLayout = findViewById(R.id.layout_train_plan_enter);
    // The null check makes the inner listener optional; with none set, a close click does nothing.
    findViewById(R.id.btn_close_plan).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (innerClickListener != null) {
          innerClickListener.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
      }
    });
    bindViews();
  }

  private void bindViews() {
    planNameView = (TextView) findViewById(R.id.tv_plan_name);
    minuteView = (TextView) findViewById(R.id.tv_plan_minute);
    calorieView = (TextView) findViewById(R.id.tv_plan_calorie);
    lessonNameView = (TextView) findViewById(R.id.tv_lesson_name);
    subDataView = findViewById(R.id.layout_sub_data);
    restDescView = (TextView) findViewById(R.id.tv_rest_desc);
    todayFinishedView = findViewById(R.id.ll_today_finished);
    planIndexView = (TextView) findViewById(R.id.tv_plan_index);
  }

  public void setOnInnerClickListener(OnClickListener innerClickListener) {
    this.innerClickListener = innerClickListener;
  }

  public void bindPlan(TrainingPlan plan) {
    // A null plan leaves the previous plan and layout shown.
    if (plan == null) {
      return;
    }

    this.plan = plan;

    backgroundView.loadImage(ImageStyle.TRAINING_PLAN_BANNER.getUrl(plan.getImage()));

    // If none of the three states holds, only the stored plan and banner change and the previous
    // layout stays.
    if (plan.isNoAddPlan()) {
      bindNoPlan(plan);
    } else if (plan.isTrainingPlan()) {
      bindTrainingPlan(plan);
    } else if (plan.isFinishedPlan()) {
      bindFinishedPlan(plan);
    }
  }

  private void bindTrainingPlan(TrainingPlan plan) {
    // The root listener is set again because bindFinishedPlan clears it.
    rootView.setOnClickListener(this);
    showOnlyLayout(trainingLayout);

    planNameView.setText(plan.getName());

    // A finished day takes precedence over a rest day; only on a regular day are the minutes,
    // calories and lesson name filled in.
    if (plan.isTodayFinished()) {
      subDataView.setVisibility(GONE);
      restDescView.setVisibility(GONE);
      todayFinishedView.setVisibility(VISIBLE);
    } else if (plan.isRestDay()) {
      subDataView.setVisibility(GONE);
      restDescView.setVisibility(VISIBLE);
      todayFinishedView.setVisibility(GONE);
    } else {
      subDataView.setVisibility(VISIBLE);
      restDescView.setVisibility(GONE);
      todayFinishedView.setVisibility(GONE);

      minuteView.setText(String.valueOf(plan.getDurationInMinute()));
      calorieView.setText(String.valueOf(plan.getCalorie()));
      lessonNameView.setText(plan.getLessonName());
    }

    // The index is zero-based, so a currentIndex of 2 with a total of 10 shows "03 / 10"; values
    // of 100 or more print in full.
    int currentIndex = plan.getCurrentIndex() + 1;
    int total = plan.getTotal();
    planIndexView.setText(String.format(Locale.getDefault(), "%02d / %02d", currentIndex, total));
  }

  private void bindNoPlan(TrainingPlan plan) {
    // This is skipped when the prompt is already visible, because the listeners only need setting
    // once per switch into this layout.
    if (enterLayout.getVisibility() != VISIBLE) {
      rootView.setOnClickListener(this);
      showOnlyLayout(enterLayout);
      findViewById(R.id.btn_get_plan).setOnClickListener(this);
    }
  }

  private void bindFinishedPlan(TrainingPlan plan) {
    // The work runs only when switching into this layout, so rebinding another finished plan while
    // the layout is visible keeps the earlier title.
    if (finishedLayout.getVisibility() != VISIBLE) {
      // The root click is cleared so only the two buttons react in this state.
      rootView.setOnClickListener(null);
      showOnlyLayout(finishedLayout);
      View trainAgainButton = findViewById(R.id.btn_train_again);
      View addOtherButton = findViewById(R.id.btn_add_other);
      trainAgainButton.setOnClickListener(this);
      addOtherButton.setOnClickListener(this);
      ((TextView)findViewById(R.id.tv_plan_finish_title)).setText(StringResources.format(R.string.format_train_plan_finish, plan.getName()));
    }
  }

  /**
   * All three layouts are hidden first, so exactly one is visible afterwards.
   */
  private void showOnlyLayout(View layoutView) {
    trainingLayout.setVisibility(GONE);
    finishedLayout.setVisibility(GONE);
    enterLayout.setVisibility(GONE);

    layoutView.setVisibility(VISIBLE);
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, TrainPlanView.this);
    switch (v.getId()) {
      case R.id.root_view : {
        // Calling exit before returning keeps the tracing enter and exit calls paired.
        if (plan == null) {
          NBSEventTraceEngine.onClickEventExit();
          return;
        }

        if (plan.isAddedPlan()) {
          // An added plan on a rest day, or after today's lesson is done, opens the plan detail;
          // otherwise the plan's lesson opens, marked as the user's own plan through
          // extra_is_my_plan.
          if (plan.isRestDay() || plan.isTodayFinished()) {
            PlanDetailFragment.start(getContext(), plan.getId(), true);
          } else {
            Bundle extras = new Bundle(1);
            extras.putBoolean("extra_is_my_plan", true);
            NewLessonDetailFragment.openPlanLesson(getContext(), plan, extras, "训练首页 - 训练计划 banner");
          }
        } else {
          // A plan that is not added opens the plan list with argument 0, the same as the get-plan
          // button.
          TrainPlanListFragment.startPlanList(getContext(), 0, "训练首页 - 获取计划");
        }

        break;
      }
      case R.id.btn_train_again : {
        addTrainingPlanAgain();
        break;
      }
      case R.id.btn_get_plan : {
        TrainPlanListFragment.startPlanList(getContext(), 0, "训练首页 - 获取计划");
        break;
      }
      case R.id.btn_add_other : {
        TrainPlanListFragment.startPlanList(getContext(), 1);
        break;
      }
      default:
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  private void addTrainingPlanAgain() {
    // Re-adds the plan stored by the last non-null bindPlan, using its id.
    RepositoryFactory.getTrainingRepo().addTrainingPlan(plan.getId()).subscribe(new ApiSubscriber<ManagePlanResult>() {
      @Override
      public void onSuccess(ManagePlanResult managePlanResult) {
        handleResult(managePlanResult);
      }

      public void handleResult(ManagePlanResult managePlanResult) {
        // Only an ok result posts AddTrainPlanEvent on the main thread; other results are ignored
        // here, and errors are left to ApiSubscriber.
        if (managePlanResult.isOk()) {
          BusUtils.mainThreadPost(new AddTrainPlanEvent());
        }
      }
    });
  }
}
