/*
 * Shows one week-long stage of a training plan as a clickable header above a collapsible column of
 * days and their tasks. setStage hands the plan and stage to HeaderHolder and ContentHolder, which
 * inflate and fill their views. The expanded flag lives on the stage wrapper, so rebinding
 * restores it. Clicks from the header and from every task view return to onClick, which reads view
 * tags to pick between toggling, diet advice, a resume dialog or starting a task. Toggling
 * animates the content height and notifies the listener after the same 320 ms.
 */
package com.solsator.fitzero.ui.module.main.training.plan.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.Training;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.vo.TrainPlanWrapper;
import com.solsator.fitzero.ui.module.main.training.TrainingManager;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.LessonDetailFragment;
import com.solsator.fitzero.ui.module.main.training.plan.PlanResumeFragment;
import com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines.DietaryGuidelinesFragment;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data.UserBodyDataFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PlanStageView extends LinearLayout implements View.OnClickListener {
    private HeaderHolder mHeaderHolder;
    private ContentHolder mContentHolder;

    private OnExpandListener mOnExpandListener;
    /**
     * Kept from setStage so that click handling can read and flip the stage's expanded state and
     * its id.
     */
    private TrainPlanWrapper.StageWrapper mStage;
    /**
     * Plan's current day index, cached at bind time. It is used for the resume dialog and for the
     * day offset passed to a lesson.
     */
    private int mPlanCurIndex;
    private TrainPlanWrapper mPlan;

    public PlanStageView(Context context) {
        this(context, null);
    }

    public PlanStageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanStageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Snaps a view to its natural height or to zero, without animation. measure(0, 0) passes
     * UNSPECIFIED specs, so the view reports the height its children need, which then becomes its
     * fixed layout height.
     */
    private static void setViewExpanded(View view, boolean expanded){
        if (expanded){
            view.measure(0, 0);
            view.getLayoutParams().height = view.getMeasuredHeight();
        } else {
            view.getLayoutParams().height = 0;
        }
        view.requestLayout();
    }


    /**
     * Turns a day timestamp into a relative label by subtracting today's calendar time. For
     * example, 30 hours ahead gives 108,000,000 ms, which falls in [86,400,000, 172,800,000) and
     * gives the tomorrow label. A difference of exactly zero counts as today.
     */
    private static String formatPlanTime(long lastDayTime, long aDayTime) {
        long now = TimeUtils.getTodayCalendar().getTimeInMillis();
        long day = aDayTime - now;

        String dayText;
        if (day >= 0 && day < 1000 * 60 * 60 * 24) { //当天
            // Inside today's window, a day at or after the plan's last day time gets the last-day
            // label instead of the today label.
            dayText = aDayTime >= lastDayTime ? "最后一天" : "今天";
        } else if (day >= 1000 * 60 * 60 * 24 && day < 1000 * 60 * 60 * 48) {//下一天
            dayText = "明天";
        } else if (day < 0 && -day <= 1000 * 60 * 60 * 24) { //前一天
            dayText = "昨天";
        } else { //远点的日期
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(aDayTime);
            // Calendar months are zero-based, hence the +1. A date in March gives 3.
            dayText = String.format("%s月%s日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        return dayText;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);

        {
            mHeaderHolder = new HeaderHolder(this);
            mHeaderHolder.setOnClickListener(this);
            addView(mHeaderHolder.getView());

            mContentHolder = new ContentHolder(this);
            mContentHolder.setOnClickListener(this);
            addView(mContentHolder.getView());
        }
    }

    /**
     * Must run before any click or offset query, since the click handlers read the plan, stage and
     * index saved here. With preMeasure true, the current-day offset and height are measured while
     * binding.
     */
    public void setStage(TrainPlanWrapper plan, TrainPlanWrapper.StageWrapper stage, boolean preMeasure) {
        mPlanCurIndex = plan.getCurrentIndex();
        mPlan = plan;
        mStage = stage;
        bindStage(plan, stage, preMeasure);
    }

    private void bindStage(TrainPlanWrapper plan, TrainPlanWrapper.StageWrapper stage, boolean preMeasure) {
        mHeaderHolder.bindStage(plan, stage);
        mContentHolder.bindStage(plan, stage, preMeasure);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The header root is the only view with this id. Every other click comes from a task view,
        // whose tags describe the task.
        if (v.getId() == R.id.rl_stage_root) {
            ZhuGeIO.Event.id("训练计划 - 周 - 点击").track();
            expandOrCollapseContent();
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // A diet-support tag set to true sends the click to diet advice. Otherwise the view
            // must carry a day tag, or the isPause call below fails on null.
            Boolean isDietarySupport = (Boolean) v.getTag(R.id.tag_plan_diet_support);
            if (isDietarySupport != null && isDietarySupport) {
                startDietAdvice((TrainingPlanDetail.DietaryAdvice) v.getTag(R.id.tag_plan_diet_advice));
                NBSEventTraceEngine.onClickEventExit();
            } else {
                TrainingPlanDetail.Day day = (TrainingPlanDetail.Day) v.getTag(R.id.tag_plan_day);
                // On a paused day, a click opens the resume dialog for the plan's current index
                // instead of starting the task.
                if (day.isPause()) {
                    showResumePlanDialog(getFragmentManager(getContext()), mPlanCurIndex);
                    NBSEventTraceEngine.onClickEventExit();
                } else {
                    startTask(v, day, (TrainingPlanDetail.Task) v.getTag(R.id.tag_plan_task));
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        }
    }

    private void expandOrCollapseContent() {
        // Ignores taps while a height animation runs. The content holder's animation field stays
        // non-null until onAnimationEnd, so a toggle cannot start mid-animation.
        if (mContentHolder.isRunningAnimation()) return;

        boolean expand = !mStage.isExpanded();
        // Stored on the stage wrapper, so a later bindStage restores the same state in both the
        // header and the content.
        mStage.setExpanded(expand);

        mHeaderHolder.setExpanded(expand);
        mContentHolder.animateExpanded(expand);

        final boolean expanded = expand;
        // The 320 ms delay matches the animation duration, so the listener hears the new stage id
        // only after the content reaches full height. Collapsing notifies nobody.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (expanded && mOnExpandListener != null) {
                    mOnExpandListener.onExpand(mStage.getStage().getId());
                }
            }
        }, 320);
    }

    /**
     * Finds the support FragmentManager from the context itself or from one wrapper level below
     * it. Any other context gives null.
     */
    private FragmentManager getFragmentManager(Context context) {
        FragmentManager fragmentManager = null;

        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        } else if (context instanceof ContextWrapper) {
            Context contextWrapperBase = ((ContextWrapper) context).getBaseContext();
            if (contextWrapperBase instanceof FragmentActivity) {
                fragmentManager = ((FragmentActivity) contextWrapperBase).getSupportFragmentManager();
            }
        }

        return fragmentManager;
    }

    private void startDietAdvice(TrainingPlanDetail.DietaryAdvice advice) {
        // With no advice yet, opens the body-data screen to create a diet plan instead of the
        // guideline screen.
        if (advice != null) {
            DietaryGuidelinesFragment.start(getContext(), advice.getId());
        } else {
            UserBodyDataFragment.startForMakeDietary(getContext());
        }
    }

    private void startTask(View v, TrainingPlanDetail.Day day, TrainingPlanDetail.Task task) {
        if (task.isTraining()) {
            // The follow-on queue is built only for today's tasks. Training on another day opens
            // just its own lesson.
            if (day.isCurrentDay()) {
                buildTrainingQueue(mPlan, day, task);
            }
            startTaskLesson(mPlan, task);
        } else if (task.isArticle()) {
            TextView tvDesc = (TextView) v.getTag(R.id.tag_plan_task_desc);
            // Bumps the view count locally and writes it into the task's description view, which
            // must be tagged on the clicked view, before jumping to the article link.
            task.getMeta().increaseViewCount();
            tvDesc.setText(task.getMeta().getViewCountStr());
            JumpUtils.jump(getContext(), LinkInAppUtils.getUrlFromHtml(task.getUrl()));
        } else if (task.isRunning()) {
            JumpUtils.jump(getContext(), LinkInAppUtils.getUrlFromHtml(task.getUrl()));
        }
    }

    /**
     * Resets the shared TrainingManager, then links the trainings from the clicked task onward
     * through setNextTraining. Tasks whose buildTraining returns null are skipped.
     */
    private void buildTrainingQueue(TrainPlanWrapper plan, TrainingPlanDetail.Day day, TrainingPlanDetail.Task task) {
        TrainingManager manager = TrainingManager.getInstance();
        manager.reset();

        Training preTraining = null;
        int size = day.getTasks().size();
        int taskIndex = day.getTasks().indexOf(task);
        for (int i = taskIndex; i < size; i++) {
            TrainingPlanDetail.Task t = day.getTasks().get(i);
            Training curTraining = t.buildTraining(plan.getId(), plan.getName());
            if (curTraining == null) continue;
            if (preTraining != null) {
                // The first linked training is kept even if finished, but the chain stops at the
                // next finished task. With tasks A, B, C, D, a tap on B and C finished, B gets no
                // next training.
                if (t.isFinished()) return;
                preTraining.setNextTraining(curTraining);
            }
            preTraining = curTraining;
        }
    }

    private void showResumePlanDialog(FragmentManager fragmentManager, int planCurIndex) {
        PlanResumeFragment.newInstance(planCurIndex).show(fragmentManager);
    }

    private void startTaskLesson(TrainPlanWrapper plan, TrainingPlanDetail.Task task) {
        // Builds the training again for the clicked task and casts it to Lesson, so this path
        // expects training tasks to build lessons.
        Lesson lesson = (Lesson) task.buildTraining(plan.getId(), plan.getName());
        if (lesson.getId() != -1) {
            // The second argument is the distance from the plan's current day. Task index 12 with
            // current index 10 passes 2.
            LessonDetailFragment.startLesson(getContext(), lesson, task.getIndex() - mPlanCurIndex, false, "训练首页 - 训练计划");
        } else {
            // An id of -1 opens nothing. Instead it reports a caught exception with the plan id,
            // task index and URL.
            CrashPlatform.postCatchedException(String.format(Locale.getDefault(), "PlanId=%s , Index=%d , Url=%s", plan.getId(), task.getIndex(), task.getUrl()));
        }
    }

    /**
     * Pixel distance from the content top to the current day. It is non-zero only after a bind
     * with preMeasure.
     */
    public int getCurrentDayOffset() {
        return mContentHolder.getCurrentDayOffset();
    }

    public int getCurrentDayHeight() {
        return mContentHolder.getCurrentDayHeight();
    }

    public interface OnExpandListener {
        void onExpand(int stageId);
    }

    /**
     * Header row of a stage. It shows the week number image, the title, the description and the
     * expand/collapse label. Its field views are filled by ButterKnife.bind in the constructor.
     */
    public static class HeaderHolder {
        @BindView(R.id.rl_stage_root)
        RelativeLayout mRlStageRoot;
        @BindView(R.id.iv_stage_num)
        ImageView mIvStageNum;
        @BindView(R.id.tv_stage_name)
        TextView mTvStageName;
        @BindView(R.id.tv_stage_desc)
        TextView mTvStageDesc;
        @BindView(R.id.tv_stage_expand)
        TextView mTvStageExpand;

        /**
         * Indexed by stage id minus one, so stage ids must lie in 1..8. Id 1 picks the first
         * drawable, and an id above 8 throws.
         */
        private static final int[] NUM_RES_IDS = new int[]{R.drawable.ic_plan_stage_num_1,
                R.drawable.ic_plan_stage_num_2, R.drawable.ic_plan_stage_num_3, R.drawable.ic_plan_stage_num_4,
                R.drawable.ic_plan_stage_num_5, R.drawable.ic_plan_stage_num_6, R.drawable.ic_plan_stage_num_7,
                R.drawable.ic_plan_stage_num_8};

        View mView;

        public HeaderHolder(ViewGroup parent) {
            mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_plan_stage_header, parent, false);
            ButterKnife.bind(this, mView);
        }

        public View getView() {
            return mView;
        }

        /**
         * Only the root layout is clickable. Its id is what onClick checks to start a toggle.
         */
        public void setOnClickListener(OnClickListener onClickListener) {
            mRlStageRoot.setOnClickListener(onClickListener);
        }

        public void bindStage(TrainPlanWrapper plan, TrainPlanWrapper.StageWrapper stage) {
            setExpanded(stage.isExpanded());
            mIvStageNum.setImageResource(NUM_RES_IDS[stage.getStage().getId() - 1]);
            mTvStageName.setText(String.format("第 %s 周", stage.getStage().getId()));
            mTvStageDesc.setText(stage.getStage().getDesc());
        }

        public void setExpanded(boolean expanded) {
            mTvStageExpand.setText(expanded ? R.string.plan_stage_collapse : R.string.plan_stage_expand);
            // Index 2 of getCompoundDrawables is the right-hand drawable, which the layout must
            // supply. Level 1 shows the expanded state and level 0 the collapsed one.
            mTvStageExpand.getCompoundDrawables()[2].setLevel(expanded ? 1 : 0);
        }

    }

    /**
     * Vertical container holding, for each day, a day row followed by its task view. It also owns
     * the height animation and the current-day measurements.
     */
    public static class ContentHolder implements Animation.AnimationListener {
        LinearLayout mView;
        OnClickListener mOnClickListener;

        private int mCurrentDayOffset;
        private int mCurrentDayHeight;
        /**
         * Non-null from animateExpanded until onAnimationEnd, and used as the running flag.
         */
        ExpandAnimation mContentAnimation;

        public ContentHolder(ViewGroup parent) {
            mView = new LinearLayout(parent.getContext());
            mView.setOrientation(VERTICAL);
            // Adds 40 dp of bottom padding. The measurement helpers subtract padding, so it never
            // counts in the offsets.
            mView.setPadding(0, 0, 0, DisplayUtils.dp2px(getView().getContext(), 40.0F));
        }

        public LinearLayout getView() {
            return mView;
        }

        public void setOnClickListener(OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        public boolean isRunningAnimation() {
            return mContentAnimation != null;
        }

        public void animateExpanded(boolean expand) {
            int from = 0;
            int to = 0;
            if (expand) {
                // Measures the natural height as the target. Collapsing instead starts from the
                // last measured height and shrinks to zero.
                mView.measure(0, 0);
                from = 0;
                to = mView.getMeasuredHeight();
            } else {
                from = mView.getMeasuredHeight();
                to = 0;
            }

            mContentAnimation = new ExpandAnimation(mView, from, to);
            mContentAnimation.setDuration(320);
            mContentAnimation.setInterpolator(new DecelerateInterpolator());
            mContentAnimation.setAnimationListener(this);
            // Cancels any leftover animation on the container before the new one starts from
            // height from.
            mView.clearAnimation();
            mView.startAnimation(mContentAnimation);
        }

        public void setExpanded(boolean expanded) {
            setViewExpanded(mView, expanded);
        }

        private void bindStage(TrainPlanWrapper plan, TrainPlanWrapper.StageWrapper stage, boolean preMeasure) {
            // Rebinding clears the old rows, so the days get appended fresh in list order.
            mView.removeAllViews();
            for (TrainingPlanDetail.Day day : stage.getStage().getDays()) {
                bindDay(plan, day, preMeasure);
            }
            // Applies the stored expanded state directly, without animation.
            setExpanded(stage.isExpanded());
        }

        private void bindDay(TrainPlanWrapper plan, TrainingPlanDetail.Day day, boolean preMeasure) {
            Context context = mView.getContext();
            List<TrainingPlanDetail.Task> tasks = day.getTasks();

            View dayView;
            // Only the current day uses the highlighted layout. It can be given pause tasks and a
            // hint banner.
            if (day.isCurrentDay()) {
                if (preMeasure) {
                    // Measured before this day's view is added, so the offset covers only the days
                    // above it, plus the header and top-margin dimensions.
                    setCurrentDayOffset();
                }

                dayView = LayoutInflater.from(context).inflate(R.layout.layout_plan_stage_day_current, mView, false);
                if (day.isPause()) {
                    // A paused current day shows placeholder pause tasks instead of its own list.
                    tasks = TrainingPlanDetail.Day.createPauseTasks();
                }
                // Hints appear only on a real bind, for a plan flagged to show them, on an
                // unpaused day, and when the hint time is not today.
                if (!preMeasure && plan.isShowHint() && !day.isPause() && !CalendarUtils.isInToday(TrainPlanWrapper.getHintViewTime())) {
                    String overdueHint = plan.getOverdueHint();
                    String hint = plan.getEncourageHint();
                    // An unfinished day shows the overdue hint if there is one. Otherwise the
                    // encouragement hint is used, if not empty.
                    if (!day.isFinished() && !TextUtils.isEmpty(overdueHint)) {
                        setupPlanHintView(mView, dayView, overdueHint);
                    } else if (!TextUtils.isEmpty(hint)) {
                        setupPlanHintView(mView, dayView, hint);
                    }
                }
            } else {
                if (preMeasure) {
                    // The first day after the current one measures the content up to that point.
                    // That fixes the height once and later days leave it unchanged. If the current
                    // day is last, the height stays 0.
                    setCurrentDayHeight();
                }

                dayView = LayoutInflater.from(context).inflate(R.layout.layout_plan_stage_day_normal, mView, false);
            }

            mView.addView(dayView);

            TextView tvStageDay = (TextView) dayView.findViewById(R.id.tv_stage_day);
            tvStageDay.setText(formatPlanTime(plan.getLastDayTime(), day.getDate()));

            View vuStageDayLine = dayView.findViewById(R.id.vu_stage_day_line);
            ImageView ivStageDayIndicator = (ImageView) dayView.findViewById(R.id.iv_stage_day_indicator);
            if (day.isRest()) {
                ivStageDayIndicator.setImageResource(R.drawable.selector_ic_plan_stage_day_rest);
            } else if (day.isPause()) {
                ivStageDayIndicator.setImageResource(R.drawable.selector_ic_plan_stage_day_pause);
            } else {
                ivStageDayIndicator.setImageResource(R.drawable.selector_ic_plan_stage_day_training);
            }

            // Future days get the grey line and an unselected indicator. Today and past days get
            // the red line and a selected indicator.
            if (day.isFutureDay()) {
                vuStageDayLine.setBackgroundResource(R.color.new_line);
                ivStageDayIndicator.setSelected(false);
            } else {
                vuStageDayLine.setBackgroundResource(R.color.main_red);
                ivStageDayIndicator.setSelected(true);
            }

            bindTasks(plan, day, tasks);
        }

        private void bindTasks(TrainPlanWrapper plan, TrainingPlanDetail.Day day, List<TrainingPlanDetail.Task> tasks) {
            // Each day gets its own task view. All of them share the same click listener.
            PlanTasksView tasksHolder = new PlanTasksView(mView.getContext());
            tasksHolder.setOnClickListener(mOnClickListener);
            tasksHolder.setTasks(plan, day, tasks);
            mView.addView(tasksHolder);
        }

        private void setupPlanHintView(View rootHintView, View itemDayView, String hintMessage) {
            PlanHintView planHintView = (PlanHintView) itemDayView.findViewById(R.id.vu_plan_stage_hint);
            planHintView.show(rootHintView, hintMessage);
        }

        private void setCurrentDayOffset() {
            mView.measure(0, 0);
            // The content height without padding, plus the header height, plus the current day's
            // top margin. For example, 500 px of earlier days with a 60 px header and a 16 px
            // margin gives 576.
            mCurrentDayOffset = mView.getMeasuredHeight() - mView.getPaddingBottom() - mView.getPaddingTop()
                    + mView.getResources().getDimensionPixelOffset(R.dimen.plan_stage_header)
                    + mView.getResources().getDimensionPixelOffset(R.dimen.plan_stage_current_top_margin);
        }

        private void setCurrentDayHeight() {
            if (mCurrentDayOffset != 0 && mCurrentDayHeight == 0) {
                mView.measure(0, 0);
                // The content measured through the current day's tasks, plus the header, minus the
                // offset. That leaves the current day block's height minus the top margin.
                mCurrentDayHeight = mView.getMeasuredHeight() - mView.getPaddingBottom() - mView.getPaddingTop()
                        + mView.getResources().getDimensionPixelOffset(R.dimen.plan_stage_header)
                        - mCurrentDayOffset;
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clearing the field lets expandOrCollapseContent accept the next tap.
            mContentAnimation = null;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        public int getCurrentDayOffset() {
            return mCurrentDayOffset;
        }

        public int getCurrentDayHeight() {
            return mCurrentDayHeight;
        }
    }

    private static class ExpandAnimation extends Animation {
        private final int mFromHeight;
        private final int mToHeight;
        private final View mTarget;

        public ExpandAnimation(View target, int fromHeight, int toHeight) {
            mTarget = target;
            mFromHeight = fromHeight;
            mToHeight = toHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear blend between the two heights at the interpolated time. From 0 to 600 at 0.5
            // gives 300, and requestLayout applies each step.
            mTarget.getLayoutParams().height = (int) (mFromHeight + (mToHeight - mFromHeight) * interpolatedTime);
            mTarget.requestLayout();
        }
    }

}
