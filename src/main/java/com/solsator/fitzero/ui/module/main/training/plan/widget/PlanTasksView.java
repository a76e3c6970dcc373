/*
 * Renders one plan day as a vertical card. setTasks clears the card, adds a title row whose text
 * and state icon follow the day's kind and progress, then adds a divider and a pause, article or
 * training row for each task. On the current day, when the plan has dietary advice, it adds one
 * more divider and an advice card. Each row carries its task and day as view tags and hands clicks
 * to the one listener kept by setOnClickListener. The advice card logs a display event each time
 * its description scrolls from hidden to visible, watching scroll changes only while attached to a
 * window.
 */
package com.solsator.fitzero.ui.module.main.training.plan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.RoundedTransformation;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.vo.TrainPlanWrapper;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.List;

public class PlanTasksView extends LinearLayout {

    public PlanTasksView(Context context) {
        this(context, null);
    }

    public PlanTasksView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanTasksView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The 5dp side margins inset the card, and the negative 9dp top and bottom margins pull it
     * into the space of the views above and below it.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_plan_tasks);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dp2px(5f), dp2px(-9), dp2px(5f), dp2px(-9));
        setLayoutParams(layoutParams);
    }

    /**
     * The task rows and the resume icon copy this value when they are bound, so it must be set
     * before setTasks. The dietary card reads the field at click time instead.
     */
    private OnClickListener mOnClickListener;

    /**
     * Does not call super, so the card itself never gets a click listener; the listener only
     * reaches the child rows.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    public void setTasks(TrainPlanWrapper plan, TrainingPlanDetail.Day day, List<TrainingPlanDetail.Task> tasks) {
        // Clearing first lets setTasks be called again for another day without stacking duplicate
        // rows.
        removeAllViews();
        bindTitleView(plan, day, tasks);
        bindTasksView(plan, day, tasks);
    }

    private void bindTitleView(TrainPlanWrapper plan, TrainingPlanDetail.Day day, List<TrainingPlanDetail.Task> tasks) {
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_plan_tasks_title, this, false);

        String title;
        // Rest is checked before pause, so a day that reports both gets the rest title.
        if (day.isRest()) {
            title = "恢复日";
        } else if (day.isPause()) {
            title = "请假";
        } else {
            title = "训练日";
        }
        TextView titleTv = (TextView) titleView.findViewById(R.id.tv_plan_tasks_title);
        titleTv.setText(title);

        TextView descTv = (TextView) titleView.findViewById(R.id.tv_plan_tasks_desc);
        ImageView stateIv = (ImageView) titleView.findViewById(R.id.iv_plan_tasks_state);

        // Branch order matters: a current day that is all finished shows the finished icon rather
        // than progress. With 2 of 5 done the text reads "完成 2 / 5". A past day that is not all
        // finished falls to the unfinished icon.
        if (day.isTraining()) {
            if (day.isFutureDay()){ // 未来
                descTv.setText(String.format("%s 项训练", day.getTrainingCount()));
            } else if (day.isFinishedAll()) { // 已完成
                stateIv.setImageResource(R.drawable.ic_plan_tasks_finished);
            } else if (day.isCurrentDay()) {
                descTv.setText(String.format("完成 %s / %s", day.getFinishedCount(), day.getTrainingCount()));
            } else { // 已跳过
                stateIv.setImageResource(R.drawable.ic_plan_tasks_unfinished);
            }
        } else if (day.isPause()) {
            // Compares by identity, so only the exact Day object the wrapper returns as its first
            // future pause day gets the resume icon. The day tag lets the listener tell which day
            // to resume. Rest days get no description or icon at all.
            if (day == plan.getFutureFirstPauseDay()) {
                stateIv.setImageResource(R.drawable.ic_plan_task_state_resume);
                stateIv.setTag(R.id.tag_plan_day, day);
                stateIv.setOnClickListener(mOnClickListener);
            }
        }

        addView(titleView);
    }

    private void bindTasksView(TrainPlanWrapper plan, TrainingPlanDetail.Day day, List<TrainingPlanDetail.Task> tasks) {
        // An empty task list leaves just the title row, plus the advice card if it applies.
        for (TrainingPlanDetail.Task task : tasks) {
            bindTaskView(plan, day, task);
        }

        if (day.isCurrentDay() && plan.hasDietaryAdvices()) {
            bindDietaryAdvice(plan, day);
        }
    }

    private void bindTaskView(TrainPlanWrapper plan, TrainingPlanDetail.Day day, TrainingPlanDetail.Task task) {
        // The divider goes before each row, so it also separates the title from the first task.
        addDividerView();

        View taskView;
        if (task.isPause()) {
            taskView = createPauseTaskView(plan, day, task);
        } else if (task.isArticle()) {
            taskView = createArticleTaskView(day, task);
        } else {
            taskView = createTrainingTaskView(day, task);
        }
        // Task rows carry both the task and day tags, the resume icon only the day tag, and the
        // dietary card its own diet tags; the shared listener can tell them apart this way.
        taskView.setTag(R.id.tag_plan_task, task);
        taskView.setTag(R.id.tag_plan_day, day);
        taskView.setOnClickListener(mOnClickListener);

        addView(taskView);
    }

    private View createArticleTaskView(TrainingPlanDetail.Day day, TrainingPlanDetail.Task task) {
        View taskView;
        // The "current" article layout is used only when today is fully finished. The image view
        // may be absent from the inflated layout, hence the null check below.
        if (day.isCurrentDay() && day.isFinishedAll()) {
            taskView = LayoutInflater.from(getContext()).inflate(R.layout.layout_plan_task_article_current, this, false);
        } else {
            taskView = LayoutInflater.from(getContext()).inflate(R.layout.layout_plan_task_article_normal, this, false);
        }

        TextView nameTv = (TextView) taskView.findViewById(R.id.tv_task_name);
        nameTv.setText(task.getMeta().getName());

        TextView descTv = (TextView) taskView.findViewById(R.id.tv_task_desc);
        descTv.setText(task.getMeta().getViewCountStr());
        // Storing the description view as a tag lets code that holds the row reach it without
        // another lookup.
        taskView.setTag(R.id.tag_plan_task_desc, descTv);

        ExImageView imageIv = (ExImageView) taskView.findViewById(R.id.iv_task_image);
        if (imageIv != null) {
            imageIv.setTransformation(new RoundedTransformation(getContext(),
                    dp2px(5f)));
            imageIv.load(ImageType.TRAINING_PLAN_ARTICLE.formatUrl(task.getMeta().getImage()));
        }
        return taskView;
    }

    private View createPauseTaskView(TrainPlanWrapper plan, TrainingPlanDetail.Day day,
                                     TrainingPlanDetail.Task task) {
        View pauseTaskView = LayoutInflater.from(getContext()).inflate(R.layout.layout_plan_task_pause, this, false);
        TextView descTv = (TextView) pauseTaskView.findViewById(R.id.tv_task_desc);
        // With a back count of 3 the text reads "好好休息，3 天后等你回来".
        descTv.setText(String.format("好好休息，%s 天后等你回来", plan.getGetBackCount()));
        return pauseTaskView;
    }

    private View createTrainingTaskView(TrainingPlanDetail.Day day, TrainingPlanDetail.Task task) {
        View taskView;
        ImageType imageType;
        // Only the task the current day marks as next gets the large layout and the large banner
        // image; every other task uses the small ones.
        if (day.isCurrentDay() && day.isAboutToTrainingTask(task)) {
            taskView = LayoutInflater.from(getContext()).inflate(R.layout.layout_plan_task_training_current, this, false);
            imageType = ImageType.TRAINING_PLAN_BANNER_LARGE;
        } else {
            taskView = LayoutInflater.from(getContext()).inflate(R.layout.layout_plan_task_training_normal, this, false);
            imageType = ImageType.TRAINING_PLAN_BANNER_SMALL;
        }

        ExImageView imageIv = (ExImageView) taskView.findViewById(R.id.iv_task_image);
        imageIv.setTransformation(new RoundedTransformation(getContext(), dp2px(5f)));
        imageIv.load(imageType.formatUrl(task.getMeta().getImage()));

        TextView nameTv = (TextView) taskView.findViewById(R.id.tv_task_name);
        nameTv.setText(task.getMeta().getName());

        TextView descTv = (TextView) taskView.findViewById(R.id.tv_task_desc);
        // For a 20-minute, 150-calorie task this gives "20 分钟   150 千卡", with three spaces between
        // the parts.
        descTv.setText(String.format("%s 分钟   %s 千卡", task.getMeta().getMinute(), task.getMeta().getCalorie()));

        ImageView iconIv = (ImageView) taskView.findViewById(R.id.iv_task_state);
        // The icon view may be missing from the layout. Future days show a lock and finished tasks
        // a tick; otherwise the layout's default is kept.
        if (iconIv != null) {
            if (day.isFutureDay()) { // 未来
                iconIv.setImageResource(R.drawable.ic_plan_task_state_lock);
            } else if (task.isFinished()) { // 已完成
                iconIv.setImageResource(R.drawable.ic_plan_task_state_finish);
            }
        }
        return taskView;
    }

    /**
     * These hold the advice description's visibility now and at the last scroll callback. They are
     * reset on each bind, so the first time the card becomes visible logs an event.
     */
    private boolean mDietaryViewVisible;
    private boolean mPreDietaryViewVisible;

    private void bindDietaryAdvice(TrainPlanWrapper plan, TrainingPlanDetail.Day day) {
        addDividerView();

        View dietaryView = LayoutInflater.from(getContext()).inflate(R.layout.layout_plan_task_dietary_advice, this, false);
        TextView descTv = (TextView) dietaryView.findViewById(R.id.tv_task_desc);
        TrainingPlanDetail.DietaryAdvice dietaryAdvice = plan.getDietaryAdvice();
        // Without fetched advice, the card shows a fixed prompt inviting a tap to get a dietary
        // guide.
        if (dietaryAdvice == null) {
            descTv.setText("点击获取专属饮食指南，提升训练效果");
        } else {
            descTv.setText(dietaryAdvice.getContent());
        }

        final ExImageView bgIv = (ExImageView) dietaryView.findViewById(R.id.iv_bg);
        bgIv.setTransformation(new RoundedTransformation(dietaryView.getContext(), DisplayUtils.dp2px(dietaryView.getContext(), 5f)));
        // An empty image URL goes straight to the bundled default. Otherwise the listener removes
        // itself on either outcome so it runs once. On failure it is cleared before loading the
        // default, so a failure of the default cannot loop back here.
        if (!TextUtils.isEmpty(plan.getDietaryImageUrl())) {
            bgIv.setImageLoadListener(new ExImageView.OnImageLoadListener() {
                @Override
                public void onImageLoadSuccess(ExImageView imageView, Bitmap bitmap) {
                    bgIv.setImageLoadListener(null);
                }

                @Override
                public void onImageLoadFailed(ExImageView imageView) {
                    bgIv.setImageLoadListener(null);
                    loadDefaultUrl(bgIv);
                }
            });
            bgIv.load(plan.getDietaryImageUrl());
        } else {
            loadDefaultUrl(bgIv);
        }
        dietaryView.setTag(R.id.tag_plan_diet_support, true);
        // The advice tag may be null, so the click handler has to check it.
        dietaryView.setTag(R.id.tag_plan_diet_advice, dietaryAdvice);
        dietaryView.setOnClickListener(v -> {
            // The click event is logged on every tap, even when no listener is set.
            ZhuGeIO.Event.id("训练首页 - 饮食指南 - 点击").track();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        // One Rect is reused across all scroll callbacks rather than allocated on each one.
        final Rect rect = new Rect();
        mDietaryViewVisible = false;
        mPreDietaryViewVisible = false;
        final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> {
                // getGlobalVisibleRect is true while any part of the description is on screen.
                // Only a false-to-true change logs an event, so scrolling while it stays visible
                // logs nothing, but scrolling it off and back logs again.
                mDietaryViewVisible = descTv.getGlobalVisibleRect(rect);
                if (mPreDietaryViewVisible != mDietaryViewVisible) {
                    mPreDietaryViewVisible = mDietaryViewVisible;
                    if (mDietaryViewVisible) {
                        ZhuGeIO.Event.id("训练首页 - 饮食指南 - 卡片展示").track();
                    }
                }
            };
        // Registering on attach and removing on detach ties the scroll listener to the window's
        // tree observer and drops it once the card leaves the window.
        dietaryView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
        });
        addView(dietaryView);
    }

    private void loadDefaultUrl(ExImageView bgIv) {
        Uri uri = getDefaultUri(bgIv.getContext());
        bgIv.load(uri);
    }

    private Uri getDefaultUri(Context context) {
        // Builds an android.resource URI from the app's package name and the default drawable's
        // entry name.
        return Uri.parse("android.resource://" + context.getPackageName() + "/drawable/img_dietary_def_bg");
    }

    private void addDividerView() {
        View divider = new View(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(dp2px(0.5f), 1));
        int margin = dp2px(15f);
        // The 15dp side margins inset each divider from the card's edges.
        params.setMargins(margin, 0, margin, 0);
        divider.setLayoutParams(params);
        divider.setBackgroundResource(R.color.new_line);
        addView(divider);
    }

    private int dp2px(float dpValue) {
        return DisplayUtils.dp2px(getContext(), dpValue);
    }
}
